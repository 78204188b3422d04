/*
 * Opens business menu row 0, which uses the same optional-package page, and checks its content. It
 * expects exactly one row: the promo package with its price, under the 优惠包列表 title. The regular
 * 50M package, seen in the other package test, must be absent. The test returns to the menu when
 * done.
 */
package com.cn.dorvebex.business;

import static com.cn.dorvebex.business.BusinessSupport.backTo;
import static com.cn.dorvebex.business.BusinessSupport.businessTab;
import static com.cn.dorvebex.AppDriver.page;
import static com.cn.dorvebex.business.BusinessSupport.rows;
import static com.cn.dorvebex.business.BusinessSupport.screen;
import static com.cn.dorvebex.business.BusinessSupport.tapRow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.business.BusinessListActivity;
import com.cn.dorvebex.ui.business.below.OptionalPackageActivitySecond;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The promo flow packs row lists only the promo packages. */
@RunWith(RobolectricTestRunner.class)
public class PromoPacksTest {

	@Test
	public void promoRowListsThePromoPacks() throws Exception {
		tapRow((ListView) businessTab(AppDriver.NUMBER, AppDriver.PASSWORD).findViewById(R.id.list_secondeId), 0);
		OptionalPackageActivitySecond packs = page(OptionalPackageActivitySecond.class);
		// A single row is expected, the promo package only.
		rows((ListView) packs.findViewById(R.id.packageList), 1);
		AppDriver.run(300);
		assertTrue(screen(), screen().contains("优惠包列表"));
		assertTrue(screen(), screen().contains("活动流量特惠包"));
		assertTrue(screen(), screen().contains("资费1元"));
		// The regular package missing shows that the list is filtered to promo packs, not merged
		// with the regular list.
		assertFalse(screen(), screen().contains("50M流量包"));
		// Back to the menu: the list page pauses and its refresh thread ends.
		backTo(packs, BusinessListActivity.class);
	}
}
