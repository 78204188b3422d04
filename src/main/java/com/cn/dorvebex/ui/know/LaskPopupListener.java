/*
 * Shows a resolution-dependent popup list of question types when the bound view is clicked, for
 * LaskActivity. The click builds a SimpleAdapter over the activity's image list, inflates the
 * lask_select layout and stores the new PopupWindow in activity.popupWindow. It then attaches a
 * BackKeyListener and a QuestionTypeClickListener, each given this listener, with the item
 * listener also getting the image view.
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

final class LaskPopupListener implements View.OnClickListener {
	private final ImageView imageView;
	final LaskActivity activity;

	LaskPopupListener(LaskActivity laskActivity,ImageView imageView) {
		activity = laskActivity;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// Each map from buildImageList is read under the keys "imageView" and "text", which bind
		// in that order to knowImage and knowText in the know_image row layout.
		SimpleAdapter listItemAdapter = new SimpleAdapter(activity, activity.buildImageList(),
				R.layout.know_image,
				new String[] { "imageView", "text" },
				new int[] { R.id.knowImage, R.id.knowText });
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root is not attached to any view group until the
		// PopupWindow takes it as its content.
		View view = inflater.inflate(R.layout.lask_select, null);
		ListView list_lask_select = (ListView) view.findViewById(R.id.lask_select_list_id);
		list_lask_select.setAdapter(listItemAdapter);
		// 按屏幕分辨率决定弹出框的大小和位置
		if (HandheldContext.screenResolution.equals("320X480")) {
			// The last argument makes the popup focusable, so its content can receive key events
			// such as the back key.
			activity.popupWindow = new PopupWindow(view, 180, 100, true);
			
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			// Offsets are applied from the screen center; for an unscrolled anchor (scroll 0, 0)
			// this gives (-60, -80), shifting the popup 60 left and 80 up.
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v.getScrollX() - 60,
					v.getScrollY() - 80);
		} else if (HandheldContext.screenResolution.equals("480X854")) {
			activity.popupWindow = new PopupWindow(view, 250, 150, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v.getScrollX() - 100,
					v.getScrollY() - 190);
		} else if (HandheldContext.screenResolution.equals("480X800")) {
			activity.popupWindow = new PopupWindow(view, 250, 150, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v.getScrollX() - 100,
					v.getScrollY() - 165);
		} else if (HandheldContext.screenResolution.equals("240X320")) {
			activity.popupWindow = new PopupWindow(view, 100, 75,
					true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v.getScrollX() - 65,
					v.getScrollY() - 40);
		} else {
			// Any resolution string not matched above, including other sizes, falls back to a
			// 250x180 popup at offset (-180, -175) from center.
			activity.popupWindow = new PopupWindow(view, 250, 180, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v.getScrollX() - 180,
					v.getScrollY() - 175);
		}
		// Listeners are attached only after the window is shown and stored on the activity, so a
		// handler that dismisses activity.popupWindow finds this window.
		view.findViewById(R.id.layoutId).setOnKeyListener(new BackKeyListener(this));
		list_lask_select.setOnItemClickListener(new QuestionTypeClickListener(this,this.imageView));
	}
}
