/*
 * View click handler that does nothing, so a view given it becomes clickable while no action
 * follows.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;

final class RemindCostSetNoOpListener
  implements android.view.View.OnClickListener
{
final RemindCostSetActivity activity;

  RemindCostSetNoOpListener(RemindCostSetActivity activity)
  {
  this.activity = activity;
  }

  public final void onClick(View view)
  {
  }
}
