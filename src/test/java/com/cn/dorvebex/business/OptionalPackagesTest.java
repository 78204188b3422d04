/*
 * Orders the first optional package and unsubscribes the second, starting from business menu row
 * 3. Each package opens a separate detail activity, taken with waitFor. The list's adapter object
 * is compared before and after ordering to detect the reload. The test ends by going back to the
 * business menu.
 */
package com.cn.dorvebex.business;

import static com.cn.dorvebex.business.BusinessSupport.backTo;
import static com.cn.dorvebex.business.BusinessSupport.businessTab;
import static com.cn.dorvebex.business.BusinessSupport.click;
import static com.cn.dorvebex.business.BusinessSupport.dialog;
import static com.cn.dorvebex.AppDriver.page;
import static com.cn.dorvebex.business.BusinessSupport.press;
import static com.cn.dorvebex.business.BusinessSupport.rows;
import static com.cn.dorvebex.business.BusinessSupport.screen;
import static com.cn.dorvebex.business.BusinessSupport.shows;
import static com.cn.dorvebex.business.BusinessSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.business.BusinessListActivity;
import com.cn.dorvebex.ui.business.below.OptionalPackageActivitySecond;
import com.cn.dorvebex.ui.business.below.OptionalPackageMessActivitySecond;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The optional packages: the list, ordering one package and unsubscribing an ordered one. */
@RunWith(RobolectricTestRunner.class)
public class OptionalPackagesTest {

	@Test
	public void orderOnePackageAndUnsubscribeAnother() throws Exception {
		tapRow((ListView) businessTab(AppDriver.NUMBER, AppDriver.PASSWORD).findViewById(R.id.list_secondeId), 3);
		ListView list = (ListView) page(OptionalPackageActivitySecond.class).findViewById(R.id.packageList);
		rows(list, 2);
		AppDriver.run(200);
		assertTrue(screen(), screen().contains("50M流量包\n  资费5元\n  当月有效，月初扣费"));

		// Kept so the wait below can detect the reload by a new adapter; the row count alone would
		// not show it, as it stays at 2.
		Object firstLoad = list.getAdapter();
		tapRow(list, 0);
		OptionalPackageMessActivitySecond detail = AppDriver.waitFor(OptionalPackageMessActivitySecond.class);
		click(detail.findViewById(R.id.orderButton));
		// The confirm message names the package from row 0.
		assertTrue(screen(), screen().contains("您正在订购50M流量包,是否继续"));
		press(AlertDialog.BUTTON_POSITIVE);
		shows("订购成功,立即生效!谢谢！");
		// The success dialog has its own sureButton rather than a standard button, so it is found
		// through dialog().
		click(dialog().findViewById(R.id.sureButton));

		// The list reloads; the package just ordered now opens with only the unsubscribe button.
		AppDriver.waitUntil(() -> list.getAdapter() != firstLoad, 20000);
		tapRow(list, 0);
		detail = AppDriver.waitFor(OptionalPackageMessActivitySecond.class);
		// Once ordered, the package's detail hides the order button.
		assertEquals(View.GONE, detail.findViewById(R.id.orderButton).getVisibility());
		// Closes the detail page without acting, so the list is back on top for the next tap.
		detail.finish();

		// Row 1 is a package already ordered, so its detail offers unOrderButton.
		tapRow(list, 1);
		detail = AppDriver.waitFor(OptionalPackageMessActivitySecond.class);
		click(detail.findViewById(R.id.unOrderButton));
		press(AlertDialog.BUTTON_POSITIVE);
		shows("退订成功,谢谢!");
		press(AlertDialog.BUTTON_NEGATIVE);
		// Goes back from the list page to the business menu.
		backTo(page(OptionalPackageActivitySecond.class), BusinessListActivity.class);
	}
}
