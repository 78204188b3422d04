/*
 * Home-screen widget provider that draws one of three panels from a single layout: a login prompt,
 * an auto-login panel, or an account panel with date, time, balance, data usage and an HTML
 * message. Account figures come from the preferences that ChinaTelAppWidgetLoginActivity writes,
 * and the static show and update methods are called both from onUpdate and from the background
 * services after they fetch new data. onEnabled starts the auto-login and clock services when the
 * first instance is placed. onDisabled stops the clock service, wipes the saved preferences and
 * broadcasts an alarm-cancel action when the last instance is removed.
 */
package com.cn.dorvebex.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RemoteViews;

import com.cn.dorvebex.MainActivity;
import com.cn.dorvebex.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Map;

public class ChinaTelAppWidget extends AppWidgetProvider {
	/**
	 * Builds "MM/dd weekday" from a 1-based month, a day of month and a Calendar.DAY_OF_WEEK
	 * value, where 1 is Sunday and 7 is Saturday. For example, month 3, day 5 and week 2 give
	 * "03/05 " followed by the Monday text. A week value outside 1..7 leaves the weekday empty, so
	 * the result ends in a space.
	 */
	private static String formatDateText(int month, int day, int week) {
		String str = "";
		try {
			String monthStr = month < 10 ? ("0" + month) : String.valueOf(month);
			String dayStr = day < 10 ? ("0" + day) : String.valueOf(day);
			String weekStr = "";
			switch (week) {
			case 1:
				weekStr = "星期天";
				break;
			case 2:
				weekStr = "星期一";
				break;
			case 3:
				weekStr = "星期二";
				break;
			case 4:
				weekStr = "星期三";
				break;
			case 5:
				weekStr = "星期四";
				break;
			case 6:
				weekStr = "星期五";
				break;
			case 7:
				weekStr = "星期六";
				break;
			default:
				break;
			}
			str = monthStr + "/" + dayStr + " " + weekStr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Sets only the date, hour and minute text on every placed instance. partiallyUpdateAppWidget
	 * merges these changes into the current views, so panel visibility, click intents and account
	 * text set earlier are kept.
	 */
	public static void updateClockViews(Context context, AppWidgetManager appWidgetManager) {
		Calendar c = Calendar.getInstance();
		
		// The +1 is needed because Calendar.MONTH is zero-based, with January as 0.
		String dateStr = formatDateText(c.get(Calendar.MONTH)+1, c.get(Calendar.DATE)
			, c.get(Calendar.DAY_OF_WEEK));
		// Uses the 24-hour clock with zero padding, so 9:05 shows as "09" and "05".
		String hourStr = c.get(Calendar.HOUR_OF_DAY) < 10 ? ("0" + c.get(Calendar.HOUR_OF_DAY)) 
				: String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		String minuteStr = c.get(Calendar.MINUTE) < 10 ? ("0" + c.get(Calendar.MINUTE))
			 : String.valueOf(c.get(Calendar.MINUTE));
		
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.appwidget_layout);
		views.setTextViewText(R.id.date, dateStr);
		views.setTextViewText(R.id.hour, hourStr);
		views.setTextViewText(R.id.minute, minuteStr);
		ComponentName componentName = new ComponentName(context, ChinaTelAppWidget.class);
		appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(componentName), views);
	}
	
	/**
	 * Switches to the login panel: the account and auto-login panels are hidden, and tapping the
	 * login button opens ChinaTelAppWidgetLoginActivity. Because updateAppWidget replaces the
	 * views in full, text and intents not set here are dropped.
	 */
	public static void showLoginViews(Context context
			, AppWidgetManager appWidgetManager) {
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.appwidget_layout);
		
		Intent intent = new Intent(context, ChinaTelAppWidgetLoginActivity.class);
		PendingIntent pendingIntent = PendingIntent
				.getActivity(context, 0, intent, 0);
		
		views.setViewVisibility(R.id.layout, View.GONE);
		views.setViewVisibility(R.id.loginlayout, View.VISIBLE);
		views.setViewVisibility(R.id.autoLoginlayout, View.GONE);

		views.setOnClickPendingIntent(R.id.login, pendingIntent);
		
		ComponentName componentName = new ComponentName(context, ChinaTelAppWidget.class);
		appWidgetManager.updateAppWidget(componentName, views);
	}
	
	/**
	 * Rebuilds the account panel from saved preferences and pushes it to all instances with a full
	 * update. For that reason it also sets the clock text, computing it the same way
	 * updateClockViews does.
	 */
	public static void showAccountViews(Context context
			, AppWidgetManager appWidgetManager) {
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.appwidget_layout);
	
		Calendar c = Calendar.getInstance();
		
		String dateStr = formatDateText(c.get(Calendar.MONTH)+1, c.get(Calendar.DATE)
				, c.get(Calendar.DAY_OF_WEEK));
		String hourStr = c.get(Calendar.HOUR_OF_DAY) < 10 ? ("0" + c.get(Calendar.HOUR_OF_DAY)) 
				: String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		String minuteStr = c.get(Calendar.MINUTE) < 10 ? ("0" + c.get(Calendar.MINUTE))
				 : String.valueOf(c.get(Calendar.MINUTE));
		
		views.setTextViewText(R.id.date, dateStr);
		views.setTextViewText(R.id.hour, hourStr);
		views.setTextViewText(R.id.minute, minuteStr);
		
		// loadAccountInfo fills in a default for every key that is absent from preferences.
		Map accountInfo = ChinaTelAppWidgetLoginActivity.loadAccountInfo(context);
		String mobile = (String)accountInfo.get("mobile");
		String cityName = (String)accountInfo.get("cityName");
		String balance = (String)accountInfo.get("balance");
		String usedBalance = (String)accountInfo.get("usedBalance");
		String totalFlow = (String)accountInfo.get("totalFlow");
		String usedFlow = (String)accountInfo.get("usedFlow");
		String flowType = (String)accountInfo.get("flowType");
		String dynamic = (String)accountInfo.get("dynamic");
		
		// The default unit is minutes. When flowType is "true", the totals are treated as KB and
		// converted to MB with two decimals, so "2048" and "512" become "2.00" and "0.50". If
		// either value fails to parse, the catch keeps both original strings and the unit stays
		// KB.
		String unit = "分钟";
		if ("true".equals(flowType)) {// 流量
			unit = "KB";
			try {
				double total = Double.parseDouble(totalFlow);
				total /= 1024;
				DecimalFormat df = new DecimalFormat("0.00");
				double used = Double.parseDouble(usedFlow);
				used /= 1024;
				totalFlow = df.format(total);
				usedFlow = df.format(used);
				unit = "MB";
			} catch(Exception e){}
		} 
		
		views.setTextViewText(R.id.welcome, "亲爱的" + mobile + "您好，欢迎使用示例运营商掌上营业厅");
		// Removes everything up to and including the three-character prefix "四川 ", which is why
		// the offset is index+3.
		int index = cityName.indexOf("四川 ");
		if (index >= 0) {
			cityName = cityName.substring(index+3);
		}
		views.setViewVisibility(R.id.layout, View.VISIBLE);
		views.setViewVisibility(R.id.loginlayout, View.GONE);
		views.setTextViewText(R.id.cityName, cityName);

		// When balance equals the fixed marker "出账期", neither line has a currency or flow unit, so
		// the span offsets below differ from those in the else branch.
		if ("出账期".equals(balance)) {
			String balanceStr = "余额:" + balance + " 已使用:" + usedBalance;
			SpannableString spanBalance = new SpannableString(balanceStr);
			ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.RED);
			// Offset 3 skips the three-character label "余额:", so the red span covers exactly the
			// balance value.
			spanBalance.setSpan(colorSpan1, 3, 3+balance.length()
					, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.RED);
			// The offset is 8 = 3 for the label + 5 for " 已使用:" (a space, three characters and a
			// colon), which lands on the first character of usedBalance.
			int start = 8 + balance.length();
			spanBalance.setSpan(colorSpan2, start, start+usedBalance.length()
					, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			views.setTextViewText(R.id.balanceCharge, spanBalance);
			
			String totalFlowStr = "总流量:" + totalFlow + " 已使用:" + usedFlow;
			SpannableString spanFlow = new SpannableString(totalFlowStr);
			ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.RED);
			// Offset 4 skips the four-character label "总流量:".
			spanFlow.setSpan(colorSpan3, 4, 4+totalFlow.length()
					, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(Color.RED);
			// The offset is 9 = 4 for the label + 5 for " 已使用:".
			start = 9+totalFlow.length();
			spanFlow.setSpan(colorSpan4, start, start+usedFlow.length()
					, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			views.setTextViewText(R.id.totalFlow, spanFlow);
		} else {
			String balanceStr = "余额:" + balance + "元 已使用:" + usedBalance + "元";
			SpannableString spanBalance = new SpannableString(balanceStr);
			ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.RED);
			spanBalance.setSpan(colorSpan1, 3, 3+balance.length()
					, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.RED);
			// The offset is 9 = 3 for the label + 1 for "元" + 5 for " 已使用:". With balance "12.5",
			// the value spans 3..7, "元" sits at 7, and usedBalance starts at 13.
			int start = 9 + balance.length();
			spanBalance.setSpan(colorSpan2, start, start+usedBalance.length()
					, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			views.setTextViewText(R.id.balanceCharge, spanBalance);
			
			String totalFlowStr = "总流量:" + totalFlow + unit + " 已使用:" + usedFlow + unit;
			SpannableString spanFlow = new SpannableString(totalFlowStr);
			ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.RED);
			spanFlow.setSpan(colorSpan3, 4, 4+totalFlow.length()
					, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(Color.RED);
			// The unit follows totalFlow, so its length is added: 4 + unit + 5. For "MB" that is
			// 11 + totalFlow.length().
			start = 9 + totalFlow.length() + unit.length();
			spanFlow.setSpan(colorSpan4, start, start+usedFlow.length()
					, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			views.setTextViewText(R.id.totalFlow, spanFlow);
		}
		// Renders any markup in the saved message; the default "" gives empty text.
		views.setTextViewText(R.id.dynamic, Html.fromHtml(dynamic));

		// switchUser reopens the login screen.
		Intent intent1 = new Intent(context, ChinaTelAppWidgetLoginActivity.class);
		PendingIntent pendingIntent1 = PendingIntent
				.getActivity(context, 0, intent1, 0);
		views.setOnClickPendingIntent(R.id.switchUser, pendingIntent1);

		// Tapping the account panel launches MainActivity as a launcher would, starting a new task
		// or bringing an existing one forward.
		Intent intent2 = new Intent(Intent.ACTION_MAIN);
		intent2.addCategory(Intent.CATEGORY_LAUNCHER);
		intent2.setComponent(new ComponentName(context, MainActivity.class));
		intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
			| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Each PendingIntent here uses request code 0 and no flags. The two intents stay distinct
		// because their target components differ.
		PendingIntent pendingIntent2 = PendingIntent
				.getActivity(context, 0, intent2, 0);
		views.setOnClickPendingIntent(R.id.layout, pendingIntent2);
		
		ComponentName componentName = new ComponentName(context, ChinaTelAppWidget.class);
		appWidgetManager.updateAppWidget(componentName, views);
	}
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		// Runs when the last instance is removed: the clock service is stopped and all saved login
		// and account data is erased.
		context.stopService(new Intent(context, ChinaTelUpdateTimeService.class));
		
		ChinaTelAppWidgetLoginActivity.clearSavedInfo(context);
		
		Intent intent = new Intent("com.telecom.sc.housekeeper.main.widgetChinaTelUpdateInfosServce.CancelAlarm");
		((Context)context.getApplicationContext()).sendBroadcast(intent);
	}

	@Override
	public void onEnabled(Context context) {
		// Runs when the first instance is placed. The auto-login service tries to fill in account
		// data, and the time service keeps the clock current.
		context.startService(new Intent(context, ChinaTelAutoLoginService.class));
		context.startService(new Intent(context, ChinaTelUpdateTimeService.class));
	}

	/**
	 * If no mobile number is saved, the auto-login panel is shown while ChinaTelAutoLoginService
	 * runs. Otherwise the helper methods draw the clock and account panel by component name, and
	 * the early return means the local views object is not applied.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_layout);
		String mobile = ChinaTelAppWidgetLoginActivity.getSavedMobile(context);
		// getSavedMobile returns "" rather than null when nothing is saved.
		if ("".equals(mobile)) {
			views.setViewVisibility(R.id.layout, View.GONE);
			views.setViewVisibility(R.id.loginlayout, View.GONE);
			views.setViewVisibility(R.id.autoLoginlayout, View.VISIBLE);
		} else {
			views.setViewVisibility(R.id.layout, View.VISIBLE);
			views.setViewVisibility(R.id.loginlayout, View.GONE);
			views.setViewVisibility(R.id.autoLoginlayout, View.GONE);

			updateClockViews(context, appWidgetManager);
			showAccountViews(context, appWidgetManager);
			return;
		}
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}
}
