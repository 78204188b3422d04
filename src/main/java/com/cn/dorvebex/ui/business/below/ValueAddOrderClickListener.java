/*
 * Shows the confirmation dialog for ordering or unsubscribing a value-added service: action "1"
 * means order, any other value unsubscribe. The message names the provider unless spName is "S"
 * (case ignored), then the service name and price from the activity's views. Orders also get
 * unsubscribe instructions. Cancel is wired to ValueAddCancelDialogListener and OK to
 * ValueAddConfirmDialogListener.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.AlertDialog;
import android.view.View;

final class ValueAddOrderClickListener implements View.OnClickListener {
	ValueAddOrderClickListener(OrderValueAddOfMessActivity orderValueAddOfMessActivity) {
		this.activity = orderValueAddOfMessActivity;
	}

	@Override
	public final void onClick(View v) {
		// 订购或退订确认对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String str1 = "1".equals(activity.action) ?"确认是否订购":"确认是否退订";
		builder.setTitle(str1);
		String msg = "";
		if(!"S".equalsIgnoreCase(activity.spName)){
			msg = "服务商："+activity.spName+"\n";
		}
		if("1".equals(activity.action)){
			msg +="业务名称："+activity.valueAddNameView.getText().toString() +"\n";
			msg +="资费标准："+activity.valueAddPriceView.getText().toString()+"\n";
			msg +="退订方式：登录掌上营业厅-业务办理-增值业务办理-选择已订购的增值业务-点击退订";
		}else{
			msg +="业务名称："+activity.valueAddNameView.getText().toString() +"\n";
			msg +="资费标准："+activity.valueAddPriceView.getText().toString();
		}
		builder.setMessage(msg);
		builder.setNegativeButton("取消",
				new ValueAddCancelDialogListener(this));
		builder.setPositiveButton("确定",
				new ValueAddConfirmDialogListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	final OrderValueAddOfMessActivity activity;
}
