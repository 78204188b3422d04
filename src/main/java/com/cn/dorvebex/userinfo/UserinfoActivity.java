/*
 * Builds a menu page from two resource arrays, icons and titles, turning them into maps for a
 * SecondPageAdapter and routing item clicks to one listener. onCreate must load both arrays before
 * buildImageList runs, since that method reads them. Back opens IndexActivity with a custom
 * transition and then tells the frame's activity manager to destroy its activities.
 */
package com.cn.dorvebex.userinfo;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.adapter.SecondPageAdapter;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Menu page listing feedback, password change, password reset and contacts backup, built from
 * parallel icon and title arrays.
 */
public class UserinfoActivity extends SecondePageParentActivity {
	
	private String[] titles = null;
	private int[] iconIds;
	/**
	 * Created during field initialisation with this page as owner, before onCreate has run.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);	
	
	@Override
	protected final void onBackClicked() {
		Intent intent = new Intent();
		intent.setClass(this, IndexActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
		// Runs only after IndexActivity has been started and the transition set.
		frameActivity.activityManager.dispatchDestroy(true);
	}
	
	@Override
	public final List buildImageList() {
		List list = new ArrayList();
		// Loops over titles, so iconIds needs at least as many entries: an extra icon is ignored,
		// and a missing one throws ArrayIndexOutOfBoundsException.
		for (int i = 0, j = titles.length; i < j; i++) {
			Map map = new HashMap();
			// The keys "imageView" and "title" are what the adapter receives for each row.
			map.put("imageView", iconIds[i]);
			map.put("title", titles[i]);
			list.add(map);
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);		 		 
		 MobclickAgent.onError(this); 
		
		 setContentView(R.layout.second_page);
		 // Icons and titles pair up by index (res/values/arrays_svcf.xml). Reordering one array requires reordering the other.
		 TypedArray icons = getResources().obtainTypedArray(R.array.userinfo_menu_icons);
		 iconIds = new int[icons.length()];
		 for (int i = 0; i < iconIds.length; i++) {
			 // A missing or non-resource entry yields 0 instead of throwing.
			 iconIds[i] = icons.getResourceId(i, 0);
		 }
		 // The TypedArray is recycled only after every id has been copied out.
		 icons.recycle();
		 titles = getResources().getStringArray(R.array.userinfo_menu_titles);
		 ListView listView = (ListView)findViewById(R.id.list_secondeId);
		 SecondPageAdapter adapter = new SecondPageAdapter(buildImageList(), this);
		 listView.setAdapter(adapter);
		 listView.setOnItemClickListener(itemClickListener);
		 super.setupHeader("", R.drawable.usermessage_);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "UserinfoActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); 
		MobclickAgent.onEventBegin(this, "UserinfoActivity");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled and consumed, so the default finish does not run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			this.onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
