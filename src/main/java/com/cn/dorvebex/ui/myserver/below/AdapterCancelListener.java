/*
 * Dialog button handler that only cancels the dialog it was clicked in; showConfirmDialog attaches
 * it as the Cancel button.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.content.DialogInterface;

final class AdapterCancelListener
    implements android.content.DialogInterface.OnClickListener
{
	final RemindCostAdapter adapter;

AdapterCancelListener(RemindCostAdapter remindadapter)
{
adapter = remindadapter;
}

public final void onClick(DialogInterface dialogInterface, int paramInt)
{
dialogInterface.cancel();
}
}
