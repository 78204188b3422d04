/*
 * Handles the main button of a roaming row whose order state is 0. It records the row in the
 * activity's pendingPosition, shows a progress dialog and queues request 201210091 with no
 * parameters.
 */
package com.cn.dorvebex.userinfo;

import android.app.ProgressDialog;
import android.view.View;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

final class ProgressClickListener implements View.OnClickListener {
	final BusinessListAdapter adapter;
	private final int position;

	ProgressClickListener(BusinessListAdapter businesslistadapter, int i) {
		adapter = businesslistadapter;
		position = i;
	}

	public final void onClick(View view) {
		// The row reaches the reply only through pendingPosition, since the queued ViewState has
		// no params. A second click before the reply overwrites it.
		adapter.activity.pendingPosition = position;
		adapter.activity.progressDialog = new ProgressDialog(
				adapter.activity);
		adapter.activity.progressDialog.setTitle("提示");
		adapter.activity.progressDialog.setMessage("请稍后...");
		adapter.activity.progressDialog.show();
		ViewState viewstate = new ViewState();
		viewstate.setActivity(adapter.activity);
		viewstate.setIndex(201210091);
		HandheldContext.addItem(viewstate);
	}

}
