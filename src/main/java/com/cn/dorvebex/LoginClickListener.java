package com.cn.dorvebex;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.HashMap;

final class LoginClickListener implements OnClickListener {
      final LoginActivity activity;

      LoginClickListener(LoginActivity activity) {
            this.activity = activity;
         }

      @Override
      public final void onClick(View view) {
            activity.mobileNumber = activity.userNameInput.getText().toString().trim();
            activity.password = activity.passwordInput.getText().toString().trim();
            if ((activity.mobileNumber.equals("")) || (activity.password.equals(""))) {
                  Toast.makeText(activity, activity.getString(R.string.info_input), 1).show();
            } else if (activity.mobileNumber.length() < 11) {
                  Toast.makeText(activity, activity.getString(R.string.login_alert2), 1).show();
            } else if (!CommonUtils.isMobileNumber(activity.mobileNumber)) {
                  Toast.makeText(activity, activity.getString(R.string.login_alert1), 1).show();
            } else if (activity.password.length() < 6) {
                  Toast.makeText(activity, activity.getString(R.string.login_alert3), 1).show();
            } else {
                  activity.progressDialog = new ProgressDialog(activity);
                  activity.progressDialog.setMessage(activity.getString(R.string.login_in));
                  activity.progressDialog.setCancelable(false);
                  activity.progressDialog.show();
                  ViewState viewState = new ViewState();
                  viewState.setIndex(3);
                  viewState.setActivity(activity);
                  HashMap param = new HashMap();
                  param.put("mobile", activity.mobileNumber);
                  param.put("password", activity.password);
                  viewState.setParams(param);
                  HandheldContext.addItem(viewState);
            }
         }
   }
