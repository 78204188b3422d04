/*
 * Keeps the activity's rememberAccount flag and the stored isremnum preference in step with the
 * checkbox. Unchecking also overwrites the saved mobile and password with empty strings, so no
 * earlier credentials stay stored.
 */
package com.cn.dorvebex.ui.index;

import android.widget.CompoundButton;

import com.cn.dorvebex.util.CommonUtils;

final class RememberNumberListener implements CompoundButton.OnCheckedChangeListener {
   final IndexActivity activity;

   RememberNumberListener(IndexActivity activity) {
      this.activity = activity;
   }

   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(isChecked) {
         this.activity.rememberAccount = true;
         CommonUtils.saveBooleanPreference("isremnum", this.activity.rememberAccount, this.activity.prefs);
      } else {
         this.activity.rememberAccount = false;
         CommonUtils.saveBooleanPreference("isremnum", this.activity.rememberAccount, this.activity.prefs);
         CommonUtils.saveStringPreference("mobile", "", this.activity.prefs);
         CommonUtils.saveStringPreference("password", "", this.activity.prefs);
      }

   }
}
