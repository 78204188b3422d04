/*
 * On click it puts the activity's stored orderEmail back into emailInput, replacing whatever was
 * typed in that field.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;

final class OrderEmailResetListener
    implements android.view.View.OnClickListener
{

    OrderEmailResetListener(OrderElectronicBillingListActivity orderelectronicbillinglistactivity)
    {
        activity = orderelectronicbillinglistactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.emailInput.setText(activity.orderEmail);
    }

    final OrderElectronicBillingListActivity activity;
}
