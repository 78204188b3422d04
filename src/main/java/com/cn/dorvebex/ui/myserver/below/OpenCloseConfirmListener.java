/*
 * Handles the confirm button of the credit service screen. When a network is available, it asks
 * the user to confirm opening or closing the credit allowance and passes "continue" to
 * ConfirmRequestListener; otherwise it shows a long toast.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.util.CommonUtils;

 final class OpenCloseConfirmListener implements View.OnClickListener{
	 final CreditServiceActivity activity;

	 /**
	  * 确认开通/关闭监听构造函数
	  * @param creditServiceActivity
	  *        信用服务界面
	  */
	OpenCloseConfirmListener(CreditServiceActivity creditServiceActivity) {
		activity = creditServiceActivity;
	}

	/**
	 * 点击确认开通/关闭时弹出窗，提醒用户
	 */
	@Override
	public final void onClick(View view) {
		if (CommonUtils.isNetworkConnected(activity)) {
			String str;
			String s = activity.spinner.getSelectedItem().toString();// 获得下拉菜单所选值
			// A selection of "0" means closing, so the message quotes the currently active amount
			// nowAmount instead of the selection.
			if (s.equals("0"))
			{
				str = "您正在关闭" + activity.nowAmount + "元额度信用服务，是否继续？";
			} else
				str = "您正在开通" + s + "元额度信用服务，是否继续？";
			new android.app.AlertDialog.Builder(activity).setTitle("提示")
					.setMessage(str).setPositiveButton("继续",
							new ConfirmRequestListener(this)).setNegativeButton(
							"取消", null).show();
		} else {
			Toast.makeText(activity, "操作不成功！请检查您的网络链接，稍后再试，谢谢！", 1).show();
		}

	}

}
