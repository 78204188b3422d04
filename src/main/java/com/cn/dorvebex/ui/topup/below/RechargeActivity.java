/*
 * Runs the in-app recharge form. onCreate fills the region and service-type spinners, pre-fills
 * the mobile field from the login account, and connects the reset and confirm buttons to listener
 * classes in this package. Replies come back through dispatchHookEvent and are keyed by an Integer
 * in result[0]. Type 10007 carries a BillingInfo and opens a confirmation dialog whose OK button
 * receives the confirm code. Any other type carries a PayResult, whose result code produces either
 * a success dialog or a failure toast. onHookEvent handles a failed call. Most fields are
 * package-private, so helper classes in this package can reach them.
 */
package com.cn.dorvebex.ui.topup.below;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.BillingInfo;
import com.cn.dorvebex.bean.PayResult;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.topup.TopupActivity;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

/**
 * 11888充值
 */
public class RechargeActivity extends SecondePageParentActivity {
	/**
	 * Host frame taken from getParent() in onCreate; onBackClicked depends on it.
	 */
	private FrameActivity frame;
	/** 选择地方 ,选择运营商 */
	private Spinner regionSpinner, typeSpinner;
	/** 展示手机号码 */
	TextView numberView, tipView;

	LinearLayout regionLayout;
	EditText mobileInput, passwordInput;
	/**
	 * Set to a fixed four-digit code in onCreate; nothing in this class changes it afterwards.
	 */
	String vendorCode;
	/**
	 * Nothing in this class sets or reads these fields; they stay visible to the package's
	 * listener classes.
	 */
	String pendingOrderNo, pendingRegion, pendingNumber,
			pendingPhone, pendingSecret;
	/**
	 * Every reply path and onHookEvent dismiss this dialog, but this class never creates it. It
	 * must be assigned before a reply arrives or the dismiss calls throw.
	 */
	ProgressDialog progressDialog19;

	@Override
	public final void onHookEvent() {
		// Hides the waiting dialog before the toast, then lets the parent class finish handling
		// the hook.
		progressDialog19.dismiss();
		Toast msg = Toast
				.makeText(this, "系统繁忙,请稍后再试", Toast.LENGTH_LONG);
		msg.show();
		super.onHookEvent();
	}

	@Override
	public final void dispatchHookEvent(Object... result) {

		// result[0] must be an Integer; the cast and unboxing throw on anything else.
		int responseType = ((Integer) result[0]).intValue();
		// For this type, result[1] must be a BillingInfo. Its pay number and user name are shown
		// for checking, and its confirm code goes to RechargeConfirmClickListener.
		if (responseType == 10007) {
			progressDialog19.dismiss();
			BillingInfo billingInfo = (BillingInfo) result[1];
			String str = billingInfo.getConfirmCode();
			LayoutInflater flater = LayoutInflater.from(this);
			View confirmView = flater.inflate(R.layout.rechargeconfirm, null);
			TextView tv = (TextView) confirmView.findViewById(R.id.conf_1);
			TextView tv2 = (TextView) confirmView.findViewById(R.id.conf_2);
			tv.setText("交费号码:" + billingInfo.getPayNumber());
			tv2.setText("当前充值用户姓名" + billingInfo.getUserName());

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("温馨提示");
			alert.setView(confirmView).setPositiveButton("确定",
					new RechargeConfirmClickListener(this, str));
			// The builder's view is set twice to the same layout, so both buttons sit on one
			// dialog; Cancel goes to CloseDialogClickListener.
			alert.setView(confirmView).setNegativeButton("取消",
					new CloseDialogClickListener(this));
			alert.create().show();
		} else {

			// Every other type is read as a PayResult in result[1], and failureMsg is filled only
			// when the outcome is not success.
			String failureMsg = "";
			PayResult payResult = null;
			try {
				payResult = (PayResult) result[1];
				// Each listed code picks a string resource, and several codes share one. For
				// example, "2307" selects pay_fail_error, 2001 and 2003 both give alerterror6, and
				// any unlisted code falls to pay_fail at the final else. These comparisons use the
				// raw code, and only the success test trims it.
				if ("1000".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.pay_fail);
				} else if ("2307".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.pay_fail_error);
				} else if ("2101".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.alerterror1);
				} else if ("2102".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.alerterror2);
				} else if ("2103".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.alerterror3);
				} else if ("2104".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.alerterror4);
				} else if ("2105".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.alerterror5);
				} else if ("2202".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.alerterror0);
				} else if ("2001".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.alerterror6);
				} else if ("2002".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.alerterror7);
				} else if ("2003".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.alerterror6);
				} else if ("3001".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.alerterror8);
				} else if ("4001".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.pay_fail);
				} else if ("4002".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.pay_fail);
				} else if ("4003".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.pay_fail);
				} else if ("-1".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.pay_fail);
				} else if ("2".equals(payResult.getResultCode())) {
					failureMsg = getString(R.string.pay_fail);
				} else if ("-9".equals(payResult.getResultCode()))
					failureMsg = getString(R.string.pay_fail_for_num);
				else if ("-10".equals(payResult.getResultCode()))
					failureMsg = getString(R.string.pay_fail_for_scret);

				else if (payResult.getResultCode().trim().equals("0")) {

					LayoutInflater flater = LayoutInflater.from(this);
					View confirmView = flater.inflate(R.layout.rechargeresult,
							null);
					TextView tv = (TextView) confirmView.findViewById(R.id.result1);
					TextView tv2 = (TextView) confirmView.findViewById(R.id.result2);
					TextView tv3 = (TextView) confirmView.findViewById(R.id.result3);
					TextView tv4 = (TextView) confirmView.findViewById(R.id.result4);
					tv.setText("状态:充值成功");
					tv2.setText("流水号:" + payResult.getSerialNumber());
					tv3.setText("订单号:" + payResult.getOrderNumber());
					// The amount is parsed as hundredths, so "1050" shows as 10.5 followed by the
					// yuan unit. A non-numeric amount throws into the catch below.
					tv4.setText("充值金额:" + Double.parseDouble(payResult.getAmount())
							/ 100 + "元");
					AlertDialog.Builder alert = new AlertDialog.Builder(this);
					alert.setTitle("温馨提示");
					alert.setView(confirmView).setPositiveButton("确定",
							new DismissDialogClickListener(this));
					alert.create().show();

				} else 
					failureMsg = getString(R.string.pay_fail);

			} catch (Exception e) {
				// A failed cast or parse lands here and always ends with the generic pay_fail
				// message.
				failureMsg = "";
				if ("".equals(failureMsg)) {
					failureMsg = getString(R.string.pay_fail);
				}
			}
			// The dialog is dismissed after the result is handled, on both the normal and the
			// catch path.
			progressDialog19.dismiss();
			// The toast is skipped only for code "0", whose dialog already reports the outcome.
			if (!payResult.getResultCode().trim().equals("0")) {
				Toast msg = Toast.makeText(this, failureMsg, Toast.LENGTH_LONG);
				msg.show();
			}

			// The parent handler runs only for replies other than 10007.
			super.dispatchHookEvent(result);
		}

	}

	@Override
	protected final void onBackClicked() {
		// Same tab-2 swap back to a new TopupActivity window as the other recharge pages. The
		// recharge activity is destroyed last, once the topup view is current.
		Intent intent = new Intent(this, TopupActivity.class);
		Window window = frame.activityManager.startActivity("topup", intent);
		View currentView = window.getDecorView();
		frame.tabActivityIds[2] = "topup";
		frame.tabIntents[2] = intent;
		frame.currentView.startAnimation(SlideAnimations.getSlideInRight());
		currentView.startAnimation(SlideAnimations.getSlideInLeft());
		frame.containerLayout.removeAllViews();
		frame.containerLayout.addView(currentView);
		frame.currentView = currentView;
		frame.activityManager.destroyActivity("recharge", true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.recharge);
		// Set before any listener is connected, so the value is in place before the first user
		// event.
		vendorCode = "0128";
		mobileInput = (EditText) findViewById(R.id.mobileId);
		passwordInput = (EditText) findViewById(R.id.passwordId);
		// Pre-filled from the login account; the user can still edit it before confirming.
		mobileInput.setText(HandheldContext.loginAccNbr);
		super.setupSecondaryHeader("11888充值", R.drawable.jfcz);
		frame = (FrameActivity) this.getParent();
		tipView = (TextView) findViewById(R.id.rec_wxts);
		regionLayout = (LinearLayout) findViewById(R.id.rec_loc); // 选择地方
		regionSpinner = (Spinner) findViewById(R.id.rec_loc_sp);
		// Spinner positions follow this array's order. CityCodeSelectListener is told of each
		// selection and holds this activity.
		String[] m_Countries = {"成都","攀枝花","自贡","绵阳","南充","达州","遂宁","广安",
"巴中","泸州","宜宾","资阳","内江","乐山","眉山","凉山","雅安","甘孜","阿坝","德阳","广元"};;
				
		ArrayAdapter<String> adapterRegion = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, m_Countries);
		adapterRegion
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		regionSpinner.setAdapter(adapterRegion);
		regionSpinner
				.setOnItemSelectedListener(new CityCodeSelectListener(this));

		// 选择运营商
		typeSpinner = (Spinner) findViewById(R.id.rec_sp);
		String[] m_Gameyys = {"电信手机","固定电话","预付宽带"};
				

		ArrayAdapter<String> adapterGameyys = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, m_Gameyys);
		adapterGameyys
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapterGameyys);
		// The listener also receives the adapter, so it can read the chosen service-type label as
		// well as its position.
		typeSpinner
				.setOnItemSelectedListener(new OperatorSelectListener(this,adapterGameyys));

		// 展示手机号码
		numberView = (TextView) findViewById(R.id.rech_num);
		findViewById(R.id.reset).setOnClickListener(new ClearFieldsClickListener(this));

		// 确定按钮
		findViewById(R.id.quding).setOnClickListener(new ConfirmRechargeClickListener(this));
		
		MobclickAgent.onError(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event is handled, and it is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this,"RechargeActivity");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this,"RechargeActivity");
	}
	
}
