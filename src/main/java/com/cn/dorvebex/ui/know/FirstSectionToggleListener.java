/*
 * Expands or collapses the reward list section: each tap flips rewardExpanded, shows or hides
 * rewardListLayout, and swaps the arrow image between R.drawable.shang and R.drawable.xia.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;

import com.cn.dorvebex.R;

final class FirstSectionToggleListener implements View.OnClickListener {
    final LaskActivity	activity;

    FirstSectionToggleListener(final LaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // The decision uses only the flag, so rewardExpanded must match the layout's real
        // visibility.
        if (activity.rewardExpanded) {
            activity.rewardImageView.setImageResource(R.drawable.xia);
            activity.rewardListLayout.setVisibility(View.GONE);
            activity.rewardExpanded = false;
        } else {
            activity.rewardImageView.setImageResource(R.drawable.shang);
            activity.rewardListLayout.setVisibility(View.VISIBLE);
            activity.rewardExpanded = true;
        }
    }
}
