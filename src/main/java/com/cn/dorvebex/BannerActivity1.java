/*
 * Banner screen that finds two views in its layout and hands each a listener built with this
 * activity: the share image gets a BannerCloseListener, and the consult text gets a
 * BannerConsultListener after being set to bold, underlined HTML.
 */
package com.cn.dorvebex;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

public class BannerActivity1 extends Activity{

	private ImageView shareButton;
	private TextView consultText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banneractivity1);
		shareButton = (ImageView) findViewById(R.id.banner1_fenxiang);
		shareButton.setOnClickListener(new BannerCloseListener(this));
		consultText = (TextView) findViewById(R.id.tv_bannerZhixun);
		consultText.setText(Html.fromHtml("<b><u>@示例服务号</u></b>"));
		consultText.setOnClickListener(new BannerConsultListener(this));
	}

}
