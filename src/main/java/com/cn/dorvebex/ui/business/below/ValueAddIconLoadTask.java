/*
 * Downloads value-added product icons in the background and stores them in the activity's item
 * maps. The caller passes a map from list position to image name. The adapter then shows each
 * stored Bitmap, or a placeholder for rows that have none.
 */
package com.cn.dorvebex.ui.business.below;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

final class ValueAddIconLoadTask extends AsyncTask{
	Bitmap bitmap;
	final ValueAddListActivity activity;
	
	ValueAddIconLoadTask(ValueAddListActivity activity){
		super();
		this.activity = activity;
	}
	
	protected final Object doInBackground(Object... params) {
		return loadIcons((HashMap[])params);
	}
	
	protected final void onPostExecute(Object result) {
		// loadIcons always returns 0, so the list is always refreshed, even after a failure.
		switch ((Integer)result) {
		case 0:
			activity.adapter.notifyDataSetChanged();
			break;
		}
		
		
	}
	private Integer loadIcons(HashMap ...params){
		// Keys are positions in activity.items and values are image names. A name n is fetched as
		// n_2.jpg from the image folder.
		HashMap<Integer,String> iconParam = params[0];
		try {
			Integer[] keys = (Integer[])iconParam.keySet().toArray(new Integer[iconParam.size()]);
			Log.e("*****","before");
			for(int i=0;i<keys.length;i++){
				Log.e("*****",keys[i]+"");
				// Each icon goes into its row's map under "icon" as it arrives. A download that
				// returns null leaves that row on the placeholder.
				bitmap = CommonUtils.downloadBitmap("http://portal.carrier.example:8006/img/valueAddedImage/"+iconParam.get(keys[i])+"_2.jpg");
				((Map)activity.items.get(keys[i])).put("icon", bitmap);
			}
		
			
		} catch (Exception e) {
			// The first exception ends the loop; icons already stored stay in place.
			e.printStackTrace();
			Toast.makeText(activity,activity.getString(R.string.memory), Toast.LENGTH_LONG).show();
		}
		
		return 0;
	}
}
