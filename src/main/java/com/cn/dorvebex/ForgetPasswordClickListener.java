package com.cn.dorvebex;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.HashMap;

final class ForgetPasswordClickListener implements OnClickListener {
      final ForgetPasswordActivity activity;

      ForgetPasswordClickListener(ForgetPasswordActivity activity) {
            this.activity = activity;
         }

      @Override
      public final void onClick(View view) {
            switch (view.getId()) {
            case R.id.button_cancel:
                activity.finish();
                break;
            case R.id.button_submit2:
                String mobile = activity.mobileInput.getText().toString().trim();
                String card = activity.cardInput.getText().toString().trim();
                String newPass = activity.newPasswordInput.getText().toString().trim();
                      if (mobile.length() != 11) {
                            Toast.makeText(activity, "请填写正确的电信手机号码。", 1).show();
                      } else if (!CommonUtils.isMobileNumber(mobile)) {
                            Toast.makeText(activity, "请填写正确的电信手机号码。", 1).show();
                      } else if (!CommonUtils.isIdCardChecksumValid(card) || card.equals("")) {
                            Toast.makeText(activity, "请填写正确的身份证号码。", 1).show();
                      } else if (newPass.length() < 6) {
                        Toast.makeText(activity, "请填写六位数的新密码。", 1).show();
                      } else if (CommonUtils.hasRepeatedDigits(newPass)) {
                        Toast.makeText(activity, "您输入的密码安全级别过低，请从新输入。", 1).show();
                      } else {
                            ViewState viewState = new ViewState();
                            viewState.setActivity(activity);
                            viewState.setIndex(19);
                            HashMap param = new HashMap();
                            param.put("edit_phonenbr", mobile);
                            param.put("idcard", card);
                            param.put("newps", newPass);
                            viewState.setParams(param);
                            HandheldContext.addItem(viewState);
                            activity.progressDialog = new ProgressDialog(activity);
                            activity.progressDialog.setMessage("密码重置中,请稍候...");
                            activity.progressDialog.setCancelable(false);
                            activity.progressDialog.show();
                      }
                      break;
            }
         }
   }
