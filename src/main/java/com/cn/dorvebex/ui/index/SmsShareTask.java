/*
 * Background task that texts the share message to every entry of the activity's canShareList while
 * a progress dialog is shown. onPreExecute builds the dialog and stores its progress bar and hint
 * view on the activity. doInBackground receives two strings, the text and a tag. It sizes the
 * progress bar to IndexActivity.canShareCount and posts message 16 to IndexActivity.handler, or
 * message 17 when the list is empty. Each recipient gets a sent broadcast carrying its number. Any
 * exception dismisses the dialog, toasts a busy message and returns false; onPostExecute ignores
 * the result.
 */
package com.cn.dorvebex.ui.index;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.customview.CustomProgressBar;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class SmsShareTask extends AsyncTask {

	final IndexActivity activity;
	private String sendTag = "";

	SmsShareTask(IndexActivity activity) {
		this.activity = activity;
	}

	private Boolean sendShareMessages(String... sendTexts) {
		try {
			// Needs at least two strings; fewer throw an index exception, which is caught and
			// returns false.
			String smsText = sendTexts[0];
			sendTag = sendTexts[1];
			SmsManager smsManager = SmsManager.getDefault();
			activity.progressBar.setMax(IndexActivity.canShareCount);
			IndexActivity.handler.sendEmptyMessage(16);
			if (activity.canShareList.size() == 0) {
				IndexActivity.handler.sendEmptyMessage(17);
			} else {
				Iterator contactIterator = activity.canShareList.iterator();
				int index = 0;
				while (contactIterator.hasNext()) {
					Map information = (Map) contactIterator.next();
					String strMobile = (String) information.get("number");
					Intent sentIntent = new Intent(
							"com.telecom.sc.housekeeper.receiver.SendMessageReceiver");
					sentIntent.putExtra("number", strMobile);
					// Using the loop index as request code keeps a separate PendingIntent per
					// recipient. Otherwise FLAG_UPDATE_CURRENT would overwrite the number extra:
					// recipients 0, 1 and 2 get codes 0, 1 and 2.
					PendingIntent sentPendingIntent = PendingIntent
							.getBroadcast(activity, index, sentIntent,
									PendingIntent.FLAG_UPDATE_CURRENT);
					// 银行卡交费分享时把模板中的 #MDN# 换成对方号码
					if (activity.shareStarted) {
						// The replacement always starts from the original template, so the
						// previous recipient's number never carries over.
						smsText = sendTexts[0].replace("#MDN#", strMobile);
					}
					// Text longer than 70 characters, the limit of one Unicode SMS, is split by
					// divideMessage. Each part is sent with the same sent intent, so that
					// recipient gets one broadcast per part.
					if (smsText.length() > 70) {
						List msgList = smsManager.divideMessage(smsText);
						for (Object aMsgList : msgList) {
							String sms = (String) aMsgList;
							smsManager.sendTextMessage(strMobile, null, sms,
									sentPendingIntent, null);
						}
					} else {

						smsManager.sendTextMessage((String) information
								.get("number"), null, smsText,
								sentPendingIntent, null);
					}
					index++;
				}
			}
		} catch (Exception sendEx) {
			sendEx.printStackTrace();
			if (activity.shareDialog != null) {
				activity.shareDialog.dismiss();
			}
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity, "系统繁忙，请稍候再试......",
							Toast.LENGTH_LONG).show();
				}
			});
			return false;
		}

		return true;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		// Converts the varargs to String[]; a non-String argument makes copyOf throw
		// ArrayStoreException outside the send method's catch.
		return sendShareMessages(Arrays.copyOf(objects, objects.length, String[].class));
	}

	@Override
	protected final void onPostExecute(Object aBoolean) {
	}

	@Override
	protected final void onPreExecute() {
		// A new dialog replaces any earlier one on each run; its title shows which share mode
		// shareStarted selects.
		activity.shareDialog = new Dialog(activity);
		if (!activity.shareStarted) {
			activity.shareDialog.setTitle("  掌厅客户端分享     ");
		} else {
			activity.shareDialog.setTitle("银行卡交费分享");
		}
		LayoutInflater inflater = activity.getLayoutInflater();
		View layoutDailog = inflater.inflate(R.layout.share_progressbar, null);
		activity.progressBar = (CustomProgressBar) layoutDailog
				.findViewById(R.id.sp_progressbar);
		activity.hintText = (TextView) layoutDailog
				.findViewById(R.id.sp_textview);
		activity.shareDialog.setContentView(layoutDailog);
		activity.shareDialog.show();
	}
}
