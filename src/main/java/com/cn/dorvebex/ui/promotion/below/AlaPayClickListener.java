/*
 * Handles the top-up button on the promotion detail page: checks the frame's tabButton, starts
 * AlaPayActivity with FLAG_ACTIVITY_CLEAR_TOP under the id "ala_pay", stores it in tab slot 2 and
 * slides its decor view in. Unlike PopupPayClickListener, it adds no activityId extra.
 */
package com.cn.dorvebex.ui.promotion.below;

import android.content.Intent;
import android.view.View;

import com.cn.dorvebex.ui.topup.below.AlaPayActivity;

final class AlaPayClickListener
  implements View.OnClickListener
{
  final PromotionIndexActivity activity;

  AlaPayClickListener(PromotionIndexActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.frameActivity.tabButton.setChecked(true);
    Intent intent = new Intent(this.activity, AlaPayActivity.class);
    intent.setFlags(67108864);
    View decorView = this.activity.frameActivity.activityManager.startActivity("ala_pay", intent).getDecorView();
    this.activity.frameActivity.tabActivityIds[2] = "ala_pay";
    this.activity.frameActivity.tabIntents[2] = new Intent(this.activity, AlaPayActivity.class);
    this.activity.switchView(this.activity.frameActivity.currentView, decorView);
  }
}
