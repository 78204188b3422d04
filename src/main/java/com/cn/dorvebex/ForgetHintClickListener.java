package com.cn.dorvebex;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class ForgetHintClickListener implements OnClickListener {
      final LoginActivity activity;

         ForgetHintClickListener(LoginActivity activity) {
            this.activity = activity;
         }

         @Override
         public final void onClick(View view) {
            Toast.makeText(activity, "尊敬的用户您好，为了您的信息安全请用您的手机发送短信“20612”到10001重置您的服务密码",1).show();
         }
}
