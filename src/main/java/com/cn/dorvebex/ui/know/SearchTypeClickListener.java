/*
 * Acts on activity.initialTab as chosen in the popup. A value of 1 calls search(true), 2 calls
 * openQuestionPage, and 3 calls search(false). Any other value ignores the click.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;

final class SearchTypeClickListener implements View.OnClickListener {
    final SearchQuestionActivity activity;
    SearchTypeClickListener(SearchQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        /*
         * 根据偏移量来判断跳转到哪个页面
         */
        switch (activity.initialTab) {
            // 跳到搜索页面
            case 1:
                activity.search(true);
                break;
            // 跳到提问页面
            case 2:
            	activity.openQuestionPage();
                break;
            // 跳到搜索回答页
            case 3:
                activity.search(false);
                break;
            default:
                break;
        }
    }
}
