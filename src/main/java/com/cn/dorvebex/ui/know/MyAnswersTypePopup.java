/*
 * Shows a popup list when its view is clicked, so the user can choose what MyAnswersActivity's
 * search button does. Each click builds a new SimpleAdapter from owner.buildImageList() and
 * inflates the popup layout. It stores a new focusable PopupWindow in owner.popupWindow, which
 * PopupItemClickListener and PopupKeyListener2 later dismiss through this object. The window's
 * size and offset come from a fixed table keyed on HandheldContext.screenResolution.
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

final class MyAnswersTypePopup implements View.OnClickListener {
	
	final MyAnswersActivity owner;
	
	private final ImageView anchorView;
	
	MyAnswersTypePopup(MyAnswersActivity owner, ImageView anchorView) {
		this.owner = owner;
		this.anchorView = anchorView;
	}
		
	@Override
	public void onClick(View v) {
		//1.构建PopupWindow中列表层
		SimpleAdapter adapter = new SimpleAdapter(
				owner,
				owner.buildImageList(),
				R.layout.know_image,
				new String[]{"imageView", "text"},
				new int[]{R.id.knowImage, R.id.knowText}
		);
		
		//2.构建PopupWindow
		LayoutInflater layoutInflater =
			(LayoutInflater)owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		// Each click inflates a fresh layout, so no state carries over from an earlier popup.
		View knowSelectLayout = layoutInflater.inflate(R.layout.lask_select, null);
		
		ListView listview = (ListView)knowSelectLayout.findViewById(R.id.lask_select_list_id);
		listview.setAdapter(adapter);
		
		// Width, height and offsets are chosen per exact resolution string. For example, "480X854"
		// gives a 250x150 window shifted by -100, -190 from the centre, adjusted by the clicked
		// view's scroll. Any unlisted string falls to the 250x180 default. screenResolution must
		// be non-null for equals to be called.
		if(HandheldContext.screenResolution.equals("320X480")){
			// The last argument makes the window focusable, which lets the layout's key listener
			// receive the back key.
			owner.popupWindow = new PopupWindow(knowSelectLayout, 180, 100, true);
			owner.popupWindow.setAnimationStyle(R.style.PopupAnimation); //动画
			owner.popupWindow.showAtLocation(v,
						Gravity.CENTER, v.getScrollX()-60, v.getScrollY()-80);
		}
		else if(HandheldContext.screenResolution.equals("480X854")){
			// Same size as 480X800; only the vertical offset differs.
			owner.popupWindow = new PopupWindow(knowSelectLayout, 250, 150, true);
			owner.popupWindow.setAnimationStyle(R.style.PopupAnimation); //动画
			owner.popupWindow.showAtLocation(v,
						Gravity.CENTER, v.getScrollX()-100, v.getScrollY()-190);
		}
		else if(HandheldContext.screenResolution.equals("480X800")){
			owner.popupWindow = new PopupWindow(knowSelectLayout, 250, 150, true);
			owner.popupWindow.setAnimationStyle(R.style.PopupAnimation); //动画
			owner.popupWindow.showAtLocation(v,
						Gravity.CENTER, v.getScrollX()-100, v.getScrollY()-165);			
		}
		else if(HandheldContext.screenResolution.equals("240X320")){
			owner.popupWindow = new PopupWindow(knowSelectLayout, 100, 75, true);
			owner.popupWindow.setAnimationStyle(R.style.PopupAnimation); //动画
			owner.popupWindow.showAtLocation(v,
					Gravity.CENTER, v.getScrollX()-65, v.getScrollY()-40);				
		}
		else{
			// Fallback for every other resolution.
			owner.popupWindow = new PopupWindow(knowSelectLayout, 250, 180, true);
			owner.popupWindow.setAnimationStyle(R.style.PopupAnimation); //动画
			owner.popupWindow.showAtLocation(v,
						Gravity.CENTER, v.getScrollX()-180, v.getScrollY()-170);	
		}
		
		//3.设置popupWindow按键监听器
		knowSelectLayout.findViewById(R.id.layoutId).setOnKeyListener(new PopupKeyListener2(this));

		//4.设置每一个item的点击监听器
		listview.setOnItemClickListener(new PopupItemClickListener(this, anchorView));
	}
	
}
