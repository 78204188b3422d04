/*
 * Closes the WaitAnswers popup when the back key reaches its content view, reaching the window
 * through the popup listener's activity.
 */
package com.cn.dorvebex.ui.know;

import android.view.KeyEvent;
import android.view.View;

final class WaitAnswersPopupKeyListener implements
        View.OnKeyListener {
    final WaitAnswersPopupListener waitAnswersRightPopupListener;

    WaitAnswersPopupKeyListener(
            WaitAnswersPopupListener waitAnswersRightPopupListener) {
        this.waitAnswersRightPopupListener = waitAnswersRightPopupListener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			waitAnswersRightPopupListener.activity.popupWindow.dismiss();
			break;
		default:
			break;
		}
        // Returning false leaves the event unconsumed, so it still passes on to other handlers
        // after the dismiss.
        return false;
    }
}
