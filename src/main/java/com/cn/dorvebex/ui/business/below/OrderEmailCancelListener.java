/*
 * Negative button handler for the change-email dialog built by OrderEmailEditListener; its click
 * body is empty.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class OrderEmailCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    OrderEmailCancelListener(OrderEmailEditListener editListener)
    {
        owner = editListener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final OrderEmailEditListener owner;
}
