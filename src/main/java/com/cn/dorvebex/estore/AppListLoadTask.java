/*
 * Loads one page of ranked apps off the UI thread and appends it to the activity's rows.
 * onPreExecute raises the activity's loading flag and shows the loading footer. The background
 * step sets the query's start index, posts the request and parses the JSON. onPostExecute turns
 * each AppInfo into a display row, refreshes the adapter, starts IconLoadTask for the new rows and
 * finally clears the loading flag.
 */
package com.cn.dorvebex.estore;

import android.os.AsyncTask;
import android.view.View;

import com.cn.dorvebex.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class AppListLoadTask extends AsyncTask {
	final EStoreRankingActivity activity;

	AppListLoadTask(final EStoreRankingActivity activity) {
		this.activity = activity;
	}

	protected final void onPreExecute() {
		activity.loading = true;
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.GONE);
	}

	private AppListResponse loadAppList(Integer startIndex) {
		AppListResponse response = null;

		try {

			// The start index is the current row count. After one page of 12 rows it is 12, so the
			// next page continues where the list ends.
			activity.rankingQuery.startIndex = startIndex.intValue();

			String jsonString = ApiClient.requestRanking(
					System.getProperty("estore.api.url", "http://203.0.113.10:8080/api"),
					activity.rankingQuery);
			response = JsonParser.parseAppList(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is null both when the request throws and when parsing fails. This includes
		// number-format errors thrown out of JsonParser, which are caught here.
		return response;
	}

	protected final Object doInBackground(Object[] params) {
		return loadAppList((Integer) params[0]);
	}

	protected final void onPostExecute(Object result) {
		AppListResponse response = (AppListResponse) result;
		if ((response != null)) {
			final int size = response.getSize();
			if (size > 0) {
				// Any non-empty page keeps hasMore true, even one shorter than maxNum. Only an
				// empty or failed page stops further loads.
				activity.hasMore = true;

				HashMap pairs = new HashMap();
				for (Iterator i$ = response.getItems().iterator(); i$
						.hasNext();) {
					AppInfo app = (AppInfo) i$.next();
					Map p = new HashMap();
					p.put("icon", app.getIcon());
					p.put("name", app.getName());
					p.put("author", app.getAuthor());

					int priceUnit = app.getPriceUnit();
					// Unit 0 shows the unavailable text and unit 3 shows the free text. Units 1, 2
					// and 4 show the price prefix plus the value, for example 2.5 gives "价格:2.5".
					// Any other unit shows the unknown text.
					p.put("price",
							(priceUnit == 0) ? "暂时不能购买"
									: priceUnit == 1 ? "价格:"
											+ app.getPrice()
											: priceUnit == 2 ? "价格:"
													+ app
															.getPrice()
													: priceUnit == 3 ? "免费"
															: priceUnit == 4 ? "价格:"
																	+ app
																			.getPrice()
																	: "未知");
					p.put("appId", app.getAppId());
					activity.appList.add(p);
					// Each key is the new row's index in appList. With 12 rows already present and
					// 3 new apps, the keys are 12, 13 and 14.
					pairs.put(activity.appList.size() - 1, app.getIcon());

				}
				activity.adapter.notifyDataSetChanged();
				new IconLoadTask(activity)
						.execute(new HashMap[] { pairs });
			} else {
				activity.errorLayout.setVisibility(View.VISIBLE);
				activity.errorText.setText("对不起，没有适合您机型的相关数据！");
				activity.hasMore = false;
			}
		} else {
			activity.hasMore = false;
			activity.errorLayout
					.setVisibility(View.VISIBLE);
			activity.errorText.setText(activity
					.getString(R.string.error));

		}
		activity.loading = false;
		activity.loadingLayout
				.setVisibility(View.GONE);

	}
}
