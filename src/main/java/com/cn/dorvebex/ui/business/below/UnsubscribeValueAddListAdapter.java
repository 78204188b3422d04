/*
 * Supplies rows for the list of subscribed value-added services from a list of maps. Each getView
 * call inflates a new row and points the activity's view fields and backButton at its widgets. It
 * fills the name, price, provider and state labels and attaches an UnsubscribeClickListener
 * holding this adapter and the row map. The activity fields only reflect the last row built.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cn.dorvebex.R;

import java.util.List;
import java.util.Map;

final class UnsubscribeValueAddListAdapter extends BaseAdapter {
    public UnsubscribeValueAddListAdapter(UnsubscribeValueAddActivity activity2, List paramList) {
	this.activity = activity2;
	this.items = paramList;
    }

    @Override
    public final int getCount() {
	return items.size();
    }

    @Override
    public final Object getItem(int paramInt) {
	return items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
	return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView,
	    ViewGroup paramViewGroup) {

	Map localHashMap = (Map) items.get(paramInt);

	View localView = activity.getLayoutInflater().inflate(
		R.layout.unsubscribevalueadd_item, null);
	activity.titleView = (TextView) localView
		.findViewById(R.id.showGoodsName);
	// stateView is bound to showGoodsPrice and shows the price, while feeView shows the state.
	activity.stateView = (TextView) localView
		.findViewById(R.id.showGoodsPrice);

	activity.spNameView = (TextView) localView
			.findViewById(R.id.showSpname);
	activity.feeView = (TextView) localView
			.findViewById(R.id.showGoodsState);
	activity.backButton = (ImageButton) localView
		.findViewById(R.id.unsubscribe);
	
	activity.titleView.setText("业务名称："
			+ localHashMap.get("name").toString());
	activity.stateView.setText("产品价格："
			+ localHashMap.get("fee").toString());
	activity.spNameView.setText("提供商："
			+ localHashMap.get("spname").toString());
	
	// The state "体验" is shown as a free trial; any other state text is shown unchanged.
	if("体验".equals(localHashMap.get("state").toString())){
		activity.feeView.setText("状态："+ "体验期，免费");
	}else{
		activity.feeView.setText("状态："+ localHashMap.get("state").toString());
	}
	
	// endsWith means any suffix of "正常", including itself, keeps the button, as does "待生效". Other
	// states hide it, though the listener is still attached.
	if ("正常".endsWith(localHashMap.get("state").toString())
			|| "待生效".equals(localHashMap.get("state").toString())) {
		activity.backButton.setImageResource(R.drawable.unsubscribe_onclick);
	} else {
		activity.backButton.setVisibility(View.GONE);
	}

	activity.backButton.setOnClickListener(new UnsubscribeClickListener(this, localHashMap));

	return localView;
    }

    public List items;
    
    final UnsubscribeValueAddActivity activity;
}
