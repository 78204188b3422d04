package com.cn.dorvebex;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class UpgradeCheckTask extends AsyncTask {
      final MainActivity activity;
      private boolean forceUpgrade = false;
        private String apkUrl = "";
        private boolean hasUpdate = false;
        private String latestVersion = "";

         UpgradeCheckTask(MainActivity activity) {
            super();
            this.activity = activity;
         }

        private Integer checkUpgrade(Integer[] types) {
            int type = types[0];
            try {
                  List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
                  paramList.add(new BasicNameValuePair("versionId", HandheldContext.versionName));
                  String str = CommonUtils.postWithCityParams("http://upgrade.example:8006/BaseInfo/getUpgraedInfo.action", paramList);
                  try {
                        JSONObject jsonObject = new JSONObject(str);
                        this.apkUrl = jsonObject.getString("apkUrl");
                        this.forceUpgrade = jsonObject.getString("enforceUpgraed").equals("true");
                        this.latestVersion = jsonObject.getString("vesionId");
                        // an update exists only when the server's version is newer than the installed one
                        if (!(this.latestVersion.equals("")) && !((Float.parseFloat(HandheldContext.versionName) == Float.parseFloat(this.latestVersion))
                              || (Float.parseFloat(HandheldContext.versionName) >= Float.parseFloat(this.latestVersion)))) {
                              this.hasUpdate = true;
                        } else {
                              this.hasUpdate = false;
                        }
                  } catch (Exception e) {
                        this.hasUpdate = false;
                  }
            } catch (Exception e) {
                  return Integer.valueOf(2);
            }
            return type;
        }

        private void sendUpgradeBroadcast(int type) {
            if (activity.progressDialog != null) {
                  activity.progressDialog.dismiss();
            }
            Intent intent = new Intent("update_app");
            Bundle bundle = new Bundle();
            bundle.putString("apkUrl", this.apkUrl);
            bundle.putBoolean("update", this.forceUpgrade);
            bundle.putInt("type", type);
            intent.putExtras(bundle);
            activity.sendBroadcast(intent);
        }

        @Override
        protected final Object doInBackground(Object... params) {
             return this.checkUpgrade(new Integer[] { (Integer) params[0] });
          }

        @Override
        protected final void onPostExecute(Object result) {
             Integer code = (Integer) result;
            if (activity.isFirstRunAfterUpgrade()) {
                  MainActivity.showUpdateInfo = true;
            } else {
                  MainActivity.showUpdateInfo = false;
            }
            if (code.intValue() == 0) {
                  if (this.hasUpdate) {
                        sendUpgradeBroadcast(0);
                  } else {
                        HandheldContext.normalStart = true;
                        activity.openNextScreen();
                  }
            } else if (code.intValue() == 1) {
                  if (this.hasUpdate) {
                        sendUpgradeBroadcast(1);
                  } else {
                        HandheldContext.normalStart = false;
                        activity.openNextScreen();
                  }
            } else {
                  if (activity.isNetworkAvailable()) {
                        Toast.makeText(activity, "系统繁忙，请稍后再试！", 1).show();
                  } else {
                        Toast.makeText(activity, "网络错误，请检查网络设置", 1).show();
                  }
                  activity.finish();
            }
         }
   }
