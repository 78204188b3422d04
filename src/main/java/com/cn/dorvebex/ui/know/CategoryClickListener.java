/*
 * Click listener attached to each category radio button; it keeps its creating CategoryLoadTask
 * and its onClick takes no action.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {

	final CategoryLoadTask owner;

	CategoryClickListener(CategoryLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
	}
}
