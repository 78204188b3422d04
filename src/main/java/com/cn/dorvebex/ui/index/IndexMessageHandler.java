/*
 * Handler that, on message 1, starts appState at most once. The hasPendingShare flag is set after
 * a successful start and blocks further starts, and it is cleared if start throws so that a later
 * message can retry.
 */
package com.cn.dorvebex.ui.index;

import android.os.Handler;
import android.os.Message;

final class IndexMessageHandler extends Handler {
   final IndexActivity activity;

   IndexMessageHandler(IndexActivity activity) {
      this.activity = activity;
   }

   public final void handleMessage(final Message message) {
      switch(message.what) {
      case 1:
         if(this.activity.appState != null && !this.activity.hasPendingShare) {
            try {
               this.activity.appState.start();
               this.activity.hasPendingShare = true;
            } catch (Exception e) {
               e.printStackTrace();
               this.activity.hasPendingShare = false;
            }
         }
      default:
      }
   }
}
