/*
 * Shows the points menu as a list of icon-and-title rows and routes taps to
 * IntegralItemClickListener, which loads sub-pages into the shared frame through swapPage.
 * onCreate must load the titles before buildImageList runs, because the list is sized by the
 * titles. Back returns to IndexActivity. The Umeng calls in onResume and onPause time each visit
 * as the IntegralActivity event.
 */
package com.cn.dorvebex.ui.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.adapter.SecondPageAdapter;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralActivity extends SecondePageParentActivity {
	
	private String[] titles = null;
	
	/**
	 * Paired with titles by index. titles must not have more than these nine entries, or icons[i]
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private int[] icons = {
											 R.drawable.exchange_n,
											 R.drawable.keyongjifen,
											 R.drawable.nianjifenyue,
											 R.drawable.integeralnmquery,
											 R.drawable.monthintegeralquery,
											 R.drawable.monthintegeralquerydetail,
											 R.drawable.jifenxiaofeijilu,
											 R.drawable.integeralquerydetail,
											 R.drawable.integer_get
											};
	
	@SuppressWarnings("unused")
	private String[] descriptions = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		this.setContentView(R.layout.second_page);
		titles = getResources().getStringArray(R.array.integralTitle);
		descriptions = getResources().getStringArray(R.array.integralDescribe);
		SecondPageAdapter packageAdapter = new SecondPageAdapter(buildImageList(), this);
		ListView list = (ListView)findViewById(R.id.list_secondeId);
		list.setAdapter(packageAdapter);
		list.setOnItemClickListener(itemClickListener);
		super.setupHeader("", R.drawable.integral_);
	}
	
	/**
	 * As a field initializer it is set at construction, so it is already non-null when onCreate
	 * registers it.
	 */
	private OnItemClickListener itemClickListener = new IntegralItemClickListener(this);

	@Override
	public final List buildImageList() {
		List list = new ArrayList();
		int count = titles.length;
		for(int i=0; i<count; i++){
			Map map = new HashMap();
			map.put("imageView", icons[i]);
			map.put("title", titles[i]);
			list.add(map);
		}
		return list;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled; repeats from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns to the index screen and destroys the embedded pages.
	 */
	@Override
	protected final void onBackClicked() {
		Intent intent = new Intent();
		intent.setClass(this, IndexActivity.class);
		startActivity(intent);
		finish();
		// Called right after finish so the back animations replace the default transition.
		overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
		frameActivity.activityManager.dispatchDestroy(true);
	}

	/**
	 * Slides the current page out and shows the given page in the frame.
	 */
	public final void swapPage(View v, View dst) {
		v.startAnimation(SlideAnimations.getSlideOutLeft());
		dst.startAnimation(SlideAnimations.getSlideOutRight());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(dst);
		frameActivity.currentView = dst;
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		 // Ends the timed event begun in onResume.
		 MobclickAgent.onEventEnd(this,"IntegralActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		 MobclickAgent.onEventBegin(this,"IntegralActivity");
	}
	
}
