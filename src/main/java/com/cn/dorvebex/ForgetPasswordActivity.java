/*
 * Password-reset screen. Its submit and cancel buttons share one ForgetPasswordClickListener, and
 * the results come back through dispatchHookEvent. Every outcome path in dispatchHookEvent closes
 * progressDialog, so progressDialog must be set before a reply arrives.
 */
package com.cn.dorvebex;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.dorvebex.parent.ParentActivity;

public class ForgetPasswordActivity extends ParentActivity {

	EditText mobileInput;
	EditText newPasswordInput;
	EditText cardInput;
	private Button submitButton;
	private Button cancelButton;
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forgetpassword);
        
        mobileInput = (EditText)findViewById(R.id.mobileId);
        
        newPasswordInput = (EditText)findViewById(R.id.newPasswordId);
        
        cardInput = (EditText)findViewById(R.id.cardId);
        //submitButton
        submitButton = (Button) findViewById(R.id.button_submit2);
        submitButton.setOnClickListener(clickListener);
      //取消按钮
        cancelButton = (Button)findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(clickListener);
	}
	
	/**
	 * The field initialiser runs during construction, so the listener already exists when onCreate
	 * attaches it to both buttons.
	 */
	private View.OnClickListener clickListener = new ForgetPasswordClickListener(this);

	@Override
	public final void onHookEvent() {
		
		 Toast.makeText(getApplicationContext(), "系统繁忙，请稍后再试。", Toast.LENGTH_LONG).show();
		progressDialog.cancel();
		progressDialog.dismiss();
		super.onHookEvent();
	}

	@Override
	public final void dispatchHookEvent(Object... obj) {
        try {
			// Only event code 19 is handled. Any other code returns without touching the dialog.
			if ((Integer) obj[0] == 19) {
			
				String result = (String) obj[1];
				
				// "1" is tested before "0", so a result containing both, such as "10", counts as
				// success.
				if (result.contains("1")) {
	
					// The success toast repeats the new password as it is typed in the field, not
					// a value sent back by the server.
					Toast.makeText(
							getApplicationContext(),
							"重置成功，您的新密码为"
									+ newPasswordInput.getText().toString() + "请妥善保管。",
							Toast.LENGTH_LONG).show();
					progressDialog.cancel();
					progressDialog.dismiss();
				}else if(result.contains("0")){
					
					Toast.makeText(
							getApplicationContext(),
							"重置失败，请确认您的信息是否填写正确。",
							Toast.LENGTH_LONG).show();

					progressDialog.cancel();
					progressDialog.dismiss();
					
				}
				else {
					
					Toast.makeText(
							getApplicationContext(),
							"系统繁忙，请稍后再试。",
							Toast.LENGTH_LONG).show();
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			
			}
		} catch (Exception e) {
			// Any failure in the block, such as a bad cast or a missing element, ends in the busy
			// toast and closes the dialog.
			Toast.makeText(getApplicationContext(), "系统繁忙，请稍后再试。",
					Toast.LENGTH_LONG).show();
			progressDialog.cancel();
			progressDialog.dismiss();
		}
	}
}
