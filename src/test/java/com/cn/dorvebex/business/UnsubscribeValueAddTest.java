/*
 * Opens business menu row 7, the list of ordered value-added services, and checks the one service
 * row there. It then unsubscribes that service from a button inside the row. A new instance of the
 * same activity takes over with an empty list, and the test finds and checks that instance.
 */
package com.cn.dorvebex.business;

import static com.cn.dorvebex.business.BusinessSupport.businessTab;
import static com.cn.dorvebex.business.BusinessSupport.click;
import static com.cn.dorvebex.AppDriver.page;
import static com.cn.dorvebex.business.BusinessSupport.press;
import static com.cn.dorvebex.business.BusinessSupport.rows;
import static com.cn.dorvebex.business.BusinessSupport.screen;
import static com.cn.dorvebex.business.BusinessSupport.shows;
import static com.cn.dorvebex.business.BusinessSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.business.below.UnsubscribeValueAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The list of ordered value-added services, one unsubscribed from it. */
@RunWith(RobolectricTestRunner.class)
public class UnsubscribeValueAddTest {

	@Test
	public void unsubscribeAnOrderedService() throws Exception {
		// Row 7 of the business menu opens the unsubscribe list.
		tapRow((ListView) businessTab(AppDriver.NUMBER, AppDriver.PASSWORD).findViewById(R.id.list_secondeId), 7);
		Activity first = page(UnsubscribeValueAddActivity.class);
		ListView list = (ListView) first.findViewById(R.id.unsubscribeList);
		rows(list, 1);
		AppDriver.run(200);
		assertTrue(screen(), screen().contains("业务名称：彩铃\n  产品价格：5元/月\n  提供商：音乐基地\n  状态：正常"));
		// The button sits inside row 0; there is no confirm dialog, only the result.
		click(list.getAdapter().getView(0, null, list).findViewById(R.id.unsubscribe));
		shows("退订成功");
		press(AlertDialog.BUTTON_POSITIVE);
		// The page reloads: nothing is left to unsubscribe.
		AppDriver.waitUntil(() -> page() instanceof UnsubscribeValueAddActivity && page() != first
				&& page().findViewById(R.id.progress).getVisibility() == View.GONE, 20000);
		// The list is read from the current page rather than from first, because the reload
		// replaced the activity.
		assertEquals(0, ((ListView) page().findViewById(R.id.unsubscribeList)).getAdapter().getCount());
	}
}
