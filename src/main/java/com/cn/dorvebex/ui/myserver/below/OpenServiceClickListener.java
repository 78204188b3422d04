/*
 * Click handler for an item's settings button. It shows the detail dialog for the request map,
 * whose action is "3" for status "1", "1" for status "0", and empty otherwise.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;

import java.util.HashMap;

//打开指定套餐或业务的监听器
  final class OpenServiceClickListener
    implements android.view.View.OnClickListener
  {
      final RemindCostAdapter adapter;
      private final HashMap params;

      OpenServiceClickListener(RemindCostAdapter paramRemindCostAdapter, HashMap paramHashMap)
      {
      adapter = paramRemindCostAdapter;
      params = paramHashMap;
      }

      public final void onClick(View paramView)
      {
      adapter.showDetailDialog(params);
      }
  }
