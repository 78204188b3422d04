/*
 * Expands or collapses the my-answers section: each tap flips myAnswersExpanded, shows or hides
 * myAnswersLayout, and sets answerImageView to R.drawable.shang when open or R.drawable.xia when
 * closed.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;

import com.cn.dorvebex.R;

final class ThirdSectionToggleListener implements View.OnClickListener {
    final LaskActivity	activity;

    ThirdSectionToggleListener(final LaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.myAnswersExpanded) {
            activity.answerImageView.setImageResource(R.drawable.xia);
            activity.myAnswersLayout.setVisibility(View.GONE);
            activity.myAnswersExpanded = false;
        } else {
            activity.answerImageView.setImageResource(R.drawable.shang);
            activity.myAnswersLayout.setVisibility(View.VISIBLE);
            activity.myAnswersExpanded = true;
        }
    }

}
