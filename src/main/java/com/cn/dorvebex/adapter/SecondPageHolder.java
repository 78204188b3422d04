package com.cn.dorvebex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项视图缓存
 */
final class SecondPageHolder {
	/**
	 * 图片对象
	 */
	ImageView pictureView;
	/**
	 * 标题对象
	 */
	TextView titleText;
	/**
	 * 箭头图片对象
	 */
	ImageView iconView;
}
