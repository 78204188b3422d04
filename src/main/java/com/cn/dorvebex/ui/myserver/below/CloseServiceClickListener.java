/*
 * Click handler for the close button of an item that has no settable attributes and status "1". It
 * opens the confirm dialog with the request map built with action "2".
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;

import java.util.HashMap;

// 退订指定套餐或业务的监听器
final class CloseServiceClickListener implements android.view.View.OnClickListener {
	final RemindCostAdapter adapter;
	private final HashMap params;

    CloseServiceClickListener(RemindCostAdapter paramRemindCostAdapter, HashMap paramHashMap) {
    	adapter = paramRemindCostAdapter;
    	params = paramHashMap;
    }

    public final void onClick(View view) {
    	adapter.showConfirmDialog(params);
    }
}
