/*
 * Closes the result popup when the popup layout receives the back key (keyCode 4). It returns
 * false for every key, so the event is never marked as consumed.
 */
package com.cn.dorvebex.ui.promotion.below;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyListener
  implements View.OnKeyListener
{
  final PromotionIndexActivity activity;

  PopupKeyListener(PromotionIndexActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    case 4:
      this.activity.resultPopup.dismiss();
      break;
    default:
      break;
    }
    return false;
  }
}
