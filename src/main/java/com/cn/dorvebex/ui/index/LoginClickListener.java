/*
 * Validates the login form and, if the input passes, queues a login request (ViewState index 3)
 * through HandheldContext. Both fields are trimmed and stored on the activity before any check
 * runs, so the activity keeps the typed values even when validation fails. Checks run in this
 * order: both fields non-empty, mobile at least 11 characters, CommonUtils.isMobileNumber,
 * password at least 6 characters. The first check that fails shows its own long toast and stops
 * the flow.
 */
package com.cn.dorvebex.ui.index;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.HashMap;

final class LoginClickListener implements View.OnClickListener {
   final IndexActivity activity;
   private final EditText nameField;
   private final EditText passwordField;

   LoginClickListener(IndexActivity activity, EditText nameField, EditText passwordField) {
      this.activity = activity;
      this.nameField = nameField;
      this.passwordField = passwordField;
   }

   public final void onClick(View view) {
      this.activity.mobileNumber = this.nameField.getText().toString().trim();
      this.activity.password = this.passwordField.getText().toString().trim();
      if(!this.activity.mobileNumber.equals("") && !this.activity.password.equals("")) {
         if(this.activity.mobileNumber.length() < 11) {
            // Example: a 10-digit entry is caught here by the length toast before isMobileNumber
            // is ever called.
            Toast.makeText(this.activity, this.activity.getString(R.string.login_alert2), 1).show();
         } else if(!CommonUtils.isMobileNumber(this.activity.mobileNumber)) {
            Toast.makeText(this.activity, this.activity.getString(R.string.login_alert1), 1).show();
         } else if(this.activity.password.length() < 6) {
            Toast.makeText(this.activity, this.activity.getString(R.string.login_alert3), 1).show();
         } else {
            // Both progress indicators become visible (0 is View.VISIBLE) while the request is
            // queued.
            this.activity.loginProgress1.setVisibility(0);
            this.activity.loginProgress2.setVisibility(0);
            ViewState state = new ViewState();
            state.setIndex(3);
            state.setActivity(this.activity);
            HashMap params = new HashMap();
            params.put("mobile", this.activity.mobileNumber);
            params.put("password", this.activity.password);
            state.setParams(params);
            HandheldContext.addItem(state);
            // The submit button is made unclickable once the request is queued, so further taps
            // cannot queue more logins. This listener never re-enables it.
            this.activity.loginSubmitButton.setClickable(false);
            // Credentials go to preferences only when the remember toggle is on, and they are
            // saved as their trimmed values.
            if(this.activity.rememberAccount) {
               CommonUtils.saveStringPreference("mobile", this.activity.mobileNumber, this.activity.prefs);
               CommonUtils.saveStringPreference("password", this.activity.password, this.activity.prefs);
            }
         }
      } else {
         Toast.makeText(this.activity, this.activity.getString(R.string.info_input), 1).show();
      }

   }
}
