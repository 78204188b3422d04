/*
 * Lists second-level page entries, each a Map with an Integer "imageView" resource id and a String
 * "title", as rows showing that picture, the title and a fixed arrow icon. Rows are recycled
 * through a SecondPageHolder kept in the view tag.
 */
package com.cn.dorvebex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.util.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 二级页面的适配器
 */
public final class SecondPageAdapter extends BaseAdapter {
	
	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 数据集合
	 */
	private List items;

	/**
	 * Unlike the other adapters, the list comes first and the context second.
	 */
	public SecondPageAdapter(List items, Context context) {
		this.context = context;
		this.items = items;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SecondPageHolder holder;
		Map map = (Map) items.get(position);
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.second_page_listview_item, null);
			holder = new SecondPageHolder();
			holder.pictureView = (ImageView) convertView
					.findViewById(R.id.imageView_ImageId);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.textView_TitlesId);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.imageView_icon);
		} else {
			holder = (SecondPageHolder) convertView.getTag();
		}
		// Both bitmaps are loaded through CommonUtils on every bind, including the arrow that is
		// the same for all rows; the "imageView" entry must be a non-null Integer or the unboxing
		// fails.
		Bitmap pictureBitmap = CommonUtils.loadRawBitmap(context,
				((Integer) map.get("imageView")).intValue());
		Bitmap iconBitmap = CommonUtils.loadRawBitmap(context, R.drawable.arrowhead);
		holder.pictureView.setImageBitmap(pictureBitmap);
		holder.iconView.setImageBitmap(iconBitmap);
		holder.titleText.setText((String) map.get("title"));
		// Storing the holder lets the next call with this view as convertView skip the lookups.
		convertView.setTag(holder);
		return convertView;
	}

}
