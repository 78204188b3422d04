/*
 * Click handler that dismisses its dialog and resets all share state to starting values, both the
 * static counters and lists on IndexActivity and SendMsgResultReceiver and this activity's lists
 * and strings.
 */
package com.cn.dorvebex.ui.index;

import android.app.Dialog;
import android.view.View;

import com.cn.dorvebex.receiver.SendMsgResultReceiver;

final class ClearShareListener implements View.OnClickListener {
   final IndexActivity activity;
   private final Dialog dialog;

   ClearShareListener(IndexActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      this.dialog.dismiss();
      SendMsgResultReceiver.sentCount = 0;
      IndexActivity.failNumbers.clear();
      IndexActivity.successNumbers.clear();
      this.activity.contacts.clear();
      this.activity.canShareList.clear();
      this.activity.shareList.clear();
      this.activity.noneShareList.clear();
      this.activity.shareNote = "";
      this.activity.smsTemplate = "";
      this.activity.shareNumber = "";
      this.activity.shareStarted = false;
      // The expected count goes back to 1, not 0, while sentCount is 0. A progress message
      // therefore does not count as completion until a send is recorded.
      IndexActivity.canShareCount = 1;
   }
}
