/*
 * Copies each picker value change into the billing activity's currentMonth, which
 * BillingDatePickListener reads when the date dialog is confirmed.
 */
package com.cn.dorvebex.ui.business.below;

import com.cn.dorvebex.customview.ValueChangeListener;

final class BillingMonthListener
    implements ValueChangeListener
{

    BillingMonthListener(OrderElectronicBillingHandleActivity orderelectronicbillinghandleactivity)
    {
        activity = orderelectronicbillinghandleactivity;
    }

    @Override
    public final void onValueChanged(int i)
    {
        activity.currentMonth = i;
    }

    final OrderElectronicBillingHandleActivity activity;
}
