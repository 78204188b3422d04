/*
 * Expands or collapses the my-questions section: each tap flips myQuestionsExpanded, toggles
 * myQuestionsLayout between visible and gone, and sets askImageView to R.drawable.shang when open
 * or R.drawable.xia when closed.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;

import com.cn.dorvebex.R;

final class SecondSectionToggleListener implements View.OnClickListener {
    final LaskActivity activity;

    SecondSectionToggleListener(final LaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.myQuestionsExpanded) {
            activity.askImageView.setImageResource(R.drawable.xia);
            activity.myQuestionsLayout.setVisibility(View.GONE);
            activity.myQuestionsExpanded = false;
        } else {
            activity.askImageView.setImageResource(R.drawable.shang);
            activity.myQuestionsLayout.setVisibility(View.VISIBLE);
            activity.myQuestionsExpanded = true;
        }
    }
}
