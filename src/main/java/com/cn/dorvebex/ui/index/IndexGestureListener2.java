/*
 * Gesture listener for the index screen's banner area. It forwards clear horizontal flings to the
 * activity's banner gallery. It turns a single tap into an action chosen by the activity's
 * counter, which selects the current banner. Taps that need a login and find none set a distinct
 * identifyingCode, open the login dialog and show a toast instead.
 */
package com.cn.dorvebex.ui.index;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.cn.dorvebex.BannerActivity1;
import com.cn.dorvebex.context.HandheldContext;

public final class IndexGestureListener2 extends
		GestureDetector.SimpleOnGestureListener {

	final IndexActivity activity;

	public IndexGestureListener2(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {

		// Returning false leaves confirmed single taps unhandled; taps are acted on in
		// onSingleTapUp.
		return false;
	}

	// 水平滑动距离和速度都超过阈值时交给横幅画廊处理
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// A fling counts only when the finger travels more than 90 pixels horizontally, in either
		// direction, faster than 30 pixels per second; both directions forward the same event.
		int FLING_DISTANCE = 90;
		int FLING_VELOCITY = 30;
		if (e1.getX() - e2.getX() > FLING_DISTANCE
				&& Math.abs(velocityX) > FLING_VELOCITY) {
			activity.bannerGallery.onFling(e1, e2, velocityX, velocityY);
		} else if (e2.getX() - e1.getX() > FLING_DISTANCE
				&& Math.abs(velocityX) > FLING_VELOCITY) {
			activity.bannerGallery.onFling(e1, e2, velocityX, velocityY);
		}
		// The fling is reported as consumed even when it was too short or slow to forward.
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		// Counter values other than 0, 1 and 2 do nothing, but the tap is still consumed.
		switch (activity.counter) {
		case 0:
			if (HandheldContext.isLoggedIn) {
				activity.loadPackageList();
			} else {
				activity.identifyingCode = 30;
				activity.showLoginDialog();
				Toast.makeText(activity, "您还没有登录， 请先登录.",
						Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
			// The second banner opens frame "102" without any login check.
			activity.openFrame("102");
			break;
		case 2:
			if (HandheldContext.isLoggedIn) {
				Intent intent = new Intent(activity, BannerActivity1.class);
				// The request code comes back to the activity's onActivityResult when
				// BannerActivity1 finishes.
				activity.startActivityForResult(intent, 0x07DD);
			} else {
				activity.identifyingCode = 29;
				activity.showLoginDialog();
				Toast.makeText(activity, "您还没有登录， 请先登录.",
						Toast.LENGTH_LONG).show();
			}

			break;

		}
		return true;
	}
}
