/*
 * Shows a static fee-explanation dialog on the cross-region card replacement screen, covering free
 * replacement for VIP customers and paid replacement for others. Its "return" button has no
 * listener and simply closes the dialog.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;

 final class FeeDescriptionListener implements View.OnClickListener
 {

	      final CrossUpCardActivity activity;

	      FeeDescriptionListener(CrossUpCardActivity crossUpCardActivity)
	      {
	          activity = crossUpCardActivity;
	      }
	        
       	  @Override
       	  public final void onClick(View view)
       	  {
       	      (new android.app.AlertDialog.Builder(activity)).setTitle("资费说明").setMessage("VIP三卡客户享受等级有效期内免费补卡服务，无次数限制；普通客户可通过现金支付的方式享受该服务，详询网上营业厅。").setNegativeButton("返回", null).show();
       	  }
	}
