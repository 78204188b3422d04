/*
 * Receives the outcome of an asynchronous Weibo request for AlertDialogActivity. Success and API
 * errors are passed to UI-thread runnables that show toasts, while an IOException just finishes
 * the activity.
 */
package com.cn.dorvebex.ui.index;

import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.WeiboException;

import java.io.IOException;

final class ShareRequestListener implements AsyncWeiboRunner.RequestListener {
   final AlertDialogActivity activity;

   ShareRequestListener(AlertDialogActivity activity) {
      this.activity = activity;
   }

   public final void onComplete(String response) {
      this.activity.runOnUiThread(new ShareSuccessToast(this));
      // This finish targets the static currentActivity and runs right after posting, without
      // waiting for the posted toast.
      AlertDialogActivity.currentActivity.finish();
   }

   public final void onError(final WeiboException error) {
      this.activity.runOnUiThread(new ShareErrorToast(this, error));
   }

   public final void onIOException(IOException error) {
      this.activity.finish();
   }
}
