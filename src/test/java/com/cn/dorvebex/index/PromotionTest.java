/*
 * Walks from the home screen's second banner to the promotion list, then opens the top-up
 * promotion inside the same FrameActivity. It checks the promotion's totals, its phone-number form
 * and the offers, and ends on the payment page. check submits a number and reads the offer from
 * the latest popup window, which popup fetches from the shadow application. Both helpers therefore
 * rely on the submit opening or refreshing that popup.
 */
package com.cn.dorvebex.index;

import static com.cn.dorvebex.index.IndexTestSupport.home;
import static com.cn.dorvebex.index.IndexTestSupport.page;
import static com.cn.dorvebex.index.IndexTestSupport.tapBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.ui.promotion.PromotionActivity;
import com.cn.dorvebex.ui.topup.below.AlaPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The promotion list (second banner) and the top-up promotion with a phone number checked. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

	@Test
	public void promotionListAndTopUpPromotionWithAPhoneSubmitted() throws Exception {
		IndexActivity home = home();
		// Index 1 is the second banner. page waits for the FrameActivity and returns the page it
		// hosts.
		tapBanner(home, 1);
		Activity list = page();
		assertTrue(list instanceof PromotionActivity);
		ListView rows = (ListView) list.findViewById(R.id.list_secondeId);
		assertTrue(AppDriver.texts(rows).contains("充值优惠活动"));
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		FrameActivity frame = (FrameActivity) AppDriver.current();
		// The row opens inside the same FrameActivity, so the promotion is found by its local
		// activity id and not as a started activity.
		Activity promotion = frame.getLocalActivityManager().getActivity("top_up_promotion");
		TextView left = (TextView) promotion.findViewById(R.id.surplus);
		// Both totals come from the backend reply, so the test waits for the first before reading
		// the two.
		AppDriver.waitUntil(() -> left.getText().length() > 0, 20000);
		assertEquals("37140元", left.getText().toString());
		assertEquals("386人", ((TextView) promotion.findViewById(R.id.personNum)).getText().toString());

		EditText phone = (EditText) promotion.findViewById(R.id.tellphone);
		// The phone field starts filled with the logged-in number.
		assertEquals(AppDriver.NUMBER, phone.getText().toString());
		// A 7-digit number fails the 11-digit check at once, and the result is shown as a toast.
		phone.setText("1890000");
		promotion.findViewById(R.id.selectbynum).performClick();
		assertEquals("请输入11位号码", ShadowToast.getTextOfLatestToast());
		// The two numbers differ only in the second offer (107 against 102 for a deposit of 100),
		// which shows that the offer depends on the number checked.
		assertEquals("您可以参加存50得51元，存100得107元。", check(promotion, AppDriver.NUMBER));
		assertEquals("您可以参加存50得51元，存100得102元。", check(promotion, "18900000001"));

		// The top-up button is on the popup left by the last check. It opens the payment page in
		// the same frame, carrying the promotion's activityId.
		popup().getContentView().findViewById(R.id.goto_topup).performClick();
		AppDriver.run(300);
		Activity pay = frame.getLocalActivityManager().getCurrentActivity();
		assertTrue(pay instanceof AlaPayActivity);
		assertEquals("1", pay.getIntent().getStringExtra("activityId"));
	}

	/** Submits the number and returns the offer the popup shows for it. */
	static String check(Activity promotion, String number) throws Exception {
		((EditText) promotion.findViewById(R.id.tellphone)).setText(number);
		promotion.findViewById(R.id.selectbynum).performClick();
		final TextView result = (TextView) popup().getContentView().findViewById(R.id.resultMess);
		// The result view is cleared first, so the wait passes only on the reply for this number
		// and not on the previous number's text.
		result.setText("");
		AppDriver.waitUntil(() -> result.getText().length() > 0, 20000);
		return result.getText().toString();
	}

	/**
	 * Returns the latest popup window shown anywhere in the app. Callers expect it to be the
	 * promotion's result popup.
	 */
	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
