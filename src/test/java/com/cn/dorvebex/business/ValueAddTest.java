/*
 * Orders the not-yet-ordered 手机报 service from the value-added list, then cancels it. Both steps
 * use the same detail page and its ascertain button. After each step the test goes back to the
 * business menu and enters the list again, so the list reloads and shows the service's new state.
 * openList enters the list from a menu activity and waits for its four rows.
 */
package com.cn.dorvebex.business;

import static com.cn.dorvebex.business.BusinessSupport.businessTab;
import static com.cn.dorvebex.business.BusinessSupport.click;
import static com.cn.dorvebex.AppDriver.page;
import static com.cn.dorvebex.business.BusinessSupport.backTo;
import static com.cn.dorvebex.business.BusinessSupport.dialog;
import static com.cn.dorvebex.business.BusinessSupport.rows;
import static com.cn.dorvebex.business.BusinessSupport.screen;
import static com.cn.dorvebex.business.BusinessSupport.shows;
import static com.cn.dorvebex.business.BusinessSupport.tapRow;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.business.BusinessListActivity;
import com.cn.dorvebex.ui.business.below.OrderValueAddOfMessActivity;
import com.cn.dorvebex.ui.business.below.ValueAddListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The value-added list; a service not ordered opens to be ordered, an ordered one to be cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ValueAddTest {

	@Test
	public void orderAServiceThenCancelIt() throws Exception {
		// businessTab logs in and returns the menu activity that openList starts from.
		ListView list = openList(businessTab(AppDriver.NUMBER, AppDriver.PASSWORD));
		assertTrue(screen(), screen().contains("手机报\n  每日早晚两期新闻\n  未订购"));
		assertTrue(screen(), screen().contains("彩铃\n  个性回铃音\n  已订购"));
		// Row 0 is 手机报, not yet ordered, so its detail offers ordering and shows its monthly fee.
		tapRow(list, 0);
		OrderValueAddOfMessActivity detail = page(OrderValueAddOfMessActivity.class);
		shows("月基本费：3元/月");
		click(detail.findViewById(R.id.ascertain));
		shows("办理成功");
		// Back (not OK, which closes the whole frame): to the list, then to the menu, and in again.
		dialog().cancel();
		// backTo goes from the detail through the list to the menu and returns the menu, from
		// which the list is entered again so it shows the new state.
		list = openList(backTo(detail, ValueAddListActivity.class, BusinessListActivity.class));
		assertTrue(screen(), screen().contains("手机报\n  每日早晚两期新闻\n  已订购"));
		tapRow(list, 0);
		detail = page(OrderValueAddOfMessActivity.class);
		// Now that it is ordered, the detail shows its status, and the same ascertain button
		// cancels it.
		assertTrue(screen(), screen().contains("状态：正常"));
		click(detail.findViewById(R.id.ascertain));
		shows("办理成功");
		dialog().cancel();
		// The final pass only checks the state, so the returned list is not kept.
		openList(backTo(detail, ValueAddListActivity.class, BusinessListActivity.class));
		assertTrue(screen(), screen().contains("手机报\n  每日早晚两期新闻\n  未订购"));
	}

	/** From the start to the value-added list with its four services. */
	private static ListView openList(Activity menu) throws Exception {
		// Row 1 of the business menu opens the value-added list.
		tapRow((ListView) menu.findViewById(R.id.list_secondeId), 1);
		ListView list = (ListView) page(ValueAddListActivity.class).findViewById(R.id.valueaddList);
		rows(list, 4);
		AppDriver.run(200);
		return list;
	}
}
