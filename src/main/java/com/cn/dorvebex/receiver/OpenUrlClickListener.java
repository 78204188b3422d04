/*
 * Dialog button handler that opens the update URL with an ACTION_VIEW intent from the current
 * ParentActivity, then flags the update as started.
 */
package com.cn.dorvebex.receiver;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.ParentActivity;

final class OpenUrlClickListener implements android.content.DialogInterface.OnClickListener {
    final UpdateAppReceiver receiver;
    
    OpenUrlClickListener(UpdateAppReceiver receiver2) {
        receiver = receiver2;
    }

    public final void onClick(DialogInterface dialog, int i) {
    	Uri uri = Uri.parse(receiver.apkUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ParentActivity.currentActivity.startActivity(intent);
		// Runs only after startActivity returns; if no app can handle the URL, the thrown
		// exception skips this flag.
		HandheldContext.updateStarted="true";
    }

}
