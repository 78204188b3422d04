/*
 * Covers the four rows of the My services menu: cost reminders, card halls, credit limits and the
 * Q&A entry. menu() logs in, opens the menu and checks it has 4 rows; each test then taps one row
 * with ServicesSupport.tapRow and works through dialogs with press and nextDialog. Reminder
 * changes follow a set order: tap an open, close or set icon on a row found by name, confirm,
 * dismiss the success dialog, then fetch the list page again. For that reason row() is called
 * afresh for each step rather than keeping a row view.
 */
package com.cn.dorvebex.services;

import static com.cn.dorvebex.AppDriver.home;
import static com.cn.dorvebex.services.ServicesSupport.nextDialog;
import static com.cn.dorvebex.AppDriver.page;
import static com.cn.dorvebex.services.ServicesSupport.press;
import static com.cn.dorvebex.services.ServicesSupport.tapRow;
import static com.cn.dorvebex.services.ServicesSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.ui.know.LaskActivity;
import com.cn.dorvebex.ui.myserver.MyServerActivity;
import com.cn.dorvebex.ui.myserver.below.CreditServiceActivity;
import com.cn.dorvebex.ui.myserver.below.CrossUpCardActivity;
import com.cn.dorvebex.ui.myserver.below.CrossUpCardHallActivity;
import com.cn.dorvebex.ui.myserver.below.RemindCostActivity;
import com.cn.dorvebex.ui.myserver.below.RemindCostSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My services (tab 0): the menu, cost reminders, card halls, credit, the arrears notice, Q&A. */
@RunWith(RobolectricTestRunner.class)
public class MyServicesTest {

	private MyServerActivity menu() throws Exception {
		IndexActivity home = home();
		home.findViewById(R.id.myserver_image_button).performClick();
		MyServerActivity menu = page(MyServerActivity.class);
		assertEquals(4, ((ListView) menu.findViewById(R.id.list_secondeId)).getCount());
		return menu;
	}

	/** The row of the reminder list with this name. */
	private static View row(RemindCostActivity page, String name) throws Exception {
		ListView list = (ListView) page.findViewById(R.id.list_secondeId);
		// The list fills after loading, so its text is awaited first. Then the first child row
		// containing the name is returned.
		AppDriver.waitUntil(() -> AppDriver.texts(list).contains(name), 20000);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppDriver.texts(list.getChildAt(i)).contains(name)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(name);
	}

	/** Confirms the open/close dialog and the success dialog, which reloads the list. */
	private static RemindCostActivity confirm(String description) throws Exception {
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(text(confirm).contains(description));
		// The positive button confirms the change. The success dialog that follows is closed with
		// its negative button, after which the list page is fetched again.
		press(confirm, DialogInterface.BUTTON_POSITIVE);
		Dialog done = nextDialog(confirm);
		assertTrue(text(done), text(done).contains("操作成功!"));
		press(done, DialogInterface.BUTTON_NEGATIVE);
		return page(RemindCostActivity.class);
	}

	@Test
	public void remindersOpenCloseAndSetThresholds() throws Exception {
		tapRow(menu(), R.id.list_secondeId, 0);
		RemindCostActivity list = page(RemindCostActivity.class);
		// 月末账单提醒 is closed and has no thresholds: open it
		row(list, "月末账单提醒").findViewById(R.id.open_imageView).performClick();
		list = confirm("每月月末以短信告知您当月话费情况。");
		// Once the reminder is open, its row shows the close icon instead of the open one.
		assertEquals(View.VISIBLE, row(list, "月末账单提醒").findViewById(R.id.close_imageView).getVisibility());
		// close it again
		row(list, "月末账单提醒").findViewById(R.id.close_imageView).performClick();
		list = confirm("每月月末以短信告知您当月话费情况。");
		assertEquals(View.VISIBLE, row(list, "月末账单提醒").findViewById(R.id.open_imageView).getVisibility());

		// 话费余额提醒 is open with thresholds: set its amount from 10 to 20 yuan
		row(list, "话费余额提醒").findViewById(R.id.set_imageView).performClick();
		press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		RemindCostSetActivity set = page(RemindCostSetActivity.class);
		ListView valves = (ListView) set.findViewById(R.id.xiaofeiList);
		// The threshold list shows the amount now set, 10, before the spinner changes it.
		assertTrue(AppDriver.texts(valves), AppDriver.texts(valves).contains("余额提醒金额\n   [已开通: 10 选项]"));
		((Spinner) valves.getChildAt(0).findViewById(R.id.spinner_costRemindSecond)).setSelection(2);
		// Running the app lets the spinner's selection take effect before saving.
		AppDriver.run(300);
		set.findViewById(R.id.save_set_button).performClick();
		Dialog done = nextDialog(null);
		assertTrue(text(done), text(done).contains("办理成功！"));
		press(done, DialogInterface.BUTTON_NEGATIVE);
		list = page(RemindCostActivity.class);
		// Reopening the set page from the reloaded list checks that 20 was actually stored.
		row(list, "话费余额提醒").findViewById(R.id.set_imageView).performClick();
		press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		set = page(RemindCostSetActivity.class);
		assertTrue(AppDriver.texts(set.findViewById(R.id.xiaofeiList)).contains("[已开通: 20 选项]"));
	}

	@Test
	public void cardReplacementFindsAHallByCityAndDistrict() throws Exception {
		tapRow(menu(), R.id.list_secondeId, 1);
		final CrossUpCardActivity cross = page(CrossUpCardActivity.class);
		final Spinner districts = (Spinner) cross.findViewById(R.id.spinner_cross_district);
		// The district spinner fills after loading, with 2 districts for the account's city.
		AppDriver.waitUntil(() -> districts.getCount() == 2, 20000);
		assertEquals("锦江区", districts.getItemAtPosition(0));
		cross.findViewById(R.id.btn_cross_query).performClick();
		final ListView halls = (ListView) cross.findViewById(R.id.lv_cross_upcard);
		AppDriver.waitUntil(() -> AppDriver.texts(halls).contains("2、   东大街营业厅"), 20000);
		assertTrue(AppDriver.texts(halls).contains("1、   春熙路营业厅"));
		// Row 1 is the second hall, so the detail page must show 东大街营业厅's fields.
		tapRow(cross, R.id.lv_cross_upcard, 1);
		CrossUpCardHallActivity hall = page(CrossUpCardHallActivity.class);
		String[] shown = { "锦江区", "东大街营业厅", "社区营业厅", "成都市锦江区东大街100号", "周一至周日全天", "10000" };
		int[] ids = { R.id.tv_cross_area, R.id.tv_cross_name, R.id.tv_cross_qudao, R.id.tv_cross_add, R.id.tv_cross_ytime,
				R.id.tv_cross_tel };
		// shown and ids are paired by index, so they must stay the same length and order.
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], ((TextView) hall.findViewById(ids[i])).getText().toString());
		}
	}

	@Test
	public void creditQueryChangeAndArrearsNotice() throws Exception {
		tapRow(menu(), R.id.list_secondeId, 2);
		CreditServiceActivity credit = page(CreditServiceActivity.class);
		TextView message = (TextView) credit.findViewById(R.id.text_credit);
		assertEquals("尊敬的金卡客户，您目前已定制50元信用额度。", message.getText().toString());
		Spinner amounts = (Spinner) credit.findViewById(R.id.spinner_credit);
		assertEquals("50", amounts.getSelectedItem());
		// Position 2 is the 100-yuan amount, as the confirm text shows. After the change the
		// message above is rewritten in place.
		amounts.setSelection(2);
		credit.findViewById(R.id.btn_credit_switch).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(text(ask).contains("您正在开通100元额度信用服务，是否继续？"));
		press(ask, DialogInterface.BUTTON_POSITIVE);
		Dialog done = nextDialog(ask);
		assertTrue(text(done).contains("您的操作已成功"));
		assertEquals("尊敬的金卡客户，您目前已定制100元信用额度。", message.getText().toString());

		// The other credit button shows an explanation dialog rather than changing anything.
		credit.findViewById(R.id.btn_credit).performClick();
		assertTrue(text(ShadowDialog.getLatestDialog()).contains("所产生的费用额度算为信用额度"));
	}

	/** A fourth change in one month is refused by the backend; the page shows its limit notice. */
	@Test
	public void creditChangesAreLimitedPerMonth() throws Exception {
		tapRow(menu(), R.id.list_secondeId, 2);
		CreditServiceActivity credit = page(CreditServiceActivity.class);
		Spinner amounts = (Spinner) credit.findViewById(R.id.spinner_credit);
		Dialog last = null;
		// Selections go 2, 3, 2, 3, so three changes succeed and leave the third pass's 100 yuan,
		// while the fourth, to position 3, is refused and the message still shows 100.
		for (int i = 0; i < 4; i++) {
			amounts.setSelection(i % 2 == 0 ? 2 : 3);
			credit.findViewById(R.id.btn_credit_switch).performClick();
			press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
			last = nextDialog(ShadowDialog.getLatestDialog());
		}
		assertTrue(text(last), text(last).contains("您本月办理信用服务超过3次"));
		assertEquals("尊敬的金卡客户，您目前已定制100元信用额度。",
				((TextView) credit.findViewById(R.id.text_credit)).getText().toString());
	}

	@Test
	public void questionsEntryLoadsThePointsProfileAndOpensQuestions() throws Exception {
		// Only checks that the menu's last row reaches the Q&A home; KnowAskTest covers its
		// contents.
		tapRow(menu(), R.id.list_secondeId, 3);
		AppDriver.waitFor(LaskActivity.class);
	}
}
