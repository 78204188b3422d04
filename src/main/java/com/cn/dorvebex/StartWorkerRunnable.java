package com.cn.dorvebex;

final class StartWorkerRunnable implements Runnable {
      final MainActivity activity;

         StartWorkerRunnable(MainActivity activity) {
            this.activity = activity;
         }

         @Override
         public final void run() {
            activity.animation.start();
         }
   }
