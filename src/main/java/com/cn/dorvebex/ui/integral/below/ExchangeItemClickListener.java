/*
 * Item-click handler for ExchangeActivity's list: it opens a detail dialog with the clicked
 * entry's introduction, whose buttons lead to ExchangeConfirmListener or ExchangeCancelListener.
 */
package com.cn.dorvebex.ui.integral.below;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

final class ExchangeItemClickListener implements AdapterView.OnItemClickListener {
    final ExchangeActivity exchangeActivity;

    ExchangeItemClickListener(ExchangeActivity exchangeActivity) {
        this.exchangeActivity = exchangeActivity;
    }

    @Override
    public final void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
    	// The list is rebuilt on each click and passed as-is to the confirm listener, so
    	// confirmation reads the same entry that was shown; arg2 is the clicked row index and must
    	// be within this list.
    	final List list = this.exchangeActivity.buildItemList();
		new AlertDialog.Builder(exchangeActivity)
                			.setTitle("兑换详细：")
                			.setMessage(((Map)list.get(arg2)).get("introduction").toString())
                			.setPositiveButton("确定", new ExchangeConfirmListener(this, list, arg2))
                		    .setNegativeButton("取消", new ExchangeCancelListener(this))
                		    .show();
        
    }
}
