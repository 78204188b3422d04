/*
 * Changes the cycle and the start and end months of a bill already ordered, whose list row passes
 * its values in the intent. The month fields open a year and month dialog whose listeners receive
 * this activity. The submit button checks both months and asks for confirmation, and
 * ReplaceBillingTimeConfirmListener is given the activity to go on to submitElectronicBill. That
 * method queues request 25 on HandheldContext, and dispatchHookEvent shows the outcome for it.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.customview.NumberPicker;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.SlideAnimations;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 电子账单变更页面：修改已订制账单的周期和起止月份。
 */
public class ReplaceOrderElectronicBillingHandleActivity extends
		SecondePageParentActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	/*
	 * 年月选择框当前的月份（从1开始）和年
	 */
	int currentMonth;
	int currentYear;

	/*
	 * 起止月份，格式yyyyMM
	 */
	String startMonth;
	String endMonth;

	/*
	 * 账单的产品标识，取自账单列表的orderType
	 */
	String billingType;

	private EditText startTimePicker;
	EditText endTimePicker;
	Spinner timesSpinner;
	/**
	 * Read from the same resource array as the spinner adapter, so a spinner position indexes
	 * both.
	 */
	private String[] timesArray;
	/**
	 * Not created in this class, yet dispatchHookEvent dismisses it on the reply to request 25, so
	 * it must be set before that reply arrives.
	 */
	Dialog progressDialog5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_electronic_billing);
		super.setupSecondaryHeader("电子账单变更", R.drawable.dianzizhangdan);
		Calendar now = Calendar.getInstance();
		// Calendar months count from 0, so one is added to match the 1-based month picker.
		currentMonth = now.get(Calendar.MONTH) + 1;
		currentYear = now.get(Calendar.YEAR);

		// The list row passes its cycle text, order type and months (yyyyMM).
		Intent intent = getIntent();
		billingType = intent.getStringExtra("orderType");
		startMonth = intent.getStringExtra("orderstartTime");
		endMonth = intent.getStringExtra("endtime");

		// The bill type is fixed by the row being changed.
		ToggleButton monthInfoToggle = (ToggleButton) findViewById(R.id.order_electronic_bill_monthinfo);
		monthInfoToggle.setChecked(true);
		monthInfoToggle.setEnabled(false);

		timesArray = getResources().getStringArray(R.array.times);
		timesSpinner = (Spinner) findViewById(R.id.timesspinner);
		ArrayAdapter timesAdapter = ArrayAdapter.createFromResource(this,
				R.array.times, android.R.layout.simple_spinner_item);
		timesAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timesSpinner.setAdapter(timesAdapter);
		// indexOf gives -1 when the "times" extra is missing or not in the array, and Math.max
		// turns that into the first option.
		timesSpinner.setSelection(Math.max(0, Arrays.asList(timesArray)
				.indexOf(intent.getStringExtra("times"))));
		timesSpinner.setOnItemSelectedListener(this);

		startTimePicker = (EditText) findViewById(R.id.start_time_picker);
		endTimePicker = (EditText) findViewById(R.id.end_time_picker);
		startTimePicker.setText(monthText(startMonth));
		endTimePicker.setText(monthText(endMonth));
		startTimePicker.setOnClickListener(this);
		endTimePicker.setOnClickListener(this);
		findViewById(R.id.billhandleBtn).setOnClickListener(this);
		findViewById(R.id.cancelhandleBtn).setOnClickListener(this);
	}

	/**
	 * yyyyMM as shown in the pickers, e.g. "201203" gives "2012年03月".
	 */
	private String monthText(String month) {
		// Any value that is not exactly six characters long, null included, shows as an empty
		// field.
		if (month == null || month.length() != 6) {
			return "";
		}
		return month.substring(0, 4) + getString(R.string.year)
				+ month.substring(4) + getString(R.string.month);
	}

	/**
	 * 显示年月选择对话框，isStartTime为true时选择开始时间，否则选择结束时间
	 */
	private void showPeriodPicker(EditText time, boolean isStartTime) {
		View v = getLayoutInflater().inflate(R.layout.period_picker, null);
		// Both pickers start at currentYear and currentMonth, not at the month already in the
		// field; time and isStartTime go only to the positive button's listener.
		NumberPicker yearPicker = (NumberPicker) v.findViewById(R.id.period);
		yearPicker.setFormatter(NumberPicker.DEFAULT_FORMATTER);
		yearPicker.initialize();
		yearPicker.setRange(1900, 2100);
		yearPicker.setCurrent(currentYear);
		yearPicker.setOnChangeListener(new ReplaceBillingYearPickerListener(this));

		NumberPicker monthPicker = (NumberPicker) v.findViewById(R.id.period_type);
		monthPicker.setRange(1, 12);
		monthPicker.setCurrent(currentMonth);
		monthPicker.setOnChangeListener(new ReplaceBillingDayPickerListener(this));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(v);
		builder.setTitle(getString(R.string.order_electronic_select_time));
		builder.setPositiveButton(R.string.ascertain,
				new ReplaceBillingDateSetListener(this, time, isStartTime));
		builder.setNegativeButton(R.string.cancel,
				new ReplaceBillingCancelListener(this));
		builder.show();
	}

	/**
	 * 提交变更信息
	 */
	public final void submitElectronicBill(String startMonth, String endMonth,
			String billingType, String times) {
		// The parameters are sent, not the fields of the same names: cycType carries times,
		// goodsId the billing type, and the login account is added.
		ViewState viewState = new ViewState();
		viewState.setActivity(this);
		viewState.setIndex(25);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("cycType", times);
		params.put("startMonth", startMonth);
		params.put("endMonth", endMonth);
		params.put("goodsId", billingType);
		params.put("accNbr", HandheldContext.loginAccNbr);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);
	}

	@Override
	public void dispatchHookEvent(Object... results) {
		super.dispatchHookEvent(results);
		// Replies to other requests still reach the parent but are ignored here.
		if ("25".equals(results[0].toString())) {
			// Only "1" is a changed bill.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.alert);
			if ("1".equals(results[1].toString().trim())) {
				builder.setMessage("电子账单变更成功");
				builder.setPositiveButton(R.string.ascertain,
						new ReplaceBillingRetryListener(this));
			} else {
				builder.setMessage(R.string.error);
				builder.setPositiveButton(R.string.ascertain,
						new ReplaceBillingDismissListener(this));
			}
			builder.show();
			progressDialog5.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_time_picker:
			showPeriodPicker(startTimePicker, true);
			break;
		case R.id.end_time_picker:
			showPeriodPicker(endTimePicker, false);
			break;
		case R.id.billhandleBtn:
			// With the single-time option the end field is disabled and the end month is the
			// start month.
			if (!endTimePicker.isEnabled()) {
				endMonth = startMonth;
			}
			// The checks use startMonth and endMonth, not the text in the fields; with the
			// single-time option, end equals start, so only the start check can fail.
			if (startMonth == null || "".equals(startMonth)) {
				Toast.makeText(this,
						getString(R.string.order_electronic_validatestarttime),
						Toast.LENGTH_LONG).show();
			} else if (endMonth == null || "".equals(endMonth)) {
				Toast.makeText(this,
						getString(R.string.order_electronic_validateendtime),
						Toast.LENGTH_LONG).show();
			} else {
				// Nothing is sent from here; only the confirm listener can go on to submit.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.alert);
				builder.setMessage("确定变更电子账单吗？");
				builder.setPositiveButton(R.string.ascertain,
						new ReplaceBillingTimeConfirmListener(this));
				builder.setNegativeButton(R.string.cancel,
						new ReplaceBillingCancelListener(this));
				builder.show();
			}
			break;
		case R.id.cancelhandleBtn:
			onBackClicked();
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// Only the single-time option disables the end month.
		endTimePicker.setEnabled(!getString(R.string.order_electronic_onetimes)
				.equals(timesArray[position]));
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

	/**
	 * Back to the bill list. CLEAR_TOP makes the group recreate it, so it shows the change.
	 */
	@Override
	protected void onBackClicked() {
		Intent intent = new Intent(this, OrderElectronicBillingListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Unlike the back handlers of the list pages, this one leaves tabActivityIds and
		// tabIntents unchanged and does not destroy this page's activity.
		View decorView = frameActivity.activityManager.startActivity(
				"optionalpackage_list", intent).getDecorView();
		frameActivity.currentView.startAnimation(SlideAnimations.getSlideInRight());
		decorView.startAnimation(SlideAnimations.getSlideInLeft());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(decorView);
		frameActivity.currentView = decorView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press goes back; repeats and other keys go to the parent.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
