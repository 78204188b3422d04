/*
 * Maps the chosen popup row to MyAnswersActivity.pageIndexTwo. Row 0 sets 1, row 1 sets 2 and row
 * 2 sets 3, each with a matching icon on the anchor image. The popup is dismissed whichever row is
 * tapped.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cn.dorvebex.R;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyAnswersTypePopup owner;
	
	private final ImageView imageView;
	
	PopupItemClickListener(MyAnswersTypePopup owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		switch (position) {
		case 0:
			owner.owner.pageIndexTwo = 1;
			imageView.setImageResource(R.drawable.daan);
			break;
		case 1:
			owner.owner.pageIndexTwo = 2;
			imageView.setImageResource(R.drawable.tiwen);
			break;
		case 2:
			owner.owner.pageIndexTwo = 3;
			imageView.setImageResource(R.drawable.huida);
			break;
		}
		// This reaches the window through the popup's owner, so owner.popupWindow must still be
		// the window that is showing.
		owner.owner.popupWindow.dismiss();
	}
	
}
