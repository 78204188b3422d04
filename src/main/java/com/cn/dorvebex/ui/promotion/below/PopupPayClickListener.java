/*
 * Handles the pay button inside the result popup. It dismisses the popup, checks tabButton, and
 * starts AlaPayActivity under "ala_pay" with FLAG_ACTIVITY_CLEAR_TOP and an activityId extra of
 * "1". It then records the activity in tab slot 2 and slides it in, but the intent it stores there
 * carries no extra.
 */
package com.cn.dorvebex.ui.promotion.below;

import android.content.Intent;
import android.view.View;

import com.cn.dorvebex.ui.topup.below.AlaPayActivity;

final class PopupPayClickListener
  implements View.OnClickListener
{
  final PromotionIndexActivity activity;

  PopupPayClickListener(PromotionIndexActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.resultPopup.dismiss();
    this.activity.frameActivity.tabButton.setChecked(true);
    Intent intent = new Intent(this.activity, AlaPayActivity.class);
    intent.putExtra("activityId", "1");
    intent.setFlags(67108864);
    View decorView = this.activity.frameActivity.activityManager.startActivity("ala_pay", intent).getDecorView();
    this.activity.frameActivity.tabActivityIds[2] = "ala_pay";
    this.activity.frameActivity.tabIntents[2] = new Intent(this.activity, AlaPayActivity.class);
    this.activity.switchView(this.activity.frameActivity.currentView, decorView);
  }
}
