/*
 * Caches one exchange-list row's image, title, subtitle and button, so
 * IntegralExchangeAdapter.getView can rebind recycled rows without lookups; the byte passed to the
 * package constructor is ignored.
 */
package com.cn.dorvebex.ui.integral.below;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView image;
	TextView title;
	TextView subtitle;
	Button exchangeButton;
	final IntegralExchangeAdapter adapter;
	
	private ViewHolder(IntegralExchangeAdapter adapter) {
        this.adapter = adapter;
    }

    ViewHolder(IntegralExchangeAdapter adapter, byte b) {
        this(adapter);
    }
}
