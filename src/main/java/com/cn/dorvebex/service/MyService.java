/*
 * Started service that, when created, runs a background check on a new thread; the check may post
 * a notification that opens MainActivity and records in preferences the day it was shown. That
 * check calls saveShowTime and showNotification and passes them the public fields.
 */
package com.cn.dorvebex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.cn.dorvebex.MainActivity;
import com.cn.dorvebex.R;

public class MyService extends Service
{

	public Context baseContext;
	
	public String notifyPrefName = "showNotifycation";
	public String showTimePrefKey = "showTime";
	
	public final void saveShowTime(Context context, long showTime){
		
		// Stores showTime in the showNotifycation preferences file; commit writes it synchronously
		// before returning.
		SharedPreferences sp = context.getSharedPreferences(notifyPrefName,MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(showTimePrefKey, showTime);
		editor.commit();
	}
	
	@Override
	public IBinder onBind(Intent arg0)
	{
		return null;
	}

	/**
	 * One Intent shared by every notification built from this service; showNotification sets its
	 * class and extras on this same object.
	 */
	public Intent intent = new Intent();
	
    @Override
    public void onCreate()
    {
        super.onCreate();
		this.baseContext = this.getBaseContext();
        Thread t = new Thread(new NotificationCheckRunnable(this));
        t.start();
    }
	
	public static void showNotification(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notifcation = new Notification(R.drawable.new_year_push_icon,
				"推荐订购天翼国内漫游优惠包", System.currentTimeMillis());
			
			intent.setClass(context, MainActivity.class);
			intent.putExtra("isFromNotification", true);
			intent.putExtra("identifying", 0x01A);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
			notifcation.setLatestEventInfo(context, "有钱没钱,回家过年!", "推荐订购天翼国内漫游优惠包", contentIntent);
		// The id is fixed at 1, so a later notify with id 1 replaces this notification instead of
		// adding a second one.
		notificationManager.notify(1, notifcation);
	}

}
