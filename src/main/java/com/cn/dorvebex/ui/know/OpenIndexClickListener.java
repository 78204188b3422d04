/*
 * Replaces LaskActivity with IndexActivity: the new screen starts with no extras and this one is
 * finished, so Back from IndexActivity does not land here.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.view.View;

import com.cn.dorvebex.ui.index.IndexActivity;

final class OpenIndexClickListener implements View.OnClickListener {
    final LaskActivity	activity;

    OpenIndexClickListener(final LaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View arg0) {
        Intent intent = new Intent(activity, IndexActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
