/*
 * Loads the user's plan usage as soon as the page opens: onCreate shows a progress dialog and
 * queues a ViewState with index 204 through HandheldContext.addItem. dispatchHookEvent then
 * inflates one item view per FileSizeInfo, each with its own MealUseCaseAdapter list, and appends
 * it to contentLayout. A null or empty result goes to onHookEvent, which appends an error text
 * instead, and Back leads to IndexActivity or the query tab, depending on the "returnMain" extra.
 */
package com.cn.dorvebex.ui.index.query;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.adapter.MealUseCaseAdapter;
import com.cn.dorvebex.bean.FileSizeInfo;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MealUseCaseQueryActivity extends SecondePageParentActivity {
	/**
	 * Set again for every result item, so after loading it points at the last item's view.
	 */
	private TextView accuNameText;
	private TextView offerNameText;// 套餐名
	private ListView itemListView;// 结果列表
	private ProgressDialog progressDialog8;// 对话框
	private FrameActivity parentFrame;

	private LinearLayout contentLayout;// 每条套餐的结果视图加入此布局
	/**
	 * Left padding of the error text, chosen from the screen resolution in onCreate.
	 */
	private int itemPadding = 100;
	private boolean returnToMain;

	// 套餐使用情况查询结果
	@Override
	public final void dispatchHookEvent(Object... values) {
		// values[0] is the request index and values[1] the result list; only index 204 builds
		// views.
		final int index = (Integer) values[0];

		switch (index) {
		case 204:
			// 构建UI
			List mealUseCase111 = (List) values[1];
			if (mealUseCase111 != null && mealUseCase111.size() > 0) {
				for (int i = 0; i < mealUseCase111.size(); i++) {
					FileSizeInfo mealUseCaseBean = (FileSizeInfo) mealUseCase111
							.get(i);
					View mealUseCaseView111 = getLayoutInflater().inflate(
							R.layout.meal_use_case_item, null);

					accuNameText = (TextView) mealUseCaseView111
							.findViewById(R.id.tv_meal_accuName);
					// 套餐服务
					offerNameText = (TextView) mealUseCaseView111
							.findViewById(R.id.tv_meal_offerName);
					
					//余量列表
					itemListView = (ListView) mealUseCaseView111
							.findViewById(R.id.lv_meal_itemListView);
					accuNameText.setText(mealUseCaseBean.getLabel());
					offerNameText.setText(mealUseCaseBean.getName());
					final MealUseCaseAdapter mealUseCaseAdapter = new MealUseCaseAdapter(
							this, mealUseCaseBean);
					itemListView.setAdapter(mealUseCaseAdapter);
					// Items are appended in list order, so they appear top to bottom as received.
					contentLayout.addView(mealUseCaseView111);
				}
			} else {
				onHookEvent();
			}
			break;
		}
		// The dialog is cancelled for any index. On an empty result onHookEvent has already
		// cancelled it, so it is cancelled twice.
		progressDialog8.cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meal_use_case);
		returnToMain = getIntent().getBooleanExtra("returnMain", false);
		super.setupSecondaryHeader("套餐使用情况",R.drawable.query_meal_user_header);
		parentFrame = (FrameActivity) getParent();
		contentLayout = (LinearLayout) findViewById(R.id.meal_use_case_contentLayout);
		progressDialog8 = ProgressDialog.show(this, "", "正在加载，请稍候...");
		ViewState config = new ViewState();
		config.setIndex(204);
		config.setActivity(this);
		HandheldContext.addItem(config);
		
		String mobileInfo = HandheldContext.screenResolution;
		// Only "480X800" and "320X480" are matched; any other value keeps the default of 100.
		if (mobileInfo.equals("480X800"))
			itemPadding = 100;
		else if (mobileInfo.equals("320X480"))
			itemPadding = 75;
		MobclickAgent.onError(this);
	}

	@Override
	public final void onBackClicked() {
		if (returnToMain) {
			Intent intent = new Intent(MealUseCaseQueryActivity.this,
					IndexActivity.class);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(this, QueryIndexActivity.class);
			// The query index opens in the parent frame's tab, and this page is destroyed under
			// its "meal_use_case" id.
			parentFrame.startTab("query_index", intent, true);
			parentFrame.activityManager.destroyActivity("meal_use_case",true);
		}
	}
	
	@Override
	protected void onResume() {
	 
		super.onResume();
		  MobclickAgent.onResume(this);
		  // The timed event is begun here and ended in onPause under the same name, so each
		  // visible stretch is logged as one event.
		  MobclickAgent.onEventBegin(this, "MealUseCaseQueryActivity");
	}
	  @Override
	protected void onPause() {
		super.onPause();
		  MobclickAgent.onPause(this);
		  MobclickAgent.onEventEnd(this, "MealUseCaseQueryActivity");
	}
	  
	/**
	 * 无数据时显示错误提示
	 */
	@Override
	public final void onHookEvent() {
		TextView errorText = new TextView(MealUseCaseQueryActivity.this);
		errorText.setText(R.string.error);
		errorText.setTextColor(Color.BLACK);
		errorText.setTextSize(16);
		errorText.setPadding(itemPadding, 20, 0, 0);
		// The error text is added below any item views already present, without clearing the
		// layout.
		contentLayout.addView(errorText);
		progressDialog8.cancel();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}	
	/**
	 * 按键事件：返回键回到上一页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first Back event is routed to onBackClicked; auto-repeats go to the superclass.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	    	 onBackClicked();
	    	 return true ;
	    }
		return super.onKeyDown(keyCode, event);
	}
}
