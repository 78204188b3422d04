/*
 * Fetches account usage data in the background for the login activity and reports the outcome on
 * the UI thread. loadFlowInfo encrypts the saved mobile and city code, posts them to two endpoints
 * in turn and stores the seven parsed fields through saveAccountInfo. onPostExecute then either
 * refreshes the widget, starts the update service and leaves the activity, or clears the saved
 * info and shows a busy message. The task expects the activity's progressDialog to be set before
 * it runs.
 */
package com.cn.dorvebex.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.CryptoUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class FlowInfoTask extends AsyncTask {
    final ChinaTelAppWidgetLoginActivity activity;

    FlowInfoTask(ChinaTelAppWidgetLoginActivity loginactivity) {
	super();
	activity = loginactivity;
    }

    // 0 on success, 1 if the request or parsing fails
    private Integer loadFlowInfo() {
	try {
	    // Both values are encrypted with the same key and Base64-encoded, and this one list is
	    // sent unchanged with both requests below.
	    ArrayList params = new ArrayList();
	    // 用户名
	    params.add(new BasicNameValuePair("accountid", CryptoUtil
		    .toBase64(CryptoUtil.encrypt(
			    "REPLACE_WITH_24_BYTE_KEY".getBytes(),
			    ChinaTelAppWidgetLoginActivity.getSavedMobile(
				    activity).getBytes()))));
	    // 城市代码
	    params.add(new BasicNameValuePair("cityCode", CryptoUtil
		    .toBase64(CryptoUtil.encrypt(
			    "REPLACE_WITH_24_BYTE_KEY".getBytes(),
			    ChinaTelAppWidgetLoginActivity.getSavedCityCode(
				    activity).getBytes()))));
	    String accountInfoUrl = "http://service.example:8006/wapLogin/getConsumptionInfo.action";
	    String responseStr = CommonUtils.postWithChannelType(accountInfoUrl,
		    params);
	    // JSONObject.getString throws when a key is absent or the body is not JSON, so any missing
	    // field ends in the catch and a result of 1.
	    JSONObject json = new JSONObject(responseStr);
	    String allFlow = json.getString("allFlow");
	    String alreadyFlow = json.getString("alreadyFlow");
	    String balanceMsg = json.getString("balanceMsg");
	    String realMsg = json.getString("realMsg");
	    String updateTime = json.getString("updateTime");
	    String packageType = json.getString("packageType");
	    // The second request runs only after the first response parsed fully, and nothing is saved
	    // unless both succeed.
	    String url = "http://service.example:8006/wapLogin/getNewScore.action";
	    String responseStr2 = CommonUtils.postWithChannelType(url,
		    params);
	    String msg = new JSONObject(responseStr2).getString("msg");
	    ChinaTelAppWidgetLoginActivity.saveAccountInfo(activity,
		    balanceMsg, realMsg, allFlow, alreadyFlow, updateTime,
		    packageType, msg);
	} catch (Exception ex) {
	    return Integer.valueOf(1);
	}
	return Integer.valueOf(0);
    }

    @Override
    protected final Object doInBackground(Object... params) {
	return loadFlowInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
	// The cast holds because doInBackground returns only loadFlowInfo's Integer.
	Integer loadResult = (Integer) result;
	if (activity.progressDialog != null) {
	    activity.progressDialog.cancel();
	    activity.progressDialog.dismiss();
	}
	if (loadResult.intValue() == 0) {
	    // -- 登录成功
	    ChinaTelAppWidget
		    .showAccountViews(activity, AppWidgetManager
			    .getInstance(activity));
	    Intent intent = new Intent(activity,
		    ChinaTelUpdateInfosService.class);
	    intent.setAction("com.telecom.sc.housekeeper.main.widgetChinaTelUpdateInfosServce.DontNeed");
	    activity.startService(intent);
	    activity.finish();
	    ChinaTelAppWidgetLoginActivity.goToHomeScreen(activity);
	} else {
	    // -- 登录失败
	    ChinaTelAppWidgetLoginActivity.clearSavedInfo(activity);
	    // A duration of 0 is Toast.LENGTH_SHORT.
	    Toast.makeText(activity, "系统繁忙，请稍后再试!", 0).show();
	}
    }

    @Override
    protected final void onPreExecute() {
	activity.progressDialog.setMessage("正在获取数据，请稍候...");
    }
}
