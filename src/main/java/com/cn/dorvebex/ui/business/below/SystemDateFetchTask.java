/*
 * Fetches the server date for the submit screen. The background step posts to the system-date
 * endpoint and stores the trimmed reply in activity.timeText. The UI step parses that text with
 * dateFormat and shows it in orderTimeView, reformatted with chineseDateFormat.
 */
package com.cn.dorvebex.ui.business.below;

import android.os.AsyncTask;

import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class SystemDateFetchTask extends AsyncTask{
	
	/**
	 * The request is sent with this empty parameter list.
	 */
	List params =  new ArrayList();
	final ChoiceNumSubmitOrderActivity activity;
	SystemDateFetchTask(ChoiceNumSubmitOrderActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		return fetchSystemDate();
	}

	@Override
	protected final void onPostExecute(Object result) {
		try {
			// If the fetch failed, timeText keeps its earlier value. A parse failure is printed
			// and leaves the view unchanged.
			Date orderTime = activity.dateFormat.parse(activity.timeText);
			String orderTimeText = activity.chineseDateFormat.format(orderTime);
			activity.orderTimeView.setText(orderTimeText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute() {
		
	}
	
	private Integer fetchSystemDate(){
		
		try {
			// The result is written on the background thread and is read only in onPostExecute,
			// after this method returns.
			activity.timeText = CommonUtils.postWithCityParams("http://wap.carrier.example:8006//getPrimary/systemDate.action",params).trim();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return 0;
		
	}

}
