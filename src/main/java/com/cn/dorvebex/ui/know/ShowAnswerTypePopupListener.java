/*
 * Builds and shows the type menu when LookAnswerActivity's selector image is tapped. Each tap
 * inflates a fresh list layout filled from the activity's buildImageList. It then stores a new
 * focusable PopupWindow in the activity's popupWindow field. Its Back-key and item listeners both
 * dismiss whatever window that field holds. The popup's size and offset are chosen by an exact
 * match on the screen resolution string.
 */
package com.cn.dorvebex.ui.know;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;

/**
 * 答案菜单的点击监听
 */
final class ShowAnswerTypePopupListener implements View.OnClickListener {
	
	final LookAnswerActivity activity;
	
	private final ImageView anchorView;

	ShowAnswerTypePopupListener(LookAnswerActivity activity, ImageView img) {
		this.activity = activity;
		this.anchorView = img;
	}

	public final void onClick(View paramView) {
		// Each map's imageView and text values are bound to knowImage and knowText in every row.
		SimpleAdapter localSimpleAdapter = new SimpleAdapter(activity,
				this.activity.buildImageList(), R.layout.know_image,
				new String[] { "imageView", "text" }, new int[] {
						R.id.knowImage, R.id.knowText });

		LayoutInflater localLayoutInflater = (LayoutInflater) activity
				.getSystemService("layout_inflater");
		View localRelativeLayout = localLayoutInflater
				.inflate(R.layout.lask_select, null);

		ListView listView = (ListView) localRelativeLayout
				.findViewById(R.id.lask_select_list_id);
		listView.setAdapter(localSimpleAdapter);
		// Sizes and offsets are fixed pixel values per resolution. For example, 480X854 gets a
		// 250x150 popup shifted 100 left and 190 up. Any resolution not listed gets 250x180
		// shifted 180 left and 170 up.
		if (HandheldContext.screenResolution.equals("320X480")) {
			this.activity.popupWindow = new PopupWindow(
					localRelativeLayout, 180, 100, true);
			this.activity.popupWindow
					.setAnimationStyle(R.style.PopupAnimation);
			// 17 is Gravity.CENTER, so the x and y offsets are measured from the centre of the
			// window.
			this.activity.popupWindow.showAtLocation(
					paramView, 17,
					paramView.getScrollX() - 60,
					paramView.getScrollY() - 80);
		} else if (HandheldContext.screenResolution.equals("480X854")) {
			this.activity.popupWindow = new PopupWindow(
					localRelativeLayout, 250, 150, true);
			this.activity.popupWindow
					.setAnimationStyle(R.style.PopupAnimation);
			this.activity.popupWindow.showAtLocation(
					paramView, 17,
					paramView.getScrollX() - 100,
					paramView.getScrollY() - 190);
		} else if (HandheldContext.screenResolution.equals("480X800")) {
			this.activity.popupWindow = new PopupWindow(
					localRelativeLayout, 250, 150, true);
			this.activity.popupWindow
					.setAnimationStyle(R.style.PopupAnimation);
			this.activity.popupWindow.showAtLocation(
					paramView, 17,
					paramView.getScrollX() - 100,
					paramView.getScrollY() - 165);
		} else if (HandheldContext.screenResolution.equals("240X320")) {
			this.activity.popupWindow = new PopupWindow(
					localRelativeLayout, 100, 75, true);
			this.activity.popupWindow
					.setAnimationStyle(R.style.PopupAnimation);
			this.activity.popupWindow.showAtLocation(
					paramView, 17,
					paramView.getScrollX() - 65,
					paramView.getScrollY() - 40);
		} else {
			this.activity.popupWindow = new PopupWindow(
					localRelativeLayout, 250, 180, true);
			this.activity.popupWindow
					.setAnimationStyle(R.style.PopupAnimation);
			this.activity.popupWindow.showAtLocation(
					paramView, 17,
					paramView.getScrollX() - 180,
					paramView.getScrollY() - 170);
		}
		// The listeners are wired after popupWindow is assigned, because both of them dismiss
		// activity.popupWindow, which must already be this popup.
		View localView = localRelativeLayout.findViewById(R.id.layoutId);
		localView.setOnKeyListener(new PopupKeyListener(this));
		// The anchor image is passed on so the chosen entry can swap the icon shown on the
		// selector.
		listView.setOnItemClickListener(new AnswerTypeItemClickListener(this,anchorView));
	}
}
