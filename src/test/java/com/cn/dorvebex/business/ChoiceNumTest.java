package com.cn.dorvebex.business;

import static com.cn.dorvebex.business.BusinessSupport.businessTab;
import static com.cn.dorvebex.business.BusinessSupport.click;
import static com.cn.dorvebex.AppDriver.page;
import static com.cn.dorvebex.business.BusinessSupport.press;
import static com.cn.dorvebex.business.BusinessSupport.rows;
import static com.cn.dorvebex.business.BusinessSupport.screen;
import static com.cn.dorvebex.business.BusinessSupport.shows;
import static com.cn.dorvebex.business.BusinessSupport.tapRow;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.business.below.ChoiceNumActivity;
import com.cn.dorvebex.ui.business.below.ChoiceNumOrderActivity;
import com.cn.dorvebex.ui.business.below.ChoiceNumResultActivity;
import com.cn.dorvebex.ui.business.below.ChoiceNumSubmitOrderActivity;
import com.cn.dorvebex.ui.business.below.QueryChoiceNumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Number choice: search, the reservation form, confirm, the result and the history. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceNumTest {

	private static final String ID_CARD = "510104198001011234";

	@Test
	public void reserveANumberAndFindItInTheHistory() throws Exception {
		tapRow((ListView) businessTab(AppDriver.NUMBER, AppDriver.PASSWORD).findViewById(R.id.list_secondeId), 5);
		Activity search = page(ChoiceNumActivity.class);
		ListView numbers = (ListView) search.findViewById(R.id.numList);
		rows(numbers, 2);
		AppDriver.run(200);
		assertTrue(screen(), screen().contains("18011112222\n  50元\n  预占"));
		((TextView) search.findViewById(R.id.tell_num)).setText("3333");
		click(search.findViewById(R.id.query_button));
		rows(numbers, 1);

		tapRow(numbers, 0);
		Activity form = page(ChoiceNumOrderActivity.class);
		((TextView) form.findViewById(R.id.personId)).setText(ID_CARD);
		click(form.findViewById(R.id.agreement_checkBox));
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(((CheckBox) form.findViewById(R.id.agreement_checkBox)).isChecked());
		click(form.findViewById(R.id.next_step));

		Activity confirm = page(ChoiceNumSubmitOrderActivity.class);
		shows(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
		assertTrue(screen(), screen().contains("18011113333\n  成都\n  " + ID_CARD));
		click(confirm.findViewById(R.id.next_step));
		page(ChoiceNumResultActivity.class);
		shows("号码已为您预占");

		click(page(ChoiceNumResultActivity.class).findViewById(R.id.query_num));
		page(QueryChoiceNumActivity.class);
		shows("18011113333\n  成都\n  " + new SimpleDateFormat("yyyyMMdd").format(new Date()));
	}
}
