/*
 * Positive-button handler for the exchange confirmation dialog. It shows a progress dialog and
 * builds a parameter map from the logged-in account, the city code and the chosen item. It then
 * passes the adapter's shared ViewState to HandheldContext.addItem. The progress dialog is stored
 * on the adapter, so IntegralExchangeAdapter.getProgressDialog returns it afterwards.
 */
package com.cn.dorvebex.ui.integral.below;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;
import java.util.Map;

final class AdapterConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final AdapterItemClickListener clickListener;
	private final int position;

	AdapterConfirmListener(AdapterItemClickListener clickListener, int position) {
		this.clickListener = clickListener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		HashMap params = new HashMap();
		this.clickListener.adapter.progressDialog = ProgressDialog
				.show(this.clickListener.adapter.context, "", "积分兑换中，请稍候...");
		params.put("accNbr", HandheldContext.loginAccNbr);
		params.put("cityCode", HandheldContext.cityCode);
		// goodsCode and smallCategory are read from adapter.items when the button is pressed, not
		// when the dialog was built; if either key is missing, toString throws
		// NullPointerException.
		params
				.put(
						"goodsCode",
						((Map) this.clickListener.adapter.items
								.get(this.position)).get("goodsCode")
								.toString());
		params.put(
				"bizType",
				((Map) this.clickListener.adapter.items.get(this.position))
						.get("smallCategory").toString());
		// The adapter's single request object is reused, so each confirmation overwrites the
		// parameters set by the previous one before handing it off again.
		this.clickListener.adapter.request.setParams(params);
		HandheldContext.addItem(this.clickListener.adapter.request);
	}
}
