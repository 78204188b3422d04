/*
 * List item click handler. When the network is up, it stores the clicked row's id in
 * CrossUpCardActivity's static selectedArea and queues a ViewState for the activity in
 * HandheldContext. Otherwise it only shows a toast asking the user to check the network.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

/**
 * 列表点击监听器，记录选中项并提交请求
 */
final class CrossUpCardItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CrossUpCardActivity activity;

    CrossUpCardItemClickListener(CrossUpCardActivity activity) {
        this.activity = activity;
        
    }

    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        if (CommonUtils.isNetworkConnected(activity)) {
        	activity.serviceLabels.get(paramInt);
        	// The click position indexes serviceIds directly, so that list must be in the same
        	// order as the rows shown.
        	CrossUpCardActivity.selectedArea = (String) activity.serviceIds.get(paramInt);
        	ViewState localIconViewState1 = new ViewState();
			localIconViewState1.setIndex(201206212);
			localIconViewState1.setActivity(activity);
			HandheldContext.addItem(localIconViewState1);
        } else {
	        // Nothing is stored or queued when offline, so selectedArea keeps its previous value.
	        Toast.makeText(activity, "操作失败，请检查网络链接...", Toast.LENGTH_LONG).show();
        }
    }
}
