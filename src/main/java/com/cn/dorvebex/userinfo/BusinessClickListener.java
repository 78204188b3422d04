/*
 * Handles a business-list button by matching the row's action name on a substring and queueing a
 * ViewState request on HandheldContext, with the row's business id as goodsId. The checks run in
 * order, so a name that matches several keywords takes the first branch. A name that matches none
 * only shows an error toast.
 */
package com.cn.dorvebex.userinfo;

import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class BusinessClickListener implements View.OnClickListener {
	final ProgramContralListActivity activity;
	private final int position;
	private final String action;

	BusinessClickListener(ProgramContralListActivity activity, String s, int i) {
		this.activity = activity;
		action = s;
		position = i;
	}

	public final void onClick(View view) {
		// The first and third branches show their success toast as soon as the request is queued,
		// before any reply arrives.
		if (action.contains("彩铃")) {
			ViewState viewstate = new ViewState();
			viewstate.setActivity(activity);
			viewstate.setIndex(46);
			HashMap hashmap = new HashMap();
			hashmap.put("goodsId", activity.businessIds[position]);
			viewstate.setParams(hashmap);
			HandheldContext.addItem(viewstate);
			Toast.makeText(activity.getApplicationContext(), "彩铃业务办理受理成功", 1)
					.show();
			return;
		}
		if (action.contains("遇忙前转")) {
			String s = activity.newNumberInput.getText()
					.toString();
			// Only the length is checked, so any 11-character text passes. A 10-digit entry, for
			// example, is stopped here before a progress dialog appears.
			if (s.length() != 11) {
				Toast.makeText(activity.getApplicationContext(), "请输入正确的手机号码",
						1).show();
				return;
			}
			activity.showProgress("请稍候", "正在办理,请稍候...");
			ViewState viewstate1 = new ViewState();
			viewstate1.setActivity(activity);
			viewstate1.setIndex(47);
			HashMap hashmap1 = new HashMap();
			hashmap1.put("goodsId", activity.businessIds[position]);
			hashmap1.put("toNum", s);
			// Only this branch also sends toNum and the position as text (row 3 becomes "3"), and
			// it shows a progress dialog instead of a toast.
			hashmap1.put("position", (new StringBuilder(String
					.valueOf(position))).toString());
			viewstate1.setParams(hashmap1);
			HandheldContext.addItem(viewstate1);
			return;
		}
		if (action.contains("无应答前转")) {
			ViewState viewstate2 = new ViewState();
			viewstate2.setActivity(activity);
			viewstate2.setIndex(48);
			HashMap hashmap2 = new HashMap();
			hashmap2.put("goodsId", activity.businessIds[position]);
			viewstate2.setParams(hashmap2);
			HandheldContext.addItem(viewstate2);
			Toast.makeText(activity.getApplicationContext(), "无应答前转业务办理受理成功",
					1).show();
			return;
		} else {
			Toast.makeText(activity.getApplicationContext(), "服务器请求错误", 1)
					.show();
			return;
		}
	}

}
