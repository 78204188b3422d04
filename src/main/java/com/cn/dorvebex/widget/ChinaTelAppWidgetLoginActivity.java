/*
 * Login screen for the widget that also holds static helpers reading and writing one private
 * SharedPreferences file, which the widget provider and its services share. saveLoginInfo and
 * saveAccountInfo store data after a login or fetch. loadAccountInfo, getSavedMobile,
 * getSavedCityCode and getUpdateIntervalMillis read it back, each substituting a default for a
 * missing key, and clearSavedInfo empties the file. The login result arrives through
 * dispatchHookEvent, whose second argument is a status code that decides between an error toast
 * and starting the follow-up requests.
 */
package com.cn.dorvebex.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.ParentActivity;

import java.util.HashMap;
import java.util.Map;

public class ChinaTelAppWidgetLoginActivity extends ParentActivity{
	
	ProgressDialog progressDialog;
	EditText userNameInput;
	EditText passwordInput;
	String mobile;
	String password;
	
	/**
	 * Returning "" instead of null lets callers test for "no login" with a plain equals and call
	 * getBytes without a null check.
	 */
	static String getSavedMobile(Context context) {
		String tag = "com.telecom.sc.housekeeper.main.widget.ChinaTelAppWidgetLoginActivity";
		String prefixMobile = "prefix_mobile";
		SharedPreferences sp = context.getSharedPreferences(tag
				, Context.MODE_PRIVATE);
		String mobile = sp.getString(prefixMobile, null);
		mobile = mobile == null ? "" : mobile;
		return mobile;
	}
	
	/**
	 * Stores the mobile number, city code and city name. commit() writes synchronously before
	 * returning.
	 */
	static void saveLoginInfo(Context context
			, String mobile, String city, String cityName) {
		String tag = "com.telecom.sc.housekeeper.main.widget.ChinaTelAppWidgetLoginActivity";
		String prefixMobile = "prefix_mobile";
		String prefixCityName = "prefix_cityname";
		String prefixCityCode = "prefix_citycode";

		SharedPreferences sp = context.getSharedPreferences(tag
				, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(prefixMobile, mobile);
		editor.putString(prefixCityName, cityName);
		editor.putString(prefixCityCode, city);
		editor.commit();
	}
	
	/**
	 * Stores each fetched figure under its own key. These keys must match those read back in
	 * loadAccountInfo and getUpdateIntervalMillis.
	 */
	static void saveAccountInfo(Context context, String balance, String usedBalance, 
			String totalFlow, String usedFlow, String updateTimes, String flowType, String flowDynamic) {
		String tag = "com.telecom.sc.housekeeper.main.widget.ChinaTelAppWidgetLoginActivity";
				
		String prefixBalance = "prefix_balance";
		String prefixUsedBalance = "prefix_used_balance";
		String prefixTotalFlow = "prefix_total_flow";
		String prefixUsedFlow = "prefix_used_flow";
		String prefixUpdateTimes = "prefix_update_times";
		String prefixFlowType = "prefix_flow_type";
		String prefixDynamic = "prefix_flow_dynamic";

		SharedPreferences sp = context.getSharedPreferences(tag
				, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(prefixBalance, balance);
		editor.putString(prefixUsedBalance, usedBalance);
		editor.putString(prefixTotalFlow, totalFlow);
		editor.putString(prefixUsedFlow, usedFlow);
		editor.putString(prefixUpdateTimes, updateTimes);
		editor.putString(prefixFlowType, flowType);
		editor.putString(prefixDynamic, flowDynamic);
		editor.commit();
	}
	
	/**
	 * Returns "" when no city code has been saved.
	 */
	static String getSavedCityCode(Context context) {
		String tag = "com.telecom.sc.housekeeper.main.widget.ChinaTelAppWidgetLoginActivity";
		String prefixCityCode = "prefix_citycode";
		
		SharedPreferences sp = context.getSharedPreferences(tag
				, Context.MODE_PRIVATE);
		String code = sp.getString(prefixCityCode, null);
		code = code == null ? "" : code;
		return code;
	}
	
	// Brings the launcher's home screen to the front.
	static void goToHomeScreen(ChinaTelAppWidgetLoginActivity activity) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		activity.startActivity(intent);
	}
	
	/**
	 * Converts the saved refresh interval, stored as a string of minutes, into milliseconds. A
	 * missing or non-numeric value makes parseInt throw, so the interval falls back to 180
	 * minutes, which is 180 × 60000 = 10,800,000 ms. The product is an int, so minutes above
	 * 35,791 overflow.
	 */
	static int getUpdateIntervalMillis(Context context) {
		String tag = "com.telecom.sc.housekeeper.main.widget.ChinaTelAppWidgetLoginActivity";
		String prefixUpdateTimes = "prefix_update_times";
		
		int millis = 0;
		SharedPreferences sp = context.getSharedPreferences(tag
				, Context.MODE_PRIVATE);
		String minutesStr = sp.getString(prefixUpdateTimes, null);
		int minutes = 180;
		try {
			minutes = Integer.parseInt(minutesStr);
		} catch(Exception e) {
		}

		millis = minutes * 60000;
		return millis;
	}
	
	/**
	 * Returns every saved field as a String in a raw map, with defaults for absent keys: a run of
	 * x characters for mobile, "0" for the city code and all amounts, a fixed unknown-city text,
	 * "false" for flowType and "" for dynamic.
	 */
	static Map loadAccountInfo(Context context) {
		Map map = new HashMap();
		
		String tag = "com.telecom.sc.housekeeper.main.widget.ChinaTelAppWidgetLoginActivity";
		String prefixMobile = "prefix_mobile";
		String prefixBalance = "prefix_balance";
		String prefixUsedBalance = "prefix_used_balance";
		String prefixTotalFlow = "prefix_total_flow";
		String prefixUsedFlow = "prefix_used_flow";
		String prefixCityCode = "prefix_citycode";
		String prefixCityName = "prefix_cityname";
		String prefixFlowType = "prefix_flow_type";
		String prefixDynamic = "prefix_flow_dynamic";
		
		SharedPreferences sp = context.getSharedPreferences(tag
				, Context.MODE_PRIVATE);
		map.put("mobile", sp.getString(prefixMobile, "xxxxxxxxxxx"));
		map.put("cityCode", sp.getString(prefixCityCode, "0"));
		map.put("cityName", sp.getString(prefixCityName, "未知"));
		map.put("balance", sp.getString(prefixBalance, "0"));
		map.put("usedBalance", sp.getString(prefixUsedBalance, "0"));
		map.put("totalFlow", sp.getString(prefixTotalFlow, "0"));
		map.put("usedFlow", sp.getString(prefixUsedFlow, "0"));
		map.put("flowType", sp.getString(prefixFlowType, "false"));
		map.put("dynamic", sp.getString(prefixDynamic, ""));
		return map;
	}
	
	/**
	 * Removes every key in the file, login data included.
	 */
	static void clearSavedInfo(Context context) {
		String tag = "com.telecom.sc.housekeeper.main.widget.ChinaTelAppWidgetLoginActivity";
		SharedPreferences sp = context.getSharedPreferences(tag
				, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Generic failure path: it closes the progress dialog and shows a busy message.
	 * dispatchHookEvent also falls back here on any exception.
	 */
	@Override
	public final void onHookEvent() {
		super.onHookEvent();
		progressDialog.cancel();
		progressDialog.dismiss();
		Toast.makeText(ChinaTelAppWidgetLoginActivity.this, "系统繁忙，请稍后再试。",
				Toast.LENGTH_LONG).show();
		return;
	}

	/**
	 * args[1] is a status string. "0" means success, "1" shows a wrong-credentials toast, "2"
	 * shows a busy toast, and any other value does nothing. An args array with fewer than two
	 * elements throws and ends in onHookEvent.
	 */
	@Override
	public final void dispatchHookEvent(Object... args) {
		try {
			String tag = args[1].toString();
			if (tag.equals("2")) {
				if(progressDialog != null){
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				Toast.makeText(ChinaTelAppWidgetLoginActivity.this , "系统繁忙,请稍后再试", Toast.LENGTH_LONG).show();
			} else if(tag.equals("1")){
				if(progressDialog != null){
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				Toast.makeText(ChinaTelAppWidgetLoginActivity.this,
						"用户名或密码错误，请重新输入", Toast.LENGTH_LONG).show();
			} else if (tag.equals("0")) {
				// On success, MobileRequestRunnable is started on a new thread, the login identity
				// from HandheldContext is saved on this thread, and then FlowInfoTask runs.
				// Nothing orders the save against the new thread.
				new Thread(new MobileRequestRunnable(this)).start();

				saveLoginInfo(ChinaTelAppWidgetLoginActivity.this
						, HandheldContext.loginAccNbr, HandheldContext.cityCode, HandheldContext.cityName);
				
				FlowInfoTask task = new FlowInfoTask(ChinaTelAppWidgetLoginActivity.this);
				task.execute("");
			}
		} catch (Exception e) {
			e.printStackTrace();
			onHookEvent();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		this.setContentView(R.layout.login);
		
		userNameInput = (EditText) this.findViewById(R.id.userNameId);
		passwordInput = (EditText) this.findViewById(R.id.passwordId);
		
		((Button) this.findViewById(R.id.forgetPwdId)).setOnClickListener(new ForgetPasswordClickListener(this));
		((Button) this.findViewById(R.id.clickLoginId)).setOnClickListener(new LoginClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the menu key stops an options menu from opening on this screen.
		if(keyCode == KeyEvent.KEYCODE_MENU){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
