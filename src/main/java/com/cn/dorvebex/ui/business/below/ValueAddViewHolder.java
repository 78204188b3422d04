/*
 * Caches a value-added row's icon, name, trait and order-state views, so recycled rows skip
 * findViewById.
 */
package com.cn.dorvebex.ui.business.below;

import android.widget.ImageView;
import android.widget.TextView;

final class ValueAddViewHolder {
	ImageView icon;
	TextView goodsName;
	TextView goodsTrait;
	TextView orderState;
}
