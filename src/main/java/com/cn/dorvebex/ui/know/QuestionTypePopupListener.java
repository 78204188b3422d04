/*
 * Opens QuestionActivity's question-type popup: a list bound to activity.buildImageList() through
 * a SimpleAdapter, shown in a PopupWindow. The window is stored on the activity so that
 * QuestionPopupKeyListener and QuestionTypeItemClickListener can dismiss it.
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

final class QuestionTypePopupListener implements View.OnClickListener {
	final QuestionActivity activity;

	QuestionTypePopupListener(QuestionActivity activity, ImageView typeImage) {
		this.activity = activity;
		this.typeImage = typeImage;
	}

	private final ImageView typeImage;

	@Override
	public final void onClick(View v) {
		// SimpleAdapter 与listView的关联
		SimpleAdapter adapter = new SimpleAdapter(activity,
				this.activity.buildImageList(), R.layout.know_image,
				new String[] { "imageView", "text" }, new int[] {
						R.id.knowImage, R.id.knowText });
		final LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 引入窗口配置文件
		View contentView = inflater.inflate(R.layout.lask_select, null);
		ListView listView = (ListView) contentView
				.findViewById(R.id.lask_select_list_id);
		listView.setAdapter(adapter);
		// The last argument makes the popup focusable, which lets the back-key listener attached
		// below receive key events.
		this.activity.popupWindow = new PopupWindow(contentView, 250, 180, true);
		this.activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// Offsets are measured from the centre; for an unscrolled anchor the popup is shifted 180
		// px left and 170 px up.
		this.activity.popupWindow.showAtLocation(v, Gravity.CENTER, v
				.getScrollX() - 180, v.getScrollY() - 170);

		contentView.findViewById(R.id.layoutId).setOnKeyListener(
				new QuestionPopupKeyListener(this));
		listView.setOnItemClickListener(new QuestionTypeItemClickListener(this,
				typeImage));
	}
}
