/*
 * Runs each query-tab job from login. queryMenu logs in, waits for the number on the home logo,
 * pins HandheldContext.systemTime to the 15th of this month and opens the frame's query menu; open
 * taps a row and waits for text on the page the frame then shows. Detail bills need a fixed order
 * of calls: askPassword answers the dialog, pickDate fills boxes 1 and 2 with days of last month,
 * and view id 3 runs the query. back sends the Back key to return to the menu before the next
 * kind. Expected texts are written in the newline-and-indent form that AppDriver.texts returns,
 * with months taken from LAST so they follow the clock.
 */
package com.cn.dorvebex.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.ui.expenses.ExpensesActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.index.query.AccountBillsActivity;
import com.cn.dorvebex.ui.index.query.BusinessQueryIndexActivity;
import com.cn.dorvebex.ui.index.query.CostQueryActivity;
import com.cn.dorvebex.ui.index.query.DetailInternetActivity;
import com.cn.dorvebex.ui.index.query.DetailInventoryActivity;
import com.cn.dorvebex.ui.index.query.MealUseCaseQueryActivity;
import com.cn.dorvebex.ui.index.query.PaymentRecordActivity;
import com.cn.dorvebex.ui.index.query.QueryIndexActivity;
import com.cn.dorvebex.ui.index.query.UserBillsActivity;
import com.cn.dorvebex.ui.topup.below.RechargeBankActivity;
import com.cn.dorvebex.userinfo.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;

/** The query tab's jobs, each from the start, logged in, on the backend replacement (stubs/data/query.json). */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {

	/**
	 * The month before today. Detail bill dates and payment record months are built from it. In
	 * month 3, for example, LAST is month 2 and the date picker is given 1, because
	 * DatePickerDialog counts months from zero.
	 */
	private static final YearMonth LAST = YearMonth.now().minusMonths(1);

	/** Logs in and opens the query tab from the side menu's cost button. */
	private static Activity queryMenu(final String number, String password) throws Exception {
		Activity home = AppDriver.startAndLogin(number, password);
		final TextView logo = (TextView) home.findViewById(R.id.main_logotextview);
		// Login has finished only when the logo shows the number, and the code below relies on
		// that being done.
		AppDriver.waitUntil(() -> logo.getText().toString().contains(number), 20000);
		// the server time that login stored, fixed mid-month: the app closes cost queries on the month's first days
		HandheldContext.systemTime = String.valueOf(YearMonth.now().atDay(15).atTime(10, 0)
				.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
		// The cost button opens FrameActivity, which hosts the query pages; page() then returns
		// the page shown inside it rather than the frame.
		AppDriver.current().findViewById(R.id.feiyong_image_button).performClick();
		AppDriver.waitFor(FrameActivity.class);
		return page();
	}

	/** The page the frame shows after the app has run a while. */
	private static Activity page() throws Exception {
		// Letting queued work run first means AppDriver.page() sees a page that has just been
		// started, not the one before it.
		AppDriver.run(300);
		return AppDriver.page();
	}

	/** Taps a menu item and returns the page it opens, once the text appears there. */
	private static Activity open(Activity menu, int item, final String text) throws Exception {
		ListView list = (ListView) menu.findViewById(R.id.list_secondeId);
		list.performItemClick(null, item, item);
		final Activity page = page();
		// Pages fill their texts after loading, so the page is returned only once the expected
		// text appears anywhere in its window.
		AppDriver.waitUntil(() -> AppDriver.texts(page.getWindow().getDecorView()).contains(text), 20000);
		return page;
	}

	private static String texts(Activity page) {
		return AppDriver.texts(page.getWindow().getDecorView());
	}

	private static String texts(Activity page, int id) {
		return AppDriver.texts(page.findViewById(id));
	}

	/** On the 1st and 2nd of a month the code's own rule blocks cost and plan queries. */
	@Test
	public void queryMenuIsPersonalOrEnterprise() throws Exception {
		Activity menu = queryMenu(AppDriver.NUMBER, AppDriver.PASSWORD);
		assertEquals(QueryIndexActivity.class, menu.getClass());
		// A personal account gets the 9-row menu.
		assertEquals(9, ((ListView) menu.findViewById(R.id.list_secondeId)).getCount());

		// Calling queryMenu again logs in from the start, so this number gets its own menu, the
		// 7-row enterprise one.
		menu = queryMenu("13312340000", "654321");
		assertEquals(BusinessQueryIndexActivity.class, menu.getClass());
		assertEquals(7, ((ListView) menu.findViewById(R.id.list_secondeId)).getCount());
		// an enterprise user's detail bills open with no password asked
		((ListView) menu.findViewById(R.id.list_secondeId)).performItemClick(null, 3, 3);
		// For this account row 3 opens the detail bills page directly, where askPassword would
		// otherwise be needed.
		assertEquals(DetailInventoryActivity.class, page().getClass());
	}

	@Test
	public void costQueryShowsBalanceAndLeadsToPayAndFeedback() throws Exception {
		Activity menu = queryMenu(AppDriver.NUMBER, AppDriver.PASSWORD);
		((ListView) menu.findViewById(R.id.list_secondeId)).performItemClick(null, 0, 0);
		Activity cost = open(menu, 0, "话费余额");
		assertTrue(cost instanceof CostQueryActivity);
		String shown = texts(cost);
		// The page text is passed as the assertion message so a failure shows what was actually
		// rendered.
		assertTrue(shown, shown.contains("您本月用户发生话费总额：100.30元") && shown.contains("话费余额：58.30元"));

		// The pay button shows a choice dialog, and its next button opens the bank recharge page
		// with the logged-in number in the topupNum extra.
		cost.findViewById(R.id.btn_Pay_Charge).performClick();
		Dialog choice = ShadowDialog.getLatestDialog();
		choice.findViewById(R.id.btn_select_next).performClick();
		Activity pay = page();
		assertTrue(pay instanceof RechargeBankActivity);
		assertEquals(AppDriver.NUMBER, pay.getIntent().getStringExtra("topupNum"));

		cost.findViewById(R.id.btn_User_Idea).performClick();
		assertTrue(page() instanceof FeedbackActivity);
	}

	@Test
	public void costQueryIsClosedOnTheMonthsFirstDays() throws Exception {
		Activity menu = queryMenu(AppDriver.NUMBER, AppDriver.PASSWORD);
		// This overrides the 15th set by queryMenu. The check is made when the row is tapped, so
		// the day-2 time must be in place before the click.
		HandheldContext.systemTime = String.valueOf(YearMonth.now().atDay(2).atTime(10, 0)
				.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
		((ListView) menu.findViewById(R.id.list_secondeId)).performItemClick(null, 0, 0);
		// Compared against the string resource, so the test follows whatever text the app defines
		// there.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cannot_query), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void planUsageShowsEachAccumulator() throws Exception {
		Activity menu = queryMenu(AppDriver.NUMBER, AppDriver.PASSWORD);
		((ListView) menu.findViewById(R.id.list_secondeId)).performItemClick(null, 1, 1);
		Activity meal = open(menu, 1, "国内流量");
		assertTrue(meal instanceof MealUseCaseQueryActivity);
		String shown = texts(meal);
		// The figures agree with each other: 1024.00M total minus 350.00M used leaves the 674.00M
		// shown as remaining.
		assertTrue(shown, shown.contains("总量：\n  1024.00M\n  已使用：\n  350.00M\n  剩余：\n  674.00M"));
		assertTrue(shown, shown.contains("剩余：\n  63条"));
	}

	@Test
	public void userBillsShowEachMonth() throws Exception {
		// The wait is for the empty notice of the fourth month's layout, the last of the four
		// layouts read below.
		Activity bills = open(queryMenu(AppDriver.NUMBER, AppDriver.PASSWORD), 2, "没有相应的用户账单记录");
		assertTrue(bills instanceof UserBillsActivity);
		String month0 = texts(bills, R.id.userbills_first_layout);
		// The period total 95.3 is the 89.00 base fee plus the 6.30 call overage; the -5.0 is
		// checked separately.
		assertTrue(month0, month0.contains("套餐费用\n  手机:18912345678") && month0.contains("月基本费\n  89.00")
				&& month0.contains("超出通话费\n  6.30") && month0.contains("-5.0") && month0.contains("本期费用合计(元)：\n  95.3"));
		String month2 = texts(bills, R.id.userbills_third_layout);
		assertTrue(month2, month2.contains("合计(元)：\n  89.0"));
		assertTrue(texts(bills, R.id.userbills_fourth_layout).contains("很抱歉，您当前月份没有相应的用户账单记录。"));
	}

	@Test
	public void accountBillsShowGroupsAndItems() throws Exception {
		Activity bills = open(queryMenu(AppDriver.NUMBER, AppDriver.PASSWORD), 3, "没有相应的账户账单记录");
		assertTrue(bills instanceof AccountBillsActivity);
		String month0 = texts(bills, R.id.accountbills_first_layout);
		// The groups add up: 89.0 + 6.3 = 95.3 for the plan, and 95.3 plus the 5.0 add-on fee
		// gives the cycle total of 100.3.
		assertTrue(month0, month0.contains("本周期费用合计(元):￥100.3\n  套餐费用:95.3\n  月基本费\n  89.0\n  超出通话费\n  6.3\n  增值业务费:5.0"));
		assertTrue(texts(bills, R.id.accountbills_fourth_layout).contains("很抱歉，您当前月份没有相应的账户账单记录。"));
	}

	@Test
	public void paymentRecordsShowEachMonth() throws Exception {
		Activity records = open(queryMenu(AppDriver.NUMBER, AppDriver.PASSWORD), 4, "没有交费记录");
		assertTrue(records instanceof PaymentRecordActivity);
		String month1 = texts(records, R.id.payment_seconde_layout);
		// Locale.ROOT with %02d pads the month to two digits, so month 2 becomes "02", matching
		// the month-day-time form of the record times.
		String mm = String.format(java.util.Locale.ROOT, "%02d", LAST.getMonthValue());
		assertTrue(month1, month1.contains("50.00\n  " + mm + "-03-09:00:12\n  充值卡充值\n  30.00\n  " + mm + "-20-18:45:01\n  营业厅交费"));
		assertTrue(texts(records, R.id.payment_fourth_layout).contains("很抱歉，您当前月份没有交费记录。"));
	}

	/** Taps detail bill item 5..8 and answers the password dialog. */
	private static void askPassword(Activity menu, int item, String password) {
		((ListView) menu.findViewById(R.id.list_secondeId)).performItemClick(null, item, item);
		// The tapped row puts up the password dialog as the latest one, and et_confirmPwd is its
		// input field.
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) ask.findViewById(R.id.et_confirmPwd)).setText(password);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Opens detail bill item 5..8 and queries last month from day 1 to day 28. */
	private static DetailInventoryActivity detail(Activity menu, int item) throws Exception {
		// The order matters: the password first opens the page, then the start box (1) and end box
		// (2) are filled, and only then does view id 3 run the query.
		askPassword(menu, item, AppDriver.PASSWORD);
		DetailInventoryActivity detail = detailPage();
		pickDate(detail, 1, 1);
		pickDate(detail, 2, 28);
		detail.findViewById(3).performClick();
		return detail;
	}

	private static DetailInventoryActivity detailPage() throws Exception {
		return AppDriver.page(DetailInventoryActivity.class);
	}

	private static void pickDate(Activity detail, int box, int day) {
		detail.findViewById(box).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based here, hence the minus one.
		picker.updateDate(LAST.getYear(), LAST.getMonthValue() - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the work posted by the date picker finish before the next
		// box is opened.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a row of the result list and returns the texts of the popup it opens. */
	private static String row(final DetailInventoryActivity detail, int row) throws Exception {
		final ListView list = (ListView) detail.findViewById(R.id.contextListId);
		// Result rows appear only after the query returns, so the list must have more children
		// than the wanted index before one is clicked.
		AppDriver.waitUntil(() -> list.getChildCount() > row, 20000);
		list.performItemClick(list.getChildAt(row), row, row);
		// The row's details open in a popup window, not a page, so its texts are read from the
		// latest popup.
		return AppDriver.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
	}

	/** The Back key on a detail bill: the frame shows the query menu again. */
	private static Activity back(Activity detail) throws Exception {
		// The Back key goes straight to onKeyDown. page() then gives what the frame shows
		// afterwards, which the later detail() call uses as the menu.
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return page();
	}

	@Test
	public void detailBillsOfEachKindAndTheDataSummary() throws Exception {
		DetailInventoryActivity calls = detail(queryMenu(AppDriver.NUMBER, AppDriver.PASSWORD), 5);
		String popup = row(calls, 1);
		assertTrue(popup, popup.contains("呼叫类型:主叫") && popup.contains("对方号码:01088886666") && popup.contains("通话地点:北京")
				&& popup.contains("通话类型:国内长途") && popup.contains("长途费:1.20") && popup.contains("总费用:2.20"));
		// Besides the popup, the list itself shows start time, other number and total, with the
		// date built from LAST plus day 02.
		assertTrue(texts(calls).contains("起始时间\n  对方号码\n  总费用\n  " + LAST + "-02 09:12:30\n  13800001111\n  0.30"));

		DetailInventoryActivity sms = detail(back(calls), 6);
		popup = row(sms, 0);
		assertTrue(popup, popup.contains("通信类型:点对点发送") && popup.contains("对方号码:13900002222") && popup.contains("总费用:0.10"));

		popup = row(detail(back(sms), 7), 1);
		assertTrue(popup, popup.contains("业务类型:手机报") && popup.contains("接收号码:18912345678") && popup.contains("服务提供商:天翼阅读")
				&& popup.contains("业务名称:新闻早晚报精选版") && popup.contains("业务代码:SJB02") && popup.contains("计费类型:包月"));

		// Item 8 is the data bill. The same date-and-query steps lead to DetailInternetActivity, a
		// summary page, instead of a result list.
		detail(back(page()), 8);
		DetailInternetActivity summary = AppDriver.waitFor(DetailInternetActivity.class);
		AppDriver.run(300);
		String shown = texts(summary);
		// The summary totals match the two rows: 1h2m5s plus 10m0s is 1h12m5s, 0.00 plus 2.50 is
		// 2.50, and 20M0KB (20480) plus 1G1M1KB (1048576+1024+1) is 1070081 at 1024 per step.
		assertTrue(shown, shown.contains("18912345678") && shown.contains("1070081") && shown.contains("2.50") && shown.contains("1小时12分5秒"));
		assertTrue(shown, shown.contains("1小时2分5秒\n  20M0KB\n  0.00元") && shown.contains("10分0秒\n  1G1M1KB\n  2.50元"));
	}

	/** The code's own checks: the service password, both dates, the end not before the start. */
	@Test
	public void detailBillPasswordAndDatesAreChecked() throws Exception {
		Activity menu = queryMenu(AppDriver.NUMBER, AppDriver.PASSWORD);
		// A wrong password only produces a toast, so the next call on the same menu can try again
		// with the right one.
		askPassword(menu, 5, "000000");
		AppDriver.waitUntil(() -> "服务密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000);
		askPassword(menu, 5, AppDriver.PASSWORD);
		Activity detail = detailPage();
		// With only the start date set, the query is refused as empty.
		pickDate(detail, 1, 20);
		detail.findViewById(3).performClick();
		assertEquals("查询条件不能为空", ShadowToast.getTextOfLatestToast());
		// An end on day 10 before a start on day 20 is refused, and the progress bar staying GONE
		// shows no request was started.
		pickDate(detail, 2, 10);
		detail.findViewById(3).performClick();
		assertEquals("结束日期不可小于开始日期", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, detail.findViewById(R.id.progressId).getVisibility());
	}

	/** ExpensesActivity is started nowhere; opened directly it lists its titles. */
	@Test
	public void expensesListShowsItsTitles() throws Exception {
		// Built with Robolectric directly because no flow in the app leads to this page.
		Activity expenses = Robolectric.buildActivity(ExpensesActivity.class).setup().get();
		ListView list = (ListView) expenses.findViewById(R.id.list_secondeId);
		assertEquals(3, list.getCount());
		assertTrue(texts(expenses).contains("话费查询"));
	}
}
