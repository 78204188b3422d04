/*
 * Click handler for the "more" footer shared by both lists. It swaps the more text for the loading
 * layout and starts a PageLoadRunnable thread that appends the next page. The load tasks also call
 * onClick(null) to show the first page, which works because the view argument is never read.
 */
package com.cn.dorvebex;

import android.view.View;

/**
 * 通讯录及通话记录分页加载监听
 */
final class PageLoadListener implements View.OnClickListener {
    final PeoplesListActivity activity;

    
    /**
     * @param peoplesListActivity 当前Activity
     */
    PageLoadListener(PeoplesListActivity peoplesListActivity) {
        super();
        activity = peoplesListActivity;
    }

    /**
     * 执行线程，更新分页
     */
    public final void onClick(View v) {
    	activity.moreText.setVisibility(View.GONE);
    	activity.loadingLayout.setVisibility(View.VISIBLE);
        new Thread(new PageLoadRunnable(this)).start();
    }
}
