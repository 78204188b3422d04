/*
 * Dialog button handler that reports the declined update through the receiver's static
 * onUpdateDismissed hook, then closes the dialog it was clicked in.
 */
package com.cn.dorvebex.receiver;

import android.content.DialogInterface;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

    final UpdateAppReceiver receiver;

    DialogDismissListener(UpdateAppReceiver receiver1) {
        receiver = receiver1;
    }

    public final void onClick(DialogInterface dialog, int i) {
		UpdateAppReceiver.onUpdateDismissed();
	    dialog.dismiss();
    }

}
