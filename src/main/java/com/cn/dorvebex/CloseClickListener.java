package com.cn.dorvebex;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {
      final PeoplesListActivity activity;

         CloseClickListener(PeoplesListActivity activity) {
            this.activity = activity;
         }

         @Override
         public final void onClick(View v) {
            activity.finish();
         }
   }
