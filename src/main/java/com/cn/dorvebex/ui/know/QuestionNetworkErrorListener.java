/*
 * OK button handler for the no-network dialog of QuestionItemClickListener; it takes no action of
 * its own, leaving only the dialog's default dismissal.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class QuestionNetworkErrorListener implements
                android.content.DialogInterface.OnClickListener {
    final QuestionItemClickListener	owner;

    QuestionNetworkErrorListener(final QuestionItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface arg0, final int which) {
    }
}
