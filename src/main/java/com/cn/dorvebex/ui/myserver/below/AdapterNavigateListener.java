/*
 * Positive-button handler of the detail dialog. It starts the second cost-remind page inside the
 * host frame's activity manager with the intent that showDetailDialog filled with the item's
 * extras. It then swaps that page's view in for the current one.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.R;

//打开退订指定套餐或业务的监听器
  final class AdapterNavigateListener
    implements android.content.DialogInterface.OnClickListener
  {
      final RemindCostAdapter adapter;

      AdapterNavigateListener(RemindCostAdapter remindadapter)
      {
      adapter = remindadapter;
      }

      public final void onClick(DialogInterface dialogInterface, int i)
      {
      try
      {
      // The page is started under the id "cost_remind_second_page" with setIntent, and the decor
      // view of its window is what gets shown.
      View view = adapter.activity.frameActivity.activityManager.startActivity("cost_remind_second_page", adapter.activity.setIntent).getDecorView();
      // Tab slot 0 of the frame gets the new page id and intent, matching the view that was just
      // started.
      adapter.activity.frameActivity.tabActivityIds[0] = "cost_remind_second_page";
      adapter.activity.frameActivity.tabIntents[0] = adapter.activity.setIntent;
      adapter.activity.switchView(adapter.activity.frameActivity.currentView, view);
      System.gc();
      return;
      }
      catch(Exception exception)
      {
      exception.printStackTrace();
      // A failure while starting or switching ends in this toast with the memory string; duration
      // 1 is Toast.LENGTH_LONG.
      Toast.makeText(adapter.activity, adapter.activity.getString(R.string.memory), 1).show();
      }
      }
  }
