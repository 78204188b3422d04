/*
 * Shows the long toast g.h; ShareDialog.onComplete posts it through runOnUiThread.
 */
package com.weibo.net;

import android.widget.Toast;

import com.weibo.resid.g;

class ShareDialog$1 implements Runnable {

   final ShareDialog shareDialog;


   ShareDialog$1(ShareDialog dialog) {
      this.shareDialog = dialog;
   }

   @Override
   public void run() {
      Toast.makeText(this.shareDialog, g.h, 1).show();
   }
}
