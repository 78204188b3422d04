/*
 * Dismisses the activity's progress dialog when the WebView reports that a page has finished
 * loading.
 */
package com.cn.dorvebex.ui.index;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AppWebViewClient extends WebViewClient {
   final AppActivity activity;

   AppWebViewClient(AppActivity activity) {
      this.activity = activity;
   }

   public final void onPageFinished(WebView view, String url) {
      // Without a progress dialog there is nothing to close, and the null check skips the call.
      if(this.activity.progressDialog != null) {
         this.activity.progressDialog.dismiss();
      }

   }
}
