/*
 * Runs on the UI thread after a successful share. With a non-blank login number it calls
 * requestShareInfo and shows a success toast. Otherwise it shows a try-again-later toast on the
 * static currentActivity.
 */
package com.cn.dorvebex.ui.index;

import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;

final class ShareSuccessToast implements Runnable {
   final ShareRequestListener owner;

   ShareSuccessToast(ShareRequestListener owner) {
      this.owner = owner;
   }

   public final void run() {
      if(HandheldContext.loginAccNbr != null && !HandheldContext.loginAccNbr.trim().equals("")) {
         this.owner.activity.requestShareInfo();
         Toast.makeText(this.owner.activity, "分享成功", 1).show();
      } else {
         Toast.makeText(AlertDialogActivity.currentActivity, "当前不可分享,请稍后再试", 1).show();
      }
   }
}
