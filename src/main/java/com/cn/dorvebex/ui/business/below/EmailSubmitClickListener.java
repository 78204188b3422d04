/*
 * Submits the email typed on the electronic-bill screen after hiding the keyboard. Empty input
 * gets a toast asking for an address, and a failed format check gets the order_electronic_error1
 * toast. A changed address is queued to HandheldContext as a ViewState carrying the phone and the
 * new email, and a progress dialog opens. An address equal to orderEmail skips the request and
 * opens the electronic-bill screen.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class EmailSubmitClickListener implements View.OnClickListener {
    EmailSubmitClickListener(OrderElectronicBillingListActivity paramOrderElectronicBillingListActivity) {
		this.activity = paramOrderElectronicBillingListActivity;
    }

    @Override
    public final void onClick(View paramView) {

		OrderElectronicBillingListActivity.hideKeyboard(activity);
		String str = activity.emailInput.getText().toString();
		if (!"".equals(str)) {
			boolean isEmail = str
					.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
			if (!isEmail) {
				Toast.makeText(activity,
						activity.getString(R.string.order_electronic_error1),
						Toast.LENGTH_LONG).show();
			} else if (!str.equals(activity.orderEmail)) {
				ViewState viewState = new ViewState();
				viewState.setActivity(activity);
				viewState.setIndex(26);
				HashMap param = new HashMap();
				param.put("phone", HandheldContext.loginAccNbr);
				param.put("newemailinfo", str);
				viewState.setParams(param);
				HandheldContext.addItem(viewState);
				activity.progressDialog3 = new Dialog(activity);
				activity.progressDialog3.setTitle("正在处理中，请稍候。。。");
				activity.progressDialog3.show();

			} else {
				activity.electronicBillingIntent.putExtra("billemail",
						activity.email);
				// 获取某个Activity的可视化View(实际上也是Button对应的点击事件动作)
				Window w = activity.frameActivity.activityManager.startActivity(
						"toorderElectronicBill",
						activity.electronicBillingIntent);

				View localView = w.getDecorView();
				activity.switchView(activity.frameActivity.currentView,
						localView);
			}

		} else {
			Toast.makeText(activity, "请填写邮箱地址", Toast.LENGTH_LONG).show();
		}
		
    }

	final OrderElectronicBillingListActivity activity;
}
