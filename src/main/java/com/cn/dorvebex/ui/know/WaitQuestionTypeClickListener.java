/*
 * Runs the action chosen in the type popup when clicked, switching on the activity's counter.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;

final class WaitQuestionTypeClickListener implements View.OnClickListener {
	final WaitQustionActivity activity;

    WaitQuestionTypeClickListener(WaitQustionActivity waitQustionActivity) {
    	activity = waitQustionActivity;
    }

    @Override
    public void onClick(View v) {
        // Counter 1 starts a search with true, 2 opens a sub-question page and 3 searches with
        // false; other values do nothing.
        switch (activity.counter) {
            case 1:
                activity.startSearch(true);
                break;
            case 2:
                activity.openSubQuestion();
                break;
            case 3:
                activity.startSearch(false);
                break;
        }
    }
}
