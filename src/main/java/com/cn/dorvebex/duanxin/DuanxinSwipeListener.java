/*
 * Turns horizontal flings into tab switches on DuanxinActivity's AnimationTabHost. A rightward
 * drag of at least 100 pixels goes to the previous tab and a leftward one goes to the next,
 * wrapping at both ends.
 */
package com.cn.dorvebex.duanxin;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DuanxinSwipeListener extends GestureDetector.SimpleOnGestureListener {
	
	private final DuanxinActivity activity;

	DuanxinSwipeListener(DuanxinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// With 3 tabs, a right swipe on tab 0 gives -1, which wraps to tab 2.
		if (e2.getX() - e1.getX() >= 100) {
			activity.selectedTab = activity.tabHost.getCurrentTab() - 1;
			if (activity.selectedTab < 0) {
				activity.selectedTab = activity.tabHost.getTabCount() - 1;
			}
		} else if (e1.getX() - e2.getX() >= 100) {
			activity.selectedTab = activity.tabHost.getCurrentTab() + 1;
			if (activity.selectedTab >= activity.tabHost.getTabCount()) {
				activity.selectedTab = 0;
			}
		} else {
			// not a horizontal swipe: keep the current tab
			return false;
		}
		
		activity.tabHost.setCurrentTab(activity.selectedTab);
		
		// Returns false even after switching, so the fling is not reported as consumed.
		return false;
	}
}
