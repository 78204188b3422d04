/*
 * Caches a row's four child views in the row's tag, so recycled rows skip lookups.
 */
package com.cn.dorvebex.estore;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView icon;
	TextView name;
	TextView author;
	TextView price;
}
