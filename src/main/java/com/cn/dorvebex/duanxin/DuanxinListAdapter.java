/*
 * List adapter that shows at most pageSize strings from the given list, growing as callers raise
 * the public pageSize. Each row highlights the position set through setSelectedPosition and
 * prefixes its text with an icon by covering a placeholder token with an ImageSpan.
 */
package com.cn.dorvebex.duanxin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.dorvebex.R;

import java.util.List;

public final class DuanxinListAdapter extends BaseAdapter {
	private Context context;
	private List items;

	/**
	 * -1 means no row is highlighted, because no position equals it.
	 */
	private int selectedPosition = -1;

	/**
	 * Item count captured at construction, so getCount does not see later changes to the items
	 * list.
	 */
	private int count;

	/**
	 * Public so that the load-more runnables can grow it by 8 per run.
	 */
	public int pageSize = 10;

	public DuanxinListAdapter(Context context, List items) {
		super();

		this.context = context;
		this.items = items;

		this.count = items.size();
	}

	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public final int getCount() {
		// Returns min(count, pageSize): 25 items with pageSize 10 give 10 rows, and 3 items give
		// 3.
		if (this.count <= this.pageSize) {
			return this.count;
		} else {
			return this.pageSize;
		}
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			rowView = inflater.inflate(R.layout.activity_duanxin_list,
					null);
		}

		LinearLayout llItem = (LinearLayout) rowView
				.findViewById(R.id.duanxin_ly);
		// Recycled rows keep their previous background, so both branches must set a color.
		if (selectedPosition == position) {
			llItem.setBackgroundColor(Color.parseColor("#33b5e5"));
		} else {
			llItem.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		TextView tvItem = (TextView) rowView
				.findViewById(R.id.duanxin_tv_item);
		// Each item must be a String, or this cast throws.
		String text = ((String) this.items.get(position)).toString();

		Resources res = context.getResources();
		Drawable drawable = res.getDrawable(R.drawable.duanxin_icon);
		// The icon is drawn at a fixed 30 by 30 pixels.
		drawable.setBounds(0, 0, 30, 30);

		// The placeholder characters are replaced on screen by the icon span, so only the icon and
		// the text appear.
		SpannableString spanStr = new SpannableString("[biaoqing]" + text);
		ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		spanStr.setSpan(span, 0, "[biaoqing]".length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tvItem.setText(spanStr);

		return rowView;
	}

}
