/*
 * Activity that, on creation, shows layout f.c and prints a fixed line to standard output.
 */
package com.weibo.net;

import android.app.Activity;
import android.os.Bundle;

import com.weibo.resid.f;

public class Hhhh extends Activity {
   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(f.c);
      System.out.println("hhjkjkjj");
   }
}
