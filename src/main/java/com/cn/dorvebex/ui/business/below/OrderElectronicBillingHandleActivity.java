/*
 * Collects an electronic bill subscription: a content choice, a times choice, and a start and end
 * month. When the handle button is pressed the input is checked, a confirm dialog is shown, and
 * the submit request is queued through HandheldContext. Replies return to dispatchHookEvent tagged
 * "23" or "26". Months are compared as six-digit yyyyMM integers. The times spinner decides
 * whether an end month is needed. The "26" reply and the back action both replace the shared frame
 * container's content with the bill list screen.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.customview.NumberPicker;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.SlideAnimations;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 电子账单订制办理页面。
 */
public class OrderElectronicBillingHandleActivity extends
		SecondePageParentActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	Spinner timesSpinner;
	private ArrayAdapter timesAdapter;
	private String[] timesArray;

	/*
	 * 系统当前日期月份，从1开始计算
	 */
	int currentMonth;

	/*
	 * 系统当前日期年
	 */
	int currentYear;

	/*
	 * 订购开始月份
	 */
	String startMonth;

	/*
	 * 订购结束月份
	 */
	String endMonth;

	/*
	 * 次数选项列表
	 */

	private List timesList;

	/*
	 * 开始时间文本框
	 */
	private EditText startTimeEdit;

	/*
	 * 结束时间文本框
	 */
	EditText endTimeEdit;

	/*
	 * 当月信息选择框
	 */
	private ToggleButton monthInfoToggle;

	/*
	 * 办理图标
	 */
	private ImageView billButton;

	/*
	 * 取消图标
	 */
	private ImageView cancelButton;

	/*
	 * 日期窗口
	 */
	private AlertDialog.Builder dialogBuilder;

	/*
	 * 日历
	 */
	private Calendar calendar = null;

	/*
	 * 是否多次，用来判断是否可输入结束时间
	 */
	private boolean multiTimes;

	/*
	 * 账单邮箱
	 */
	String billEmail;

	/*
	 * 订制的业务标识
	 */
	String billFlag = "";

	Dialog waitDialog;

	Intent listIntent;

	/**
	 * 显示年月选择对话框，isStartTime为true时选择开始时间，否则选择结束时间
	 */
	private void showPeriodPicker(EditText time, boolean isStartTime) {
		// The year picker covers 1900 to 2100 and the month picker 1 to 12, both starting at the
		// current date. The confirm listener is given the target field and isStartTime so it knows
		// which value to fill.
		View v = this.getLayoutInflater().inflate(R.layout.period_picker, null);
		NumberPicker yearPicker = (NumberPicker) v.findViewById(R.id.period);
		yearPicker.setFormatter(NumberPicker.DEFAULT_FORMATTER);
		yearPicker.initialize();
		yearPicker.setRange(1900, 2100);
		yearPicker.setCurrent(currentYear);
		yearPicker.setOnChangeListener(new BillingYearListener(this));

		NumberPicker monthPicker = (NumberPicker) v.findViewById(R.id.period_type);
		monthPicker.setRange(1, 12);
		monthPicker.setCurrent(currentMonth);
		monthPicker.setOnChangeListener(new BillingMonthListener(this));

		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(v);
		dialogBuilder.setTitle(this.getString(R.string.order_electronic_select_time));
		dialogBuilder.setPositiveButton(R.string.ascertain, new BillingDatePickListener(this,time,isStartTime));
		dialogBuilder.setNegativeButton(R.string.cancel, new BillingCancelListener(this));
		dialogBuilder.show();
	}

	/**
	 * 初始化办理次数下拉框。
	 */
	private void initTimesSpinner() {
		// The list keeps the same order as timesArray, so a spinner position also indexes
		// timesArray, which onItemSelected relies on.
		timesList = new ArrayList();
		for (int i = 0; i < timesArray.length; i++) {
			timesList.add(timesArray[i]);
		}
		timesAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, timesList);
		// 设置样式
		timesAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 加载适配器
		timesSpinner.setAdapter(timesAdapter);
	}

	/**
	 * 切换页面显示。
	 * 
	 * @param fromView
	 *            从此页面进入。
	 * @param toView
	 *            进入到此页面。
	 */
	public final void switchView(View fromView, View toView) {
		// Both views are animated, then the frame's shared container is emptied and given toView,
		// which becomes the frame's currentView.
		fromView.startAnimation(SlideAnimations.getSlideOutLeft());
		toView.startAnimation(SlideAnimations.getSlideOutRight());

		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(toView);
		// 设置当前的页面为次画面。
		frameActivity.currentView = toView;
	}

	/**
	 * 提交订制信息
	 * 
	 */
	public final void submitAddRequest(String startMonth, String endMonth,
			String goodsId, String timesspinner) {
		ViewState viewState = new ViewState();
		viewState.setActivity(OrderElectronicBillingHandleActivity.this);
		// Index 23 is answered by the "23" branch of dispatchHookEvent.
		viewState.setIndex(23);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("accNbr", HandheldContext.loginAccNbr);

		params.put("startMonth", startMonth);
		params.put("endMonth", endMonth);
		params.put("goodsId", goodsId);

		params.put("timesspinner", timesspinner);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);
	}

	@Override
	public final void dispatchHookEvent(Object... results) {
		// results[0] is the reply index, trimmed; for "23", results[1] is a return flag. "S" and
		// "F" both show adderror1, "0" shows adderror2, and any other flag opens a dialog with the
		// account number whose button is handled by OrderBillingListOpenListener.
		String flag = results[0].toString().trim();
		if ("23".equals(flag)) {
			String returnFlag = results[1].toString().trim();
			if ("S".equals(returnFlag)) {
				Toast.makeText(this,
						this.getString(R.string.order_electronic_adderror1),
						Toast.LENGTH_LONG).show();
			} else if ("F".equals(returnFlag)) {
				Toast.makeText(this,
						this.getString(R.string.order_electronic_adderror1),
						Toast.LENGTH_LONG).show();
			} else if ("0".equals(returnFlag)) {
				Toast.makeText(this,
						this.getString(R.string.order_electronic_adderror2),
						Toast.LENGTH_LONG).show();
			} else {
				dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle(this.getString(R.string.alert));

				String mess = this
						.getString(R.string.order_electronic_addresult1);
				mess += HandheldContext.loginAccNbr;
				dialogBuilder.setMessage(mess);
				dialogBuilder.setNegativeButton(R.string.ascertain,
						new OrderBillingListOpenListener(this));
				dialogBuilder.show();
			}
			// waitDialog must be set before a reply arrives, because nothing in this class assigns
			// it.
			this.waitDialog.dismiss();
		} else if ("26".equals(flag)) {
			// Starts the list screen under the id "optionalpackage_list" with listIntent, which
			// uses CLEAR_TOP. It stores that id and a list Intent in tab slot 5, then swaps the
			// container to the new window's decor view.
			Window mywindow = frameActivity.activityManager.startActivity(
					"optionalpackage_list", listIntent);
			View x = mywindow.getDecorView();
			frameActivity.tabActivityIds[5] = "optionalpackage_list";
			frameActivity.tabIntents[5] = new Intent(this,
					OrderElectronicBillingListActivity.class);
			this.switchView(frameActivity.currentView, x);
			this.waitDialog.dismiss();
		}
	}

	@Override
	protected final void onBackClicked() {
		// Back builds a new list Intent without CLEAR_TOP, starts it under the same id, and slides
		// it in with the reverse animations used by switchView.
		Intent intent = new Intent(this, OrderElectronicBillingListActivity.class);
		View currentView = frameActivity.currentView;
		Window mywindow = frameActivity.activityManager.startActivity("optionalpackage_list", intent);
		View decorView = mywindow.getDecorView();
		currentView.startAnimation(SlideAnimations.getSlideInRight());
		decorView.startAnimation(SlideAnimations.getSlideInLeft());

		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(decorView);
		// 设置当前的页面为次画面
		frameActivity.currentView = decorView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_time_picker:
			showPeriodPicker(startTimeEdit, true);
			break;
		case R.id.end_time_picker:
			showPeriodPicker(endTimeEdit, false);
			break;
		case R.id.billhandleBtn:
			// billFlag is rebuilt on every press and becomes "1" only when the month-info toggle
			// is checked. Left empty, it triggers the first validation message.
			billFlag = "";
			if (monthInfoToggle.isChecked()) {
				billFlag += "1";
			}
			// When the end field is disabled (single time), endMonth copies startMonth. Otherwise
			// it is cut from the text as characters 0 to 3 plus 5 to 6, dropping the separator at
			// index 4. With an empty field it keeps its previous value, and text shorter than 7
			// characters throws.
			if (!endTimeEdit.isEnabled()) {
				endMonth = startMonth;
			} else {
				if (!"".equals(endTimeEdit.getText())
						&& endTimeEdit.getText().length() > 0) {
					endMonth = (endTimeEdit.getText().toString().substring(0, 4)
							+ endTimeEdit.getText().toString().substring(5, 7));
				}
			}
			Calendar now = Calendar.getInstance();
			// The checks run in this order, and only the first failure is shown: content chosen,
			// start set, end set (only for multiple times), start not before the current month,
			// end not before start.
			if ("".equals(billFlag)) {
				Toast.makeText(
						this,
						this.getString(R.string.order_electronic_validategoodid),
						Toast.LENGTH_LONG).show();
			} else if ("".equals(startMonth) || startMonth == null) {
				Toast.makeText(
						this,
						this.getString(R.string.order_electronic_validatestarttime),
						Toast.LENGTH_LONG).show();
			} else if (("".equals(endMonth) || endMonth == null) && multiTimes) {
				Toast.makeText(this,
						getString(R.string.order_electronic_validateendtime),
						Toast.LENGTH_LONG).show();
			} else if (!"".equals(startMonth)
					&& startMonth != null
					&& Integer.parseInt(startMonth) < Integer
							.parseInt((now.get(Calendar.MONTH) + 1) <= 9 ? (now
							.get(Calendar.YEAR) + "0" + (now
							.get(Calendar.MONTH) + 1))
							: (now.get(Calendar.YEAR) + ""
									+ (now.get(Calendar.MONTH) + 1)))) {
				Toast.makeText(this,
						this.getString(R.string.order_electronic_error2),
						Toast.LENGTH_LONG).show();
			} else if (!"".equals(endMonth) && endMonth != null
					&& Integer.parseInt(endMonth) < Integer.parseInt(startMonth)) {
				Toast.makeText(this,
						this.getString(R.string.order_electronic_error3),
						Toast.LENGTH_LONG).show();
			} else {
				// Nothing is submitted until the user confirms; the positive button is handled by
				// OrderBillingConfirmListener.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.alert);
				String showMessage = getString(R.string.order_electronic_billing_confirm);
				builder.setMessage(showMessage);
				builder.setPositiveButton(R.string.ascertain,
						new OrderBillingConfirmListener(this));
				builder.setNegativeButton(R.string.cancel,
						new OrderBillingCancelListener(this));
				builder.show();
			}
			break;
		case R.id.cancelhandleBtn:
			// Cancel clears the toggle, both months and both fields, and moves the spinner back to
			// its first entry.
			monthInfoToggle.setChecked(false);
			timesSpinner.setSelection(0);
			startMonth = "";
			endMonth = "";
			startTimeEdit.setText("");
			endTimeEdit.setText("");
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.order_electronic_billing);
		super.setupSecondaryHeader("电子账单订制", R.drawable.dianzizhangdan);
		listIntent = new Intent(this, OrderElectronicBillingListActivity.class);
		// CLEAR_TOP on listIntent applies only to the "26" branch; onBackClicked builds its own
		// Intent.
		listIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// 初始化日历
		Calendar now = Calendar.getInstance();

		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, as the month picker expects.
		currentMonth = now.get(Calendar.MONTH) + 1;
		currentYear = now.get(Calendar.YEAR);

		Intent intent = getIntent();
		billEmail = intent.getStringExtra("billemail");

		timesSpinner = (Spinner) findViewById(R.id.timesspinner);

		// 初始化选择器
		timesArray = this.getResources()
				.getStringArray(R.array.times);
		monthInfoToggle = (ToggleButton) findViewById(R.id.order_electronic_bill_monthinfo);

		// This must run after timesArray and timesSpinner are assigned, because it reads both.
		initTimesSpinner();

		startTimeEdit = (EditText) findViewById(R.id.start_time_picker);
		endTimeEdit = (EditText) findViewById(R.id.end_time_picker);
		// Both time fields use this activity's onClick, which opens the picker for the matching
		// field.
		startTimeEdit.setOnClickListener(this);
		endTimeEdit.setOnClickListener(this);

		billButton = (ImageView) findViewById(R.id.billhandleBtn);
		cancelButton = (ImageView) findViewById(R.id.cancelhandleBtn);
		
		// 给选择下拉框加监听
		timesSpinner.setOnItemSelectedListener(this);
		// 给办理按钮加监听
		billButton.setOnClickListener(this);
		// 给取消按钮加监听
		cancelButton.setOnClickListener(this);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android .widget.AdapterView,
	 * android.view.View, int, long)
	 */
	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// The selected entry is compared by text with the one-time string resource. A match
		// disables the end field and clears multiTimes, so validation skips the end month and
		// endMonth copies startMonth.
		if (this.getString(R.string.order_electronic_onetimes).equals(
				timesArray[position])) {
			endTimeEdit.setEnabled(false);
			multiTimes = false;
		} else {
			endTimeEdit.setEnabled(true);
			multiTimes = true;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
	 */
	@Override
	public void onNothingSelected(AdapterView parent) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// The hardware back key goes through onBackClicked, so it returns to the list view the
			// same way the header back action does, instead of finishing the activity.
			this.onBackClicked();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
