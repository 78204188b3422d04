/*
 * Activity that only calls the default onCreate and sets no layout or views of its own.
 */
package com.cn.dorvebex.ui.second;

import android.app.Activity;
import android.os.Bundle;

/**
 * 优惠销售
 *首页
 */
public class ConcessionSaleIndexActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
