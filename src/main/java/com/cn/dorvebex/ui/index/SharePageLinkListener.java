/*
 * Opens a results page through an ACTION_VIEW intent. The logged-in mobile number is encrypted by
 * CryptoUtil under a fixed key, Base64-encoded and appended as the last path segment of the URL.
 */
package com.cn.dorvebex.ui.index;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CryptoUtil;

final class SharePageLinkListener implements View.OnClickListener {
   final IndexActivity activity;

   SharePageLinkListener(IndexActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      Intent intent = new Intent("android.intent.action.VIEW");
      // loginAccNbr must be set before any click, because getBytes is called on it directly.
      String encryptedMobile = CryptoUtil.toBase64(CryptoUtil.encrypt("YOUR_ENCRYPTION_KEY".getBytes(), HandheldContext.loginAccNbr.getBytes()));
      String url = "http://shares.example:8006/mobilewap/api/unionPayShares/results/" + encryptedMobile;
      intent.setData(Uri.parse(url));
      this.activity.startActivity(intent);
   }
}
