/*
 * Handles taps on the promotions list, and only position 0 does anything. It starts the promotion
 * detail activity in the host frame under the id "top_up_promotion", records it in tab slot 0 and
 * slides its view in through switchView. Any exception is logged and a long toast shows the
 * R.string.memory text.
 */
package com.cn.dorvebex.ui.promotion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.promotion.below.PromotionIndexActivity;

final class PromotionItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PromotionActivity activity;

  PromotionItemClickListener(PromotionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Any position other than 0 returns at once; case 0 falls out of the switch into the code
    // below.
    switch (position)
    {
    default:
      return;
    case 0:
    }
    try
    {
      View decorView = this.activity.frameActivity.activityManager.startActivity("top_up_promotion", this.activity.promotionIntent).getDecorView();
      this.activity.frameActivity.tabActivityIds[0] = "top_up_promotion";
      this.activity.frameActivity.tabIntents[0] = new Intent(this.activity, PromotionIndexActivity.class);
      this.activity.switchView(this.activity.frameActivity.currentView, decorView);
      System.gc();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Toast.makeText(this.activity, this.activity.getString(R.string.memory), 1).show();
    }
  }
}
