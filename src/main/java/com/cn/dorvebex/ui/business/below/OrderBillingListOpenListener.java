/*
 * Moves the tab frame to the billing list screen after a dialog button press. It adds the listData
 * and orderEmail extras to the activity's listIntent and starts it under the id
 * optionalpackage_list through the frame's activity manager. It then stores that id and a fresh
 * intent for the list activity in tab slot 5, and swaps the current view for the new decor view.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

final class OrderBillingListOpenListener
    implements android.content.DialogInterface.OnClickListener
{

    OrderBillingListOpenListener(OrderElectronicBillingHandleActivity orderelectronicbillinghandleactivity)
    {
        activity = orderelectronicbillinghandleactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The extras are set before startActivity so the started screen receives them.
        activity.listIntent.putExtra("listData", "1");
        activity.listIntent.putExtra("orderEmail", activity.billEmail);
        View view = activity.frameActivity.activityManager.startActivity("optionalpackage_list", activity.listIntent).getDecorView();
        activity.frameActivity.tabActivityIds[5] = "optionalpackage_list";
        activity.frameActivity.tabIntents[5] = new Intent(activity, OrderElectronicBillingListActivity.class);
        activity.switchView(activity.frameActivity.currentView, view);
    }

    final OrderElectronicBillingHandleActivity activity;
}
