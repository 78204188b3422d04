/*
 * Drives the points screens as a user would, going from the home screen to the points menu. Most
 * tests go through open, which checks that the menu has nine rows, taps one row and returns that
 * row's page. The test then compares the page with fixed figures. query ties a month spinner to a
 * query button and to the rows view with id integralConsumeId. NOW is the year and month when the
 * class loads, so the expected labels follow the calendar rather than fixed dates.
 */
package com.cn.dorvebex.services;

import static com.cn.dorvebex.AppDriver.home;
import static com.cn.dorvebex.AppDriver.page;
import static com.cn.dorvebex.services.ServicesSupport.press;
import static com.cn.dorvebex.services.ServicesSupport.tapRow;
import static com.cn.dorvebex.services.ServicesSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.integral.IntegralActivity;
import com.cn.dorvebex.ui.integral.below.ExchangeActivity;
import com.cn.dorvebex.ui.integral.below.IntegerGetActivity;
import com.cn.dorvebex.ui.integral.below.IntegeralQueryDeatialActivity;
import com.cn.dorvebex.ui.integral.below.IntegeralNmQueryActivity;
import com.cn.dorvebex.ui.integral.below.MonthIntegeralQueryActivity;
import com.cn.dorvebex.ui.integral.below.MonthIntegeralQueryDeatialActivity;
import com.cn.dorvebex.ui.integral.below.UsableIntegralActivity;
import com.cn.dorvebex.ui.integral.below.YearIntegralActivity;
import com.cn.dorvebex.ui.integral.below.YearIntegralConsumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;

/** Points (tab 3): the menu, the exchange, balances and the records by month. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

	/**
	 * Computed once when the class loads and shared by all tests. yearlyBalance,
	 * consumptionRecordForAMonth and monthlyPoints derive their expected year and month labels
	 * from it.
	 */
	private static final YearMonth NOW = YearMonth.now();

	/** From the start to the points menu, then row n's page. */
	private static <T extends Activity> T open(int n, Class<T> type) throws Exception {
		home().findViewById(R.id.jifen_image_button).performClick();
		IntegralActivity menu = page(IntegralActivity.class);
		// A different row count fails here, before a tap could land on the wrong row. The n passed
		// in indexes these nine rows, 0 to 8.
		assertEquals(9, ((ListView) menu.findViewById(R.id.list_secondeId)).getCount());
		tapRow(menu, R.id.list_secondeId, n);
		return page(type);
	}

	/** Picks a month, queries, and returns the rows shown. */
	private static String query(Activity page, int month, int button) throws Exception {
		((Spinner) page.findViewById(R.id.dateSpinnerId)).setSelection(month);
		// Lets the app run briefly so that the spinner's new selection is handled before the query
		// button is pressed.
		AppDriver.run(200);
		page.findViewById(button).performClick();
		final View rows = page.findViewById(R.id.integralConsumeId);
		// The rows are read only once the view holds any text, with a limit of 20000 ms.
		AppDriver.waitUntil(() -> AppDriver.texts(rows).length() > 0, 20000);
		return AppDriver.texts(rows);
	}

	private static String label(YearMonth month) {
		// Year and month with no zero padding: month 3 gives the year followed by 年3月, matching
		// the month labels that monthlyPoints expects.
		return month.getYear() + "年" + month.getMonthValue() + "月";
	}

	@Test
	public void exchangeSpendsPointsAndRefusesWhatCostsMore() throws Exception {
		final ExchangeActivity page = open(0, ExchangeActivity.class);
		final TextView points = (TextView) page.findViewById(R.id.nowInteger);
		final ListView goods = (ListView) page.findViewById(R.id.exchange);
		// Waits until the balance reads 1260 and all four goods rows are laid out. usablePoints
		// checks the same 1260 starting balance.
		AppDriver.waitUntil(() -> "1260".equals(points.getText().toString()) && goods.getChildCount() == 4, 20000);
		assertTrue(AppDriver.texts(goods).contains("80条短信包\n  400积分可兑换"));

		// Row 0 is the 400-point SMS pack. Confirming it takes the balance from 1260 to 860, and
		// the toast names the 400 deducted.
		tapRow(page, R.id.exchange, 0);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(text(ask).contains("80条国内短信，当月有效。"));
		press(ask, DialogInterface.BUTTON_POSITIVE);
		AppDriver.waitUntil(() -> "860".equals(points.getText().toString()), 20000);
		assertEquals("兑换成功，已扣除400积分。", ShadowToast.getTextOfLatestToast());

		// Row 3 costs more than the 860 left, so the refusal toast names that item.
		tapRow(page, R.id.exchange, 3);
		press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		AppDriver.waitUntil(() -> "您的积分不足，无法兑换100元话费直充。".equals(ShadowToast.getTextOfLatestToast()), 20000);
		// Running on for 500 ms after the toast shows that no late update changes the balance,
		// which must still read 860.
		AppDriver.run(500);
		assertEquals("860", points.getText().toString());
	}

	@Test
	public void usablePoints() throws Exception {
		final UsableIntegralActivity page = open(1, UsableIntegralActivity.class);
		final TextView text = (TextView) page.findViewById(R.id.integralId);
		AppDriver.waitUntil(() -> text.getText().length() > 0, 20000);
		// The expected text keeps the page's leading spaces exactly.
		assertEquals("        您的可用积分是1260分。", text.getText().toString());
	}

	@Test
	public void yearlyBalance() throws Exception {
		final YearIntegralActivity page = open(2, YearIntegralActivity.class);
		final View third = page.findViewById(R.id.yearIntegralLayout3);
		// Only the third block is waited on. The first block is then asserted directly, so it must
		// already be filled by the time the third is.
		AppDriver.waitUntil(() -> AppDriver.texts(third).length() > 0, 20000);
		assertEquals("\n  " + NOW.getYear() + "年\n  1860分\n  1260分", AppDriver.texts(page.findViewById(R.id.yearIntegralLayout1)));
		// The third block is for the year two before NOW's year.
		assertEquals("\n  " + (NOW.getYear() - 2) + "年\n  2150分\n  0分", AppDriver.texts(third));
	}

	/** Last month holds an exchange; this month none, which the page says in its own words. */
	@Test
	public void consumptionRecordForAMonth() throws Exception {
		YearIntegralConsumeActivity page = open(3, YearIntegralConsumeActivity.class);
		// YearMonth prints as year-month with a two-digit month, so appending -12 forms the
		// expected date string in last month's row.
		YearMonth last = NOW.minusMonths(1);
		// On this page, spinner index 1 is last month and index 0 is this month.
		assertEquals("\n  " + last + "-12\n  80条短信包\n  400分", query(page, 1, R.id.queryYearIntegralId));
		assertTrue(query(page, 0, R.id.queryYearIntegralId).contains("本月无兑换记录"));
	}

	@Test
	public void monthlyPoints() throws Exception {
		final MonthIntegeralQueryActivity page = open(4, MonthIntegeralQueryActivity.class);
		final View rows = page.findViewById(R.id.integralConsumeId);
		// This page lists its months without a query, so the wait covers only the load.
		AppDriver.waitUntil(() -> AppDriver.texts(rows).length() > 0, 20000);
		// Three months, newest first: NOW with 2 and 150 points, then one month back with 1 and
		// 135, then two months back with 1 and 98.
		assertEquals("\n  " + label(NOW) + "\n  2个\n  150分\n  " + label(NOW.minusMonths(1)) + "\n  1个\n  135分\n  "
				+ label(NOW.minusMonths(2)) + "\n  1个\n  98分", AppDriver.texts(rows));
	}

	@Test
	public void monthlyDetail() throws Exception {
		MonthIntegeralQueryDeatialActivity page = open(5, MonthIntegeralQueryDeatialActivity.class);
		// the months start with last month
		assertEquals("\n  话费消费积分\n  135分", query(page, 0, R.id.monthintegeralquerydetailId));
		// Index 3 is three months before last month. No detail rows exist for it, so the page
		// shows its empty-state text.
		assertTrue(query(page, 3, R.id.monthintegeralquerydetailId).contains("没有月积分查询明细记录"));
	}

	@Test
	public void pointsByNumber() throws Exception {
		IntegeralNmQueryActivity page = open(6, IntegeralNmQueryActivity.class);
		// the months start with last month
		assertEquals("\n  " + AppDriver.NUMBER + "\n  02885551234", query(page, 0, R.id.queryYearIntegralId));
		// Besides the number rows, the extvid view must be visible once the query has run.
		assertEquals(View.VISIBLE, page.findViewById(R.id.extvid).getVisibility());
	}

	@Test
	public void exchangeDetail() throws Exception {
		IntegeralQueryDeatialActivity page = open(7, IntegeralQueryDeatialActivity.class);
		// this month (none), then last month
		assertTrue(query(page, 0, R.id.integerlQyeryId).contains("本月无积分兑换明细记录"));
		assertEquals("\n  80条短信包\n  掌上营业厅\n  400分", query(page, 1, R.id.integerlQyeryId));
	}

	/** A static page over the menu; its request (2012120401) has no server job, so the page's busy toast shows. */
	@Test
	public void earnPointsPage() throws Exception {
		// Row 8 is tapped without open's row-count check, and its page is waited for with waitFor.
		home().findViewById(R.id.jifen_image_button).performClick();
		tapRow(page(IntegralActivity.class), R.id.list_secondeId, 8);
		IntegerGetActivity page = AppDriver.waitFor(IntegerGetActivity.class);
		// The static text is checked only after the busy toast has shown.
		AppDriver.waitUntil(() -> "系统繁忙，请稍候再试.........".equals(ShadowToast.getTextOfLatestToast()), 20000);
		assertTrue(AppDriver.texts(page.getWindow().getDecorView()).contains("每消费1元话费积1分"));
		// Tapping the info text closes the page, so the activity is finishing right after the
		// click.
		page.findViewById(R.id.tv_intGetInfo).performClick();
		assertTrue(page.isFinishing());
	}
}
