/*
 * Dialog button handler that only cancels its dialog; showDetailDialog uses it as Cancel, and the
 * extras it already put on setIntent stay there.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.content.DialogInterface;

final class AdapterDetailDismissListener
  implements android.content.DialogInterface.OnClickListener
{
final RemindCostAdapter adapter;
	  
AdapterDetailDismissListener(RemindCostAdapter remindadapter)
{
adapter = remindadapter;
}

public final void onClick(DialogInterface dialogInterface, int paramInt)
{
dialogInterface.cancel();
}
}
