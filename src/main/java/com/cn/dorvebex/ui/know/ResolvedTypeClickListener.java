/*
 * Acts on the choice stored in activity.offset by the popup. Offset 1 calls startSearch(true), 2
 * calls openQuestion, and 3 calls startSearch(false). Any other value ignores the click.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;

final class ResolvedTypeClickListener implements View.OnClickListener {
    final ResolvedQuestionActivity activity;
    ResolvedTypeClickListener(ResolvedQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        /*
         * 根据偏移量来判断跳转到哪个页面
         */
        switch (activity.offset) {
            // 跳到搜索页面
            case 1:
                activity.startSearch(true);
                break;
            // 跳到提问页面
            case 2:
                activity.openQuestion();
                break;
            // 跳到搜索回答页
            case 3:
                activity.startSearch(false);
                break;
            default:
                break;
        }
    }
}
