/*
 * Click handler that closes the BannerActivity1 it holds, passing RESULT_OK and an empty Intent
 * back to the activity that started it.
 */
package com.cn.dorvebex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 关闭Banner事件监听
 */
final class BannerCloseListener implements View.OnClickListener {
    final BannerActivity1 banner;

    BannerCloseListener(BannerActivity1 BannerActivity) {
        super();
        this.banner = BannerActivity;
    }

    public final void onClick(View v) {
        Intent in = new Intent();
        banner.setResult(Activity.RESULT_OK, in);
        banner.finish();
    }
}
