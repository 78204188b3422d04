package com.cn.dorvebex.adapter;

import android.widget.TextView;

/**
 * 列表项视图缓存
 */
final class MealUseCaseHolder {
	/**
	 *  描述 
	 */
	TextView descText;
	/**
	 *  值 
	 */
	TextView valueText;
}
