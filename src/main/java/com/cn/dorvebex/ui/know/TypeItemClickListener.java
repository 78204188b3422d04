/*
 * Records the mode picked in MyQuestionsActivity's popup. Rows 0, 1 and 2 set offset to 1, 2 and 3
 * and swap the mode image. ModeClickListener maps those values to startSearch(true), opening
 * QuestionActivity, and startSearch(false). Any click closes the popup.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cn.dorvebex.R;

final class TypeItemClickListener implements AdapterView.OnItemClickListener {
	final ShowTypePopupListener owner;

	TypeItemClickListener(ShowTypePopupListener owner, ImageView typeImage) {
		this.owner = owner;
		this.typeImage = typeImage;
	}

	private final ImageView typeImage;

	@Override
	public final void onItemClick(AdapterView<?> arg0, View v, int position,
			long id) {
		switch (position) {
		case 0:
			owner.activity.offset = 1;
			typeImage.setImageResource(R.drawable.daan);
			break;
		case 1:
			owner.activity.offset = 2;
			typeImage.setImageResource(R.drawable.tiwen);
			break;
		case 2:
			owner.activity.offset = 3;
			typeImage.setImageResource(R.drawable.huida);
			break;
		default:
			break;
		}
		owner.activity.popupWindow.dismiss();
	}
}
