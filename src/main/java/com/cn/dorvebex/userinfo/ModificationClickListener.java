/*
 * Handles the cancel and submit buttons of the modification screen by view id; all other ids are
 * ignored. Submit checks the identity and new password fields, then shows a progress dialog and
 * queues request 18 with cardNo and newps.
 */
package com.cn.dorvebex.userinfo;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class ModificationClickListener
	implements android.view.View.OnClickListener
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
			String s = activity.identityInput.getText().toString();
			String s1 = activity.newPasswordInput.getText().toString();
			// Both fields need at least six characters, and longer input passes, so a 7-character
			// password is accepted. If either field is too short, the same toast appears.
			if (s.length() >= 6 && s1.length() >= 6)
			{
				// The repeated-digit check runs only after the length check passes, so a short
				// password gets the length message first.
				if (com.cn.dorvebex.util.CommonUtils.hasRepeatedDigits(s1))
				{
					Toast.makeText(activity, "您输入的密码安全级别过低，请重新输入。", 1).show();
					return;
				}
				// A new dialog is created on the parent activity at each submit and stored on the
				// activity, replacing any earlier one.
				activity.progressDialog = new ProgressDialog(
						activity.getParent());
				activity.progressDialog.setMessage("提交中...");
				activity.progressDialog.show();
				ViewState viewstate = new ViewState();
				viewstate.setActivity(activity);
				viewstate.setIndex(18);
				HashMap hashmap = new HashMap();
				hashmap.put("cardNo", s);
				hashmap.put("newps", s1);
				viewstate.setParams(hashmap);
				HandheldContext.addItem(viewstate);
				return;
			} else
			{
				Toast.makeText(activity.getApplicationContext(), "新旧密码长度需为6位数", 1)
						.show();
				return;
			}
		}
		default:
			return;
		}
	}

	final Modification activity;

	ModificationClickListener(Modification modification1)
	{
	
		activity = modification1;
	}
}
