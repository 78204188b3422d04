/*
 * Lists payment records held as TimeBean objects, showing each record's title, time and content in
 * three text views of a recycled row. Holders are stored in the view tag so a reused row skips the
 * findViewById lookups.
 */
package com.cn.dorvebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.TimeBean;

import java.util.List;

/**
 * 充值记录
 */
public final class PaymentRecordAdapter extends BaseAdapter {
	/**
	 *  上下文对象 
	 */
	private Context context;
	/**
	 *  数据集对象 
	 */
	private List records;

	public PaymentRecordAdapter(Context context, List records) {
		this.context = context;
		this.records = records;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final int getCount() {
		return records.size();
	}

	@Override
	public final Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		PaymentRecordHolder holder;
		// The cast assumes every list element is a TimeBean; a null element is allowed and handled
		// below.
		TimeBean record = (TimeBean) records.get(position);
		if (convertView == null) {
			holder = new PaymentRecordHolder();
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
							R.layout.payment_record_listview_item, null);
			holder.amountText = (TextView) convertView.findViewById(R.id.tv_payment_item_amount);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_payment_item_date);
			holder.methodText = (TextView) convertView.findViewById(R.id.tv_payment_item_method);
		} else {
			holder = (PaymentRecordHolder) convertView.getTag();
		}
		// With a null record nothing is set, so the row shows whatever text its views already
		// held.
		if (record != null) {
			// Title goes to the amount field, time to the date field and content to the method
			// field.
			holder.amountText.setText(record.getTitle());
			holder.dateText.setText(record.getTime());
			holder.methodText.setText(record.getContent());
		}
		convertView.setTag(holder);
		return convertView;
	}

}
