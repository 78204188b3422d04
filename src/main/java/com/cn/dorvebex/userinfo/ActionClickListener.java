/*
 * Holds one row's action name and position, set through the chainable bind, and on click passes
 * them with the clicked view's id to the activity's handleAction, so one listener class serves
 * both buttons of a row.
 */
package com.cn.dorvebex.userinfo;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	final ProgramContralListActivity activity;
	private String action;
	private int position;
	private View view;

	ActionClickListener(ProgramContralListActivity programcontrallistactivity) {
		activity = programcontrallistactivity;
	}

	public final ActionClickListener bind(String s, int i, View view1) {
		view = view1;
		action = s;
		position = i;
		return this;
	}

	public final void onClick(View view1) {
		activity.handleAction(action, position, view1.getId());
	}

}
