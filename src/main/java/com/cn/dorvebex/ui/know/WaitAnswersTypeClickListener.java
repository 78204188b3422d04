/*
 * Routes a click to an action chosen by the activity's initialTab, which the popup item listener
 * sets.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;

final class WaitAnswersTypeClickListener implements View.OnClickListener {
	final WaitAnswersActivity activity;

    WaitAnswersTypeClickListener(WaitAnswersActivity waitAnswersActivity) {
    	activity = waitAnswersActivity;
    }

    @Override
    public void onClick(View v) {
        // Tab 1 calls search(true), tab 2 opens the question page and tab 3 calls search(false);
        // any other value does nothing.
        switch (activity.initialTab) {
            case 1:
                activity.search(true);
                break;
            case 2:
                activity.openQuestionPage();
                break;
            case 3:
                activity.search(false);
                break;
        }
    }
}
