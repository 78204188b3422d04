/*
 * Receives one broadcast per sent message and reads the outcome from the result code. It records
 * the number extra in IndexActivity's success or failure list, shows a centred toast, and posts
 * message 17 to IndexActivity.handler.
 */
package com.cn.dorvebex.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.cn.dorvebex.ui.index.IndexActivity;

import java.util.HashMap;
import java.util.Map;

public class SendMsgResultReceiver extends BroadcastReceiver {
	private static final String TAG = SendMsgResultReceiver.class.getSimpleName();
	public static int sentCount = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		String currentNumber = intent.getStringExtra("number");
		Log.d(TAG, "SendMsgResultReceiver Number:" + currentNumber);
		Map<String, Object> sendDetail = new HashMap<String, Object>();
		String text = "";

		// Only RESULT_OK counts as success; every other result code lands in failNumbers.
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			text = currentNumber + "发送成功。";
			sendDetail.put("number", currentNumber);
			IndexActivity.successNumbers.add(sendDetail);
			break;
		default:
			text = currentNumber + "发送失败,请稍后再试。";
			sendDetail.put("number", currentNumber);
			IndexActivity.failNumbers.add(sendDetail);
			break;
		}
		// Counts every result, whether success or failure; nothing here resets it.
		sentCount++;

		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

		IndexActivity.handler.sendEmptyMessage(17);
	}
}
