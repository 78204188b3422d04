/*
 * Shows a long toast made of the text g.g, a colon and the exception message; ShareDialog.onError
 * posts it through runOnUiThread.
 */
package com.weibo.net;

import android.widget.Toast;

import com.weibo.resid.g;

class ShareDialog$2 implements Runnable {

   private final WeiboException exception;
   final ShareDialog shareDialog;


   ShareDialog$2(ShareDialog dialog, WeiboException error) {
      this.shareDialog = dialog;
      this.exception = error;
   }

   @Override
   public void run() {
      // With the message "timeout", the toast reads g.g's text followed by ":timeout"; a null
      // message prints as "null".
      String text = String.format(this.shareDialog.getString(g.g) + ":%s", new Object[]{this.exception.getMessage()});
      Toast.makeText(this.shareDialog, text, 1).show();
   }
}
