/*
 * Runnable that queues a ViewState with index 211 through HandheldContext.addItem. The state
 * carries the logged-in mobile number as its only parameter and has the index activity attached.
 */
package com.cn.dorvebex.ui.index;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class FetchSharesRunnable implements Runnable {
   final IndexActivity activity;

   FetchSharesRunnable(IndexActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      ViewState state = new ViewState();
      HashMap params = new HashMap();
      params.put("mobile", HandheldContext.loginAccNbr);
      state.setParams(params);
      state.setIndex(211);
      state.setActivity(this.activity);
      HandheldContext.addItem(state);
   }
}
