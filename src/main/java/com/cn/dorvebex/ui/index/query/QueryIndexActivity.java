/*
 * Lists nine query entries built from the queryIndex string array and a matching icon array, and
 * routes each click to a page. Most entries start a child activity in the hosting frame's activity
 * manager, record it as tab 1's page and slide its decor view into the frame's container via
 * switchPage; entry 1 goes through frameActivity.startTab instead. Entries 5 to 8 set selectedType
 * and open a password dialog. dispatchHookEvent handles the reply, either showing the error as a
 * toast or opening DetailInventoryActivity for the returned type.
 */
package com.cn.dorvebex.ui.index.query;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.adapter.SecondPageAdapter;
import com.cn.dorvebex.callback.ListItemProvider;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.InventoryTypes;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询专区二级页面
 */
public class QueryIndexActivity extends SecondePageParentActivity implements
		AdapterView.OnItemClickListener, ListItemProvider {

	// 标题
	private String[] menuTitles = null;
	// 图标
	private int[] menuIcons = new int[] { R.drawable.huafeishiyongqingkuang,
			R.drawable.taocanshiyongqingkuang, R.drawable.lishizhangdan,
			R.drawable.zhanghulishizhangdan, R.drawable.jiaofeijilu2,
			R.drawable.call_inventory, R.drawable.message_inventory,
			R.drawable.business_inventory, R.drawable.network_invent };

	/**
	 * Password field inside the confirm dialog's view; cleared after every reply, success or
	 * failure.
	 */
	EditText passwordInput;
	/**
	 * "1" to "4" for items 5 to 8, set just before the confirm dialog is shown.
	 */
	String selectedType;
	/**
	 * Cancelled by dispatchHookEvent on every reply, before the result is checked.
	 */
	ProgressDialog progressDialog;
	/**
	 * Built once in onCreate and reused for items 5 to 8; only a successful reply dismisses it.
	 */
	AlertDialog confirmDialog;

	/**
	 * Reply to the password check. On success values[1] is the requested type; it is looked up in
	 * InventoryTypes.typeNames to get the id under which DetailInventoryActivity is started, with
	 * that type as its "type" extra.
	 */
	@Override
	public final void dispatchHookEvent(Object... values) {
		passwordInput.setText("");
		progressDialog.cancel();

		// Any rspType other than "0" is a failure; an empty server message falls back to a
		// generic text. The confirm dialog stays open so the user can retry.
		if (!HandheldContext.rspType.equals("0")) {
			if (HandheldContext.errorReason.equals("")) {
				Toast.makeText(QueryIndexActivity.this, R.string.memory,
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(QueryIndexActivity.this, HandheldContext.errorReason,
						Toast.LENGTH_LONG).show();
			}
		} else {
			String type = (String) values[1];
			String id = (String) InventoryTypes.typeNames.get(type);

			Bundle bundle = new Bundle();
			bundle.putString("type", type);

			Intent intent = new Intent(this, DetailInventoryActivity.class);
			intent.putExtras(bundle);
			// CLEAR_TOP is set on the launch intent, as for the other pages this screen opens.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			View view = frameActivity.activityManager.startActivity(id, intent)
					.getDecorView();
			// Tab slot 1 takes the new id and an intent for the same activity class.
			frameActivity.tabActivityIds[1] = id;
			Intent backIntent = new Intent(QueryIndexActivity.this,
					DetailInventoryActivity.class);
			frameActivity.tabIntents[1] = backIntent;

			switchPage(frameActivity.currentView, view);
			// The dialog is closed only after the page switch.
			confirmDialog.dismiss();
		}
	}

	@Override
	protected final void onBackClicked() {
		Intent intent = new Intent(this, IndexActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
		frameActivity.activityManager.dispatchDestroy(true);
	}

	@Override
	public final List buildImageList() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int len = menuTitles.length;
		for (int i = 0; i < len; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", menuTitles[i]);
			map.put("imageView", Integer.valueOf(menuIcons[i]));
			list.add(map);
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.second_page);
		menuTitles = getResources().getStringArray(R.array.queryIndex);

		ListView listView = (ListView) findViewById(R.id.list_secondeId);

		SecondPageAdapter listAdapter = new SecondPageAdapter(buildImageList(),
				this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);

		super.setupHeader("", R.drawable.selectcost_);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);// 密码验证层
		builder.setTitle(R.string.authVerify);
		View ecition = View
				.inflate(this, R.layout.dialog_confirmlogin, null);
		passwordInput = (EditText) ecition.findViewById(R.id.et_confirmPwd);
		builder.setView(ecition);
		builder.setPositiveButton(R.string.ascertain,
				new PasswordConfirmListener(this));
		builder.setNegativeButton(R.string.cancel,
				new CancelDismissListener(this));
		confirmDialog = builder.create();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (position) {
		case 0:
			// 花费使用情况
			if (CommonUtils.isMorningPeriod()) {
				Toast.makeText(QueryIndexActivity.this, R.string.cannot_query,
						Toast.LENGTH_LONG).show();
			} else {
				// Any exception while starting or swapping the page is caught; the app requests
				// garbage collection and shows the memory message.
				try {
					Intent intent = new Intent(QueryIndexActivity.this,
							CostQueryActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					View view2 = frameActivity.activityManager.startActivity(
							"query_cosst", intent).getDecorView();
					frameActivity.tabActivityIds[1] = "query_cosst";
					Intent backIntent = new Intent(QueryIndexActivity.this,
							CostQueryActivity.class);
					frameActivity.tabIntents[1] = backIntent;
					switchPage(frameActivity.currentView, view2);
				} catch (Exception ex) {
					System.gc();
					Toast.makeText(QueryIndexActivity.this, R.string.memory,
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		case 1:
			// 使用情况
			if (CommonUtils.isMorningPeriod()) {
				Toast.makeText(QueryIndexActivity.this, R.string.cannot_query,
						Toast.LENGTH_LONG).show();

			} else {
				try {
					Intent intent = new Intent(QueryIndexActivity.this,
							MealUseCaseQueryActivity.class);
					// Unlike the other items, this one hands the switch to frameActivity.startTab
					// rather than switchPage.
					frameActivity.startTab("meal_use_case", intent, false);
				} catch (Exception ex) {
					System.gc();
					Toast.makeText(QueryIndexActivity.this, R.string.memory,
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		case 2:
			try {
				Intent intent = new Intent(QueryIndexActivity.this,
						UserBillsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View view2 = frameActivity.activityManager.startActivity(
						"user_bill", intent).getDecorView();

				frameActivity.tabActivityIds[1] = "user_bill";
				Intent backIntent = new Intent(QueryIndexActivity.this,
						UserBillsActivity.class);
				frameActivity.tabIntents[1] = backIntent;
				switchPage(frameActivity.currentView, view2);
			} catch (Exception ex) {
				System.gc();
				Toast.makeText(QueryIndexActivity.this, R.string.memory,
						Toast.LENGTH_LONG).show();
			}
			break;

		case 3:
			// 账户历史信息
			if (HandheldContext.enterpriseUser.equals("true")) {
				Toast.makeText(getApplicationContext(), "政企用户不能查看账户账单",
						Toast.LENGTH_LONG).show();
			} else {
				try {
					Intent intent = new Intent(QueryIndexActivity.this,
							AccountBillsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					View view2 = frameActivity.activityManager.startActivity(
							"account_bill", intent).getDecorView();

					frameActivity.tabActivityIds[1] = "account_bill";
					Intent backIntent = new Intent(QueryIndexActivity.this,
							AccountBillsActivity.class);
					frameActivity.tabIntents[1] = backIntent;

					switchPage(frameActivity.currentView, view2);
				} catch (Exception ex) {
					System.gc();
					Toast.makeText(QueryIndexActivity.this, R.string.memory,
							Toast.LENGTH_LONG).show();
				}
			}
			break;

		case 4:
			// 交费记录
			try {
				Intent intent = new Intent(QueryIndexActivity.this,
						PaymentRecordActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// PaymentRecordActivity destroys the activity under this same "payment_record" id
				// when it navigates back.
				View view2 = frameActivity.activityManager.startActivity(
						"payment_record", intent).getDecorView();

				frameActivity.tabActivityIds[1] = "payment_record";
				Intent backIntent = new Intent(QueryIndexActivity.this,
						PaymentRecordActivity.class);
				frameActivity.tabIntents[1] = backIntent;

				switchPage(frameActivity.currentView, view2);
			} catch (Exception ex) {
				System.gc();
				Toast.makeText(QueryIndexActivity.this, R.string.memory,
						Toast.LENGTH_LONG).show();
			}
			break;

		case 5:
			// 话费对账单
			selectedType = "1";
			confirmDialog.show();
			break;
		case 6:
			// 短信对账单
			selectedType = "2";
			confirmDialog.show();
			break;
		case 7:
			// 业务对账单
			selectedType = "3";
			confirmDialog.show();
			break;
		case 8:
			// 上网对账单
			selectedType = "4";
			confirmDialog.show();
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Other keys and repeated back events fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackClicked();
			flag = true;
		} else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	@Override
	protected void onPause() {
		// The Umeng session and a timed event named after this activity end on pause and begin
		// again on resume.
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "QueryIndexActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "QueryIndexActivity");
	}

	/**
	 * Slides out the outgoing view and the incoming view2, replaces the container's content with
	 * view2 and makes it the frame's currentView; callers pass frameActivity.currentView as view.
	 */
	private void switchPage(View view, View view2) {
		view.startAnimation(SlideAnimations.getSlideOutLeft());
		view2.startAnimation(SlideAnimations.getSlideOutRight());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(view2);
		frameActivity.currentView = view2;
	}

}
