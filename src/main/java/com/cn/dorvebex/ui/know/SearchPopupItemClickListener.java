/*
 * Turns a tapped popup row into a choice for SearchQuestionActivity. Row 0 sets initialTab 1 with
 * the daan icon, row 1 sets 2 with tiwen, and row 2 sets 3 with huida. Other positions change
 * nothing. The popup is dismissed in every case. SearchTypeClickListener later reads initialTab.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cn.dorvebex.R;

/**
 * PopWindow条目的点击事件
 */
 final class SearchPopupItemClickListener implements AdapterView.OnItemClickListener {
	final SearchPopupClickListener owner;
	private final ImageView imageView;
	SearchPopupItemClickListener(SearchPopupClickListener owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
			case 0:
				owner.activity.initialTab= 1;
				imageView.setImageResource(R.drawable.daan);
				break;
			case 1:
				owner.activity.initialTab = 2;
				imageView.setImageResource(R.drawable.tiwen);
				break;
			case 2:
				owner.activity.initialTab = 3;
				imageView.setImageResource(R.drawable.huida);
				break;
		}
		owner.activity.popupWindow.dismiss();
	}
}
