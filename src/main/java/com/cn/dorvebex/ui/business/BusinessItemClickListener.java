/*
 * Routes a tap on the business menu list to one of eight screens hosted inside the frame activity
 * of the BusinessListActivity it was built with. For each handled row it starts the target under a
 * fixed tag through frameActivity.activityManager and takes that window's decor view. It then
 * records the tag and a relaunch Intent in slot 5 of frameActivity.tabActivityIds and tabIntents.
 * Finally it hands the view to BusinessListActivity.switchView, which swaps it into the container.
 * The Intents it launches are fields that BusinessListActivity fills in onCreate.
 */
package com.cn.dorvebex.ui.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.business.below.ChoiceNumActivity;
import com.cn.dorvebex.ui.business.below.OptionalPackageActivitySecond;
import com.cn.dorvebex.ui.business.below.OrderElectronicBillingListActivity;
import com.cn.dorvebex.ui.business.below.QueryChoiceNumActivity;
import com.cn.dorvebex.ui.business.below.UnsubscribeValueAddActivity;
import com.cn.dorvebex.ui.business.below.ValueAddListActivity;
import com.cn.dorvebex.userinfo.ProgramContralListActivity;

class BusinessItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Read directly for its package-private Intent fields and its frameActivity. Those Intents are
	 * only set when BusinessListActivity.onCreate runs, which is also where this listener is
	 * attached to the list.
	 */
	final BusinessListActivity activity;

	BusinessItemClickListener(BusinessListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions 0 to 7 are handled; any other position does nothing.
		switch (position) {
		case 0: //活动包专属包
			try {
				// The row position picks the screen, so it must follow the order of
				// R.array.businessIndex and the icons array in BusinessListActivity. Position 0
				// starts bagIntent under the tag "huodong_zhuan_shu_bag".
				View contentView = activity.frameActivity.activityManager
						.startActivity(
								"huodong_zhuan_shu_bag",
								activity.bagIntent).getDecorView();
				// Slot 5 is written only after startActivity has returned a window, so a launch
				// that throws leaves the previously recorded tag and Intent in place.
				activity.frameActivity.tabActivityIds[5] = "huodong_zhuan_shu_bag";
				// Unlike the other rows, this stores bagIntent itself and so keeps its
				// isHuoDongBag extra. Rows 1 to 7 store a new Intent with only the target class,
				// without the CLEAR_TOP flag or extras of the Intent they launched.
				activity.frameActivity.tabIntents[5] = activity.bagIntent;
				// The frame's currentView is the view being replaced; switchView animates it out
				// and makes contentView the new currentView.
				activity.switchView(activity.frameActivity.currentView, contentView);
				System.gc();
			} catch (Exception e) {
				// Any exception in the launch or the swap ends here, whatever its cause, and shows
				// the R.string.memory text.
				e.printStackTrace();
				Toast.makeText(activity, activity.getString(R.string.memory), Toast.LENGTH_LONG).show();
			}
			break;
		case 1: // 增值业务
			try {
				View contentView = activity.frameActivity.activityManager
						.startActivity("valueadd_list",
								activity.valueAddIntent).getDecorView();
				activity.frameActivity.tabActivityIds[5] = "valueadd_list";
				activity.frameActivity.tabIntents[5] = new Intent(
						activity, ValueAddListActivity.class);
				activity.switchView(activity.frameActivity.currentView, contentView);
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity, activity.getString(R.string.memory), Toast.LENGTH_LONG).show();
			}
			break;
		case 2: // 应用程序管理
			try {
				View contentView = activity.frameActivity.activityManager
						.startActivity(
								"process_control",
								activity.processControlIntent).getDecorView();
				activity.frameActivity.tabActivityIds[5] = "process_control";
				activity.frameActivity.tabIntents[5] = new Intent(
						activity, ProgramContralListActivity.class);
				activity.switchView(activity.frameActivity.currentView,
						contentView);
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity, activity.getString(R.string.memory), Toast.LENGTH_LONG).show();
			}
			break;
		case 3:// 可选包管理
			try {
				// Row 3 launches the same activity class as row 0, but through
				// optionalPackageIntent, which has no isHuoDongBag extra, and under its own tag.
				View contentView = activity.frameActivity.activityManager
						.startActivity("optionalpackage_list2",
								activity.optionalPackageIntent).getDecorView();
				activity.frameActivity.tabActivityIds[5] = "optionalpackage_list2";
				activity.frameActivity.tabIntents[5] = new Intent(
						activity, OptionalPackageActivitySecond.class);
				activity.switchView(activity.frameActivity.currentView,
						contentView);
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity, activity.getString(R.string.memory),
						Toast.LENGTH_LONG).show();
			}
			break;
		case 4:// 电子账单订制
			try {
				View contentView = activity.frameActivity.activityManager
						.startActivity(
								"optionalpackage_list",
								activity.billingIntent)
						.getDecorView();
				activity.frameActivity.tabActivityIds[5] = "optionalpackage_list";
				activity.frameActivity.tabIntents[5] = new Intent(
						activity, OrderElectronicBillingListActivity.class);
				activity.switchView(activity.frameActivity.currentView, contentView);
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity, activity.getString(R.string.memory), Toast.LENGTH_LONG).show();
			}
			break;
		case 5: // 选号预约
			try {
				View contentView = activity.frameActivity.activityManager
						.startActivity("choiceNum_list",
								activity.choiceNumIntent).getDecorView();
				activity.frameActivity.tabActivityIds[5] = "choiceNum_list";
				activity.frameActivity.tabIntents[5] = new Intent(
						activity, ChoiceNumActivity.class);
				activity.switchView(activity.frameActivity.currentView,
						contentView);
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity, activity.getString(R.string.memory),
						Toast.LENGTH_LONG).show();
			}
			break;
		case 6: // 选号记录查询
			try {
				View contentView = activity.frameActivity.activityManager
						.startActivity(
								"query_choiceNum",
								activity.queryChoiceNumIntent).getDecorView();
				activity.frameActivity.tabActivityIds[5] = "query_choiceNum";
				activity.frameActivity.tabIntents[5] = new Intent(
						activity, QueryChoiceNumActivity.class);
				activity.switchView(activity.frameActivity.currentView,
						contentView);
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity, activity.getString(R.string.memory),
						Toast.LENGTH_LONG).show();
			}
			break;
		case 7: // 退订增值业务
			try {
				View contentView = activity.frameActivity.activityManager
						.startActivity(
								"unsubscribvalueadd_list",
								activity.unsubscribeIntent).getDecorView();
				activity.frameActivity.tabActivityIds[5] = "unsubscribvalueadd_list";
				activity.frameActivity.tabIntents[5] = new Intent(
						activity, UnsubscribeValueAddActivity.class);
				activity.switchView(activity.frameActivity.currentView,
						contentView);
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity, activity.getString(R.string.memory),
						Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
}
