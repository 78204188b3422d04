/*
 * Opens a three-row picker popup over ResolvedQuestionActivity when the bound view is clicked. The
 * rows come from activity.buildImageList, each mapped to an icon and a text in the know_image
 * layout. The new PopupWindow replaces activity.popupWindow, and the item and key listeners close
 * it through that field. Size and offset come from HandheldContext.screenResolution.
 */
package com.cn.dorvebex.ui.know;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;

/**
 * popWindow的点击事件监听器
 */
final class ResolvedPopupClickListener implements View.OnClickListener {
	final ResolvedQuestionActivity activity;
private final ImageView imageView;

	ResolvedPopupClickListener(ResolvedQuestionActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// The keys "imageView" and "text" must match those in buildImageList's maps, or the rows
		// show nothing.
		SimpleAdapter simpleAdapter = new SimpleAdapter(activity, activity.buildImageList(),
				R.layout.know_image, new String[]
				        {"imageView", "text" }, new int[]
				                                         {R.id.knowImage, R.id.knowText });
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.lask_select, null);
		ListView listView = (ListView) layout.findViewById(R.id.lask_select_list_id);
		listView.setAdapter(simpleAdapter);

		// 创建一个PopupWindow，参数1视图，参数2宽度，参数3长度，参数4是否有焦点
		if (HandheldContext.screenResolution.equals("320X480")) {
			// At 320X480 the popup is 180 by 100 and focusable, shown 60 left of and 80 above
			// center, plus the view's own scroll offset.
			activity.popupWindow = new PopupWindow(layout, 180, 100, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v.getScrollX() - 60, v.getScrollY() - 80);
		} else if (HandheldContext.screenResolution.equals("480X854")) {
			activity.popupWindow = new PopupWindow(layout, 250, 150, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v.getScrollX() - 100, v.getScrollY() - 190);
		} else if (HandheldContext.screenResolution.equals("480X800")) {
			activity.popupWindow = new PopupWindow(layout, 250, 150, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v.getScrollX() - 100, v.getScrollY() - 165);
		} else if (HandheldContext.screenResolution.equals("240X320")) {
			activity.popupWindow = new PopupWindow(layout, 100, 75, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v.getScrollX() - 65, v.getScrollY() - 40);
		} else {
			// Any resolution not listed, including the exact-case mismatch of a listed one, falls
			// back to 250 by 180.
			activity.popupWindow = new PopupWindow(layout, 250, 180, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v.getScrollX() - 180, v.getScrollY() - 170);
		}
		// Listeners are attached after the window exists because both reach it through
		// activity.popupWindow via this owner.
		layout.findViewById(R.id.layoutId).setOnKeyListener(new ResolvedPopupKeyListener(this));
		listView.setOnItemClickListener(new ResolvedPopupItemClickListener(this,imageView));

	}
}
