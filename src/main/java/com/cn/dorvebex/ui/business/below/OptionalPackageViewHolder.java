/*
 * Caches a package row's icon and three text views, so recycled rows skip findViewById.
 */
package com.cn.dorvebex.ui.business.below;

import android.widget.ImageView;
import android.widget.TextView;

final class OptionalPackageViewHolder{
	
	ImageView icon;
	TextView name;
	TextView introduction;
	TextView state;
}
