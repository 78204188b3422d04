/*
 * Receives an update notice with apkUrl, update and type extras and shows the matching dialog over
 * the current screen. The update flag picks the forced or optional buttons, and
 * HandheldContext.updateStarted picks between a short prompt and a custom download view.
 * downloadFile streams the APK to storage and posts codes 0, 1 and 2 through progressHandler for
 * DownloadProgressHandler to render. The listener classes read the package-private fields
 * directly.
 */
package com.cn.dorvebex.receiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.customview.CustomUpdateProgressBar;
import com.cn.dorvebex.parent.ParentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class UpdateAppReceiver extends BroadcastReceiver {
	Context context;
	String apkUrl;
	private boolean updateFlag;

	/**
	 * Set by DownloadProgressHandler once the size text has been shown in megabytes.
	 */
	boolean sizeInMb = false;
	int downloadedSize;
	int lastTotalSize;
	/**
	 * Content length in bytes from the connection; downloadFile rejects zero and negative lengths.
	 */
	int totalSize;
	Thread downloadThread;
	int updateType;
	AlertDialog updateDialog;
	String apkFileName;
	private Handler progressHandler;
	Handler errorHandler = new UpdateErrorHandler(this);
	static final String sdcardPath = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	public final String checkAction = "com.telecom.sc.housekeeper.check.recommon2";
	CustomUpdateProgressBar progressBar;

	/**
	 * The Handler's no-argument constructor binds progressHandler to the looper of the thread that
	 * constructs the receiver, so progress updates run there whichever thread does the download.
	 */
	public UpdateAppReceiver() {
		progressHandler = new DownloadProgressHandler(this);
	}

	public void onReceive(Context context, Intent intent) {
		try {
			this.context = context;
			Bundle extras = intent.getExtras();
			// A missing apkUrl extra throws here, and the catch below swallows every exception, so
			// no dialog is shown.
			apkUrl = extras.getString("apkUrl").trim();
			updateFlag = extras.getBoolean("update");
			updateType = extras.getInt("type");
			// True takes the forced path, whose short prompt offers only closing the screen or
			// updating.
			if (updateFlag) {
				if (HandheldContext.updateStarted.equals("true")) {
					AlertDialog.Builder myBuilder = new AlertDialog.Builder(
							ParentActivity.currentActivity);
					myBuilder.setTitle("更新提示");
					myBuilder.setMessage("检测到新版本，建议下载使用");
					myBuilder.setNegativeButton("强制关闭",
							new ExitAppClickListener(this)).setPositiveButton(
							"立即更新", new InstallClickListener(this)).show();
				}else {
					LayoutInflater inflater = LayoutInflater
							.from(ParentActivity.currentActivity);
					AlertDialog.Builder myBuilder = new AlertDialog.Builder(
							ParentActivity.currentActivity);
					// The dialog is not cancelable, so it can be left only through its buttons.
					myBuilder.setCancelable(false);
					final View downloadView = inflater.inflate(
							R.layout.download, null);
					myBuilder.setTitle("温馨提示");
					myBuilder.setView(downloadView);
					Button btnOk = (Button) downloadView.findViewById(R.id.yes);
					final Button btnCancel = (Button) downloadView
							.findViewById(R.id.no);
					btnCancel.setText("强制关闭");
					btnOk.setOnClickListener(new DownloadClickListener(this,
							downloadView, btnCancel));
					// Assigned before any button can be pressed, because the listeners dismiss the
					// dialog through this field.
					updateDialog = myBuilder.create();
					updateDialog.show();
					btnCancel.setOnClickListener(new DismissClickListener(this));
				}
			} else {
				if (HandheldContext.updateStarted.equals("true")) {
					AlertDialog.Builder myBuilder = new AlertDialog.Builder(
							ParentActivity.currentActivity);
					myBuilder.setTitle("更新提示");
					myBuilder.setMessage("检测到新版本，建议下载使用");
					myBuilder.setNegativeButton("下次再说",
							new DialogDismissListener(this)).setPositiveButton(
							"立即更新", new OpenUrlClickListener(this)).show();
				} else {
					LayoutInflater inflater = LayoutInflater
							.from(ParentActivity.currentActivity);
					AlertDialog.Builder myBuilder = new AlertDialog.Builder(
							ParentActivity.currentActivity);
					myBuilder.setCancelable(false);
					final View downloadView = inflater.inflate(
							R.layout.download, null);
					myBuilder.setTitle("温馨提示");
					myBuilder.setView(downloadView);
					Button btnOk = (Button) downloadView.findViewById(R.id.yes);
					final Button btnCancel = (Button) downloadView
							.findViewById(R.id.no);
					btnOk.setOnClickListener(new ProgressClickListener(this,
							downloadView, btnCancel));
					updateDialog = myBuilder.create();
					updateDialog.show();
					btnCancel.setOnClickListener(new CancelUpdateListener(this));
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 不更新:关闭当前界面(强制更新时即退出程序)
	 */
	static void onUpdateDismissed() {
		ParentActivity.currentActivity.finish();
	}

	/**
	 * Opens the fixed file in external storage with the package-archive MIME type, so downloadFile
	 * must have written to that same directory.
	 */
	static void installApk() {
		Intent myIntent = new Intent(Intent.ACTION_VIEW);
		myIntent.setDataAndType(Uri.fromFile(new File(sdcardPath
				+ "/ChinaTelecom.apk")),
				"application/vnd.android.package-archive");
		ParentActivity.currentActivity.startActivity(myIntent);
	}

	private void sendMessageWhat(int what) {
		Message msg = new Message();
		msg.what = what;
		progressHandler.sendMessage(msg);
	}

	public final void downloadFile(final String url, final String path)
			throws IOException {
		// path is joined directly to the file name, so it must end with a separator.
		int totalReadSize = 0;
		apkFileName = "ChinaTelecom.apk";
		URL bUrl = new URL(url);
		URLConnection conn = bUrl.openConnection();
		conn.connect();

		InputStream is = conn.getInputStream();
		totalSize = conn.getContentLength();
		// URLConnection reports -1 when the size is unknown; the progress bar cannot be scaled
		// without it, so the download stops here.
		if (totalSize <= 0) {
			throw new RuntimeException("无法获知文件大小");
		}
		if (is == null) {
			throw new RuntimeException("stream is null");
		}
		FileOutputStream out;
		out = new FileOutputStream(path + apkFileName);
		byte[] buf = new byte[1024];
		downloadedSize = 0;
		int readSize = 0;
		// Code 0 lets the handler set the bar maximum from totalSize before the first chunk
		// arrives.
		sendMessageWhat(0);
		while (((readSize = is.read(buf)) != -1)) {
			out.write(buf, 0, readSize);
			totalReadSize += readSize;
			downloadedSize = totalReadSize;
			// One message is sent per read, so a 3 MB file, read at most 1024 bytes at a time,
			// posts at least 3072 progress updates.
			sendMessageWhat(1);
		}
		sendMessageWhat(2);
		try {
			is.close();
		} catch (Exception e) {
			Log.e("tag", "error: " + e.getMessage(), e);
		}
	}
}
