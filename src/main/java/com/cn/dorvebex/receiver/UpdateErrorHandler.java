/*
 * Shows a centred long toast for a download failure code: 1 for a file write error, 2 for a
 * network error and 3 for a general error. It then closes updateDialog if it is still showing and
 * finishes the current screen.
 */
package com.cn.dorvebex.receiver;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.cn.dorvebex.parent.ParentActivity;

final class UpdateErrorHandler extends Handler {
	final UpdateAppReceiver receiver;

	UpdateErrorHandler(UpdateAppReceiver receiver) {
		this.receiver = receiver;
	}

	public final void handleMessage(Message msg) {
		// Codes other than 1 to 3 are ignored, and unlike DownloadProgressHandler this handler
		// does not call super.
		switch (msg.what) {
		case 1:
			Toast writeErrorToast = Toast.makeText(receiver.context,
					"写入文件失败，请检查您的SD卡是否可用！", Toast.LENGTH_LONG);
			writeErrorToast.setGravity(Gravity.CENTER, 0, 0);
			writeErrorToast.show();
			// The null check covers errors that arrive before any download dialog has been
			// created.
			if ((receiver.updateDialog != null)
					&& (receiver.updateDialog.isShowing()))
				receiver.updateDialog.dismiss();
			ParentActivity.currentActivity.finish();
			break;
		case 2:
			Toast connectErrorToast = Toast.makeText(receiver.context,
					"下载文件失败，请检查网络是否可用！", Toast.LENGTH_LONG);
			connectErrorToast.setGravity(Gravity.CENTER, 0, 0);
			connectErrorToast.show();
			if ((receiver.updateDialog != null)
					&& (receiver.updateDialog.isShowing()))
				receiver.updateDialog.dismiss();
			ParentActivity.currentActivity.finish();
			break;
		case 3:
			Toast systemError = Toast.makeText(receiver.context, "系统错误，请稍后再试！",
					Toast.LENGTH_LONG);
			systemError.setGravity(Gravity.CENTER, 0, 0);
			systemError.show();
			if ((receiver.updateDialog != null)
					&& (receiver.updateDialog.isShowing()))
				receiver.updateDialog.dismiss();
			ParentActivity.currentActivity.finish();
			break;
		}
	}
}
