/*
 * Password change form: it shows the logged-in number, reads an identity entry and a new password,
 * and routes both buttons to one shared listener. A reply with index 18 arrives through
 * dispatchHookEvent and becomes a toast before the progress is dismissed. Back swaps the parent
 * frame to the user-info tab and destroys this page.
 */
package com.cn.dorvebex.userinfo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

public class Modification extends SecondePageParentActivity{

	private TextView phoneNumberView;
	EditText identityInput;
	EditText newPasswordInput;
	private Button submitButton;
	private Button cancelButton;
	ProgressDialog progressDialog;
	/**
	 * Created during field initialisation, so both buttons share one instance, and it must tell
	 * them apart by view.
	 */
	private View.OnClickListener clickListener = new ModificationClickListener(this);
	
	private Intent userinfoIntent;
	private FrameActivity parentFrame;
	
	/**
	 * Overridden with an empty body, so this page does nothing on that callback.
	 */
	@Override
	public final void onHookEvent() {
	}

	@Override
	public final void dispatchHookEvent(Object... obj) {
		int index = (Integer)obj[0];
		if(index == 18){
			progressDialog.cancel();
			String xml = (String) obj[1];
			// Codes are tested as substrings in order: a reply containing "30" is a success even
			// if it also contains "8". Only a reply with "8" and no "30" has ResultMsg read from
			// it as JSON.
			if(xml.contains("30")){
				// The new password shown is read from the input at reply time, not at submit time.
				Toast.makeText(getApplicationContext(), "修改成功,您的新密码为"+newPasswordInput.getText().toString(), Toast.LENGTH_LONG).show();
			}else if(xml.contains("8")){
				Toast.makeText(getApplicationContext(), "修改失败,失败原因:"+CommonUtils.getJsonValue(xml, "ResultMsg"), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(getApplicationContext(), "修改失败,请确认您的密码输入是否正确", Toast.LENGTH_LONG).show();
			}
			// Runs after progressDialog.cancel() on every index-18 reply, whichever toast was
			// shown.
			this.dismissProgress();
		}	
	}

	
	@Override
	 protected final void onBackClicked() {
		 parentFrame.startTab("user_info", userinfoIntent, true);
		 // The user-info tab is started before this page is destroyed under the key
		 // "modification".
		 parentFrame.activityManager.destroyActivity("modification", true);
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.modification);
		 parentFrame = (FrameActivity)getParent();
		 RelativeLayout relativelayout = (RelativeLayout)findViewById(R.id.familiar_relativelayout_main);
		 relativelayout.setMinimumHeight(
					  (int)getResources().getDimension(R.dimen.familier_relativelayout_height));
		 phoneNumberView = (TextView)findViewById(R.id.mdf_phonenbr);
		 identityInput = (EditText)findViewById(R.id.edit_identity);
		 newPasswordInput = (EditText)findViewById(R.id.edit_newpassword);
		 //提交
		 submitButton = (Button)findViewById(R.id.button_submit);
		 submitButton.setOnClickListener(clickListener);
		 //取消
		 cancelButton = (Button)findViewById(R.id.button_cancel);
		 cancelButton.setOnClickListener(clickListener);
		 userinfoIntent = new Intent(this,UserinfoActivity.class);
		 super.setupSecondaryHeader("密码修改", R.drawable.mmxg);

		 MobclickAgent.onError(this); 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		MobclickAgent.onEventEnd(this, "MainActivity");
	}	
	
	@Override
	protected void onResume() {
		//赋值
		phoneNumberView.setText(HandheldContext.loginAccNbr);
		// Registered before super.onResume() on every resume, and the phone number just above is
		// refreshed each time, so a changed login shows on return.
		SecondePageParentActivity.currentActivity = this;
		super.onResume();
		MobclickAgent.onResume(this); 
		// Pairs with onEventEnd in onPause under the same label "MainActivity".
		MobclickAgent.onEventBegin(this, "MainActivity");
	}
}
