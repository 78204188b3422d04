/*
 * Routes a tap on a points-menu row to its page. Rows 0 to 6 share one pattern: start the page in
 * the frame's LocalActivityManager under a fixed id, take its decor view, record the id and a
 * fresh Intent in tab slot 3, then let IntegralActivity.swapPage animate it in and make it the
 * current view. Row 7 hands its id and Intent to the frame's startTab instead, and row 8 starts a
 * separate activity outside the frame.
 */
package com.cn.dorvebex.ui.integral;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cn.dorvebex.ui.integral.below.ExchangeActivity;
import com.cn.dorvebex.ui.integral.below.IntegerGetActivity;
import com.cn.dorvebex.ui.integral.below.IntegeralQueryDeatialActivity;
import com.cn.dorvebex.ui.integral.below.IntegeralNmQueryActivity;
import com.cn.dorvebex.ui.integral.below.MonthIntegeralQueryActivity;
import com.cn.dorvebex.ui.integral.below.MonthIntegeralQueryDeatialActivity;
import com.cn.dorvebex.ui.integral.below.UsableIntegralActivity;
import com.cn.dorvebex.ui.integral.below.YearIntegralActivity;
import com.cn.dorvebex.ui.integral.below.YearIntegralConsumeActivity;

/**
 * Opens the integral sub-page for the clicked row. Positions 0 to 7 each have a page in the frame;
 * position 8 opens the earn-points page over it.
 */
final class IntegralItemClickListener implements
		AdapterView.OnItemClickListener {
	final IntegralActivity activity;

	IntegralItemClickListener(IntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView av, View v, int position, long id) {
		// Positions outside 0 to 8 match no case and do nothing.
		switch (position) {
		case 0:
			try {
				Intent intent = new Intent(activity, ExchangeActivity.class);
				intent.setFlags(0x4000000);
				// Each row uses its own id string, so each page is kept under a separate entry in
				// the manager.
				Window window = activity.frameActivity.activityManager.startActivity("exchange",
						intent);
				View v2 = window.getDecorView();
				// Slot 3 is written only after startActivity returns, so a failed start leaves the
				// previous record in place.
				activity.frameActivity.tabActivityIds[3] = "exchange";
				activity.frameActivity.tabIntents[3] = new Intent(activity, ExchangeActivity.class);
				// Passes the frame's current view as the one to slide out.
				activity.swapPage(activity.frameActivity.currentView, v2);
			} catch (Exception e1) {
				// Reached on any Exception from the steps above. A garbage collection hint runs
				// and a long toast tells the user the system is busy and to try later. Rows 0, 4,
				// 5 and 6 also print the stack trace.
				e1.printStackTrace();
				System.gc();
				Toast.makeText(activity, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case 1:

			// Same steps as row 0 under id usable_integral; on failure this row and rows 2 and 3
			// only toast and do not print the stack trace.
			try {
				Intent intent = new Intent(activity, UsableIntegralActivity.class);
				intent.setFlags(0x4000000);
				Window window = activity.frameActivity.activityManager.startActivity("usable_integral",
						intent);
				View view2 = window.getDecorView();
				activity.frameActivity.tabActivityIds[3] = "usable_integral";
				activity.frameActivity.tabIntents[3] = new Intent(activity, UsableIntegralActivity.class);
				activity.swapPage(activity.frameActivity.currentView, view2);
			} catch (Exception e) {
				System.gc();
				Toast.makeText(activity, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case 2:
			try {
				Intent intent = new Intent(activity, YearIntegralActivity.class);
				intent.setFlags(0x4000000);
				Window window = activity.frameActivity.activityManager.startActivity("year_integral",
						intent);
				View view2 = window.getDecorView();
				activity.frameActivity.tabActivityIds[3] = "year_integral";
				activity.frameActivity.tabIntents[3] = new Intent(activity, YearIntegralActivity.class);
				activity.swapPage(activity.frameActivity.currentView, view2);
			} catch (Exception e) {
				System.gc();
				Toast.makeText(activity, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case 3:
			// Same steps again; the id string and the class are the only parts that differ between
			// rows.
			try {
				Intent intent = new Intent(activity,
						YearIntegralConsumeActivity.class);
				intent.setFlags(0x4000000);
				Window window = activity.frameActivity.activityManager.startActivity(
						"year_integral_consume", intent);
				View view2 = window.getDecorView();
				activity.frameActivity.tabActivityIds[3] = "year_integral_consume";
				activity.frameActivity.tabIntents[3] = new Intent(activity, YearIntegralConsumeActivity.class);
				activity.swapPage(activity.frameActivity.currentView, view2);
			} catch (Exception e) {
				System.gc();
				Toast.makeText(activity, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case 4:
			try {
				Intent intent = new Intent(activity,
						MonthIntegeralQueryActivity.class);
				intent.setFlags(0x4000000);
				Window window = activity.frameActivity.activityManager.startActivity(
						"monthintegalquery", intent);
				View view2 = window.getDecorView();
				activity.frameActivity.tabActivityIds[3] = "monthintegalquery";
				activity.frameActivity.tabIntents[3] = new Intent(activity, MonthIntegeralQueryActivity.class);
				activity.swapPage(activity.frameActivity.currentView, view2);
			} catch (Exception e) {
				e.printStackTrace();
				System.gc();
				Toast.makeText(activity, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case 5:
			try {
								
				// Same steps under id monthtegraldetail, with the stack trace printed on failure.
				Intent intent=new Intent(activity,MonthIntegeralQueryDeatialActivity.class);
				intent.setFlags(0x4000000);
				Window window = activity.frameActivity.activityManager
				.startActivity("monthtegraldetail",intent);
				View view2=window.getDecorView();
				activity.frameActivity.tabActivityIds[3] = "monthtegraldetail";
				activity.frameActivity.tabIntents[3] = new Intent(activity, MonthIntegeralQueryDeatialActivity.class);
				activity.swapPage(activity.frameActivity.currentView, view2);
			} catch (Exception e) {
				e.printStackTrace();
				System.gc();
				Toast.makeText(activity, "系统繁忙，请稍后再试。",
						Toast.LENGTH_LONG).show();
			}
			break;
		case 6:
			try {
				Intent intent = new Intent(activity,
						IntegeralNmQueryActivity.class);
				intent.setFlags(0x4000000);
				Window window = activity.frameActivity.activityManager.startActivity(
						"integal_nm_query", intent);
				View view2 = window.getDecorView();
				activity.frameActivity.tabActivityIds[3] = "integal_nm_query";
				activity.frameActivity.tabIntents[3] = new Intent(activity, IntegeralNmQueryActivity.class);
				activity.swapPage(activity.frameActivity.currentView, view2);
			} catch (Exception e) {
				e.printStackTrace();
				System.gc();
				Toast.makeText(activity, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case 7:
			// This row has no local try/catch, so anything startTab throws leaves this handler.
			activity.frameActivity.startTab("integeral_query_detail", new Intent(activity, IntegeralQueryDeatialActivity.class), false);
			break;
		case 8:
			// Started as an ordinary activity, so it opens over the menu instead of inside the
			// frame's container and leaves tab slot 3 and currentView unchanged.
			activity.startActivity(new Intent(activity, IntegerGetActivity.class));
			break;
		}
	}
}
