/*
 * Click handler for the open button of an item that has no settable attributes and status "0". It
 * opens the confirm dialog with the request map built with action "1".
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;

import java.util.HashMap;

final class SetServiceClickListener
  implements android.view.View.OnClickListener
{
final RemindCostAdapter adapter;
private final HashMap params;

  SetServiceClickListener(RemindCostAdapter paramRemindCostAdapter, HashMap paramHashMap)
  {
  adapter = paramRemindCostAdapter;
  params = paramHashMap;
  }

  public final void onClick(View paramView)
  {
  adapter.showConfirmDialog(params);
  }
}
