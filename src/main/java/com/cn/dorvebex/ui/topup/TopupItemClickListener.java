/*
 * Turns a tap on the top-up menu into in-frame navigation. Each of the three positions starts a
 * different recharge activity through the frame's activity manager under a fixed id. It then
 * records that id and a new intent in slot 2 of the frame's tab arrays and swaps the view in
 * through TopupActivity.switchView. Positions 0 and 1 send the login account as the topupNum extra
 * if it passes the mobile-number check, and an empty string otherwise. Any exception during the
 * switch shows a busy-system toast and the current view stays.
 */
package com.cn.dorvebex.ui.topup;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.ui.topup.below.RechargeActivity;
import com.cn.dorvebex.ui.topup.below.RechargeBankActivity;
import com.cn.dorvebex.ui.topup.below.RechargeShiActivity;
import com.cn.dorvebex.util.CommonUtils;

final class TopupItemClickListener implements AdapterView.OnItemClickListener {

	final TopupActivity topupActivity;

	/**
	 * 
	 * @param topupActivity
	 *            充值页面
	 */
	TopupItemClickListener(final TopupActivity topupActivity) {
		this.topupActivity = topupActivity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> args0, final View args1,
			final int position, final long args3) {
		// Stays empty unless the login account is non-null and passes CommonUtils.isMobileNumber.
		// The web recharge pages read this value back from topupNum.
		String mobileNumber = "";
		Intent intent = null;
		
		switch (position) {
		case 0:
			if (null !=HandheldContext.loginAccNbr && CommonUtils.isMobileNumber(HandheldContext.loginAccNbr)) {
				mobileNumber = HandheldContext.loginAccNbr;
			}
			try {
				intent = new Intent(topupActivity, RechargeShiActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				intent.putExtra("topupNum", mobileNumber);
				// The id given here is the one the started activity's back handling refers to
				// later.
				Window window = topupActivity.frameActivity.activityManager.startActivity("recharge_bank_shiming", intent);
				View currentView = window.getDecorView();
				// Slot 2 of tabActivityIds and tabIntents records what this tab now shows. The
				// stored intent is a new one, without the flags or extra set above.
				topupActivity.frameActivity.tabActivityIds[2] = "recharge_bank_shiming";
				topupActivity.frameActivity.tabIntents[2] = new Intent(topupActivity, RechargeShiActivity.class);
				// The frame's current view is passed as the outgoing view, and switchView then
				// replaces it with the new window's decor view.
				topupActivity.switchView(topupActivity.frameActivity.currentView, currentView);
			} catch (Exception e) {
				// On any failure, a garbage collection is requested and the user gets a long
				// busy-system toast.
				System.gc();
				Toast.makeText(topupActivity, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG).show();
			}
			break;
			// 银联支付
		case 1:
			if (null !=HandheldContext.loginAccNbr && CommonUtils.isMobileNumber(HandheldContext.loginAccNbr)) {
				mobileNumber = HandheldContext.loginAccNbr;
			}
			try {
				intent = new Intent(topupActivity, RechargeBankActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				intent.putExtra("topupNum", mobileNumber);
				Window window = topupActivity.frameActivity.activityManager.startActivity("recharge_bank", intent);
				View currentView = window.getDecorView();
				topupActivity.frameActivity.tabActivityIds[2] = "recharge_bank";
				topupActivity.frameActivity.tabIntents[2] = new Intent(topupActivity, RechargeBankActivity.class);
				topupActivity.switchView(topupActivity.frameActivity.currentView, currentView);
			} catch (Exception e) {
				System.gc();
				Toast.makeText(topupActivity, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG).show();
			}
			break;
			// 11888充值
		case 2:
			try {
				// Position 2 adds no topupNum extra. RechargeActivity fills its number field from
				// HandheldContext itself.
				intent = new Intent(topupActivity, RechargeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				Window window = topupActivity.frameActivity.activityManager.startActivity("recharge", intent);
				View currentView = window.getDecorView();
				topupActivity.frameActivity.tabActivityIds[2] = "recharge";
				topupActivity.frameActivity.tabIntents[2] = new Intent(topupActivity, RechargeActivity.class);
				topupActivity.switchView(topupActivity.frameActivity.currentView, currentView);
			} catch (Exception e) {
				System.gc();
				Toast.makeText(topupActivity, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG).show();
			}
			break;
		}
		
	}
}
