/*
 * Confirms an electronic billing order. It turns the spinner's zero-based selection into a
 * one-based count string, passes it with the activity's startMonth, endMonth and billFlag to
 * submitAddRequest, and then creates and shows a new wait dialog stored in waitDialog.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.Dialog;
import android.content.DialogInterface;

final class OrderBillingConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    OrderBillingConfirmListener(OrderElectronicBillingHandleActivity orderelectronicbillinghandleactivity)
    {
        activity = orderelectronicbillinghandleactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // For example, position 0 becomes "1" and position 2 becomes "3".
        String s = (new StringBuilder(String.valueOf(1 + activity.timesSpinner.getSelectedItemPosition()))).toString();
        activity.submitAddRequest(activity.startMonth, activity.endMonth, activity.billFlag, s);
        activity.waitDialog = new Dialog(activity);
        activity.waitDialog.setTitle("\u6B63\u5728\u5904\u7406\u4E2D\uFF0C\u8BF7\u7A0D\u5019\u3002\u3002\u3002");
        activity.waitDialog.show();
    }

    final OrderElectronicBillingHandleActivity activity;
}
