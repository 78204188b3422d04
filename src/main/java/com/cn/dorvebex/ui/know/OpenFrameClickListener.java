/*
 * Leaves LaskActivity for FrameActivity, passing "identifying" set to "0" in the extras. finish()
 * destroys LaskActivity, so Back does not return to it.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.dorvebex.ui.index.FrameActivity;

final class OpenFrameClickListener implements View.OnClickListener {
    final LaskActivity	activity;

    OpenFrameClickListener(final LaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View arg0) {
        Intent intent = new Intent();
        intent.setClass(activity, FrameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("identifying", "0");
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

}
