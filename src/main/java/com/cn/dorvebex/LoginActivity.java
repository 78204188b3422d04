/*
 * Login screen. It prefills saved credentials and handles login replies in dispatchHookEvent. It
 * enforces a lockout of 3 failures per number within 1440 minutes. Per mobile number, two entries
 * in the "HandheldHall" preferences hold state: the key mobileNumber stores the encrypted failure
 * counter, and mobileNumber+"usernumber_first" stores the encrypted time of the first failure in
 * the current window. encrypt and decrypt wrap CryptoUtil, using a fixed key and hex text, so both
 * entries are always written and read through that pair.
 */
package com.cn.dorvebex;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.ParentActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.CryptoUtil;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends ParentActivity {

	EditText userNameInput;
	EditText passwordInput;
	ProgressDialog progressDialog;
	String mobileNumber;
	String password;
	SharedPreferences prefs;
	public String storedAttempts;
	
	/**
	 * Static, so the value survives across instances. Each reply handler reloads it from
	 * preferences before use.
	 */
	static int failCount= 0;

	/**
	 * Encrypts the bytes of content with the fixed key and returns the result as a hex string.
	 */
	private static String encrypt(String content) {

		String key = "PLACEHOLDER_KEY_24_BYTES";
		byte[] encryptEasy = CryptoUtil.encrypt(key.getBytes(),
				content.getBytes());
		String stringHex = CryptoUtil.toHexString(encryptEasy);
		return stringHex;
	}
	
	private static String decrypt(String content) {

		String key = "PLACEHOLDER_KEY_24_BYTES";
		// Reverses encrypt: hex to bytes, then decrypt. The stored text must have been written by
		// encrypt.
		byte[] b = CryptoUtil.decrypt(key.getBytes(),CryptoUtil.hexToBytes(content));
		String s = new String(b);
		return s;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MobclickAgent.onError(this);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		setContentView(R.layout.login);

		userNameInput = (EditText) findViewById(R.id.userNameId);
		passwordInput = (EditText) findViewById(R.id.passwordId);
		
		prefs = getSharedPreferences("HandheldHall", 0);
		String str2 = CommonUtils.getStringPreference(
				"mobile", prefs);
		String str3 = CommonUtils.getStringPreference(
				"password", prefs);
		// The fields are filled only when both the saved number and the password are non-empty.
		if (!CommonUtils.getStringPreference(
				"mobile", prefs).equals("")
				&& !CommonUtils.getStringPreference(
						"password", prefs).equals("")) {
			
			userNameInput.setText(str2);
			passwordInput.setText(str3);
		} 
		
		
		/**
		 * 忘记密码
		 */
		((Button) findViewById(R.id.forgetPwdId))
				.setOnClickListener(new ForgetHintClickListener(this));

		/**
		 * 登录按钮
		 */
		((Button) findViewById(R.id.clickLoginId))
				.setOnClickListener(new LoginClickListener(this));
	
	}


	@Override
	public final void onHookEvent() {
		super.onHookEvent();
		progressDialog.cancel();
		progressDialog.dismiss();
		Toast.makeText(this, "系统繁忙，请稍后再试。", Toast.LENGTH_LONG).show();

	}


	@Override
	public final void dispatchHookEvent(Object... obj) {

		// obj[1] carries the server result: "2" means busy, "1" means wrong credentials, "0" means
		// accepted. A missing element throws before the dialog is closed.
		String i = obj[1].toString();

		if (i.equals("2")) {
			Toast.makeText(this, "系统繁忙,请稍后再试", Toast.LENGTH_LONG).show();
		} else {
			if (i.equals("1")) {
				try {	
					
					storedAttempts= CommonUtils.getStringPreference(mobileNumber, prefs);
					// A missing or unreadable counter throws here, and the catch resets the
					// counter to 0.
					failCount = Integer.parseInt(decrypt(storedAttempts));
					// A full lockout is lifted once 1440 minutes have passed since the first
					// failure.
					if(failCount==3){
						String str1 = CommonUtils.getStringPreference(mobileNumber+"usernumber_first", prefs);
						str1 = decrypt(str1);
						int minutesBetween = CommonUtils.minutesBetween(HandheldContext.systemTime, str1);
						if(minutesBetween>= 1440){
							failCount = 0;
							String stringHex = encrypt("0");
							CommonUtils.saveStringPreference(mobileNumber, stringHex, prefs);
							
						}
					}
				} catch (Exception e) {
					
					String stringHex = encrypt("0");
					CommonUtils.saveStringPreference(mobileNumber, stringHex, prefs);
					failCount = 0 ;
				}
				
				// The first failure of a new window stamps the current time as the window start.
				if(failCount==0) {
					String stringHex = encrypt(HandheldContext.systemTime);
					CommonUtils.saveStringPreference(mobileNumber+"usernumber_first", stringHex, prefs);
				}
				
				// Re-read from preferences so the check sees any reset written above.
				int f = Integer.parseInt(decrypt(CommonUtils.getStringPreference(mobileNumber, prefs)));
				
				if(f < 3){
					
					Toast.makeText(this, "您的帐号或者密码输入错误,请核对清楚后再试......", Toast.LENGTH_LONG).show();
					String s1 = CommonUtils.getStringPreference(mobileNumber+"usernumber_first", prefs);
					//解密
					s1 = decrypt(s1);
					int j = CommonUtils.minutesBetween(HandheldContext.systemTime, s1);
					// If the window has expired, a fresh window starts at this failure, with a
					// count of 1.
					if(j >= 1440) {
						
						String stringHex2 = encrypt(HandheldContext.systemTime);
						CommonUtils.saveStringPreference(mobileNumber+"usernumber_first", stringHex2, prefs);
						
						String stringHex = encrypt("1");
						CommonUtils.saveStringPreference(mobileNumber, stringHex, prefs);
						
					}else{
						// Example: a stored count of 2 within the window becomes 3, which locks
						// the account on the next reply.
						failCount++;
						
						String stringHex = CryptoUtil.toHexString(CryptoUtil.encrypt("PLACEHOLDER_KEY_24_BYTES".getBytes(), String.valueOf(failCount).getBytes()));
						
						CommonUtils.saveStringPreference(mobileNumber, stringHex, prefs);
					}
					
				}else {
					
					if(Integer.parseInt(decrypt(CommonUtils.getStringPreference(mobileNumber, prefs))) == 3) {
						String s1 = CommonUtils.getStringPreference(mobileNumber+"usernumber_first", prefs);
						//解密
						s1 = decrypt(s1);
						int j = CommonUtils.minutesBetween(HandheldContext.systemTime, s1);
						// Remaining lock time in minutes. Example: j = 100 gives 1340, shown as 22
						// hours and 20 minutes.
						int c1= 1440 - j;
						Toast.makeText(this, "您的帐号或者密码输入错误超过3次,该帐号将在"+c1/60+"小时"+c1%60+"分钟后解锁", Toast.LENGTH_LONG).show();
					}
				}
			} else if (i.equals("0")) {
				// Stays true unless the account is still inside a 3-failure window. If it turns
				// false, the login is refused even though the server accepted it.
				boolean n = true;
				try {
					
					storedAttempts= CommonUtils.getStringPreference(mobileNumber, prefs);
					failCount = Integer.parseInt(decrypt(storedAttempts));
					if(failCount==3){
						
						String s1 = CommonUtils.getStringPreference(mobileNumber+"usernumber_first", prefs);
						//解密
						s1 = decrypt(s1);
						int j = CommonUtils.minutesBetween(HandheldContext.systemTime, s1);
						if(j < 1440) {
							n = false;
							int c1= 1440 - j;
							Toast.makeText(this, "您的帐号或者密码输入错误超过3次,该帐号将在"+c1/60+"小时"+c1%60+"分钟后解锁", Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {
					// an unreadable counter does not block the login, a decided lockout stays
				}
				
				if(n) {
					// On a successful login, the number and password are saved, the counter is
					// reset to 0, and the index screen replaces this one.
					new Thread(new MobileInfoRunnable(this)).start();
					// 已认证，保存已认证的手机号和密码于手机
					CommonUtils.saveStringPreference(
							"mobile",
							mobileNumber,
							prefs);
					
					CommonUtils.saveStringPreference(
							"password",
							password,
							prefs);
					
					String stringHex = encrypt("0");
					CommonUtils.saveStringPreference(mobileNumber, stringHex, prefs);
					super.startActivityAndFinish(IndexActivity.class);
				}
			}
		}
		// Reached after every handled result, so the dialog closes whether the login passed,
		// failed or was busy.
		progressDialog.cancel();
		progressDialog.dismiss();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// The menu key is consumed and does nothing on this screen.
		case KeyEvent.KEYCODE_MENU:
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The analytics session and the timed "LoginActivity" event begin here and end in onPause.
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "LoginActivity");
	}


	@Override
	protected void onPause() {
		
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "LoginActivity");
		
	}
	
}
