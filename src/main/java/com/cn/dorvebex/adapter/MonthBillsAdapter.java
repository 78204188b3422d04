/*
 * Lists bill lines, each a raw Map read for its "feeName", "fee" and "level" entries, binding them
 * into a two-text row and indenting lower-level rows. Views are recycled through a
 * MonthBillsHolder kept in the view's tag.
 */
package com.cn.dorvebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.dorvebex.R;

import java.util.List;
import java.util.Map;

/***
 *帐单/月账单的适配器
 */
public final class MonthBillsAdapter extends BaseAdapter {
	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 数据集合 
	 */
	private List bills;

	public MonthBillsAdapter(Context context, List bills) {
		this.context = context;
		this.bills = bills;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final int getCount() {
		return bills.size();
	}

	@Override
	public final Object getItem(int position) {
		return bills.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MonthBillsHolder holder;
		Map map = (Map) bills.get(position);
		if (convertView == null) {
			holder = new MonthBillsHolder();
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.ronth_bills_listview_item, null);
			holder.feeNameText = (TextView) convertView
					.findViewById(R.id.bill_item_feeName);
			holder.feeText = (TextView) convertView
					.findViewById(R.id.bill_item_fee);
		} else {
			holder = (MonthBillsHolder) convertView.getTag();
		}
		holder.feeNameText.setText((String) map.get("feeName"));
		// The fee value is turned into text with toString, so each map must hold a non-null "fee";
		// "feeName" must be a String or the cast fails.
		holder.feeText.setText(map.get("fee").toString());
		String level = (String) map.get("level");
		// Only a present, non-empty level other than "1" indents the name by 20 pixels; a missing
		// level or "1" leaves the padding as it is.
		if (level != null && !level.equals("")) {
			if (!level.equals("1")) {
				holder.feeNameText.setPadding(20, 0, 0, 0);
			}
		}
		convertView.setTag(holder);
		return convertView;
	}
}
