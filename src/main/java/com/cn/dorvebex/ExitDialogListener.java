package com.cn.dorvebex;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
      final MainActivity activity;

         ExitDialogListener(MainActivity activity) {
            this.activity = activity;
         }

         @Override
         public final void onClick(DialogInterface dialog, int which) {
            activity.startSession();
         }
      }
