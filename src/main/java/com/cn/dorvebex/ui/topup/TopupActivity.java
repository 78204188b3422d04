/*
 * Shows the top-up menu inside the shared frame activity. onCreate loads the title and description
 * string arrays, turns the titles and icons into row maps for SecondPageAdapter, and sends item
 * taps to TopupItemClickListener. That listener calls switchView to replace the frame's container
 * content with a child activity's window. Back, from the header or the hardware key, opens
 * IndexActivity, finishes this page and calls dispatchDestroy(true) on the frame's activity
 * manager. Pause and resume report to MobclickAgent along with a timed event named after the
 * class.
 */
package com.cn.dorvebex.ui.topup;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * 充值
 */
public class TopupActivity extends SecondePageParentActivity {
	/** 菜单标题 */
	private String titles[] = null;
	/** 菜单图片 */
	private int[] imageIds= {R.drawable.yinlianzhifu,R.drawable.yinlianzhifu,R.drawable.chongzhiyiba};
	/** 菜单名称说明 */
	private String describes[] = null;
	/**
	 * 监听 处理
	 */
	private AdapterView.OnItemClickListener itemClickListener = new TopupItemClickListener(
			this);

	/**
	 * Both views get a slide animation, then the container is emptied and the new view added.
	 * frameActivity.currentView is updated last because the next call passes it in as lastView.
	 */
	public final void switchView(View lastView, View currentView) {
		lastView.startAnimation(SlideAnimations.getSlideOutLeft());
		currentView.startAnimation(SlideAnimations.getSlideOutRight());
		frameActivity.containerLayout.removeAllViews();

		frameActivity.containerLayout.addView(currentView);
		frameActivity.currentView = currentView;
	}

	@Override
	protected final void onBackClicked() {
		final Intent intent = new Intent();

		intent.setClass(TopupActivity.this, IndexActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
		frameActivity.activityManager.dispatchDestroy(true);
	}

	@Override
	public final List buildImageList() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// The loop runs to titles.length, so imageIds (three entries) must hold at least as many
		// entries as the topupTitle array. Each row map holds only an image id and a title;
		// describes is not used here.
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("imageView", imageIds[i]);
			map.put("title", titles[i]);
			list.add(map);
		}
		return list;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);

		setContentView(R.layout.second_page);
		// Must run before buildImageList below, which reads titles.
		titles = getResources().getStringArray(R.array.topupTitle);
		describes = getResources().getStringArray(R.array.topupDescribe);
		ListView list = (ListView) findViewById(R.id.list_secondeId);
		list.setAdapter(new SecondPageAdapter(buildImageList(),
				(TopupActivity) this));
		list.setOnItemClickListener(itemClickListener);

		super.setupHeader("", R.drawable.topup_);


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event (repeat count 0) is handled, so holding the key does not fire
		// navigation again. Returning true keeps the default finish from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onEventBegin in onResume, so each visit is timed as one event.
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this,"TopupActivity");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this,"TopupActivity");
	}
}
