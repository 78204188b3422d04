/*
 * Business-user query menu. onCreate loads the titles from the BusinessqueryIndex string array,
 * pairs them with menuIcons by index in buildImageList, and shows them in a ListView. Tapping a
 * row starts the matching query activity in the parent frame's activity manager, stores its id and
 * an intent in tab slot 1, and swaps its decor view into the frame's container through switchView.
 * Back opens IndexActivity, finishes this one and calls dispatchDestroy on the frame's activity
 * manager.
 */
package com.cn.dorvebex.ui.index.query;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.adapter.SecondPageAdapter;
import com.cn.dorvebex.callback.ListItemProvider;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.SlideAnimations;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商务界面
 */
public class BusinessQueryIndexActivity extends SecondePageParentActivity
		implements AdapterView.OnItemClickListener, ListItemProvider {

	/**
	 * menu 名称
	 */
	private String[] menuTitles = null;
	/**
	 * menu icon
	 */
	private int[] menuIcons = { R.drawable.huafeishiyongqingkuang,
			R.drawable.lishizhangdan, R.drawable.jiaofeijilu2,
			R.drawable.call_inventory, R.drawable.message_inventory,
			R.drawable.business_inventory, R.drawable.network_invent };

	/**
	 * 返回首页
	 */
	@Override
	protected final void onBackClicked() {
		// IndexActivity is started before this activity finishes. The transition is then
		// overridden with the back animations, and the frame's hosted activities are released
		// last.
		startActivity(new Intent(this, IndexActivity.class));
		finish();
		overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
		frameActivity.activityManager.dispatchDestroy(true);
	}

	/**
	 * 菜单列表数据
	 */
	@Override
	public final List buildImageList() {
		// Each title at index i is paired with menuIcons[i], so the title array must have no more
		// entries than the seven icons. menuTitles must also be loaded before this runs, since it
		// is null until onCreate sets it.
		List list = new ArrayList();
		for (int i = 0, len = menuTitles.length; i < len; i++) {
			Map map = new HashMap();
			map.put("title", menuTitles[i]);
			map.put("imageView", Integer.valueOf(menuIcons[i]));
			list.add(map);
		}
		return list;
	}

	/**
	 * 
	 * 商务界面
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.second_page);
		Resources res = this.getResources();
		// Must run before buildImageList is called on the next lines, because that method reads
		// menuTitles.
		menuTitles = res.getStringArray(R.array.BusinessqueryIndex);
		ListView listView = (ListView) findViewById(R.id.list_secondeId);
		listView.setAdapter(new SecondPageAdapter(buildImageList(), this));
		listView.setOnItemClickListener(this);
		super.setupHeader("", R.drawable.selectcost_);

	}

	/**
	 * 处理返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 销毁
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 切换页面
	 */
	private void switchView(View exitView, View enterView) {
		// The leaving view uses the slide-out-left animation and the entering view uses
		// getSlideOutRight.
		exitView.startAnimation(SlideAnimations.getSlideOutLeft());
		enterView.startAnimation(SlideAnimations.getSlideOutRight());
		// After this the container holds only the entering view, and currentView points at it so
		// the next switch animates it out.
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(enterView);
		frameActivity.currentView = enterView;
	}

	/*
	 * 商务查询界面跳转
	 */
	@Override
	public void onItemClick(AdapterView adapterView, View view, final int pos,
			long l) {
		Intent intent = null;
		// pos follows the menu order of the title array and menuIcons: cost, bills, payments, then
		// the four detail lists.
		switch (pos) {
		case 0:

			// The check runs at tap time, so only the cost query is blocked during that period,
			// with a long cannot_query toast; the other rows open normally.
			if (CommonUtils.isMorningPeriod()) {
				Toast
				.makeText(this, R.string.cannot_query,
						Toast.LENGTH_LONG).show();
			} else {
				try {
					Intent intent1 = new Intent(this, CostQueryActivity.class);
					intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// startActivity with an id returns a window whose decor view is swapped into
					// the frame. Any exception while starting is caught below, System.gc is
					// requested, and the memory toast is shown.
					View localView = frameActivity.activityManager.startActivity(
							"query_cosst", intent1).getDecorView();
					// Recording the id and a plain intent in slot 1 keeps the frame's tab state
					// pointing at the screen now shown.
					frameActivity.tabActivityIds[1] = "query_cosst";
					frameActivity.tabIntents[1] = new Intent(this,
							CostQueryActivity.class);
					switchView(frameActivity.currentView, localView);
				} catch (Exception e) {
					System.gc();
					Toast
					.makeText(this, R.string.memory,
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		case 1:
			// 跳转到历史账单
			try {
				// Row 1 opens UserBillsActivity under the id "user_bill".
				Intent intent1 = new Intent(this, UserBillsActivity.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View localView = frameActivity.activityManager.startActivity("user_bill",
						intent1).getDecorView();
				frameActivity.tabActivityIds[1] = "user_bill";
				frameActivity.tabIntents[1] = new Intent(this,
						UserBillsActivity.class);
				switchView(frameActivity.currentView, localView);

			} catch (Exception e) {
				System.gc();
				Toast
				.makeText(this, R.string.memory,
						Toast.LENGTH_LONG).show();
			}
			break;
		case 2:
			// 跳转到缴费记录
			try {
				Intent intent1 = new Intent(BusinessQueryIndexActivity.this,
						PaymentRecordActivity.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View localView2 = frameActivity.activityManager.startActivity(
						"payment_record", intent1).getDecorView();
				frameActivity.tabActivityIds[1] = "payment_record";
				frameActivity.tabIntents[1] = new Intent(this,
						PaymentRecordActivity.class);
				switchView(frameActivity.currentView, localView2);

			} catch (Exception e) {
				System.gc();
				Toast.makeText(this, R.string.memory, Toast.LENGTH_LONG).show();
			}
			break;

		case 3:

			// 跳转落地通话详单
			try {
				intent = new Intent(this, DetailInventoryActivity.class);
				Bundle bundle = new Bundle();
				// Rows 3 to 6 all open DetailInventoryActivity, told apart by the "type" extra "1"
				// to "4" and by separate ids: "call_inventory", "message_inventory",
				// "appreciation_inventory" and "network_inventory".
				bundle.putString("type", "1");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View localView3 = frameActivity.activityManager.startActivity(
						"call_inventory", intent).getDecorView();
				frameActivity.tabActivityIds[1] = "call_inventory";
				frameActivity.tabIntents[1] = new Intent(this,
						DetailInventoryActivity.class);
				switchView(frameActivity.currentView, localView3);
			} catch (Exception e) {
				System.gc();
				Toast.makeText(this, R.string.memory, Toast.LENGTH_LONG).show();
			}
			break;
		case 4:
			// 跳转短信详单
			try {
				intent = new Intent(this, DetailInventoryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "2");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View localView4 = frameActivity.activityManager.startActivity(
						"message_inventory", intent).getDecorView();
				frameActivity.tabActivityIds[1] = "message_inventory";
				frameActivity.tabIntents[1] = new Intent(this,
						DetailInventoryActivity.class);
				switchView(frameActivity.currentView, localView4);
			} catch (Exception e) {
				System.gc();
				Toast.makeText(this, R.string.memory, Toast.LENGTH_LONG).show();
			}
			break;
		case 5:
			// 跳转增值详单
			try {
				intent = new Intent(this, DetailInventoryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "3");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View localView5 = frameActivity.activityManager.startActivity(
						"appreciation_inventory", intent).getDecorView();
				frameActivity.tabActivityIds[1] = "appreciation_inventory";
				frameActivity.tabIntents[1] = new Intent(this,
						DetailInventoryActivity.class);
				switchView(frameActivity.currentView, localView5);
			} catch (Exception e) {
				System.gc();
				Toast.makeText(this, R.string.memory, Toast.LENGTH_LONG).show();
			}
			break;
		case 6:
			// 跳转上网详单
			try {
				intent = new Intent(this, DetailInventoryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "4");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View localView6 = frameActivity.activityManager.startActivity(
						"network_inventory", intent).getDecorView();
				frameActivity.tabActivityIds[1] = "network_inventory";
				frameActivity.tabIntents[1] = new Intent(this,
						DetailInventoryActivity.class);
				switchView(frameActivity.currentView, localView6);
			} catch (Exception e) {
				System.gc();
				Toast.makeText(this, R.string.memory, Toast.LENGTH_LONG).show();
			}
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so the analytics event and session for this screen close when it
		// leaves the foreground.
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "BusinessQueryIndexActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Opens the analytics event named after this screen; onPause closes it.
		MobclickAgent.onEventBegin(this, "BusinessQueryIndexActivity");
	}
}
