/*
 * Positive-button handler of the confirm dialog. It shows the activity's progress dialog and
 * queues a ViewState carrying the item's request map in HandheldContext, which is how the open or
 * close request is submitted.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.content.DialogInterface;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

// 确定是否打开、退订指定套餐或业务的监听器
final class SubmitServiceListener
  implements android.content.DialogInterface.OnClickListener
{
	final RemindCostAdapter adapter;
	private final HashMap params;

  SubmitServiceListener(RemindCostAdapter remindadapter, HashMap params)
  {
  adapter = remindadapter;
  this.params = params;
  }

  public final void onClick(DialogInterface dialogInterface, int paramInt)
  {
      // The map is passed as built for the row, so its action is "1" for opening or "2" for
      // closing.
      adapter.activity.progressDialog17.setMessage("办理中...");
      adapter.activity.progressDialog17.show();
      ViewState localIconViewState1 = new ViewState();
      localIconViewState1.setIndex(20120627);
      localIconViewState1.setActivity(adapter.activity);
      localIconViewState1.setParams(params);
      HandheldContext.addItem(localIconViewState1);

  }
}
