/*
 * Exercises the SMS greetings page opened from home grid item 10, whose three tabs are child
 * activities of a TabHost. tab() fetches the one now shown through the LocalActivityManager by its
 * tab tag, so list lookups hit the visible tab. One test scrolls each tab's list until the footer
 * reports the end, then checks the total. The others cover Send with and without a chosen
 * greeting, and the Help, Home and Back buttons, each of which finishes its activity.
 */
package com.cn.dorvebex.services;

import static com.cn.dorvebex.AppDriver.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.duanxin.DHelpActivity;
import com.cn.dorvebex.duanxin.DuanxinActivity;
import com.cn.dorvebex.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** SMS greetings: three tabs, load more to the end, send the chosen text, help, back and home. */
@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {

	private static DuanxinActivity open() throws Exception {
		IndexActivity home = home();
		((GridView) home.findViewById(R.id.main_gridview)).performItemClick(null, 10, 10);
		DuanxinActivity page = AppDriver.waitFor(DuanxinActivity.class);
		// The first ten greetings load after the page opens.
		AppDriver.run(300);
		return page;
	}

	/** The greetings tab now shown (tab tags are "0", "1", "2"). */
	private static Activity tab(DuanxinActivity page) {
		TabHost tabs = (TabHost) page.findViewById(android.R.id.tabhost);
		return page.getLocalActivityManager().getActivity(tabs.getCurrentTabTag());
	}

	private static ListView list(DuanxinActivity page) {
		return (ListView) tab(page).findViewById(R.id.duanxin_lv1);
	}

	@Test
	public void eachTabLoadsMoreToTheEnd() throws Exception {
		DuanxinActivity page = open();
		// The number of greetings each tab holds in all, in tab order.
		int[] sizes = { 45, 66, 35 };
		for (int tab = 0; tab < 3; tab++) {
			((TabWidget) page.findViewById(android.R.id.tabs)).getChildTabViewAt(tab).performClick();
			AppDriver.run(300);
			final ListView list = list(page);
			// header, ten greetings, footer
			assertEquals(12, list.getAdapter().getCount());
			// The footer text changes to the end notice once nothing is left to load.
			final TextView footer = (TextView) tab(page).findViewById(R.id.duanxin_tv_add);
			// Every pass selects the last row, which triggers the next load, until the footer
			// reports the end. For tab 0 that leaves 45 greetings plus header and footer, which is
			// 47 rows.
			AppDriver.waitUntil(() -> {
				list.setSelection(list.getAdapter().getCount() - 1);
				return "没有可显示的了".equals(footer.getText().toString());
			}, 60000);
			assertEquals(sizes[tab] + 2, list.getAdapter().getCount());
		}
	}

	/** With no greeting chosen, Send shows the page's own picture toast; with one, the composer gets it. */
	@Test
	public void sendTheChosenGreeting() throws Exception {
		DuanxinActivity page = open();
		// Send with nothing chosen shows a toast whose custom view holds the page's image, and
		// starts no activity.
		page.findViewById(R.id.duanxin_btnSend).performClick();
		assertNotNull(ShadowToast.getLatestToast().getView().findViewById(R.id.duanxin_toast_iv));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		ListView list = list(page);
		// The expected body is read from the adapter at the same position, so the check holds
		// whatever text that row carries.
		list.performItemClick(list.getChildAt(2), 2, 2);
		String chosen = (String) list.getAdapter().getItem(2);
		page.findViewById(R.id.duanxin_btnSend).performClick();
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(chosen, sms.getStringExtra("sms_body"));
	}

	@Test
	public void helpBackAndHome() throws Exception {
		DuanxinActivity page = open();
		page.findViewById(R.id.duanxin_btnHelp).performClick();
		DHelpActivity help = AppDriver.waitFor(DHelpActivity.class);
		assertTrue(AppDriver.texts(help.getWindow().getDecorView()).contains("知道了"));
		help.findViewById(R.id.duanxin_btnHelp_know).performClick();
		// The help page's button closes the help page, and the Home button then closes the
		// greetings page itself.
		assertTrue(help.isFinishing());
		page.findViewById(R.id.duanxin_btnHome).performClick();
		assertTrue(page.isFinishing());
		// The wait ends only once the home screen is current again, so open() can start from it.
		AppDriver.waitUntil(() -> AppDriver.current() instanceof IndexActivity && AppDriver.current() != null, 20000);

		DuanxinActivity again = open();
		// Back also finishes the page, checked on a freshly opened instance.
		again.findViewById(R.id.duanxin_btnRet).performClick();
		assertTrue(again.isFinishing());
	}
}
