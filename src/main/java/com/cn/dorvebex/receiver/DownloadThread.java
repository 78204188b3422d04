/*
 * Background thread that downloads the receiver's apkUrl into the sdcard directory. Failures go to
 * the receiver's errorHandler as code 2 (protocol), 1 (other I/O) or 3 (anything else).
 */
package com.cn.dorvebex.receiver;

import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class DownloadThread extends Thread {
	

	final DownloadClickListener listener;

	DownloadThread(DownloadClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			
			Log.d("&&&&&&&","apkUrl is "+listener.receiver.apkUrl);
			String fileName = UpdateAppReceiver.sdcardPath
					+ "/";
			listener.receiver.downloadFile(
					listener.receiver.apkUrl , fileName);
			
			
		} catch (ClientProtocolException e) {
			// ClientProtocolException is a subclass of IOException, so it has to be caught first
			// to produce code 2 rather than 1.
			e.printStackTrace();
			listener.receiver.errorHandler.sendEmptyMessage(2);
		} catch (IOException e) {
			e.printStackTrace();
			listener.receiver.errorHandler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			listener.receiver.errorHandler.sendEmptyMessage(3);
		}
	}
}
