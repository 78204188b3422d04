package com.cn.dorvebex;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class MobileInfoRunnable implements Runnable {
      final LoginActivity activity;

         MobileInfoRunnable(LoginActivity activity) {
            this.activity = activity;
         }

         @Override
         public final void run() {
            ViewState viewState = new ViewState();
                  HashMap param = new HashMap();
                  param.put("mobile", HandheldContext.loginAccNbr);
                  viewState.setParams(param);
                  viewState.setIndex(211);
                  viewState.setActivity(activity);
                  HandheldContext.addItem(viewState);
         }
   }
