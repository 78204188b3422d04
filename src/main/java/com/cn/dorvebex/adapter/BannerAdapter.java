/*
 * Feeds a gallery-style view with three fixed banner images, repeating them over a practically
 * endless range of positions so the strip can keep scrolling.
 */
package com.cn.dorvebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cn.dorvebex.R;

/**
 * 广告条适配器
 */
public final class BannerAdapter extends BaseAdapter {
	
	int[] bannerImages;
	Context context;

	public BannerAdapter(Context context) {
		this.bannerImages = new int[]{R.drawable.banner1, R.drawable.banner3, R.drawable.banner2};
		this.context = context;
	}

	@Override
	public final int getCount() {
		// Reports Integer.MAX_VALUE so scrolling never reaches an end; getView folds each position
		// back onto the three images.
		return Integer.MAX_VALUE;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.gallery_item, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.home_img);
		// Wraps the position onto the image array, e.g. position 7 gives 7 % 3 = 1, the second
		// entry.
		int index = position%bannerImages.length;
		iv.setImageResource(bannerImages[index]);
		return convertView;
	}
	
	/**
	 * 获取广告图数量
	 */
	public final int getBannerCount() {
		return this.bannerImages.length;
	}

}
