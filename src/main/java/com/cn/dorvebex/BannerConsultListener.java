package com.cn.dorvebex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * 咨询链接监听: opens the Weibo page of the service account named by the link text
 * ("@示例服务号").
 */
final class BannerConsultListener implements View.OnClickListener {
	final BannerActivity1 banner;

	BannerConsultListener(BannerActivity1 banner) {
		this.banner = banner;
	}

	public final void onClick(View view) {
		String account = ((TextView) view).getText().toString().replace("@", "");
		banner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weibo.com/n/" + Uri.encode(account))));
	}
}
