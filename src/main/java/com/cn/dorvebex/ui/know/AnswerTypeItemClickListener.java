/*
 * Handles a choice in the answer-type popup list. It maps list positions 0, 1 and 2 to pageIndex
 * 1, 2 and 3 on the owner's activity and swaps the anchor image to the matching icon.
 * AnswerTypeClickListener later reads that pageIndex to decide what the action button does.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cn.dorvebex.R;

/**
 * 菜单的点击事件
 */
final class AnswerTypeItemClickListener implements AdapterView.OnItemClickListener {

	final ShowAnswerTypePopupListener owner;

	private final ImageView anchorView;

	AnswerTypeItemClickListener(ShowAnswerTypePopupListener owner,
			ImageView img) {
		this.owner = owner;
		this.anchorView = img;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView,View paramView, int position, long paramLong) {
		
		switch (position) {
		case 0:// 搜索答案
			(this.owner.activity).pageIndex = 1;
			anchorView.setImageResource(R.drawable.daan);
			break;
		case 1:// 提问
			(this.owner.activity).pageIndex = 2;
			anchorView.setImageResource(R.drawable.tiwen);
			break;
		case 2:// 搜索问题
			(this.owner.activity).pageIndex = 3;
			anchorView.setImageResource(R.drawable.huida);
			break;
		default:
			break;
		}
		(this.owner.activity).popupWindow.dismiss();

	}

}
