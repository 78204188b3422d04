/*
 * Dialog button handler that empties the activity's contact list, then passes the dialog and true
 * to IndexActivity.setDialogShowing.
 */
package com.cn.dorvebex.ui.index;

import android.content.DialogInterface;

final class ClearListDialogListener implements DialogInterface.OnClickListener {
   final IndexActivity activity;

   ClearListDialogListener(IndexActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.activity.contacts.clear();
      IndexActivity.setDialogShowing(dialog, Boolean.valueOf(true));
   }
}
