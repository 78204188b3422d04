/*
 * Handles the password dialog's confirm button. Empty input shows an alert whose button reopens
 * the confirm dialog. Any other input shows a blocking progress dialog and queues a request with
 * the login number, the password and the selected inventory type.
 */
package com.cn.dorvebex.ui.index.query;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

/**
 * Positive button of the password dialog. Empty input is rejected; otherwise a ViewState with
 * index 192 and the params goes to HandheldContext.addItem.
 */
final class PasswordConfirmListener implements DialogInterface.OnClickListener {
	final QueryIndexActivity activity;

	PasswordConfirmListener(QueryIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String string = activity.passwordInput.getText().toString();

		// Only the empty string is rejected; input made only of spaces is sent as typed.
		if (string.equals("")) {
			new AlertDialog.Builder(activity)
					.setTitle(R.string.alert)
					.setMessage(R.string.pwdNullMsg)
					.setPositiveButton(R.string.ascertain,
							new AlertDismissListener(this)).create().show();
			return;
		}
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage(activity.getString(R.string.login_in));
		// Not cancelable, so the back key cannot close it.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();

		ViewState state = new ViewState();
		state.setIndex(192);
		state.setActivity(activity);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", HandheldContext.loginAccNbr);
		params.put("password", string);
		params.put("inventoryType", activity.selectedType);
		state.setParams(params);
		HandheldContext.addItem(state);
	}
}
