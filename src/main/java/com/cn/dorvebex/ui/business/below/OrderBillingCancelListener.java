/*
 * Dialog button listener for the billing handle screen whose click body is empty, so the button
 * attached to it runs no code of its own.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class OrderBillingCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    OrderBillingCancelListener(OrderElectronicBillingHandleActivity orderelectronicbillinghandleactivity)
    {
        activity = orderelectronicbillinghandleactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final OrderElectronicBillingHandleActivity activity;
}
