package com.cn.dorvebex.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * 桌面小部件的时钟:每分钟(系统TIME_TICK)刷新日期和时间
 */
public class ChinaTelUpdateTimeService extends Service {

	private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ChinaTelAppWidget.updateClockViews(ChinaTelUpdateTimeService.this,
					AppWidgetManager.getInstance(ChinaTelUpdateTimeService.this));
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
		ChinaTelAppWidget.updateClockViews(this, AppWidgetManager.getInstance(this));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(timeTickReceiver);
		super.onDestroy();
	}
}
