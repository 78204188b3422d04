/*
 * Applies the year and month picked in a date dialog to one end of the billing period. On click it
 * reads currentYear and currentMonth from the activity, builds a compact key of the year followed
 * by a two-digit month, and writes a localized label with year and month words into the given
 * EditText. The key goes into startMonth or endMonth, depending on the flag given at construction.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;
import android.widget.EditText;

import com.cn.dorvebex.R;

final class BillingDatePickListener
    implements android.content.DialogInterface.OnClickListener
{

    BillingDatePickListener(OrderElectronicBillingHandleActivity orderelectronicbillinghandleactivity, EditText edittext, boolean flag)
    {
        activity = orderelectronicbillinghandleactivity;
        isStartDate = flag;
        input = edittext;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        String s;
        // Months up to 9 get a leading zero, so the month part is always two characters: month 7
        // is appended as 07 and month 11 as 11.
        if(activity.currentMonth <= 9)
        {
            s = (new StringBuilder(String.valueOf(String.valueOf(activity.currentYear)))).append("0").append(String.valueOf(activity.currentMonth)).toString();
            input.setText((new StringBuilder(String.valueOf(String.valueOf(activity.currentYear)))).append(activity.getString(R.string.year)).append("0").append(String.valueOf(activity.currentMonth)).append(activity.getString(R.string.month)).toString());
        } else
        {
            s = (new StringBuilder(String.valueOf(String.valueOf(activity.currentYear)))).append(String.valueOf(activity.currentMonth)).toString();
            input.setText((new StringBuilder(String.valueOf(String.valueOf(activity.currentYear)))).append(activity.getString(R.string.year)).append(String.valueOf(activity.currentMonth)).append(activity.getString(R.string.month)).toString());
        }
        if(isStartDate)
            activity.startMonth = s;
        else
            activity.endMonth = s;
        // When the end field is disabled, the end box copies the label just set, so one pick fills
        // both boxes; only the text is copied here, and endMonth is left unchanged.
        if(!activity.endTimeEdit.isEnabled())
            activity.endTimeEdit.setText(input.getText().toString());
    }

    /**
     * Chooses whether the built key is stored as startMonth (true) or endMonth (false).
     */
    private final boolean isStartDate;
    private final EditText input;
    final OrderElectronicBillingHandleActivity activity;
}
