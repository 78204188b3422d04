/*
 * Feeds a ListView with one row per UserProfile, filling four text fields from that profile: a
 * time label, a duration, a data amount and a price. getView reuses the recycled row when it is
 * given one and otherwise inflates R.layout.new_detail_intent, then formats the numbers again on
 * each call.
 */
package com.cn.dorvebex.ui.index.query;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.UserProfile;

import java.util.List;

public final class DetailInternetAdapter extends BaseAdapter {
	final DetailInternetActivity activity;
	private List<UserProfile> items;

	public DetailInternetAdapter(DetailInternetActivity activity, List<UserProfile> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			v = LayoutInflater.from(this.activity).inflate(R.layout.new_detail_intent, null);
		}

		TextView time = (TextView) v.findViewById(R.id.ndi_time);
		TextView duration = (TextView) v.findViewById(R.id.ndi_duration);
		TextView liuliang = (TextView) v.findViewById(R.id.ndi_liuliang);
		TextView price = (TextView) v.findViewById(R.id.ndi_money);

		time.setText(((UserProfile) this.items.get(position)).getName());

		// The email field carries a count of seconds, and a non-numeric value makes parseInt throw
		// NumberFormatException out of getView. Example: 3725 gives h=1, m=2, s=5 and the text
		// 1小时2分5秒.
		int sec = Integer.parseInt(((UserProfile) this.items.get(position)).getEmail());
		int h = sec / 3600;
		int m = sec % 3600 / 60;
		int s = sec % 3600 % 60;

		String value;

		// Leading zero units are dropped: 125 seconds shows as 2分5秒, and 5 seconds as 5秒.
		if (h > 0) {
			value = new StringBuilder(String.valueOf(h)).append("小时")
					.append(m).append("分").append(s).append("秒").toString();
		} else {
			if (m > 0) {
				value = new StringBuilder(String.valueOf(m)).append("分").append(s).append("秒").toString();
			} else {
				value = new StringBuilder(String.valueOf(s)).append("秒").toString();
			}
		}
		duration.setText(value);

		// The position field is split by 1048576 (1024 × 1024) and then by 1024 into G, M and KB
		// parts. For example, 1049600 gives 1G1M0KB.
		int tmp = Integer.parseInt(((UserProfile) this.items.get(position)).getPosition());
		int g = tmp / 1048576;
		int k = tmp % 1048576 / 1024;
		int b = tmp % 1048576 % 1024;

		if (g > 0) {
			value = new StringBuilder(String.valueOf(g)).append("G")
					.append(k).append("M").append(b).append("KB").toString();
		} else if (k > 0) {
			value = new StringBuilder(String.valueOf(k)).append("M").append(b).append("KB").toString();
		} else {
			value = new StringBuilder(String.valueOf(b)).append("KB").toString();
		}

		liuliang.setText(value);

		// The price is the gender value followed by 元.
		price.setText(new StringBuilder(String.valueOf(((UserProfile) this.items.get(position)).getGender())).append("元")
						.toString());

		return v;
	}
}
