/*
 * Item-click handler for the index screen's service grid. It maps each item position to a frame
 * code for activity.openFrame or to an activity launch. Items that need a login and find none show
 * a toast. They set identifyingCode to the same number as the frame code and open the login
 * dialog. Items 0 and 1 are refused during CommonUtils.isMorningPeriod before any login check.
 */
package com.cn.dorvebex.ui.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.duanxin.DuanxinActivity;
import com.cn.dorvebex.util.CommonUtils;

final class ServiceItemClickListener implements AdapterView.OnItemClickListener {

	final IndexActivity activity;

	ServiceItemClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> view, View itemView, int index,
			long itemId) {
		// Positions above 11 match no case and do nothing.
		switch (index) {
		case 0:
			// The morning-period check comes first, so at that time even a logged-in user only
			// gets the cannot_query toast.
			if (CommonUtils.isMorningPeriod())
				Toast.makeText(activity, R.string.cannot_query,
						Toast.LENGTH_LONG).show();
			else {
				if (HandheldContext.isLoggedIn) {
					activity.openFrame("9");
				} else {
					Toast.makeText(activity, "您还没有登录， 请先登录.",
							Toast.LENGTH_LONG).show();
					activity.identifyingCode = 9;
					activity.showLoginDialog();
				}
			}
			break;

		case 1:
			if (CommonUtils.isMorningPeriod()) {
				Toast.makeText(activity, R.string.cannot_query,
						Toast.LENGTH_LONG).show();
			} else {
				if (HandheldContext.isLoggedIn) {
					activity.openFrame("10");
				} else {
					Toast.makeText(activity, "您还没有登录， 请先登录.",
							Toast.LENGTH_LONG).show();
					activity.identifyingCode = 10;
					activity.showLoginDialog();
				}
			}
			break;
		// Item 2 opens frame "2" without a login check.
		case 2:
			activity.openFrame("2");
			break;
		case 3:
			if (HandheldContext.isLoggedIn) {
				activity.openFrame("13");
			} else {
				Toast.makeText(activity, "您还没有登录， 请先登录.",
						Toast.LENGTH_LONG).show();
				activity.identifyingCode = 13;
				activity.showLoginDialog();
			}
			break;

		case 4:
			if (HandheldContext.isLoggedIn) {
				activity.openFrame("15");
			} else {
				Toast.makeText(activity, "您还没有登录， 请先登录.",
						Toast.LENGTH_LONG).show();
				activity.identifyingCode = 15;
				activity.showLoginDialog();
			}
			break;

		case 5:
			if (HandheldContext.isLoggedIn) {
				activity.openFrame("12");
			} else {
				Toast.makeText(activity, "您还没有登录， 请先登录.",
						Toast.LENGTH_LONG).show();
				activity.identifyingCode = 12;
				activity.showLoginDialog();
			}
			break;
		case 6:
			if (HandheldContext.isLoggedIn) {
				activity.openFrame("26");
			} else {
				Toast.makeText(activity, "您还没有登录， 请先登录.",
						Toast.LENGTH_LONG).show();
				activity.identifyingCode = 26;
				activity.showLoginDialog();
			}
			break;
		case 7:
			if (HandheldContext.isLoggedIn) {
				activity.openFrame("17");
			} else {
				Toast.makeText(activity, "您还没有登录， 请先登录.",
						Toast.LENGTH_LONG).show();
				activity.identifyingCode = 17;
				activity.showLoginDialog();
			}
			break;

		case 8:
			if (HandheldContext.isLoggedIn) {
				activity.openFrame("14");
			} else {
				Toast.makeText(activity, "您还没有登录， 请先登录.",
						Toast.LENGTH_LONG).show();
				activity.identifyingCode = 14;
				activity.showLoginDialog();
			}
			break;
		case 9:
			if (HandheldContext.isLoggedIn) {
				activity.openFrame("28");
			} else {
				Toast.makeText(activity, "您还没有登录， 请先登录.",
						Toast.LENGTH_LONG).show();
				activity.identifyingCode = 28;
				activity.showLoginDialog();
			}
			break;
		case 10:
			// Item 10 starts DuanxinActivity directly, without a login check.
			Intent intent = new Intent(activity, DuanxinActivity.class);
			activity.startActivity(intent);
			break;
		case 11:
			// Item 11 opens frame "16" without a login check.
			activity.openFrame("16");
			break;
		}
	}
}
