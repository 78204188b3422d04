/*
 * Click listener that closes SelectActivity by finishing it.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;

final class SelectFinishListener implements View.OnClickListener {

	final SelectActivity activity;

	SelectFinishListener(SelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
