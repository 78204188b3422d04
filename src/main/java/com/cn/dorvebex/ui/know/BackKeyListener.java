/*
 * Closes the activity's popup window when the back key reaches the view this listener is set on.
 */
package com.cn.dorvebex.ui.know;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    final LaskPopupListener	owner;

    BackKeyListener(final LaskPopupListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(final View arg0, final int keyCode, final KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // 如果是返回键
            owner.activity.popupWindow.dismiss();
            break;
        default:
            break;
        }
        // Returning false leaves the event unconsumed, and since the key action is not checked,
        // both the down and up events of one press reach the dismiss call.
        return false;
    }

}
