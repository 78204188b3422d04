/*
 * Caches one answer row's three text views so MyAnswersAdapter can skip lookups on recycled rows.
 */
package com.cn.dorvebex.ui.know;

import android.widget.TextView;

final class MyAnswerItemHolder {
	
	TextView titleView;
	TextView timeView;
	TextView userView;
	
}
