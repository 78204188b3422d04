/*
 * Supplies the rows of the electronic-bill order list from a list of maps. Each getView call
 * inflates a row and stores its widgets in the activity's spare fields. It reformats the start and
 * end months with monthFormat and monthTitleFormat and fills the texts. It then gives the two
 * buttons listeners that hold this adapter and the row map. Because each call overwrites the spare
 * fields, they only point at the last row built.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cn.dorvebex.R;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ElectronicBillListAdapter extends BaseAdapter {
    public ElectronicBillListAdapter(OrderElectronicBillingListActivity activity, List paramList) {
    	this.activity = activity;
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
		// The position doubles as the id, so ids stay stable only while the list is unchanged.
		return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView,
	    ViewGroup paramViewGroup) {
		Map localHashMap = (Map) this.items.get(paramInt);
		// The convertView argument is never reused; a new row is inflated on every call.
		View localView = activity.getLayoutInflater().inflate(
		    R.layout.order_electronic_bill_listitem, null);
		
		activity.spareView1 = ((TextView) localView
			.findViewById(R.id.orderbillingtype));
		activity.spareView2 = ((TextView) localView
			.findViewById(R.id.times));
		activity.spareView3 = ((TextView) localView
			.findViewById(R.id.starttimeShow));
		activity.spareView4 = ((TextView) localView
			.findViewById(R.id.endtimeShow));
		
		activity.spareButton1 = ((ImageButton) localView
			.findViewById(R.id.ordercancel));
		activity.spareButton2 = ((ImageButton) localView
			.findViewById(R.id.modification));
		
		// Both months are read as strings first; a missing key throws NullPointerException.
		activity.spareText1 = localHashMap.get("startMonth").toString();
		activity.spareText2 = localHashMap.get("endMonth").toString();
		if (!"".equals(activity.spareText1) || activity.spareText1 != null) {
		// If either parse fails, the exception is printed and the texts keep what they had at that
		// point, e.g. a formatted start beside a raw end month.
		try {
			Date localDate = activity.monthFormat.parse(activity.spareText1);
			activity.spareText1 = activity.monthTitleFormat.format(localDate);
			localDate = activity.monthFormat.parse(activity.spareText2);
			activity.spareText2 = activity.monthTitleFormat.format(localDate);
		} catch (ParseException localParseException) {
			localParseException.printStackTrace();
		}}
		activity.spareView1.setText(localHashMap.get("orderParaDesc").toString());
		activity.spareView2.setText(localHashMap.get("cycParaDesc").toString());
		activity.spareView3.setText(activity.spareText1);
		activity.spareView4.setText(activity.spareText2);
		
		activity.spareButton1.setOnClickListener(new BillingTypeClickListener(this, localHashMap));
		activity.spareButton2.setOnClickListener(new BillingCycleClickListener(this, localHashMap));
		return localView;
    }

	public List items;
	
	final OrderElectronicBillingListActivity activity;
}
