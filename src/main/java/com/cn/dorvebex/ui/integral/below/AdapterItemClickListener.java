/*
 * Click handler for a row's exchange button. It opens a dialog showing that item's introduction,
 * and both of its buttons are bound to the same listener instance and row position.
 */
package com.cn.dorvebex.ui.integral.below;

import android.app.AlertDialog;
import android.view.View;

import java.util.Map;

final class AdapterItemClickListener implements View.OnClickListener {
	final IntegralExchangeAdapter adapter;
	private final int position;

	/**
	 * The position is fixed when IntegralExchangeAdapter.getView creates this listener for a row.
	 */
	AdapterItemClickListener(IntegralExchangeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(this.adapter.context)
				.setTitle("兑换详细：")
				.setMessage(((Map) this.adapter.items.get(this.position)).get("introduction").toString())
				.setPositiveButton("确定", new AdapterConfirmListener(this, this.position))
				.setNegativeButton("取消", new AdapterCancelListener(this))
				.show();
	}
}
