/*
 * Holds one result row's three TextViews, so the adapter looks them up once per inflated row.
 */
package com.cn.dorvebex.ui.know;

import android.widget.TextView;

final class ResultViewHolder {
	// 标题
	TextView titleView;

	TextView createTimeView;
    TextView userNameView;
}
