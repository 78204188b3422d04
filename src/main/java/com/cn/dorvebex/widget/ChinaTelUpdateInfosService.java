/*
 * Periodic refresher for the widget's account data, driven by AlarmManager. Each start either just
 * schedules the next run or, for the Now action, fetches fresh figures on a worker thread. The
 * alarm's PendingIntent restarts this same service with the Now action, so one cycle is: fetch,
 * save, redraw, set the alarm, stop. The service stops and cancels the alarm as soon as no widget
 * instance remains.
 */
package com.cn.dorvebex.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.CryptoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ChinaTelUpdateInfosService extends Service implements Runnable {
	private PendingIntent updatePendingIntent;
	private AlarmManager alarmManager;
	private int intervalMillis;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Intent intent = new Intent(this, ChinaTelUpdateInfosService.class);
		intent.setAction("com.telecom.sc.housekeeper.main.widgetChinaTelUpdateInfosServce.Now");
		// With request code 0 and no flags, an equal PendingIntent is produced each time. set()
		// therefore replaces the pending alarm instead of adding another, and cancel() matches it.
		updatePendingIntent = PendingIntent.getService(this, 0, intent, 0);
		
		alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

		// The interval is read only here, so a newly saved interval takes effect the next time the
		// service is created.
		intervalMillis = ChinaTelAppWidgetLoginActivity.getUpdateIntervalMillis(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
    public void onStart(Intent intent, int startId) {
		ComponentName componentName = new ComponentName(this,
		  ChinaTelAppWidget.class);
		
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
		// With no instances placed, the service stops and cancels the alarm, which ends the
		// refresh cycle.
		if (appWidgetIds == null || appWidgetIds.length == 0) {
			stopSelf();
			alarmManager.cancel(updatePendingIntent);
			return;
		}
		
		// A null intent, as after a system restart of the service, or any action other than Now
		// only schedules the next run; only the Now action fetches data.
		String action = intent == null ? "" : intent.getAction();
		if (intent == null || !action.equals("com.telecom.sc.housekeeper.main.widgetChinaTelUpdateInfosServce.Now")) {
			// RTC_WAKEUP fires even if the device is asleep. With the default interval, the alarm
			// is set for now + 10,800,000 ms.
			alarmManager.set(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + intervalMillis//下一次更新时间
					, updatePendingIntent);
			
			stopSelf();
			return;
		}
		
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			List pairList = new ArrayList();
			// Uses the saved mobile number and city code. When none is saved, the empty strings
			// are still encrypted and sent.
			pairList.add(new BasicNameValuePair("accountid", CryptoUtil.toBase64(CryptoUtil.encrypt(
					"PLACEHOLDER_KEY_24_BYTES".getBytes(), ChinaTelAppWidgetLoginActivity.getSavedMobile(this).getBytes()))));
			pairList.add(new BasicNameValuePair("cityCode", CryptoUtil.toBase64(CryptoUtil.encrypt(
					"PLACEHOLDER_KEY_24_BYTES".getBytes(), ChinaTelAppWidgetLoginActivity.getSavedCityCode(this).getBytes()))));
			//流量信息
			String urlStr = "http://service.example:8006/wapLogin/getConsumptionInfo.action";
			String infos = CommonUtils.postWithChannelType(urlStr, pairList);
			JSONObject infosObj = new JSONObject(infos);

			String allFlow = infosObj.getString("allFlow");
			String alreadyFlow = infosObj.getString("alreadyFlow");
			String balanceMsg = infosObj.getString("balanceMsg");
			String realMsg = infosObj.getString("realMsg");
			String updateTimes = infosObj.getString("updateTime");
			String flowType = infosObj.getString("packageType");
			
			//获取积分动态
			String dynamicEncode = "";
			String dynamic = "";
			urlStr = "http://service.example:8006/wapLogin/getNewScore.action";
			dynamicEncode = CommonUtils.postWithChannelType(urlStr, pairList);
			JSONObject dynamicObj = new JSONObject(dynamicEncode);
			dynamic = dynamicObj.getString("msg");
			
			ChinaTelAppWidgetLoginActivity.saveAccountInfo(ChinaTelUpdateInfosService.this,
					balanceMsg, realMsg, allFlow, alreadyFlow, updateTimes, flowType, dynamic);
			//更新widget信息
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
			ChinaTelAppWidget.showAccountViews(this, appWidgetManager);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The alarm is set again even after a failed fetch, so an error only delays the next
			// attempt by one interval.
			alarmManager.set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + intervalMillis
				, updatePendingIntent);
			ChinaTelUpdateInfosService.this.stopSelf();
		}
	}
}
