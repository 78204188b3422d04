package com.cn.dorvebex.adapter;

import android.widget.TextView;

/**
 * 列表项视图缓存
 */
final class MonthBillsHolder {
	/**
	 * 账单费用明细类型
	 */
	TextView feeNameText;
	/**
	 * 账单费用明细
	 */
	TextView feeText;
}
