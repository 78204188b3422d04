package com.cn.dorvebex;

import android.support.v4.view.ViewPager;

import com.cn.dorvebex.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's body (run by RunUnderRobolectric from a plain JVM): starts the backend
 * replacement, launches MainActivity, follows the start chain and prints each screen reached with
 * its visible texts. On the first run that is the what's-new pager: like a user, it swipes to the
 * page with the start button and taps it, which opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppDriver.start();
		AppDriver.waitUntil(() -> AppDriver.current() instanceof ShowUpdateInfoActivity1
				|| AppDriver.current() instanceof IndexActivity, 20000);
		if (AppDriver.current() instanceof ShowUpdateInfoActivity1) {
			ViewPager pager = (ViewPager) AppDriver.current().findViewById(R.id.viewpager__);
			System.out.println("Screen reached: ShowUpdateInfoActivity1, page 1" + page(pager));
			pager.setCurrentItem(4, false);
			AppDriver.run(300);
			System.out.println("Swiped to page 5" + page(pager) + "\nTapped its start button.");
			AppDriver.current().findViewById(R.id.viewpager__start).performClick();
			AppDriver.waitFor(IndexActivity.class);
		}
		AppDriver.run(Long.getLong("start.seconds", 2) * 1000);
		System.out.println("Screen reached: " + AppDriver.describe());
	}

	/** The texts of the page in view (the pager keeps its neighbours laid out beside it). */
	private static String page(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return AppDriver.texts(pager.getChildAt(i));
			}
		}
		return "";
	}
}
