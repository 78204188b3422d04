/*
 * Schedules one timer task per start request carrying an "activeMessage" extra, to run after the
 * "delay" extra in milliseconds, or at once when that extra is absent. All tasks share one Timer,
 * created on first use and cancelled with the service. sendMessage posts a text as a notification
 * that opens MainActivity.
 */
package com.cn.dorvebex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cn.dorvebex.MainActivity;
import com.cn.dorvebex.R;

import java.util.Timer;

/**
 * 定时消息:启动时带extra "activeMessage"(消息内容)和"delay"(毫秒),到时以通知栏消息发出
 */
public class MessageService extends Service {

	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getStringExtra("activeMessage") != null) {
			// One Timer thread serves every request, so later starts add tasks to it instead of
			// replacing earlier ones.
			if (timer == null) {
				timer = new Timer();
			}
			timer.schedule(new MessageTimerTask(this, intent.getStringExtra("activeMessage")),
					intent.getLongExtra("delay", 0));
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Cancelling drops tasks not yet run, so a message still pending when the service is
		// destroyed is never shown.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 在通知栏显示消息,点击打开程序
	 */
	final void sendMessage(String message) {
		Intent intent = new Intent(this, MainActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
		// The fixed notification id 2 makes a new message replace one still showing under that id.
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.new_year_push_icon).setContentTitle(getString(R.string.app_name))
				.setContentText(message).setContentIntent(contentIntent).setAutoCancel(true).build();
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(2, notification);
	}
}
