/*
 * Closes the activity's current popup when the back key reaches its root layout. It returns false
 * for every key, so the event still passes on.
 */
package com.cn.dorvebex.ui.know;

import android.view.KeyEvent;
import android.view.View;

final class SearchPopupKeyListener implements View.OnKeyListener {
	final SearchPopupClickListener owner;

	SearchPopupKeyListener(SearchPopupClickListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		/*
		 * 设置PopWindow的关闭事件
		 */
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			owner.activity.popupWindow.dismiss();
			break;

		}
		return false;
	}
}
