/*
 * Password reset form: it takes a phone number, an ID card entry and a new password, with both
 * buttons handled by one shared listener. Server replies come in through dispatchHookEvent, and
 * only index 19 shows a result toast. Back swaps the parent frame to the user-info tab and
 * destroys this page.
 */
package com.cn.dorvebex.userinfo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.callback.ActivityHook;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.umeng.analytics.MobclickAgent;

public class PasswordResetActivity extends SecondePageParentActivity implements ActivityHook {

	EditText phoneInput;
	EditText idCardInput;
	EditText newPasswordInput;
	private Button submitButton;
	private Button cancelButton;
	ProgressDialog progressDialog;
	private View.OnClickListener clickListener = new PasswordResetClickListener(this);
		
	private Intent userinfoIntent;
	private FrameActivity parentFrame;
	
	@Override
	public final void onHookEvent() {
	}

	@Override
	public final void dispatchHookEvent(Object... args) {
		int newInt = (Integer)args[0];
		// Cancelled before the index is checked, so a reply with any index closes the dialog. This
		// class never assigns progressDialog, so it must have been set elsewhere first.
		progressDialog.cancel();
		if (newInt == 19) {
			String xml = (String) args[1];
			// Substring test: any reply containing the character 1 anywhere counts as success.
			if (xml.contains("1")) {
				// The password shown comes from the input field at reply time.
				Toast.makeText(getApplicationContext(), "重置成功,您的新密码为"+newPasswordInput.getText().toString(), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(getApplicationContext(), "重置失败,请确认您的信息是否正确", Toast.LENGTH_LONG).show();
			}
		}
	}

	
	@Override
	 protected final void onBackClicked() {
		 parentFrame.startTab("user_info", userinfoIntent, true);
		 parentFrame.activityManager.destroyActivity("password_reset", true);
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 //设置无标题栏
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // requestWindowFeature above must run before this call, because Android rejects window
		 // features requested after content is set.
		 setContentView(R.layout.password_reset);
		 parentFrame = (FrameActivity)getParent();

		 phoneInput = (EditText)findViewById(R.id.edit_phonenbr);
		 idCardInput = (EditText)findViewById(R.id.reset_idcard);
		 newPasswordInput = (EditText)findViewById(R.id.reset_pw);
		 //提交
		 submitButton = (Button)findViewById(R.id.button_submit);
		 submitButton.setOnClickListener(clickListener);
		 //取消
		 cancelButton = (Button)findViewById(R.id.button_cancel);
		 cancelButton.setOnClickListener(clickListener);
		 userinfoIntent = new Intent(this,UserinfoActivity.class);
		 super.setupSecondaryHeader("密码重置", R.drawable.mmcz);
		 
		 MobclickAgent.onError(this); 
	}
	//设置按键功能
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled and consumed, so the default finish does not run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			this.onBackClicked();
			 return true;
		 }
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "PasswordResetActivity");
	}	
	
	@Override
	protected void onResume() {
		// Set before super.onResume() on each resume, so this page is already the registered
		// current activity when the parent's resume runs.
		SecondePageParentActivity.currentActivity = this;
		super.onResume();
		MobclickAgent.onResume(this); 
		MobclickAgent.onEventBegin(this, "PasswordResetActivity");
	}
}
