/*
 * Runs on a worker thread and appends up to pageSize items from the current tab's full list to its
 * shown list. It then sends a message code to the activity's loadHandler, which does the UI
 * updates. Tab 0 uses the contact lists and tab 1 uses the call-log lists.
 */
package com.cn.dorvebex;

import java.util.Map;

/**
 * 通讯录及通话记录分页加载线程
 * 
 * 具体方法是，更新列表数据后通知Handler。
 */
final class PageLoadRunnable implements Runnable {
    final PageLoadListener owner;

    PageLoadRunnable(PageLoadListener PageLoadListener) {
        super();
        this.owner = PageLoadListener;
    }

    public final void run() {
        try {
            // Waits 200 ms before reading the lists; an interrupt lands in the catch, and then no
            // message is sent.
            Thread.sleep(200);
            if (owner.activity.tabHost
                    .getCurrentTab() == 0) {
                // shown holds the size before this page is copied, so the checks below compare
                // against that earlier size.
                int shown = owner.activity.shownContacts
                        .size();
                int all = owner.activity.allContacts
                        .size();
                if (shown < all) {
                    // With pageSize 8: all 20 and shown 16 gives end 20, so four items are added;
                    // all 5 and shown 0 gives end 5.
                    int end = (shown + owner.activity.pageSize) < all ? (shown + owner.activity.pageSize)
                            : all;
                    for (int i = shown; i < end; i++) {
                        owner.activity.shownContacts
                                .add((Map) owner.activity.allContacts
                                        .get(i));
                    }
                }
                // Code 2 is sent only when loading has finished and nothing was added on this
                // call. Otherwise code 0 is sent, including on the call that adds the last items.
                if (owner.activity.contactsLoaded
                        && shown == all) {
                    owner.activity.loadHandler
                            .sendEmptyMessage(2);
                } else {
                    owner.activity.loadHandler
							.sendEmptyMessage(0);
                }
            } else if (owner.activity.tabHost
                    .getCurrentTab() == 1) {
                int shown = owner.activity.shownCallLogs
                        .size();
                int all = owner.activity.loadedCallLogs
                        .size();
                if (shown < all) {
                    int end = (shown + owner.activity.pageSize) < all ? (shown + owner.activity.pageSize)
                            : all;
                    for (int i = shown; i < end; i++) {
                        owner.activity.shownCallLogs
                                .add((Map) owner.activity.loadedCallLogs
                                        .get(i));
                    }
                }
                // Call logs have no loaded flag, so code 3 is sent whenever nothing was added and
                // code 1 otherwise; an empty loadedCallLogs gives 3 straight away.
                if (shown == all) {
                    owner.activity.loadHandler
                            .sendEmptyMessage(3);
                } else {
                    owner.activity.loadHandler
							.sendEmptyMessage(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
