/*
 * Queues a data request with index 103 and the selected month, once the year and month characters
 * are stripped, into HandheldContext when clicked. It then clears the consumption list and shows a
 * progress dialog on the activity, which owns the layout and dialog fields this listener writes.
 */
package com.cn.dorvebex.ui.integral.below;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class YearConsumeClickListener
  implements View.OnClickListener
{
  final YearIntegralConsumeActivity activity;

  YearConsumeClickListener(YearIntegralConsumeActivity paramYearIntegralConsumeActivity)
  {
    this.activity = paramYearIntegralConsumeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ViewState localViewState = new ViewState();
    localViewState.setActivity(this.activity);
    localViewState.setIndex(103);
    HashMap localHashMap = new HashMap();
    // The spinner's text has the 年 and 月 characters removed, so only the digits of the selected
    // item are sent under the "date" key.
    localHashMap.put("date", this.activity.dateSpinner.getSelectedItem().toString().replace("年", "").replace("月", ""));
    localViewState.setParams(localHashMap);
    HandheldContext.addItem(localViewState);
    this.activity.integralConsumeLayout = ((LinearLayout)this.activity.findViewById(R.id.integralConsumeId));
    // Any exception from clearing the list is swallowed, so the progress dialog below is still
    // shown.
    try
    {
      this.activity.integralConsumeLayout.removeAllViews();
    }
    catch (Exception localException)
    {
    }
    this.activity.progressDialog = new ProgressDialog(this.activity);
    this.activity.progressDialog.setMessage("数据获取中,请稍候...");
    this.activity.progressDialog.show();
  }
}
