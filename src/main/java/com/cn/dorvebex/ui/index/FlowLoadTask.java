/*
 * Background task that fetches the logged-in account's usage and shows it on the index screen.
 * doInBackground encrypts the account number, posts it and decrypts the hex reply. Unless the
 * reply is the failure marker "F", it stores total and used amounts divided by 1024 in
 * HandheldContext; otherwise it sets HandheldContext.flowFailed. onPostExecute then reads that
 * shared state and the kept reply text on the UI thread. It fills the usage value and unit views
 * and hides the progress indicator.
 */
package com.cn.dorvebex.ui.index;

import android.os.AsyncTask;
import android.view.View;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.CryptoUtil;
import com.cn.dorvebex.util.JsonUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class FlowLoadTask extends AsyncTask {

	final IndexActivity activity;
	/**
	 * Decrypted reply text, kept from doInBackground so onPostExecute can read the unit and, in
	 * minute mode, the raw values.
	 */
	String flowResponse;

	FlowLoadTask(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Both request parameters carry the same value: the login account number encrypted
			// with the fixed key and hex-encoded.
			params.add(new BasicNameValuePair("accountid", CryptoUtil
					.toHexString(CryptoUtil.encrypt(
							"REPLACE_WITH_24BYTE_KEY!".getBytes(),
							HandheldContext.loginAccNbr.getBytes()))));
			params.add(new BasicNameValuePair("accNbr", CryptoUtil
					.toHexString(CryptoUtil.encrypt(
							"REPLACE_WITH_24BYTE_KEY!".getBytes(),
							HandheldContext.loginAccNbr.getBytes()))));
			String flowJson = CommonUtils.postWithCityParams(
					"http://flow.example:8006/wapLogin/getFlow.action", params);
			// The reply is trimmed before hex decoding so surrounding whitespace does not break
			// the byte conversion.
			flowResponse = new String(CryptoUtil.decrypt(
					"REPLACE_WITH_24BYTE_KEY!".getBytes(),
					CryptoUtil.hexToBytes(flowJson.trim())));
			if (!flowResponse.equals("F")) {
				// Both figures are divided by 1024, so a totalFlow of "3072" is stored as 3.0 and
				// a useFlow of "1536" as 1.5.
				HandheldContext.totalFlow = Double.parseDouble(CommonUtils
						.getJsonValue(flowResponse, "totalFlow")) / 1024;
				HandheldContext.usedFlow = Double.parseDouble(CommonUtils
						.getJsonValue(flowResponse, "useFlow")) / 1024;
			} else {
				HandheldContext.flowFailed = true;
			}
		} catch (Exception e) {
			// Network, decryption and parse failures, including a missing or non-numeric field,
			// all end here and mark the load as failed.
			HandheldContext.flowFailed = true;
		}
		return null;
	}

	@Override
	protected final void onCancelled() {
		this.cancel(true);
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object jsonResult) {

		if (!HandheldContext.flowFailed) {
			String unit = JsonUtil.getJsonValue("unit", flowResponse);
			// In kb mode the divided values show exactly two decimals, so 1.5 used of 3.0 reads
			// "1.50" and "MB/3.00MB".
			if (unit.equals("kb")) {
				NumberFormat format = NumberFormat.getInstance();
				format.setMinimumFractionDigits(2);
				format.setMaximumFractionDigits(2);
				String b = format.format(HandheldContext.usedFlow);
				activity.usedFlowValue.setText(b);
				activity.usedFlowUnit.setText("MB/"
						+ format.format(HandheldContext.totalFlow) + "MB");
				activity.usedFlowUnit.setVisibility(View.VISIBLE);
			} else {
				// Other units show the reply's raw useFlow and totalFlow strings with a minutes
				// label, not the divided doubles.
				activity.usedFlowValue.setText(JsonUtil.getJsonValue("useFlow",
						flowResponse));
				activity.usedFlowUnit.setText("分钟/"
						+ JsonUtil.getJsonValue("totalFlow", flowResponse)
						+ "分钟");
				activity.usedFlowUnit.setVisibility(View.VISIBLE);
			}
		} else {
			activity.usedFlowValue.setText("系统繁忙");
		}
		// The value view is shown and the spinner hidden on both success and failure.
		activity.usedFlowValue.setVisibility(View.VISIBLE);
		activity.usedFlowProgress.setVisibility(View.GONE);
	}

	@Override
	protected final void onPreExecute() {

		super.onPreExecute();
	}
}
