/*
 * onCreate builds one Intent per tab, picking the query page by HandheldContext.enterpriseUser.
 * openIdentified may then replace one tab's page and checks that tab's button. Checking a button
 * runs onCheckedChanged, which starts the tab's recorded activity through the LocalActivityManager
 * and shows its decor view. startTab changes the page of the tab open now. Both end in showPage,
 * the one method here that fills containerLayout and sets currentView.
 */
package com.cn.dorvebex.ui.index;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.ui.business.BusinessListActivity;
import com.cn.dorvebex.ui.business.below.ChoiceNumActivity;
import com.cn.dorvebex.ui.business.below.OptionalPackageActivitySecond;
import com.cn.dorvebex.ui.business.below.ValueAddListActivity;
import com.cn.dorvebex.ui.index.query.BusinessQueryIndexActivity;
import com.cn.dorvebex.ui.index.query.CostQueryActivity;
import com.cn.dorvebex.ui.index.query.MealUseCaseQueryActivity;
import com.cn.dorvebex.ui.index.query.PaymentRecordActivity;
import com.cn.dorvebex.ui.index.query.QueryIndexActivity;
import com.cn.dorvebex.ui.index.query.UserBillsActivity;
import com.cn.dorvebex.ui.integral.IntegralActivity;
import com.cn.dorvebex.ui.integral.below.ExchangeActivity;
import com.cn.dorvebex.ui.myserver.MyServerActivity;
import com.cn.dorvebex.ui.promotion.PromotionActivity;
import com.cn.dorvebex.ui.topup.TopupActivity;
import com.cn.dorvebex.ui.topup.below.RechargeShiActivity;
import com.cn.dorvebex.userinfo.ProgramContralListActivity;
import com.cn.dorvebex.userinfo.UserinfoActivity;
import com.cn.dorvebex.util.SlideAnimations;

/**
 * The tab frame: six tabs (0 my services, 1 query, 2 top-up, 3 points, 4 user centre, 5 business),
 * each showing one hosted page in the container. Hosted pages cast getParent() to it and swap
 * pages through activityManager, tabActivityIds/tabIntents (the page each tab shows),
 * containerLayout and currentView, or through startTab. Opened with the String extra
 * "identifying": "0".."5" a tab, other ids a page inside a tab (see openIdentified).
 */
public class FrameActivity extends ActivityGroup implements RadioGroup.OnCheckedChangeListener {
	public LocalActivityManager activityManager;
	/**
	 * Index i is tab i; openIdentified and startTab overwrite entries, and hosted pages write
	 * index 5 directly.
	 */
	public String[] tabActivityIds = { "my_server_activity", "query_index", "topup", "intergral",
			"user_info", "business" };
	public Intent[] tabIntents = new Intent[6];
	public LinearLayout containerLayout;
	public View currentView;
	// Tab 2 (top-up) and tab 4 (user centre); setChecked(true) switches the tab at once.
	public RadioButton tabButton;
	public RadioButton userInfoButton;
	private RadioButton[] tabButtons = new RadioButton[6];
	/**
	 * Stays -1 until a tab is first checked, so that first check always counts as a change of tab.
	 */
	private int currentTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.frame_activity);
		activityManager = getLocalActivityManager();
		containerLayout = (LinearLayout) findViewById(R.id.frame_container);
		int[] ids = { R.id.frame_tab0, R.id.frame_tab1, R.id.frame_tab2, R.id.frame_tab3,
				R.id.frame_tab4, R.id.frame_tab5 };
		for (int i = 0; i < 6; i++)
			tabButtons[i] = (RadioButton) findViewById(ids[i]);
		tabButton = tabButtons[2];
		userInfoButton = tabButtons[4];
		tabIntents[0] = new Intent(this, MyServerActivity.class);
		// enterpriseUser is compared with the text "false"; any other value selects the enterprise
		// query page under the id "busi_query_index".
		if (HandheldContext.enterpriseUser.equals("false")) {
			tabIntents[1] = new Intent(this, QueryIndexActivity.class);
		} else {
			tabActivityIds[1] = "busi_query_index";
			tabIntents[1] = new Intent(this, BusinessQueryIndexActivity.class);
		}
		tabIntents[2] = new Intent(this, TopupActivity.class);
		tabIntents[3] = new Intent(this, IntegralActivity.class);
		tabIntents[4] = new Intent(this, UserinfoActivity.class);
		tabIntents[5] = new Intent(this, BusinessListActivity.class);
		((RadioGroup) findViewById(R.id.frame_tabs)).setOnCheckedChangeListener(this);
		openIdentified(getIntent().getStringExtra("identifying"));
	}

	/**
	 * Opens the tab, or the page inside a tab, that an "identifying" id names. The pages opened
	 * directly get "returnMain", so their back goes to the home screen.
	 */
	private void openIdentified(String identifying) {
		// A null or non-numeric id fails to parse and leaves code at 0, giving tab 0. Numbers
		// outside 0 to 5 with no case below also fall back to tab 0, while "12", for example, puts
		// ValueAddListActivity in tab 5 under "valueadd_list".
		int code = 0;
		try {
			code = Integer.parseInt(identifying);
		} catch (Exception e) {
		}
		int tab = code >= 0 && code <= 5 ? code : 0;
		String id = null;
		Class page = null;
		switch (code) {
		case 9: tab = 1; id = "query_cosst"; page = CostQueryActivity.class; break;
		case 10: tab = 1; id = "meal_use_case"; page = MealUseCaseQueryActivity.class; break;
		case 13: tab = 1; id = "payment_record"; page = PaymentRecordActivity.class; break;
		case 14: tab = 1; id = "user_bill"; page = UserBillsActivity.class; break;
		case 17: tab = 3; id = "exchange"; page = ExchangeActivity.class; break;
		case 19: tab = 2; id = "recharge_bank_shiming"; page = RechargeShiActivity.class; break;
		case 12: tab = 5; id = "valueadd_list"; page = ValueAddListActivity.class; break;
		case 15: tab = 5; id = "process_control"; page = ProgramContralListActivity.class; break;
		case 16: tab = 5; id = "choiceNum_list"; page = ChoiceNumActivity.class; break;
		case 26: tab = 5; id = "optionalpackage_list2"; page = OptionalPackageActivitySecond.class; break;
		case 28: tab = 5; id = "huodong_zhuan_shu_bag"; page = OptionalPackageActivitySecond.class; break;
		case 102: tab = 0; id = "promotion"; page = PromotionActivity.class; break;
		}
		// The chosen page only replaces the tab's entries in the arrays; it starts when the tab is
		// checked.
		if (page != null) {
			Intent intent = new Intent(this, page);
			intent.putExtra("returnMain", true);
			// Code 28 opens the same page as code 26, told apart only by the isHuoDongBag extra.
			if (code == 28)
				intent.putExtra("isHuoDongBag", true);
			tabActivityIds[tab] = id;
			tabIntents[tab] = intent;
		}
		// Checking fires onCheckedChanged, which starts and shows the tab's page.
		tabButtons[tab].setChecked(true);
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < 6; i++) {
			// A check of the tab already shown starts nothing, because i equals currentTab.
			if (tabButtons[i].getId() == checkedId && i != currentTab) {
				currentTab = i;
				showPage(activityManager.startActivity(tabActivityIds[i], tabIntents[i]).getDecorView());
			}
		}
	}

	/**
	 * Shows page id in the current tab and records it as the tab's page; back chooses the slide
	 * direction.
	 */
	public void startTab(String id, Intent intent, boolean back) {
		// Uses currentTab to record the page, so a tab must have been checked first; with
		// currentTab at -1 the array writes throw.
		View view = activityManager.startActivity(id, intent).getDecorView();
		// No animation for the very first page, when nothing is shown yet.
		if (currentView != null) {
			// With back set, this uses the same pair as the hosted pages' back handlers; otherwise
			// it uses the slide-out pair.
			currentView.startAnimation(back ? SlideAnimations.getSlideInRight() : SlideAnimations.getSlideOutLeft());
			view.startAnimation(back ? SlideAnimations.getSlideInLeft() : SlideAnimations.getSlideOutRight());
		}
		tabActivityIds[currentTab] = id;
		tabIntents[currentTab] = intent;
		showPage(view);
	}

	private void showPage(View view) {
		// Only one page view is ever in the container, and FILL_PARENT makes it take the whole
		// area.
		containerLayout.removeAllViews();
		containerLayout.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		currentView = view;
	}
}
