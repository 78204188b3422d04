/*
 * Binds the activity's shared row list to list item views. Each row is a Map that AppListLoadTask
 * fills with display strings, and IconLoadTask later updates with a downloaded icon.
 */
package com.cn.dorvebex.estore;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;

import java.util.List;
import java.util.Map;

final class AppListAdapter extends BaseAdapter {
	final EStoreRankingActivity activity;
	/**
	 * This is the activity's own appList instance, not a copy. Rows appended by the tasks appear
	 * here once notifyDataSetChanged runs.
	 */
	public List apps;

	public AppListAdapter(final EStoreRankingActivity activity, List apps) {
		this.activity = activity;
		this.apps = apps;
	}

	public int getCount() {
		return apps.size();
	}

	public Object getItem(int position) {
		return apps.get(position);
	}

	public long getItemId(final int position) {
		return position;
	}

	/**
	 * A recycled rowView carries the ViewHolder stored as its tag. A new row is inflated with no
	 * parent, and its four child views are looked up once.
	 */
	public final View getView(int rowPosition, View rowView, ViewGroup parent) {
		Map app = (Map) apps.get(rowPosition);
		ViewHolder holder = null;
		if (rowView != null) {
			holder = (ViewHolder) rowView.getTag();
		} else {
			holder = new ViewHolder();
			rowView = activity.getLayoutInflater().inflate(
					R.layout.estore_rankingl_list_item,
					null);
			holder.icon = (ImageView) rowView
					.findViewById(R.id.imageView_ranking_icon);
			holder.name = ((TextView) rowView
					.findViewById(R.id.textView_ranking_name));
			holder.author = ((TextView) rowView
					.findViewById(R.id.textView_ranking_author));
			holder.price = ((TextView) rowView
					.findViewById(R.id.textView_ranking_price));
		}

		Object icon = app.get("icon");
		// "icon" holds the URL string until IconLoadTask swaps in a Bitmap, or null when that
		// download failed. Anything that is not a Bitmap shows the default drawable.
		if ((icon instanceof Bitmap)) {
			holder.icon.setImageBitmap((Bitmap) icon);
		} else {
			holder.icon.setImageResource(R.drawable.tianyikongjian);
		}

		holder.name.setText((String) app.get("name"));
		holder.author.setText((String) app.get("author"));
		// "price" already holds the formatted label built by AppListLoadTask, not the number.
		holder.price.setText((String) app.get("price"));
		rowView.setTag(holder);

		return rowView;
	}
}
