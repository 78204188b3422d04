/*
 * Negative-button handler for the dialog opened by ExchangeItemClickListener; its empty body means
 * pressing it only lets the AlertDialog close itself.
 */
package com.cn.dorvebex.ui.integral.below;

import android.content.DialogInterface;

final class ExchangeCancelListener implements DialogInterface.OnClickListener {
    final ExchangeItemClickListener itemListener;

    ExchangeCancelListener(ExchangeItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
