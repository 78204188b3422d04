/*
 * Opens the search-type chooser for SelectActivity. It fills a list from buildImageList, shows it
 * in a focusable popup stored in activity.popupWindow, and wires Back handling and item clicks to
 * it. TypeItemClickListener2 and PopupKeyListener4 both close the popup through that shared field,
 * so the field must be set first.
 */
package com.cn.dorvebex.ui.know;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.cn.dorvebex.R;

final class TypeSelectClickListener implements View.OnClickListener {

	private final ImageView typeImage;
	final SelectActivity activity;

	TypeSelectClickListener(SelectActivity activity2, ImageView typeImage2) {
		activity = activity2;
		typeImage = typeImage2;
	}

	@Override
	public final void onClick(View v) {
		// Each map's imageView and text entries fill the knowImage and knowText views of one
		// know_image row.
		SimpleAdapter listItemAdapter = new SimpleAdapter(activity, activity
				.buildImageList(), R.layout.know_image, new String[] {
				"imageView", "text" }, new int[] { R.id.knowImage,
				R.id.knowText }

		);

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(activity.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.lask_select, null);

		ListView listView = (ListView) view
				.findViewById(R.id.lask_select_list_id);

		listView.setAdapter(listItemAdapter);

		// The popup is 250 by 180 pixels. Passing true makes it focusable, so it receives key
		// events and the Back listener can fire.
		activity.popupWindow = new PopupWindow(view, 250, 180, true);
		activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);

		// With Gravity.CENTER the offsets count from the window centre; when v is unscrolled, the
		// popup moves 180 left and 170 up.
		activity.popupWindow.showAtLocation(v, Gravity.CENTER, v
				.getScrollX()
				- 180, v.getScrollY() - 170);

		view.findViewById(R.id.layoutId).setOnKeyListener(
				new PopupKeyListener4(this));

		listView.setOnItemClickListener(new TypeItemClickListener2(this,
				typeImage));
	}
}
