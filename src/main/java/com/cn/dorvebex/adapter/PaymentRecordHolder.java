/*
 * Caches the three text views of one payment record row.
 */
package com.cn.dorvebex.adapter;

import android.widget.TextView;

/**
 * 列表项视图缓存
 */
final class PaymentRecordHolder {
	TextView amountText;
	TextView dateText;
	TextView methodText;
}
