package com.cn.dorvebex;

import android.content.Intent;

import java.util.TimerTask;

final class OpenWirelessSettingsTask extends TimerTask
   {
      final MainActivity activity;

         OpenWirelessSettingsTask(MainActivity activity)
         {
            super();
            this.activity = activity;
         }

         @Override
         public final void run()
         {
            Intent intent = new Intent(
                  "android.settings.WIRELESS_SETTINGS");
               activity.startActivity(intent);
         }
   }
