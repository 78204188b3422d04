/*
 * Confirm handler for opening or closing one program. It queues request 78 with the row's business
 * id, the position as text and an isOrder flag taken from the row's current order state, then
 * shows a progress dialog.
 */
package com.cn.dorvebex.userinfo;

import android.content.DialogInterface;
import android.util.Log;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class ProgramOrderConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final ProgramContralListActivity activity;
	private final int position;

	ProgramOrderConfirmListener(ProgramContralListActivity programcontrallistactivity, int i) {
		activity = programcontrallistactivity;
		position = i;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		ViewState viewstate = new ViewState();
		viewstate.setActivity(activity);
		viewstate.setIndex(78);
		HashMap hashmap = new HashMap();
		hashmap.put("basicBuinessId", activity.businessIds[position]);
		Log.i("basicBuinessId", activity.businessIds[position]);
		String s;
		// isOrder asks for the opposite of the current state: an order state of 0 sends "1", and
		// any other value, such as 1, sends "0".
		if (activity.orderStates[position] == 0) {
			s = "1";
		} else {
			s = "0";
		}
		hashmap.put("isOrder", s);
		hashmap.put("position", Integer.toString(position));
		viewstate.setParams(hashmap);
		HandheldContext.addItem(viewstate);
		String s1;
		// The dialog title uses the same test, so it names the action being requested.
		if (activity.orderStates[position] == 0) {
			s1 = "开通";
		} else {
			s1 = "关闭";
		}
		activity.showProgress(s1, "请稍候");
	}

}
