/*
 * Dismisses the owner activity's popup when the Back key reaches the popup's root view. It returns
 * false for every key, so the event is never consumed.
 */
package com.cn.dorvebex.ui.know;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyListener implements View.OnKeyListener {
	
	final ShowAnswerTypePopupListener owner;
	
	PopupKeyListener(ShowAnswerTypePopupListener owner) {
		this.owner = owner;
	}
	
	public final boolean onKey(View view, int paramInt,
			KeyEvent paramKeyEvent) {
		switch (paramInt) {
		case KeyEvent.KEYCODE_BACK:
			(this.owner.activity).popupWindow.dismiss();
		default:
			break;
		}
		return false;
	}
}
