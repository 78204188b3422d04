/*
 * Opens MyQuestionsActivity's mode popup: a list built from activity.buildImageList() shown in a
 * focusable PopupWindow stored on the activity. PopupKeyListener3 closes the window on back, and
 * TypeItemClickListener records the chosen mode in offset. The popup's size and placement come
 * from HandheldContext.screenResolution.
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

final class ShowTypePopupListener implements View.OnClickListener {
	final MyQuestionsActivity activity;

	ShowTypePopupListener(MyQuestionsActivity activity, ImageView typeImage) {
		this.activity = activity;
		this.typeImage = typeImage;
	}

	private final ImageView typeImage;

	@Override
	public final void onClick(View v) {
		// SimpleAdapter 与listView的关联
		SimpleAdapter adapter = new SimpleAdapter(activity,
				activity.buildImageList(), R.layout.know_image, new String[] {
						"imageView", "text" }, new int[] { R.id.knowImage,
						R.id.knowText });
		final LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.lask_select, null);
		ListView listView = (ListView) contentView
				.findViewById(R.id.lask_select_list_id);
		listView.setAdapter(adapter);
		// Resolutions are matched as exact strings such as "320X480", so screenResolution must be
		// non-null here, and any unlisted value falls to the last branch.
		if (HandheldContext.screenResolution.equals("320X480")) {
			// 180 by 100 px, centred and then shifted 60 left and 80 up for an unscrolled anchor.
			activity.popupWindow = new PopupWindow(contentView, 180, 100, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v
					.getScrollX() - 60, v.getScrollY() - 80);
		} else if (HandheldContext.screenResolution.equals("480X854")) {
			// 480X854 and 480X800 share the 250 by 150 size and differ only in vertical shift, 190
			// versus 165.
			activity.popupWindow = new PopupWindow(contentView, 250, 150, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v
					.getScrollX() - 100, v.getScrollY() - 190);
		} else if (HandheldContext.screenResolution.equals("480X800")) {
			activity.popupWindow = new PopupWindow(contentView, 250, 150, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v
					.getScrollX() - 100, v.getScrollY() - 165);
		} else if (HandheldContext.screenResolution.equals("240X320")) {
			activity.popupWindow = new PopupWindow(contentView, 100, 75, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v
					.getScrollX() - 65, v.getScrollY() - 40);
		} else {
			// The fallback uses the same size and offsets as QuestionTypePopupListener's popup.
			activity.popupWindow = new PopupWindow(contentView, 250, 180, true);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.showAtLocation(v, Gravity.CENTER, v
					.getScrollX() - 180, v.getScrollY() - 170);
		}
		// Listeners are attached after the popup is shown; both dismiss activity.popupWindow,
		// which was just replaced by this window.
		contentView.findViewById(R.id.layoutId).setOnKeyListener(
				new PopupKeyListener3(this));
		listView.setOnItemClickListener(new TypeItemClickListener(this,
				typeImage));
	}
}
