/*
 * Dialog button handler that does nothing, so a press only closes the alert. ShareConfirmListener
 * attaches it to its invalid-number prompt.
 */
package com.cn.dorvebex.ui.index;

import android.content.DialogInterface;

final class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
   final ShareConfirmListener owner;

   EmptyDialogClickListener2(ShareConfirmListener owner) {
      this.owner = owner;
   }

   public final void onClick(DialogInterface dialog, int which) {
   }
}
