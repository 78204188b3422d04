/*
 * A started service that runs SystemTimeRunnable on a new thread, is not restarted if killed, and
 * does not support binding.
 */
package com.cn.dorvebex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 取服务器时间存入HandheldContext.systemTime(SystemTimeRunnable),完成后自行停止
 */
public class ApplyUpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(new SystemTimeRunnable(this)).start();
		return START_NOT_STICKY;
	}
}
