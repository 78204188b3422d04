/*
 * Key listener on the root layout of SelectActivity's type popup. Back dismisses popupWindow, and
 * returning false leaves every key, Back included, unconsumed for other handlers.
 */
package com.cn.dorvebex.ui.know;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyListener4 implements View.OnKeyListener {

	final TypeSelectClickListener owner;

	PopupKeyListener4(TypeSelectClickListener owner) {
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
