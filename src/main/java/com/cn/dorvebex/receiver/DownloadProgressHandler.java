/*
 * Turns the download progress codes from UpdateAppReceiver into UI updates: 0 sets the bar
 * maximum, 1 refreshes the size text and the bar, -1 shows an error toast, and 2 announces
 * completion, starts the APK install and closes the dialog.
 */
package com.cn.dorvebex.receiver;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cn.dorvebex.customview.CustomUpdateProgressBar;
import com.cn.dorvebex.parent.ParentActivity;

import java.text.DecimalFormat;

final class DownloadProgressHandler extends Handler {
	final UpdateAppReceiver receiver;

	DownloadProgressHandler(UpdateAppReceiver receiver) {
		this.receiver = receiver;
	}

	public final void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted())
			switch (msg.what) {
			case 0:
				// There is no break here: code 0 falls through to code 1, so the first message
				// also draws the initial text and bar.
				receiver.lastTotalSize = receiver.totalSize;
				receiver.progressBar.setMax(receiver.totalSize);
			case 1:
				// Integer division applies here: 3,145,728 bytes gives 3072 + 1 > 1024, and
				// 1,572,864 bytes downloaded makes the text 1.50MB/3.00MB. sizeInMb records that
				// the megabyte text has been shown.
				if ((receiver.totalSize / 1024 + 1) > 1024) {
					DecimalFormat decimalFormat = new DecimalFormat("0.00");
					Double str2 = (receiver.totalSize / 1024 / 1024.0);
					String str1 = decimalFormat
							.format(receiver.downloadedSize / 1024 / 1024.0)
							+ "MB" + "/" + decimalFormat.format(str2) + "MB";
					CustomUpdateProgressBar.progressText = str1;
					receiver.sizeInMb = true;
				} else if (!receiver.sizeInMb) {
					CustomUpdateProgressBar.progressText = (receiver.totalSize + "MB");
				}
				receiver.progressBar.setProgress(receiver.downloadedSize);
				if (receiver.totalSize > 0) {
					double speed = (receiver.downloadedSize - receiver.lastTotalSize);
				} else {
					double speed = (receiver.downloadedSize - receiver.totalSize);
				}
				break;
			case -1:
				String error = msg.getData().getString("error");
				Toast.makeText(ParentActivity.currentActivity, error,
						Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(ParentActivity.currentActivity, "文件下载完成",
						Toast.LENGTH_LONG).show();
				UpdateAppReceiver.installApk();
				receiver.updateDialog.dismiss();
				break;
			default:
				break;
			}
		super.handleMessage(msg);
	}
}
