/*
 * Shows six months of account bills as swipeable pages, loading one month at a time in sequence.
 * onCreate builds the month list and page labels, then requestMonth queues a request for page 0 on
 * HandheldContext. Each result is taken by dispatchHookEvent (success) or onHookEvent (failure),
 * which fills or marks the page at pageIndex, advances pageIndex and requests the next month until
 * page 5 is handled. pageIndex is the shared cursor, so a response is always drawn into whatever
 * page the cursor points at. When queryForbidden is set at creation, page 1 is never requested and
 * shows the cannot_query notice instead.
 */
package com.cn.dorvebex.ui.index.query;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.adapter.MonthBillsAdapter;
import com.cn.dorvebex.bean.AccountBillConnetions;
import com.cn.dorvebex.bean.AccountBillItem;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.customview.CustomPointLinearLayout;
import com.cn.dorvebex.customview.WorkSpace;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.SlideAnimations;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户历史账单
 */
public class AccountBillsActivity extends SecondePageParentActivity {
	//账单分页布局
	private WorkSpace workSpace;
	/**
	 * Parent FrameActivity hosting this screen; its activity manager, container layout and tab
	 * arrays are used when navigating back.
	 */
	private FrameActivity mainActivity;
	//顶部滚动小圆球布局
	private CustomPointLinearLayout topBallsLayout;
	//第一页装载布局
	private LinearLayout firstLayout;
	//第二页装载布局
	private LinearLayout secondLayout;
	//第三页装载布局
	private LinearLayout thirdLayout;
	//第四页装载布局
	private LinearLayout fourthLayout;
	//第五页装载布局
	private LinearLayout fifthLayout;
	//第六页装载布局
	private LinearLayout sixthLayout;
	//第一页时间
	private TextView firstTime;
	//第二页时间
	private TextView secondTime;
	//第三页时间
	private TextView thirdTime;
	//第四页时间
	private TextView fourthTime;
	//第五页时间
	private TextView fifthTime;
	//第六页时间
	private TextView sixthTime;
	//第一页loading
	private View firstLoading;
	//第2页loading
	private View secondLoading;
	//第3页loading
	private View thirdLoading;
	//第4页loading
	private View fourthLoading;
	//第五页loading
	private View fifthLoading;
	//第六页loading
	private View sixthLoading;
	
	/**
	 * Month maps from CommonUtils.getRecentMonthsAfter; each holds a "date" label for a page title
	 * and an "id" sent as the request parameter. onCreate reads entries 0 to 5, so it needs at
	 * least six.
	 */
	private List months;
	
	/**
	 * Set once in onCreate from CommonUtils.isMorningPeriod; while true, page 1 is filled with the
	 * cannot_query notice rather than requested.
	 */
	private boolean queryForbidden = false;
	
	//错误提示填充
	private int errorPadding = 100;
	//列表填充
	private int listPadding = 70;
	//列表宽度
	private int listWidth = 420;
	//行距
	private int rowHeight = 29;
	//线条Margin左
	private int lineMarginLeft = 50;
	//线条Margin右
	private int lineMarginRight = 50;
	//个人消费和账户消费2个标题的左padding
	private int titlePadding = 50;
	//item父布局的左padding
	private int itemPadding = 50;
	//没记录项
	private int emptyViewWidth = 410;
	//索引
	private int pageIndex;
	
	/**
	 * Queues a ViewState with index 201 and the month id for the given page. An index above 5
	 * queues nothing, which ends the chain after the sixth page. dispatchHookEvent and onHookEvent
	 * call this again with the next index.
	 */
	private void requestMonth(int index){
		if(index <= 5){
			ViewState s = new ViewState();
			s.setActivity(AccountBillsActivity.this);
			s.setIndex(201);
			Map<String,Object> params = new HashMap<String,Object>();
			// Page index i sends the "id" of months entry i, so page order matches the months list
			// order.
			params.put("month",((Map<String,Object>)months.get(index)).get("id"));
			s.setParams(params);
			s.setActivity(AccountBillsActivity.this);
			HandheldContext.addItem(s);
		}
	}
	
	/**
	 * 填充账单数据
	 */
	private void fillBills(LinearLayout layout, List list) {
		// An empty list gets the no-records message instead. A null list would throw here;
		// dispatchHookEvent swallows that exception.
		if (list.size() > 0) {
			//期间费用合计
			float totalExpense = 0;
			// Added first with a zero placeholder so it stays at the top of the page. Its text is
			// replaced at the end, once the loop has summed the totals.
			TextView periodFee = new TextView(AccountBillsActivity.this);
			periodFee.setText("本周期费用合计(元):￥0.00");
			periodFee.setTextSize(15f);
			periodFee.setPadding(titlePadding, 10, 0, 0);
			periodFee.setTextColor(Color.BLACK);
			layout.addView(periodFee);
			
			//添加实线 第一条
			ImageView firstLine = new ImageView(AccountBillsActivity.this);
			firstLine.setImageResource(R.drawable.black_line_solid);
			firstLine.setPadding(lineMarginLeft, 3, lineMarginRight, 0);
			layout.addView(firstLine);
			List<Map<String,String>> listDate = new ArrayList<Map<String,String>>();
			for (int i = 0; i < list.size(); i++) {
				AccountBillConnetions delList = (AccountBillConnetions) list.get(i);
				
				//“通假费用”TextView
				TextView typeFee = new TextView(AccountBillsActivity.this);
				typeFee.setTextSize(15f);
				typeFee.setPadding(itemPadding, 3, 0, 0);
				typeFee.setTextColor(Color.BLACK);
				typeFee.setText(delList.getPeriod() + ":" + delList.getTotal() );
				//如果“通假费用”等于0不显示
				if (Math.round(delList.getTotal() * 100.0) / 100.0F != 0) {
					try {
						// The unrounded total is added to the float sum, not the rounded value
						// tested above.
						totalExpense+=delList.getTotal();
					} catch (Exception e) {}
					//添加“通假费用”项
					layout.addView(typeFee);
				}else{
					continue;
				}
				
				//先清空再添加数据
				listDate = new ArrayList<Map<String,String>>();
				for (int j = 0; j < delList.getItems().size(); j++) {
					AccountBillItem item = (AccountBillItem) delList.getItems().get(j);
					Map<String, String> map = new HashMap<String, String>();
					map.put("feeName", item.getName().trim());
					map.put("fee", String.valueOf(item.getAmount()));
					listDate.add(map);
				}
				
				//添加虚线 第二条
				ImageView secondLine = new ImageView(AccountBillsActivity.this);
				secondLine.setImageResource(R.drawable.black_line_dashed);
				/**
				 * 虚线左右填充
				 */
				secondLine.setPadding(lineMarginLeft, 3, lineMarginRight, 0);
				layout.addView(secondLine);
				
				//如果“通假费用”有相关的消费记录
				if (delList.getItems().size() > 0) {
					//添加消费record列表
					ListView listItem = new ListView(AccountBillsActivity.this);
					listItem.setPadding(listPadding, 5, 0, 0);
					listItem.setSmoothScrollbarEnabled(true);
					// Color.alpha(0) is 0, giving a transparent cache colour hint.
					listItem.setCacheColorHint(Color.alpha(0));
					listItem.setFocusable(false);
					listItem.setScrollingCacheEnabled(false);
					listItem.setFocusableInTouchMode(false);
					listItem.setScrollContainer(false);
					listItem.setLongClickable(false);
					listItem.setClickable(false);
					listItem.setSelector(R.drawable.touming);
					// Height is item count times rowHeight, so the whole list is laid out at once
					// instead of scrolling on its own. For example, 3 items at rowHeight 29 give
					// 87 px.
					listItem.setLayoutParams(new ViewGroup.LayoutParams(listWidth,
							listDate.size() * rowHeight));
					listItem.setAdapter(new MonthBillsAdapter(AccountBillsActivity.this,listDate));
					layout.addView(listItem);
				}
			}
			// The float sum is concatenated as is and is not formatted to two decimals. Totals of
			// 12.5 and 3.25 show as "￥15.75", and 12.5 alone shows as "￥12.5".
			periodFee.setText("本周期费用合计(元):￥" + totalExpense);
		} else {
			//如果没有相关记录
			TextView view = new TextView(AccountBillsActivity.this);
			view.setText("很抱歉，您当前月份没有相应的账户账单记录。");
			view.setTextSize(15f);
			view.setPadding(titlePadding, 10, titlePadding, 0);
			view.setLayoutParams(new ViewGroup.LayoutParams(emptyViewWidth,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			view.setTextColor(Color.BLACK);
			layout.addView(view);
		}
	}
	
	@Override
	public final void onHookEvent() {
		// Runs when a page fails, and from dispatchHookEvent to skip page 1. If page 0 fails while
		// queries are forbidden, the body runs twice: page 0 gets the error, page 1 the
		// cannot_query notice, and the next request goes to page 2.
		do {
			TextView errorView = new TextView(AccountBillsActivity.this);
			// Only page 1 gets the cannot_query text while queries are forbidden; every other
			// page, and page 1 otherwise, gets the generic error text.
			if (queryForbidden && pageIndex == 1) {
				errorView.setText(R.string.cannot_query);
				errorView.setPadding(20, 20, 20, 0);
			} else {
				errorView.setPadding(errorPadding, 20, 0, 0);
				errorView.setText(R.string.error);
			}
			errorView.setTextColor(Color.BLACK);
			errorView.setTextSize(16f);
			switch (pageIndex) {
			case 0:
				firstLayout.addView(errorView);
				firstLoading.setVisibility(View.GONE);
				break;
			case 1:
				secondLayout.addView(errorView);
				secondLoading.setVisibility(View.GONE);
				break;
			case 2:
				thirdLayout.addView(errorView);
				thirdLoading.setVisibility(View.GONE);
				break;
			case 3:
				fourthLayout.addView(errorView);
				fourthLoading.setVisibility(View.GONE);
				break;
			case 4:
				fifthLayout.addView(errorView);
				fifthLoading.setVisibility(View.GONE);
				break;
			case 5:
				sixthLayout.addView(errorView);
				sixthLoading.setVisibility(View.GONE);
				break;
			}
			// Advancing here, then calling requestMonth, lets the chain continue past a failed
			// page. Once pageIndex reaches 6, requestMonth does nothing.
			pageIndex = pageIndex + 1;
		} while(queryForbidden && pageIndex == 1);
		requestMonth(pageIndex);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void dispatchHookEvent(Object... params) {
		try{
			// The bill list is expected at params[1]. If this cast or index fails, the exception
			// is swallowed, the page keeps its loading view, and pageIndex still advances so later
			// months still load.
			List list = (List) params[1];
			switch (pageIndex) {
			case 0:
				firstLoading.setVisibility(View.GONE);
				fillBills(firstLayout, list);
				break;
			case 1:
				secondLoading.setVisibility(View.GONE);
				fillBills(secondLayout, list);
				break;
			case 2:
				thirdLoading.setVisibility(View.GONE);
				fillBills(thirdLayout, list);
				break;
			case 3:
				fourthLoading.setVisibility(View.GONE);
				fillBills(fourthLayout, list);
				break;
			case 4:
				fifthLoading.setVisibility(View.GONE);
				fillBills(fifthLayout, list);
				break;
			case 5:
				sixthLoading.setVisibility(View.GONE);
				fillBills(sixthLayout, list);
				break;
			}
		}catch(Exception e){}
		pageIndex = pageIndex + 1;
		// Just after page 0, a forbidden query period skips requesting page 1: onHookEvent writes
		// the cannot_query notice there and requests page 2.
		if(queryForbidden && pageIndex == 1){
			onHookEvent();
		}else{
			requestMonth(pageIndex);
		}
	}

	@Override
	protected final void onBackClicked() {
		Intent intent = new Intent(AccountBillsActivity.this,
				QueryIndexActivity.class);
		View currentView;

		// The string "false" selects the personal query index; any other value selects the
		// business index. In both cases the chosen activity id is stored in tab slot 1.
		if (HandheldContext.enterpriseUser.equals("false")) {
			currentView = mainActivity.activityManager.startActivity("query_index", intent).getDecorView();
			mainActivity.tabActivityIds[1] = "query_index";
		} else {
			currentView = mainActivity.activityManager.startActivity("busi_query_index", new Intent(AccountBillsActivity.this,BusinessQueryIndexActivity.class)).getDecorView();
			mainActivity.tabActivityIds[1] = "busi_query_index";
		}
		// Slot 1 gets the QueryIndexActivity intent in both branches, including the business one.
		mainActivity.tabIntents[1] = intent;
		mainActivity.currentView.startAnimation(SlideAnimations.getSlideInRight());
		currentView.startAnimation(SlideAnimations.getSlideInLeft());
		// The container holds only the returning view, and currentView is updated so the frame's
		// next switch animates it out.
		mainActivity.containerLayout.removeAllViews();
		mainActivity.containerLayout.addView(currentView);
		mainActivity.currentView = currentView;
		// Done last, after the returning view is in place, so this screen's activity
		// ("account_bill") is removed from the manager.
		mainActivity.activityManager.destroyActivity("account_bill", true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_account_bill);
		//设置页眉
		super.setupSecondaryHeader("账户历史账单",R.drawable.query_account_bill_header);
		// This screen is hosted inside FrameActivity; the cast assumes the parent is always that
		// type.
		mainActivity = (FrameActivity) getParent();
		workSpace = (WorkSpace)findViewById(R.id.bill_workSpace);
		topBallsLayout = (CustomPointLinearLayout) findViewById(R.id.top_scrolling_balls);
		workSpace.setIndicator(topBallsLayout);
		
		firstLayout = (LinearLayout) findViewById(R.id.accountbills_first_layout);
		secondLayout = (LinearLayout) findViewById(R.id.accountbills_seconde_layout);
		thirdLayout = (LinearLayout) findViewById(R.id.accountbills_third_layout);
		fourthLayout = (LinearLayout) findViewById(R.id.accountbills_fourth_layout);
		fifthLayout = (LinearLayout) findViewById(R.id.accountbills_fiveth_layout);
		sixthLayout = (LinearLayout) findViewById(R.id.accountbills_sixth_layout);
		
		firstTime = (TextView) findViewById(R.id.accountbills_first_time);
		secondTime = (TextView) findViewById(R.id.accountbills_seconde_time);
		thirdTime = (TextView) findViewById(R.id.accountbills_third_time);
		fourthTime = (TextView) findViewById(R.id.accountbills_fourth_time);
		fifthTime = (TextView) findViewById(R.id.accountbills_fiveth_time);
		sixthTime = (TextView) findViewById(R.id.accountbills_sixth_time);
		
		firstLoading = findViewById(R.id.first_loading);
		secondLoading = findViewById(R.id.seconde_loading);
		thirdLoading = findViewById(R.id.thrid_loading);
		fourthLoading = findViewById(R.id.fourth_loading);
		fifthLoading = findViewById(R.id.fiveth_loading);
		sixthLoading = findViewById(R.id.sixth_loading);
		// Checked only at creation, so a period change while the screen is open does not alter
		// which page is skipped.
		queryForbidden = CommonUtils.isMorningPeriod();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		// systemTime is taken as epoch milliseconds and formatted as yyyyMM, the starting month
		// for the recent-months list.
		String ts = sdf.format(new Date(Long.valueOf(HandheldContext.systemTime)));
		// The formatted yyyyMM string is the starting month; the six entries label the six pages
		// in order.
		months = CommonUtils.getRecentMonthsAfter(ts);
		firstTime.setText((String) ((Map) months.get(0)).get("date"));
		secondTime.setText((String) ((Map) months.get(1)).get("date"));
		thirdTime.setText((String) ((Map) months.get(2)).get("date"));
		fourthTime.setText((String) ((Map) months.get(3)).get("date"));
		fifthTime.setText((String) ((Map) months.get(4)).get("date"));
		sixthTime.setText((String) ((Map) months.get(5)).get("date"));
		
		// The first request goes out here, and its response continues the chain through the hook
		// methods.
		requestMonth(pageIndex);
		
		/**
		 * 适配分辨率
		 */
		if (HandheldContext.screenResolution.equals("480X800")) {
			errorPadding = 100;
			rowHeight = 30;
		} else if (HandheldContext.screenResolution.equals("320X480")) {
			errorPadding = 75;
			rowHeight = 24;
			listPadding = 60;
			listWidth = 270;
			lineMarginLeft = 30;
			lineMarginRight = 30;
			titlePadding = 30;
			itemPadding = 30;
			emptyViewWidth = 300;
		} else if (HandheldContext.screenResolution.equals("240X320")) {
			errorPadding = 55;
			rowHeight = 21;
			listPadding = 35;
			listWidth = 200;
			lineMarginLeft = 20;
			lineMarginRight = 20;
			titlePadding = 20;
			itemPadding = 20;
			emptyViewWidth = 230;
		} else if (HandheldContext.screenResolution.equals("480X854")) {
			errorPadding = 120;
			rowHeight = 31;
			listPadding = 70;
			listWidth = 410;
			lineMarginLeft = 50;
			lineMarginRight = 50;
			titlePadding = 50;
			itemPadding = 50;
			emptyViewWidth = 400;
		} else if (HandheldContext.screenResolution.equals("640X960")) {
			errorPadding = 150;
			listPadding = 70;
			listWidth = 555;
			rowHeight = 36;
			lineMarginLeft = 50;
			lineMarginRight = 50;
			titlePadding = 50;
			itemPadding = 50;
			emptyViewWidth = 500;
		}
		MobclickAgent.onError(this);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 处理返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reacting only when the repeat count is 0 means holding Back triggers one navigation, not
		// repeated ones.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// 对应onResume方法中的两个方法
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "AccountBillsActivity");
	}

	@Override
	protected void onResume() {
		// 此方法会计算用户使用的时间
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "AccountBillsActivity");
	}
}
