/*
 * Closes the WaitQuestion popup on the back key, reaching the window through its popup listener's
 * activity.
 */
package com.cn.dorvebex.ui.know;

import android.view.KeyEvent;
import android.view.View;

final class WaitQuestionPopupKeyListener implements View.OnKeyListener {
	final WaitQuestionPopupListener popupListener;

    WaitQuestionPopupKeyListener(WaitQuestionPopupListener popupListener) {
    	this.popupListener = popupListener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	popupListener.activity.popupWindow.dismiss();
			break;
		default:
			break;
		}
        // False leaves the event unconsumed for later handlers, even after the dismiss.
        return false;
    }
}
