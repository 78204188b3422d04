/*
 * Downloads icons for newly added rows off the UI thread. It takes a map from each row's index in
 * appList to its icon URL and replaces that row's "icon" entry with the downloaded Bitmap. It then
 * refreshes the adapter, or shows an error toast if anything threw.
 */
package com.cn.dorvebex.estore;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cn.dorvebex.R;

import java.util.HashMap;
import java.util.Map;

final class IconLoadTask extends AsyncTask {
	final EStoreRankingActivity activity;

	IconLoadTask(final EStoreRankingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns 0 when the loop finishes and 1 when anything throws. A single failed download does
	 * not count as a failure: downloadBitmap returns null instead of throwing, and the adapter
	 * shows the default icon for null.
	 */
	private Integer loadIcons(HashMap[] params) {
		HashMap paramHashMap = (HashMap) params[0];
		try {
			Integer[] urls = (Integer[]) paramHashMap.keySet().toArray(
					new Integer[paramHashMap.size()]);
			// Icons download one after another, and the rows refresh only once all of them have
			// finished.
			for (int i = 0; i < urls.length; i++) {
				Bitmap localObject = ApiClient.downloadBitmap((String) paramHashMap
						.get(urls[i]));
				Map localHashMap = (Map) activity.appList.get(urls[i].intValue());
				localHashMap.put("icon", localObject);
			}
			return Integer.valueOf(0);
		} catch (Exception localException) {
			localException.printStackTrace();

		}
		return Integer.valueOf(1);
	}

	protected final Object doInBackground(Object[] params) {
		return loadIcons((HashMap[]) params);
	}

	protected final void onPostExecute(Object result) {
		switch (((Integer) result).intValue()) {
		case 0:
			activity.adapter.notifyDataSetChanged();
			return;

		default:
			Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}

}
