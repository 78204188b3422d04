/*
 * Closes the activity's popup when the back key reaches the popup layout. It returns false for
 * every key, so the event is never marked as consumed.
 */
package com.cn.dorvebex.ui.know;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyListener2 implements View.OnKeyListener {
	
	final MyAnswersTypePopup owner;
	
	PopupKeyListener2(MyAnswersTypePopup owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			owner.owner.popupWindow.dismiss();
			break;
		}
		return false;
	}
	
}
