/*
 * Applies a choice from QuestionActivity's type popup. Rows 0, 1 and 2 set defaultType to 1, 2 and
 * 3 and swap the button image. SubmitClickListener later reads defaultType to pick a search, a
 * title edit or the second search.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cn.dorvebex.R;

final class QuestionTypeItemClickListener implements
		AdapterView.OnItemClickListener {
	final QuestionTypePopupListener owner;

	QuestionTypeItemClickListener(QuestionTypePopupListener owner,
			ImageView typeImage) {
		this.owner = owner;
		this.typeImage = typeImage;
	}

	private final ImageView typeImage;

	@Override
	public final void onItemClick(AdapterView<?> arg0, View v, int position,
			long id) {
		switch (position) {
		case 0:
			owner.activity.defaultType = 1;
			typeImage.setImageResource(R.drawable.daan);
			break;
		case 1:
			owner.activity.defaultType = 2;
			typeImage.setImageResource(R.drawable.tiwen);
			break;
		case 2:
			owner.activity.defaultType = 3;
			typeImage.setImageResource(R.drawable.huida);
			break;
		}
		// Dismisses on every click, including positions beyond 2, which keep the previous type.
		owner.activity.popupWindow.dismiss();
	}
}
