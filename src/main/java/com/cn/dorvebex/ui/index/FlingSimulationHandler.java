/*
 * Handler that, on message 0, builds a synthetic down/up touch pair and passes it to the banner
 * gallery's onFling with a fixed leftward velocity, moving the banner as a user swipe would.
 */
package com.cn.dorvebex.ui.index;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;

final class FlingSimulationHandler extends Handler {
   final IndexActivity activity;

   FlingSimulationHandler(IndexActivity activity) {
      this.activity = activity;
   }

   public final void handleMessage(Message message) {
      super.handleMessage(message);
      switch(message.what) {
      case 0:
         // Synthesizes a horizontal fling so the banner advances to the next item
         MotionEvent downEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, 89.333336F, 265.33334F, 0);
         // Action codes 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP. Both events are stamped
         // with the current uptime.
         MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 1, 300.0F, 238.00003F, 0);
         // A negative X velocity is a right-to-left fling, and no vertical velocity is given.
         float velocityX = -1300.0F;
         this.activity.bannerGallery.onFling(downEvent, upEvent, velocityX, 0.0F);
      default:
      }
   }
}
