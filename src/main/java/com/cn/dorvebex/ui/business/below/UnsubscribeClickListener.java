/*
 * Handles the unsubscribe button on one value-added service row. It passes the row's "id" and
 * "dotype" to requestUnsubscribe, then shows a new ProgressDialog with a please-wait message, kept
 * in progressDialog6.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.ProgressDialog;
import android.view.View;

import java.util.Map;

final class UnsubscribeClickListener implements View.OnClickListener {
    UnsubscribeClickListener(UnsubscribeValueAddListAdapter unsubscribeValueAddListAdapter, Map hashMap) {
    	this.adapter = unsubscribeValueAddListAdapter;
	this.data = hashMap;
    }

    @Override
    public final void onClick(View paramView) {
		String str1 = this.data.get("id").toString();
		String str2 = this.data.get("dotype").toString();
		adapter.activity.requestUnsubscribe(str1, str2);
		adapter.activity.progressDialog6 = new ProgressDialog(
				adapter.activity);
		adapter.activity.progressDialog6.setMessage("正在操作，请稍候...");
		adapter.activity.progressDialog6.show();
    }
    
    final UnsubscribeValueAddListAdapter adapter;
    private final Map data;
}
