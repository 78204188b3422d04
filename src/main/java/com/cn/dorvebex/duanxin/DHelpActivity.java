/*
 * Shows the help screen. The acknowledge text and the back image close it, the home image jumps to
 * the index screen, and the title text is cleared while a title bitmap loaded through
 * CommonUtils.loadRawBitmap is shown.
 */
package com.cn.dorvebex.duanxin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.util.CommonUtils;

public class DHelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_d_help);

		TextView saveTv = (TextView) findViewById(R.id.duanxin_btnHelp_know);
		saveTv.setOnClickListener(new DHelpFinishListener(this));

		// 获得界面控件
		ImageView back = (ImageView) findViewById(R.id.backImage);
		ImageView homeImage = (ImageView) findViewById(R.id.homeImage);

		homeImage.setOnClickListener(new DHelpHomeListener(this));
		back.setOnClickListener(new DHelpBackListener(this));

		TextView tvTitle = (TextView) findViewById(R.id.cust_title);
		// The custom title text is emptied so that the bitmap set below carries the title.
		tvTitle.setText("");
		tvTitle.setTextColor(R.color.third_page_title);

		ImageView imgBusiness = (ImageView) findViewById(R.id.businessImage);

		Bitmap bitBusiness = CommonUtils.loadRawBitmap(this,
				R.drawable.duanxin_help_title);
		imgBusiness.setImageBitmap(bitBusiness);
	}

}
