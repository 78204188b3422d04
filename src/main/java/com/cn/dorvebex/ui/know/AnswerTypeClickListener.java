/*
 * Dispatches a click on the activity's action button by its pageIndex: 1 starts an answer search,
 * 2 opens the question page, 3 starts a question search, and any other value does nothing.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;

/**
 * 菜单的点击监听
 */
final class AnswerTypeClickListener implements View.OnClickListener {
	

	final LookAnswerActivity activity;

	AnswerTypeClickListener(LookAnswerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View paramView) {
		switch (this.activity.pageIndex) {
		case 1:// 搜索答案
			activity.startSearch(true);
			break;
		case 2:// 提问
			activity.openQuestionPage();
			break;
		case 3:// 搜索问题
			activity.startSearch(false);
			break;
		default:
			break;
		}
	}
}
