package com.cn.dorvebex;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UninstallAppListener implements DialogInterface.OnClickListener {
      final MainActivity activity;

         UninstallAppListener(MainActivity activity) {
            this.activity = activity;
         }

         @Override
         public final void onClick(DialogInterface dialog, int which) {
            Uri uri = Uri.parse("package:com.telecom.handheldhall.main");
                  Intent intent = new Intent("android.intent.action.DELETE", uri);
                  activity.startActivityForResult(intent, 1);
         }
   }
