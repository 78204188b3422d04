/*
 * Key listener on the root layout of SuccessActivity's type popup. Back dismisses popupWindow, and
 * returning false leaves every key, Back included, unconsumed for other handlers.
 */
package com.cn.dorvebex.ui.know;

import android.view.KeyEvent;
import android.view.View;

final class SuccessPopupKeyListener implements View.OnKeyListener {

	final SuccessTypeSelectClickListener owner;

	SuccessPopupKeyListener(SuccessTypeSelectClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			owner.activity.popupWindow.dismiss();
			break;
		}
		return false;
	}
}
