/*
 * View click handler that routes any click to RemindCostSetActivity.onBackClicked, whichever view
 * was clicked.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;

  final class RemindCostSetBackListener
    implements android.view.View.OnClickListener
  {
  final RemindCostSetActivity activity;

  RemindCostSetBackListener(RemindCostSetActivity activity)
  {
  this.activity = activity;
  }

  public final void onClick(View view)
  {
  activity.onBackClicked();
  }
}
