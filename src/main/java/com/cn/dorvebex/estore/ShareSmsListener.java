/*
 * Opens the messaging app with no recipient and a fixed download message prefilled through the
 * sms_body extra. The user then picks the recipient and sends the message.
 */
package com.cn.dorvebex.estore;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ShareSmsListener implements View.OnClickListener {
	final EStoreRankingActivity activity;

	ShareSmsListener(EStoreRankingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Uri uri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		// 分享内容
		intent.putExtra("sms_body", "示例营业厅客户端下载地址:http://download.example:8006/apk-install/app.apk?serviceId=10000");
		activity.startActivity(intent);
	}
}
