/*
 * Copies each picker value change into the billing activity's currentYear, which
 * BillingDatePickListener reads when the date dialog is confirmed.
 */
package com.cn.dorvebex.ui.business.below;

import com.cn.dorvebex.customview.ValueChangeListener;

final class BillingYearListener
    implements ValueChangeListener
{

    BillingYearListener(OrderElectronicBillingHandleActivity orderelectronicbillinghandleactivity)
    {
        activity = orderelectronicbillinghandleactivity;
    }

    @Override
    public final void onValueChanged(int i)
    {
        activity.currentYear = i;
    }

    final OrderElectronicBillingHandleActivity activity;
}
