/*
 * Click handler that repaints the clicked view's background with -1, the packed ARGB value for
 * opaque white.
 */
package com.cn.dorvebex.ui.index;

import android.view.View;

final class ClearBackgroundClickListener implements View.OnClickListener {
   final IndexActivity activity;

   ClearBackgroundClickListener(IndexActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      view.setBackgroundColor(-1);
   }
}
