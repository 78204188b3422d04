/*
 * Back-key handler for the question-type popup opened by QuestionTypePopupListener; it dismisses
 * the activity's popupWindow and returns false, leaving the key event unconsumed.
 */
package com.cn.dorvebex.ui.know;

import android.view.KeyEvent;
import android.view.View;

final class QuestionPopupKeyListener implements View.OnKeyListener {
	final QuestionTypePopupListener owner;

	QuestionPopupKeyListener(QuestionTypePopupListener owner) {
		this.owner = owner;
	}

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
