/*
 * Background thread that downloads the receiver's apkUrl into the sdcard directory. A protocol
 * failure becomes code 2 on errorHandler, other I/O failures code 1, and anything else code 3.
 */
package com.cn.dorvebex.receiver;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class ProgressDownloadThread extends Thread {

	private final ProgressClickListener listener;

	ProgressDownloadThread(ProgressClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			// The target passed on is the directory path with a trailing slash, not a full file
			// name.
			String fileName = UpdateAppReceiver.sdcardPath + "/";
			this.listener.receiver.downloadFile(this.listener.receiver.apkUrl,
					fileName);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			this.listener.receiver.errorHandler
					.sendEmptyMessage(2);
		} catch (IOException e) {
			e.printStackTrace();
			this.listener.receiver.errorHandler
					.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			this.listener.receiver.errorHandler
					.sendEmptyMessage(3);
		}
	}

}
