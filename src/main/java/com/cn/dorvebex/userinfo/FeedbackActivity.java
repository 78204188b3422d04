/*
 * Collects feedback text and a contact entry and hands submit and reset to listeners in this
 * package. The server's verdict is shown when a reply with index 17 reaches dispatchHookEvent.
 * Back, by key or header, swaps the parent frame to the user-info tab and destroys this page, and
 * pause/resume bracket an analytics event.
 */
package com.cn.dorvebex.userinfo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.callback.ActivityHook;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Feedback form hosted inside a parent FrameActivity. Server replies arrive through dispatchHookEvent as
 * an index followed by a payload.
 */
public class FeedbackActivity extends SecondePageParentActivity implements ActivityHook{

	EditText contentInput;
	EditText contactInput;
	Button submitButton,cancelButton;
	ProgressDialog progressDialog;
	
	private FrameActivity parentFrame;
	private Intent userinfoIntent;
	
	@Override
	public final void dispatchHookEvent(Object... obj) {
		int index = (Integer)obj[0];
		if (index == 17) {
			String xml = (String) obj[1];
			// This class never assigns progressDialog, so a reply must only arrive after other
			// code has set it.
			progressDialog.cancel();
			// 0 正确
			if (xml.contains("0")) {
				// The test is a substring match: any reply containing the character 0 anywhere
				// takes the success branch.
				Toast.makeText(getApplicationContext(), "提交成功，非常感谢您提出的宝贵意见，我们将尽快进行优化。",Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "提交失败",Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	 protected final void onBackClicked() {
		 // Shows the user-info tab first, then destroys this page under the key "feedback".
		 parentFrame.startTab("user_info", userinfoIntent, true);
		 parentFrame.activityManager.destroyActivity("feedback", true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.feedback);
		 super.setupSecondaryHeader("意见反馈", R.drawable.yjfk);
		 // The hosting activity must be a FrameActivity; the cast throws otherwise, and back
		 // navigation relies on it.
		 parentFrame = (FrameActivity)getParent();
		 //初始化
		 contentInput = (EditText)findViewById(R.id.fb_editText1);
		 contactInput = (EditText)findViewById(R.id.fb_editText2);
		 submitButton = (Button)findViewById(R.id.fb_button1);
		 cancelButton = (Button)findViewById(R.id.fb_button2);
		 //赋值
		 contentInput.setText(HandheldContext.loginAccNbr);
		 //提交
		 submitButton.setOnClickListener(new FeedbackSubmitListener(this));
		 //重置
		 cancelButton.setOnClickListener(new FeedbackClearListener(this));
		 // Built once here and reused by every back navigation to the user-info tab.
		 userinfoIntent = new Intent(this, UserinfoActivity.class);
		 MobclickAgent.onError(this); 
	}
	//设置按键功能
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press is handled and consumed, so a held key does not
		// repeat navigation and the default finish never runs.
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
		MobclickAgent.onEventEnd(this, "FeedbackActivity");
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); 
		MobclickAgent.onEventBegin(this, "FeedbackActivity");
	}
}
