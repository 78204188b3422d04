/*
 * Background task that reads the system call log, newest first, and keeps only entries whose
 * number starts with one of ten listed prefixes. Each distinct name/number map goes into the
 * activity's allCallLogs, and entries from callLogStart onward are then appended to
 * loadedCallLogs. On the UI thread it either reports an empty or failed load, or refreshes the
 * call-log list and shows its first page through PageLoadListener. All the lists belong to
 * PeoplesListActivity, so this task only fills shared state.
 */
package com.cn.dorvebex;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.view.Gravity;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * 装载通话记录
 */
final class CallLogLoadTask extends AsyncTask {

	final PeoplesListActivity activity;

	/**
	 * @param peoplesListActivity
	 *            当前Activity
	 */
	CallLogLoadTask(PeoplesListActivity peoplesListActivity) {
		super();
		activity = peoplesListActivity;
	}

	/**
	 * 从系统中读取所有通话记录，并格式化为指定格式
	 * 
	 * @return 录取结果，true为成功，false为失败
	 */
	private Boolean loadCallLogs() {
		try {
			Cursor cr = activity.managedQuery(CallLog.Calls.CONTENT_URI, null, null, null,
					"date DESC");
			int namePosition = cr.getColumnIndex("name");
			int numberPosition = cr.getColumnIndex("number");
			while (cr.moveToNext()) {
				Map map = new HashMap();
				String name = cr.getString(namePosition);
				String number = cr.getString(numberPosition);

				if (number.startsWith("1-81") || number.startsWith("1-89")
						|| number.startsWith("1-80") || number.startsWith("1-33")
						|| number.startsWith("1-53") || number.startsWith("189")
						|| number.startsWith("180") || number.startsWith("133")
						|| number.startsWith("153") || number.startsWith("181")) {
					// A null, empty or literal "null" name falls back to the number, so every
					// stored map has something to display.
					if (name == null || "null".equalsIgnoreCase(name)
							|| "".equals(name)) {
						map.put("name", number);
					} else {
						map.put("name", name);
					}
					
					map.put("number", number);
					// HashMap equality compares contents, so a repeated name/number pair is stored
					// once. Because rows come in date DESC order, it keeps the position of its
					// newest call.
					if (!activity.allCallLogs.contains(map)) {
						activity.allCallLogs.add(map);
					}

				}
			}

			// Entries from callLogStart to the end are copied.
			int end = activity.allCallLogs.size() > activity.callLogStart ? activity.allCallLogs
					.size()
					: activity.callLogStart;
			for (int i = activity.callLogStart; i < end; i++) {
				activity.loadedCallLogs.add((Map) activity.allCallLogs.get(i));
			}
			cr.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	protected final Object doInBackground(Object... params) {
		return loadCallLogs();
	}

	protected final void onPostExecute(Object result) {
		boolean bl = ((Boolean) result).booleanValue();
		if (bl) {
			if (activity.loadedCallLogs.size() <= 0) {
				Toast localToast = Toast.makeText(activity,
						"对不起您还没有电信用户的通话记录。",
						Toast.LENGTH_LONG);
				localToast.setGravity(Gravity.CENTER, 0, 0);
				localToast.show();
			} else {
				// 不足一页时移除加载下一页的按钮
				if (activity.loadedCallLogs.size() < activity.pageSize) {
					activity.callLogList.removeFooterView(activity.footerView);
				}
				activity.callLogAdapter.notifyDataSetChanged();
				// 显示第一页
				new PageLoadListener(activity).onClick(null);
			}
		} else {
			Toast localToast = Toast.makeText(activity,
					"读取通话记录失败，请稍后再试！", Toast.LENGTH_LONG);
			localToast.setGravity(Gravity.CENTER, 0, 0);
			localToast.show();

			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		}

		// Runs after both outcomes, so the button label always reflects the current selection
		// count; for example, three selected maps give 选择(3).
		if (activity.selectedItems.size() > 0) {
			activity.chooseButton.setText("选择("
					+ activity.selectedItems.size() + ")");
		} else {
			activity.chooseButton.setText("选择");
		}
	}

	protected final void onPreExecute() {
	}
}
