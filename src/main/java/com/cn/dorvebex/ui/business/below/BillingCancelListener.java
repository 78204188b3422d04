/*
 * Dialog button listener for the electronic billing handle screen; its click callback has an empty
 * body, so pressing the button runs no code of its own.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class BillingCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    BillingCancelListener(OrderElectronicBillingHandleActivity orderelectronicbillinghandleactivity)
    {
        activity = orderelectronicbillinghandleactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final OrderElectronicBillingHandleActivity activity;
}
