/*
 * View click handler that first closes the receiver's updateDialog, then reports the dismissal
 * through the receiver's static onUpdateDismissed hook.
 */
package com.cn.dorvebex.receiver;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
   
    final UpdateAppReceiver receiver;


    DismissClickListener(UpdateAppReceiver receiver2) {
        receiver = receiver2;
    }

    public final void onClick(View view) {
		receiver.updateDialog.dismiss();
    	UpdateAppReceiver.onUpdateDismissed();
	
    }
}
