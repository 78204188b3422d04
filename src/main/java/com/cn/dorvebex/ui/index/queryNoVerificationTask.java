package com.cn.dorvebex.ui.index;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 自动登录后的版本检查: the home screen's copy of the start's upgrade check. It closes the
 * auto-login dialog and, when the backend offers a newer version, sends the "update_app"
 * broadcast with the given type (0 after an auto-login, 1 otherwise).
 */
final class queryNoVerificationTask extends AsyncTask {
	final IndexActivity activity;
	private String apkUrl = "";
	private boolean forceUpgrade = false;
	private boolean hasUpdate = false;

	queryNoVerificationTask(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		try {
			List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
			paramList.add(new BasicNameValuePair("versionId", HandheldContext.versionName));
			JSONObject json = new JSONObject(CommonUtils.postWithCityParams(
					"http://upgrade.example:8006/BaseInfo/getUpgraedInfo.action", paramList));
			apkUrl = json.getString("apkUrl");
			forceUpgrade = json.getString("enforceUpgraed").equals("true");
			hasUpdate = Float.parseFloat(json.getString("vesionId")) > Float.parseFloat(HandheldContext.versionName);
		} catch (Exception e) {
			hasUpdate = false;
		}
		return params[0];
	}

	@Override
	protected final void onPostExecute(Object type) {
		if (activity.autoLoginDialog != null) {
			activity.autoLoginDialog.dismiss();
		}
		if (hasUpdate) {
			Intent intent = new Intent("update_app");
			Bundle bundle = new Bundle();
			bundle.putString("apkUrl", apkUrl);
			bundle.putBoolean("update", forceUpgrade);
			bundle.putInt("type", ((Integer) type).intValue());
			intent.putExtras(bundle);
			activity.sendBroadcast(intent);
		}
	}
}
