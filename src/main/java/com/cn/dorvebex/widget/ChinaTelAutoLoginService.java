/*
 * Started service that tries to identify the subscriber from the network without a password, then
 * fetches usage and score data, saves both and redraws the widget. The work runs on its own thread
 * started in onStart. On success it shows the account panel and starts ChinaTelUpdateInfosService
 * with a non-"Now" action, so that service only schedules the next refresh. Any exception shows
 * the login panel instead, and the service stops itself in both cases.
 */
package com.cn.dorvebex.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;

import com.cn.dorvebex.bean.FormBean;
import com.cn.dorvebex.util.CryptoUtil;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.process.IndexProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ChinaTelAutoLoginService extends Service implements Runnable {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
    public void onStart(Intent intent, int startId) {
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			new IndexProcess();
			// Each of "ctwap" and "ctnet" in the returned map is either "" or a result; ctwap is
			// tried first.
			HashMap loginInfo = IndexProcess.ctNetLogin();
			String tempCityCode = null;
			String tempMobileNo = null;
			String tempCityName = null;

			Object ctwap = loginInfo.get("ctwap");
			Object ctnet = loginInfo.get("ctnet");
			if (!"".equals(ctwap)) {
				String[] cityInfo = (String[]) ctwap;
				// A ctwap array needs at least five elements, although only the mobile number and
				// city code at indexes 0 and 1 are read. A shorter array throws and falls back to
				// the login panel.
				if (cityInfo.length < 5) {
					throw new Exception();
				}
				tempMobileNo = cityInfo[0];
				tempCityCode = cityInfo[1];
				tempCityName = CommonUtils.getCityName(tempCityCode);
			} else if (!"".equals(ctnet)) {
				// The FormBean fields are reused: hint holds the mobile number, value the city
				// code and unit the city name.
				FormBean fb = (FormBean) ctnet;
				tempMobileNo = fb.getHint();
				tempCityCode = fb.getValue();
				tempCityName = fb.getUnit();
			} else {
				throw new Exception();
			}
			
			List pairList = new ArrayList();
			// Both parameters are encrypted with the same fixed key and Base64-encoded. The same
			// pair list is sent to both endpoints below.
			pairList.add(new BasicNameValuePair("accountid",  CryptoUtil.toBase64(
					     CryptoUtil.encrypt("PLACEHOLDER_KEY_24_BYTES".getBytes(), tempMobileNo.getBytes()))));
			pairList.add(new BasicNameValuePair("cityCode",  CryptoUtil.toBase64(
					     CryptoUtil.encrypt("PLACEHOLDER_KEY_24_BYTES".getBytes(), tempCityCode.getBytes()))));
			
			String urlStr = "http://service.example:8006/wapLogin/getConsumptionInfo.action";
			String infos = CommonUtils.postWithChannelType(urlStr, pairList);
			JSONObject infosObj = new JSONObject(infos);

			// getString throws if a key is missing, which sends the whole attempt to the catch and
			// the login panel.
			String allFlow = infosObj.getString("allFlow");
			String alreadyFlow = infosObj.getString("alreadyFlow");
			String balanceMsg = infosObj.getString("balanceMsg");
			String realMsg = infosObj.getString("realMsg");
			String updateTimes = infosObj.getString("updateTime");
			String flowType = infosObj.getString("packageType");
			
			urlStr = "http://service.example:8006/wapLogin/getNewScore.action";
			String dynamic = CommonUtils.postWithChannelType(urlStr, pairList);
			JSONObject dynamicObj = new JSONObject(dynamic);
			dynamic = dynamicObj.getString("msg");
			
			ChinaTelAppWidgetLoginActivity.saveLoginInfo(
					ChinaTelAutoLoginService.this, tempMobileNo, 
					tempCityCode, tempCityName);
			
			ChinaTelAppWidgetLoginActivity.saveAccountInfo(ChinaTelAutoLoginService.this,
					balanceMsg, realMsg, allFlow, alreadyFlow, updateTimes, flowType, dynamic);
			
			AppWidgetManager apwManager = AppWidgetManager.getInstance(ChinaTelAutoLoginService.this);
			ChinaTelAppWidget.showAccountViews(ChinaTelAutoLoginService.this, apwManager);
			
			Intent intent = new Intent(this, ChinaTelUpdateInfosService.class);
			// Any action other than the Now action makes ChinaTelUpdateInfosService only set the
			// next alarm and stop, which avoids a second fetch right after this one.
			intent.setAction("com.telecom.sc.housekeeper.main.widgetChinaTelUpdateInfosServce.DontNeed");
			ChinaTelAutoLoginService.this.startService(intent);
		} catch (Exception e) {
			AppWidgetManager apwManager = AppWidgetManager.getInstance(ChinaTelAutoLoginService.this);
			ChinaTelAppWidget.showLoginViews(ChinaTelAutoLoginService.this, apwManager);
			e.printStackTrace();
		} finally {
			// Runs after both success and failure, so the service never stays alive once the
			// attempt is over.
			ChinaTelAutoLoginService.this.stopSelf();
		}
	}
}
