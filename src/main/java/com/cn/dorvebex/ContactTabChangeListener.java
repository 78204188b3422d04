package com.cn.dorvebex;

import android.widget.TabHost.OnTabChangeListener;

final class ContactTabChangeListener implements OnTabChangeListener {
      final PeoplesListActivity activity;

      ContactTabChangeListener(PeoplesListActivity activity) {
            this.activity = activity;
         }

      @Override
      public final void onTabChanged(String tabId) {
            if ("contacts".equals(tabId)) {
                  if (activity.allContacts.size() <= 0) {
                        new ContactLoadTask(activity).execute(new String[0]);
                  }
            } else if (activity.loadedCallLogs.size() <= 0) {
                  new CallLogLoadTask(activity).execute(new String[0]);
            }
         }
   }
