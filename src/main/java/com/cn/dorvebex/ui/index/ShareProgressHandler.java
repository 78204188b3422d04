/*
 * Drives the share progress UI. Message 16 changes the hint text to a sharing notice. Message 17
 * shows sentCount over canShareCount and advances the bar. When the two are equal it picks the
 * next step: sendShareNumbers if shareStarted is true, reportSmsSuccess if it is false. If
 * canShareCount is 0, it instead dismisses shareDialog and shows the result.
 */
package com.cn.dorvebex.ui.index;

import android.os.Handler;
import android.os.Message;

import com.cn.dorvebex.receiver.SendMsgResultReceiver;

final class ShareProgressHandler extends Handler {
   final IndexActivity activity;

   ShareProgressHandler(IndexActivity activity) {
      this.activity = activity;
   }

   public final void handleMessage(Message message) {
      super.handleMessage(message);
      switch(message.what) {
      case 16:
         this.activity.hintText.setText("正在分享......");
         break;
      case 17:
         this.activity.progressBar.setText("" + SendMsgResultReceiver.sentCount + "/" + IndexActivity.canShareCount);
         this.activity.progressBar.setProgress(SendMsgResultReceiver.sentCount);
         // Example: with canShareCount 3, messages at sentCount 1 and 2 only update the text and
         // bar, and the step below runs at 3.
         if(SendMsgResultReceiver.sentCount == IndexActivity.canShareCount) {
            if(this.activity.shareStarted) {
               if(IndexActivity.canShareCount != 0) {
                  this.activity.sendShareNumbers();
                  break;
               }

               this.activity.shareDialog.dismiss();
               this.activity.showShareResult();
               break;
            }

            // shareStarted is false on this path, and a zero count again skips straight to the
            // result.
            if(IndexActivity.canShareCount != 0) {
               this.activity.reportSmsSuccess();
               break;
            }

            this.activity.shareDialog.dismiss();
            this.activity.showShareResult();
         }
      }

   }
}
