/*
 * On click it empties the number-choice activity's items list and then calls queryNumbers, so the
 * list is refilled from an empty start.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;

final class ChoiceNumClearListener implements View.OnClickListener
{

    ChoiceNumClearListener(ChoiceNumActivity choicenumactivity)
    {
        activity = choicenumactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.items.clear();
        activity.queryNumbers();
    }

    final ChoiceNumActivity activity;
}
