/*
 * Handles the OK button of the no-network dialog; it does nothing itself, and the dialog closes
 * the way AlertDialog buttons do by default.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class AnswerNetworkErrorListener implements
                android.content.DialogInterface.OnClickListener {
    final AnswerItemClickListener	owner;

    AnswerNetworkErrorListener(final AnswerItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface arg0, final int which) {
    }
}
