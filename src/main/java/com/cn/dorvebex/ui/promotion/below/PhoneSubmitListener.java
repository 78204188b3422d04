/*
 * Checks the number typed on the promotion detail page. If it passes, the listener sends the
 * eligibility query and shows the result popup centred over R.id.prom.
 */
package com.cn.dorvebex.ui.promotion.below;

import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.R;

final class PhoneSubmitListener
  implements View.OnClickListener
{
  final PromotionIndexActivity activity;

  PhoneSubmitListener(PromotionIndexActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.phoneNumber = this.activity.phoneInput.getText().toString();
    if (("".equals(this.activity.phoneNumber)) || (this.activity.phoneNumber == null))
    {
      Toast.makeText(this.activity, "请输入号码", 1).show();
    }
    else if (this.activity.phoneNumber.length() != 11)
    {
      Toast.makeText(this.activity, "请输入11位号码", 1).show();
    }
    else if (!this.activity.phoneNumber.matches("^((133)|(153)|(18[09]))\\d{8}$"))
    {
      Toast.makeText(this.activity, "你输入的号码不正确，请输入正确的电信号码(手机). ", 1).show();
    }
    else
    {
      this.activity.queryAccount();
      // queryAccount is sent first, then the popup is prepared and shown; gravity 17 centres it.
      PromotionIndexActivity.prepareResultPopup(this.activity);
      this.activity.resultPopup.showAtLocation((View) this.activity.findViewById(R.id.prom), 17, 0, 0);
    }
  }
}
