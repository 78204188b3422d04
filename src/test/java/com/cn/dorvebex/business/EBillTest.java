/*
 * Drives the e-bill screens through the whole app under Robolectric. Each test logs in to the
 * business tab and reaches the bill list through openList, which waits for loading to end and for
 * the expected row count. The tests then act on buttons inside a row, on dialogs and on toasts,
 * and check the list text through shows and screen. The default account opens with one monthly
 * bill. The second account has none, so its list shows the email form instead.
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
import static com.cn.dorvebex.business.BusinessSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.business.below.OrderElectronicBillingHandleActivity;
import com.cn.dorvebex.ui.business.below.OrderElectronicBillingListActivity;
import com.cn.dorvebex.ui.business.below.ReplaceOrderElectronicBillingHandleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** E-bills: the list, changing a bill's cycle, cancelling it, ordering one, setting the email. */
@RunWith(RobolectricTestRunner.class)
public class EBillTest {

	@Test
	public void changeABillsCycleThenCancelIt() throws Exception {
		// The default account has exactly one bill, row 0, whose buttons the later clicks reach
		// through the adapter.
		ListView bills = openList(AppDriver.NUMBER, AppDriver.PASSWORD, 1);
		assertTrue(screen(), screen().contains("月账单\n  每月\n  2012年03月\n  2012年12月"));
		// The row view is built anew with getView rather than found on screen, and its
		// modification button is clicked directly.
		click(bills.getAdapter().getView(0, null, bills).findViewById(R.id.modification));
		Activity change = page(ReplaceOrderElectronicBillingHandleActivity.class);
		// The change page starts from the bill's current start month, the same month the list
		// shows.
		assertEquals("2012年03月", ((TextView) change.findViewById(R.id.start_time_picker)).getText().toString());
		((Spinner) change.findViewById(R.id.timesspinner)).setSelection(2);
		// Submits after the spinner's third option is chosen; the reloaded list then shows 每季度 for
		// this bill.
		click(change.findViewById(R.id.billhandleBtn));
		// The first positive press confirms the change; the second, after the success text, closes
		// the result dialog.
		press(AlertDialog.BUTTON_POSITIVE);
		shows("电子账单变更成功");
		press(AlertDialog.BUTTON_POSITIVE);

		// The list page is looked up again after the change rather than reused, and rows waits
		// until it holds its single bill.
		bills = (ListView) page(OrderElectronicBillingListActivity.class).findViewById(R.id.list_bill);
		rows(bills, 1);
		shows("月账单\n  每季度\n  2012年03月\n  2012年12月");
		// Cancelling has no confirm step: the result dialog appears straight after the click.
		click(bills.getAdapter().getView(0, null, bills).findViewById(R.id.ordercancel));
		shows("电子账单已取消");
		press(AlertDialog.BUTTON_POSITIVE);
		Activity list = page(OrderElectronicBillingListActivity.class);
		// With no bills left the page shows the email area, so waiting for it ensures the reload
		// has ended before the count of 0 is checked.
		AppDriver.waitUntil(() -> list.findViewById(R.id.showUserEmail).getVisibility() == View.VISIBLE, 20000);
		assertEquals(0, ((ListView) list.findViewById(R.id.list_bill)).getAdapter().getCount());
	}

	@Test
	public void orderABillFromThisMonth() throws Exception {
		// Waiting for the one existing row ensures the list has loaded before toOrderBill is
		// tapped.
		openList(AppDriver.NUMBER, AppDriver.PASSWORD, 1);
		click(page(OrderElectronicBillingListActivity.class).findViewById(R.id.toOrderBill));
		Activity order = page(OrderElectronicBillingHandleActivity.class);
		((ToggleButton) order.findViewById(R.id.order_electronic_bill_monthinfo)).setChecked(true);
		// Opens the start-month picker and accepts its default; the end month then reads as the
		// current month.
		click(order.findViewById(R.id.start_time_picker));
		press(AlertDialog.BUTTON_POSITIVE);
		// Built from today's date in the list's own form, such as 2012年03月, so the expected text
		// follows the clock.
		String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
		assertEquals(month, ((TextView) order.findViewById(R.id.end_time_picker)).getText().toString());
		click(order.findViewById(R.id.billhandleBtn));
		press(AlertDialog.BUTTON_POSITIVE);
		// The success message names the number the bill will be sent to.
		shows("电子账单订制成功，账单将发往号码" + AppDriver.NUMBER);
		// The negative button closes the dialog; the list then holds two rows, the old bill and a
		// single (单次) bill from this month to this month.
		press(AlertDialog.BUTTON_NEGATIVE);
		rows((ListView) page(OrderElectronicBillingListActivity.class).findViewById(R.id.list_bill), 2);
		shows("月账单\n  单次\n  " + month + "\n  " + month);
	}

	@Test
	public void setTheEmailAfterAWrongOne() throws Exception {
		// A second account with no bills, hence n = 0 and the email form on show.
		openList("13312340000", "654321", 0);
		Activity list = page(OrderElectronicBillingListActivity.class);
		assertEquals(View.VISIBLE, list.findViewById(R.id.showUserEmail).getVisibility());
		((TextView) list.findViewById(R.id.email)).setText("lisi@example");
		// An address with no dot after the @ is refused at once with a toast, with no wait.
		click(list.findViewById(R.id.ascertain));
		assertEquals("邮箱格式错误", toast());
		((TextView) list.findViewById(R.id.email)).setText("lisi@example.com");
		click(list.findViewById(R.id.ascertain));
		// A valid address goes through a request, so both the toast and the address shown on the
		// page are waited for, up to 20 s each.
		AppDriver.waitUntil(() -> "设置成功".equals(toast()), 20000);
		TextView shown = (TextView) list.findViewById(R.id.billemailinfo);
		AppDriver.waitUntil(() -> "lisi@example.com".equals(shown.getText().toString()), 20000);
	}

	/** From the start, logged in, to the e-bill list with its n bills. */
	private static ListView openList(String number, String password, int n) throws Exception {
		// Row 4 of the business menu opens the e-bill list.
		tapRow((ListView) businessTab(number, password).findViewById(R.id.list_secondeId), 4);
		Activity list = page(OrderElectronicBillingListActivity.class);
		// The loading view turns GONE once the list's data has arrived.
		AppDriver.waitUntil(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE, 20000);
		ListView bills = (ListView) list.findViewById(R.id.list_bill);
		rows(bills, n);
		// Gives the app 300 ms more before the caller reads the screen.
		AppDriver.run(300);
		return bills;
	}
}
