package com.cn.dorvebex;

import android.os.Handler;
import android.os.Message;

final class PeoplesListHandler extends Handler {
         final PeoplesListActivity activity;

         PeoplesListHandler(PeoplesListActivity activity) {
            super();
            this.activity = activity;
         }

         @Override
         public final void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                  activity.moreText.setVisibility(0);
                  activity.loadingLayout.setVisibility(8);
                  activity.contactAdapter.notifyDataSetChanged();
                  break;
            case 1:
                  activity.moreText.setVisibility(0);
                  activity.loadingLayout.setVisibility(8);
                  activity.callLogAdapter.notifyDataSetChanged();
                  break;
            case 2:
                  activity.moreText.setVisibility(0);
                  activity.loadingLayout.setVisibility(8);
                  activity.contactList.removeFooterView(activity.footerView);
                  break;
            case 3:
                  activity.moreText.setVisibility(0);
                  activity.loadingLayout.setVisibility(8);
                  activity.callLogList.removeFooterView(activity.footerView);
            default:
                  break;
            }
            super.handleMessage(msg);
         }
   }
