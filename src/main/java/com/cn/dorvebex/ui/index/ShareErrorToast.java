/*
 * Runnable posted to the UI thread that shows a long toast with the WeiboException's message and
 * then finishes the owning activity.
 */
package com.cn.dorvebex.ui.index;

import android.widget.Toast;

import com.weibo.net.WeiboException;

/**
 * Holds the error captured in onError so the UI-thread toast can read its message later.
 */
final class ShareErrorToast implements Runnable {
   final ShareRequestListener owner;
   private final WeiboException error;

   ShareErrorToast(ShareRequestListener owner, WeiboException error) {
      this.owner = owner;
      this.error = error;
   }

   public final void run() {
      Toast.makeText(this.owner.activity, String.format("分享失败:%s", new Object[]{this.error.getMessage()}), 1).show();
      this.owner.activity.finish();
   }
}
