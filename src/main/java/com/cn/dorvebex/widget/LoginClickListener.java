/*
 * Validates the login form when the button is clicked. If the input passes, it shows a blocking
 * progress dialog and queues a login request on HandheldContext with the entered mobile and
 * password.
 */
package com.cn.dorvebex.widget;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.HashMap;

/**
 * @ClassName: LoginClickListener
 * @Description: 登录按钮点击
 */
final class LoginClickListener implements View.OnClickListener {
    final ChinaTelAppWidgetLoginActivity activity;

    LoginClickListener(ChinaTelAppWidgetLoginActivity loginactivity) {
	activity = loginactivity;
    }

    @Override
    public final void onClick(View view) {
	activity.mobile = activity.userNameInput.getText().toString().trim();
	activity.password = activity.passwordInput.getText().toString().trim();
	if (activity.mobile.equals("") || activity.password.equals("")) {
	    Toast.makeText(activity, activity.getString(R.string.info_input),
		    Toast.LENGTH_LONG).show();
	} else {
	    // Checks run in order and stop at the first failure. The length check only sets a minimum,
	    // so "13800" (5 chars) gets login_alert2, while a 13-char string passes on to
	    // isMobileNumber.
	    if (activity.mobile.length() < 11) {
		Toast.makeText(activity,
			activity.getString(R.string.login_alert2),
			Toast.LENGTH_LONG).show();
	    } else if (!CommonUtils.isMobileNumber(activity.mobile)) {
		Toast.makeText(activity,
			activity.getString(R.string.login_alert1),
			Toast.LENGTH_LONG).show();
	    } else if (activity.password.length() < 6) {
		Toast.makeText(activity,
			activity.getString(R.string.login_alert3),
			Toast.LENGTH_LONG).show();
	    } else {
		// The dialog is stored on the activity, and FlowInfoTask reads and closes that same field;
		// setCancelable(false) keeps the back key from dismissing it.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog
			.setMessage(activity.getString(R.string.login_in));
		activity.progressDialog.setCancelable(Boolean.valueOf(false));
		activity.progressDialog.show();

		ViewState viewstate = new ViewState();
		viewstate.setIndex(96);
		viewstate.setActivity(activity);
		HashMap params = new HashMap();
		params.put("mobile", activity.mobile);
		params.put("password", activity.password);
		viewstate.setParams(params);
		HandheldContext.addItem(viewstate);
	    }
	}
    }
}
