/*
 * Acts on the confirm click of a dialog that offers three recharge routes as radio buttons. The
 * buttons are tested in the order bank, recharge, real-name, and the first one checked decides
 * which page starts inside the host frame's LocalActivityManager. That page's decor view then
 * replaces the frame's content and is recorded both as the current view and in tab slot 2. If no
 * button is checked, nothing is started. The dialog is dismissed in every case, including after a
 * failure.
 */
package com.cn.dorvebex.ui.index.query;

import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.ui.topup.below.RechargeActivity;
import com.cn.dorvebex.ui.topup.below.RechargeBankActivity;
import com.cn.dorvebex.ui.topup.below.RechargeShiActivity;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.SlideAnimations;

final class RechargeTypeClickListener implements View.OnClickListener {
	final CostQueryActivity activity;
	/**
	 * Only their checked state is read, and only at click time.
	 */
	private final RadioButton bankButton, rechargeButton, realNameButton;
	private final Dialog dialog;

	RechargeTypeClickListener(CostQueryActivity activity, RadioButton bankButton,
			RadioButton rechargeButton2, RadioButton realNameButton2, Dialog dialog) {
		this.activity = activity;
		this.bankButton = bankButton;
		this.rechargeButton = rechargeButton2;
		this.realNameButton = realNameButton2;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (this.bankButton.isChecked()) {
			// Stays empty unless HandheldContext.loginAccNbr passes CommonUtils.isMobileNumber, so the page
			// gets "" rather than a number that fails the check.
			String n = "";

			if (HandheldContext.loginAccNbr != null && CommonUtils.isMobileNumber(HandheldContext.loginAccNbr)) {
				n = HandheldContext.loginAccNbr;
			}

			try {
				// Runs first, so the tab button stays checked even if starting the page then
				// throws.
				activity.frameActivity.tabButton.setChecked(true);
				Intent intent = new Intent(activity, RechargeBankActivity.class);

				intent.setFlags(0x4000000);
				// The bank and real-name pages get the number under topupNum; the plain recharge
				// page gets no extra.
				intent.putExtra("topupNum", n);
				LocalActivityManager localActivityManager = activity.frameActivity.activityManager;
				String s = "recharge_bank";
				Window window = localActivityManager.startActivity(s, intent);
				View view2 = window.getDecorView();
				// Slot 2 of the id and intent arrays records which page this tab now shows.
				activity.frameActivity.tabActivityIds[2] = "recharge_bank";
				activity.frameActivity.tabIntents[2] = intent;

				activity.frameActivity.currentView.setAnimation(SlideAnimations
						.getSlideOutLeft());
				view2.startAnimation(SlideAnimations.getSlideOutRight());

				// The old content is removed before the new view is added, so the container holds
				// a single page. currentView is updated last so that the next switch animates this
				// view out.
				activity.frameActivity.containerLayout.removeAllViews();
				activity.frameActivity.containerLayout.addView(view2);
				activity.frameActivity.currentView = view2;
			} catch (Exception exception) {
				// Any Exception triggers System.gc and the R.string.memory toast; frame fields
				// already changed before the throw stay changed.
				System.gc();
				Toast.makeText(activity, R.string.memory, 1).show();
			}
		} else if (this.rechargeButton.isChecked()) {
			try {
				activity.frameActivity.tabButton.setChecked(true);
				Intent intent = new Intent(activity, RechargeActivity.class);

				intent.setFlags(0x4000000);
				LocalActivityManager localActivityManager = activity.frameActivity.activityManager;
				String s = "recharge";
				Window window = localActivityManager.startActivity(s, intent);
				View view2 = window.getDecorView();
				activity.frameActivity.tabActivityIds[2] = "recharge";
				activity.frameActivity.tabIntents[2] = new Intent(activity, RechargeActivity.class);

				activity.frameActivity.currentView.startAnimation(SlideAnimations
						.getSlideOutLeft());
				view2.startAnimation(SlideAnimations.getSlideOutRight());

				activity.frameActivity.containerLayout.removeAllViews();
				activity.frameActivity.containerLayout.addView(view2);
				activity.frameActivity.currentView = view2;
			} catch (Exception exception) {
				System.gc();
				Toast.makeText(activity, R.string.memory, 1).show();
			}
		} else if (this.realNameButton.isChecked()) {
			// Same rule as the bank branch: only a login number that passes
			// CommonUtils.isMobileNumber is passed on.
			String n = "";

			if (HandheldContext.loginAccNbr != null && CommonUtils.isMobileNumber(HandheldContext.loginAccNbr)) {
				n = HandheldContext.loginAccNbr;
			}

			try {
				activity.frameActivity.tabButton.setChecked(true);
				Intent intent = new Intent(activity, RechargeShiActivity.class);

				intent.setFlags(0x4000000);
				intent.putExtra("topupNum", n);
				LocalActivityManager localActivityManager = activity.frameActivity.activityManager;
				// Started under its own id, so the manager tracks it apart from the bank page.
				String s = "recharge_bank_shiming";
				Window window = localActivityManager.startActivity(s, intent);
				View view2 = window.getDecorView();
				activity.frameActivity.tabActivityIds[2] = "recharge_bank_shiming";
				activity.frameActivity.tabIntents[2] = intent;

				activity.frameActivity.currentView.setAnimation(SlideAnimations
						.getSlideOutLeft());
				view2.startAnimation(SlideAnimations.getSlideOutRight());

				activity.frameActivity.containerLayout.removeAllViews();
				activity.frameActivity.containerLayout.addView(view2);
				activity.frameActivity.currentView = view2;
			} catch (Exception exception) {
				System.gc();
				Toast.makeText(activity, R.string.memory, 1).show();
			}
		}
		// Sits outside every branch and try block, so the dialog closes whichever route was taken,
		// failed or was missing.
		dialog.dismiss();
	}
}
