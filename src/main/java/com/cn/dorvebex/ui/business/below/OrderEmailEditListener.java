/*
 * Opens the change-email dialog on the billing list screen. It inflates the dialog layout and
 * copies the current address from billEmailInfoView into the old-email field. It then wires a
 * confirm listener, which is given the new-email EditText, and a cancel listener; both hold this
 * listener and reach the activity through it.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.dorvebex.R;

final class OrderEmailEditListener
    implements android.view.View.OnClickListener
{

    OrderEmailEditListener(OrderElectronicBillingListActivity orderelectronicbillinglistactivity)
    {
        activity = orderelectronicbillinglistactivity;
    }

    @Override
    public final void onClick(View view)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        LinearLayout linearlayout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.order_electronic_bill_modemail, null);
        ((TextView)linearlayout.findViewById(R.id.oldelectronicemail)).setText(activity.billEmailInfoView.getText().toString());
        EditText edittext = (EditText)linearlayout.findViewById(R.id.newelectronicemail);
        builder.setTitle(R.string.mod_order_electronic_email);
        builder.setView(linearlayout);
        builder.setPositiveButton(R.string.ascertain, new OrderEmailConfirmListener(this, edittext));
        builder.setNegativeButton(R.string.cancel, new OrderEmailCancelListener(this));
        builder.show();
    }

    final OrderElectronicBillingListActivity activity;
}
