/*
 * Applies the choice made in SelectActivity's type popup. List position 0, 1 or 2 sets
 * defaultIndex to 1, 2 or 3 and shows the matching icon.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cn.dorvebex.R;

final class TypeItemClickListener2 implements AdapterView.OnItemClickListener {

	final TypeSelectClickListener owner;
	private final ImageView typeImage;

	TypeItemClickListener2(TypeSelectClickListener owner, ImageView typeImage) {
		this.owner = owner;
		this.typeImage = typeImage;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// defaultIndex is one more than the position. Any other position changes neither the index
		// nor the icon, but the popup still closes.
		switch (position) {
		case 0:
			this.owner.activity.defaultIndex = 1;
			typeImage.setImageResource(R.drawable.daan);
			break;
		case 1:
			this.owner.activity.defaultIndex = 2;
			typeImage.setImageResource(R.drawable.tiwen);
			break;
		case 2:
			this.owner.activity.defaultIndex = 3;
			typeImage.setImageResource(R.drawable.huida);
			break;
		}
		this.owner.activity.popupWindow.dismiss();
	}
}
