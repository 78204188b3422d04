/*
 * Started service that does its work on a worker thread: it encrypts the login account number,
 * Base64-encodes it and posts it with pushType 1. The share_result preference records whether the
 * post finished without an exception. The thread is built in onCreate and started in onStart, and
 * the service stops itself after the attempt whether it succeeded or failed.
 */
package com.cn.dorvebex.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.CryptoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CheckShareResultService extends Service implements Runnable {

	private static final String TAG = CheckShareResultService.class
			.getSimpleName();
	Thread workerThread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		workerThread = new Thread(this);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// A Thread object can be started only once, so this depends on onCreate having built a
		// fresh one.
		workerThread.start();
	}

	@Override
	public void run() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		 try {
		        String str = "PLACEHOLDER_3DES_KEY_24B";
		        byte[] arrayOfByte = CryptoUtil.encrypt(str.getBytes(), HandheldContext.loginAccNbr.getBytes());
		        str = CryptoUtil.toBase64(arrayOfByte);
		        List localCheckClick = new ArrayList();
		        localCheckClick.add(new BasicNameValuePair("loginNum", str));
		        localCheckClick.add(new BasicNameValuePair("pushType", "1"));
		        Log.d(TAG, "Begin checking is share user");
		        CommonUtils.postWithCityParams(
		                "http://portal.example:8006/activity/updateLoginState.action",
		                localCheckClick);

		        preferences.edit().putBoolean("share_result", true).commit();
		    } catch (Exception e) {
		        // Any failure stores false, including a null login account number or a failed
		        // encryption or post.
		        preferences.edit().putBoolean("share_result", false)
		                .commit();
		    }
		    this.stopSelf();
	}
}
