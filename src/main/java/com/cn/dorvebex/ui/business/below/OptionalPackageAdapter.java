/*
 * List adapter for optional packages. Each row is a String[] whose fields go to the row's texts
 * and to a detail intent. Icons are requested through an OptionalPackageImageLoader, whose thread
 * posts results to the given handler. Each getView call also rebuilds that row's detail intent and
 * stores it in activity.packageIntents, which OptionalPackageItemClickListener reads by position.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;

import java.util.Map;

final class OptionalPackageAdapter extends BaseAdapter {
	
	final OptionalPackageActivitySecond activity;

	private OptionalPackageImageLoader imageLoader;
	private String[][] rows;
	/**
	 * Set by the item click listener. Until then, no position below 10000 matches, so every row's
	 * name gets setSelected(true).
	 */
	private int selectedIndex = 10000;
	
	public OptionalPackageAdapter(OptionalPackageActivitySecond ta,String[][] rows,Handler handler){
		super();
		activity = ta;
		this.rows = rows;
		imageLoader = new OptionalPackageImageLoader(ta,handler);
	}
	
	public final void setSelectedIndex(int index){
		selectedIndex = index;
	}

	public final int getCount() {
		return rows.length;
	}

	public final Object getItem(int position) {
		return rows[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Rows use index 2 for the name, 5 for the tariff shown as "资费…元" and 4 for the state line.
	 * The icon URI comes from the "uri" entry of activity.packageItems at the same position.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			OptionalPackageViewHolder vh=new OptionalPackageViewHolder();
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.optionalpackage_item, null);
			vh.name=(TextView)convertView.findViewById(R.id.showGoodsName);
			vh.introduction=(TextView)convertView.findViewById(R.id.showIntroduction);
			vh.state=(TextView)convertView.findViewById(R.id.showGoodsState);
			vh.icon=(ImageView)convertView.findViewById(R.id.imageOptionalPackage);
			
			// The clicked row's name gets setSelected(false) and every other row gets true.
			if(selectedIndex == position)
				vh.name.setSelected(false);
			else vh.name.setSelected(true);
			
			String[] row = rows[position];
			vh.name.setText(row[2]);
			vh.introduction.setText("资费"+row[5]+"元");
			vh.state.setText(row[4]);
			
			convertView.setTag(vh);
			
			// packageItems must be parallel to rows, since the same position indexes both.
			Map data = (Map)activity.packageItems.get(position);
			
			// The tag holds the URI; the image loader reads it, and the loader thread compares it
			// to tell whether the view still wants that icon.
			vh.icon.setTag(data.get("uri"));
			imageLoader.load(vh.icon);
			
		} else {
			OptionalPackageViewHolder vh=(OptionalPackageViewHolder)convertView.getTag();
			
			String[] row = rows[position];
			if(selectedIndex == position)
				vh.name.setSelected(false);
			else vh.name.setSelected(true);
			
			vh.name.setText(row[2]);
			vh.introduction.setText("资费"+row[5]+"元");
			vh.state.setText(row[4]);
			
			Map data = (Map)activity.packageItems.get(position);
			// A recycled view first shows the placeholder, so the previous row's icon is not
			// visible while the new one loads.
			vh.icon.setImageResource(R.drawable.default_loading);
			vh.icon.setTag(data.get("uri"));
			imageLoader.load(vh.icon);
		}
		
		String[] row = rows[position];
		
		// A new intent is built for each bind and also left in activity.detailIntent. Rows 0 to 15
		// map one-to-one onto the named extras, so each row array needs at least 16 entries.
		activity.detailIntent = new Intent(activity.frameActivity,OptionalPackageMessActivitySecond.class);
		 Intent detailIntent = activity.detailIntent;
		
		detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		detailIntent.putExtra("categoryName", row[0]);
		detailIntent.putExtra("priceId", row[1]);
		detailIntent.putExtra("name",row[2]);
		detailIntent.putExtra("introduction",row[3]);
		detailIntent.putExtra("rulesAbout", row[4]);
		detailIntent.putExtra("traiff", row[5]);
		detailIntent.putExtra("onlineTime", row[6]);
		detailIntent.putExtra("offlineTime", row[7]);
		detailIntent.putExtra("renewal", row[8]);
		detailIntent.putExtra("isRepeat", row[9]);
		detailIntent.putExtra("detail", row[10]);
		detailIntent.putExtra("remarks", row[11]);
		detailIntent.putExtra("effect", row[12]);
		detailIntent.putExtra("path", row[13]);
		detailIntent.putExtra("isOrder", row[14]);
		detailIntent.putExtra("offerComId", row[15]);
		detailIntent.putExtra("icon", (String)((Map)activity.packageItems.get(position)).get("uri"));
	
		// Only positions that have been bound get an intent; a click on an unbound position finds
		// none.
		activity.packageIntents[position] = detailIntent;
		
		return convertView;
	}
}
