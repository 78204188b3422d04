/*
 * Click handler for the close button of an item that has settable attributes and status "1". It
 * asks for confirmation with the request map built with action "2".
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;

import java.util.HashMap;

//退订指定套餐或业务的监听器
  final class ReleaseServiceClickListener
    implements android.view.View.OnClickListener
  {
      final RemindCostAdapter adapter;
      private final HashMap params;

      ReleaseServiceClickListener(RemindCostAdapter paramRemindCostAdapter, HashMap paramHashMap)
      {
      adapter = paramRemindCostAdapter;
      params = paramHashMap;
      }

    public final void onClick(View paramView)
    {
    adapter.showConfirmDialog(params);
    }
  }
