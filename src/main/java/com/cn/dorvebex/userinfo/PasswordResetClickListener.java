/*
 * Handles the cancel and submit buttons of the password reset screen by view id. Submit checks the
 * phone, ID card and new password in a fixed order and stops at the first failure with its own
 * toast. If all pass, it shows a progress dialog and queues request 19 with edit_phonenbr, idcard
 * and newps.
 */
package com.cn.dorvebex.userinfo;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class PasswordResetClickListener implements View.OnClickListener
{

	public final void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.button_cancel:
			activity.onBackClicked();
			return;
		case R.id.button_submit:
		{
			String s = activity.phoneInput.getText().toString();
			String s1 = activity.idCardInput.getText().toString();
			String s2 = activity.newPasswordInput.getText().toString();
			// Length is checked before CommonUtils.isMobileNumber, so a 10-digit entry gets the
			// length message rather than the carrier message.
			if (s.length() != 11)
			{
				Toast.makeText(activity.getApplicationContext(), "请输入正确的手机号码", 1).show();
				return;
			}
			if (!com.cn.dorvebex.util.CommonUtils.isMobileNumber(s))
			{
				Toast.makeText(activity.getApplicationContext(), "请输入电信手机号码", 1).show();
				return;
			}
			if (!com.cn.dorvebex.util.CommonUtils.isIdCardFormatValid(s1))
			{
				Toast.makeText(activity.getApplicationContext(), "请填写正确的身份证号码", 1).show();
				return;
			}
			// Here the password must be exactly six characters, so both 5 and 7 fail, whereas the
			// modification screen only sets a minimum.
			if (s2.length() != 6)
			{
				Toast.makeText(activity.getApplicationContext(), "请正确输入六位密码", 1).show();
				return;
			}
			if (com.cn.dorvebex.util.CommonUtils.hasRepeatedDigits(s2))
			{
				Toast.makeText(activity, "您输入的密码安全级别过低，请重新输入。", 1).show();
				return;
			}
			// The dialog is created on the parent activity and stored on the activity, replacing
			// any earlier one.
			activity.progressDialog = new ProgressDialog(activity.getParent());
			activity.progressDialog.setMessage("提交中...");
			activity.progressDialog.show();
			ViewState viewstate = new ViewState();
			viewstate.setActivity(activity);
			viewstate.setIndex(19);
			HashMap hashmap = new HashMap();
			hashmap.put("edit_phonenbr", s);
			hashmap.put("idcard", s1);
			hashmap.put("newps", s2);
			viewstate.setParams(hashmap);
			HandheldContext.addItem(viewstate);
			return;
		}
		default:
			return;
		}
	}

	final PasswordResetActivity activity;

	PasswordResetClickListener(PasswordResetActivity passwordresetactivity)
	{
			
		activity = passwordresetactivity;
	}
}
