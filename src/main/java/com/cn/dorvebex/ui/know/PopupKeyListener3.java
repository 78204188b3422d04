/*
 * Back-key handler for the mode popup opened by ShowTypePopupListener; it dismisses the activity's
 * popupWindow and returns false, so the key event is not marked as consumed.
 */
package com.cn.dorvebex.ui.know;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyListener3 implements View.OnKeyListener {
	final ShowTypePopupListener owner;

	PopupKeyListener3(ShowTypePopupListener owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 返回隐藏PopupWindow
			owner.activity.popupWindow.dismiss();
			break;
		default:
			break;
		}
		return false;
	}
}
