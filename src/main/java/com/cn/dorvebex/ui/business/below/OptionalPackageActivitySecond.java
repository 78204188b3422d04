/*
 * Lists optional or promotional packages. onCreate picks the mode from the "isHuoDongBag" extra
 * and sets the header, then loadPackageList queues a ViewState request. The reply arrives in
 * dispatchHookEvent as a String[][] table that feeds OptionalPackageAdapter, and row clicks go to
 * OptionalPackageItemClickListener. OptionalPackageHandler receives message 1 after each load and
 * message 2 when the table is empty. isVisible follows the lifecycle, and each onResume starts a
 * new thread running OptionalPackageRefreshRunnable. Back goes to IndexActivity or to the business
 * list tab, depending on the "returnMain" extra.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.business.BusinessListActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ClassName：OptionalPackageActivitySecond
 * 类描述：二级页面可选包界面
 */
public class OptionalPackageActivitySecond extends SecondePageParentActivity {
	private ListView packageList;
	private boolean returnToMain;
	private ProgressBar progressBar;
	Handler handler = new OptionalPackageHandler(this);
	/**
	 * The order of these keys fixes the column order of packageData. For example, index 13 is
	 * "path", which dispatchHookEvent reads per row.
	 */
	public String[] packageKeys = new String[] { "categoryName", "priceId", "name", "introduction", "rulesAbout", "traiff", "onlineTime", "offlineTime", "renewal", "isRepeat", "detail", "remarks", "effect", "path", "isOrder","offerComId"};
	public String[][] packageData;
	/**
	 * Static, so the value is shared by every instance. onCreate resets it to false before reading
	 * the extra, so an earlier instance's value does not carry over.
	 */
	public static boolean isPromoBag=false;
	/**
	 * volatile, so the refresh thread sees updates made on the UI thread. It is set true in
	 * onResume and false in onPause, in onDestroy and at the end of loadPackageList.
	 */
	public volatile Boolean isVisible = true;
	/**
	 * Holds only the most recent refresh thread; each onResume replaces the reference without
	 * stopping the previous thread.
	 */
	private Thread loadThread = null;
	List packageItems;
	Intent[] packageIntents;
	OptionalPackageAdapter adapter;
	Intent detailIntent;
	HashMap packageMap;
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.optionalpackagelist);
		isPromoBag = false;
		Intent localIntent = this.getIntent();
		returnToMain = localIntent.getBooleanExtra("returnMain", false);
		if (localIntent != null) {
			Bundle localBundle = localIntent.getExtras();
			if (localBundle != null) {
				isPromoBag = localBundle.getBoolean("isHuoDongBag", false);
			}
		}
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("刷新数据中...");
		super.setupSecondaryHeader(isPromoBag ? "优惠包列表" : "可选包列表", R.drawable.kexuanbao);
		// loadPackageList must run before the click listener is attached, because it is what
		// assigns packageList.
		loadPackageList();
		this.packageList.setOnItemClickListener(new OptionalPackageItemClickListener(OptionalPackageActivitySecond.this));

		MobclickAgent.onError(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.isVisible = Boolean.valueOf(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retFlag = false;

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackClicked();
            retFlag = true;
        } else {
			retFlag = super.onKeyDown(keyCode, event);
		}
		return retFlag;
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.isVisible = Boolean.valueOf(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.isVisible = Boolean.valueOf(true);
		// A fresh thread is started on every resume, so a pause followed by a resume starts a
		// second thread even if the first is still running.
		this.loadThread = new Thread(new OptionalPackageRefreshRunnable( OptionalPackageActivitySecond.this));
		this.loadThread.start();
	}

	final void loadPackageList() {
		packageList = (ListView) this.findViewById(R.id.packageList);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		// Both branches send packageKeys under "packageObject" and differ only in the ViewState
		// index: 20120912 for promotional packages and 12 for the ordinary list.
		if (isPromoBag) {
			final ViewState packagesEntry = new ViewState();
			packagesEntry.setActivity(this);
			packagesEntry.setIndex(20120912);
			final HashMap<String,String[]> paramsMap = new HashMap<String,String[]>();
			paramsMap.put("packageObject", packageKeys);
			packagesEntry.setParams(paramsMap);
			HandheldContext.addItem(packagesEntry);
		} else {
			final ViewState packagesEntry = new ViewState();
			packagesEntry.setActivity(this);
			packagesEntry.setIndex(12);
			final HashMap<String,String[]> paramsMap = new HashMap<String,String[]>();
			paramsMap.put("packageObject", packageKeys);
			packagesEntry.setParams(paramsMap);
			HandheldContext.addItem(packagesEntry);
		}
		// This leaves isVisible false while onCreate is still running. onResume, which follows
		// onCreate, sets it back to true.
		isVisible =false;
	}

	@Override
	public final void dispatchHookEvent(Object... args) {
		super.dispatchHookEvent(args);
		// args[1] must be a String[][] whose columns follow packageKeys, or the cast fails. Column
		// 13 of each row is copied into packageItems under "uri"; for example, three rows give
		// three single-entry maps.
		packageData = (String[][]) args[1];
        packageItems = new ArrayList();
        int len = packageData.length;
        for(int i = 0;i < len;i++)
        {
	        HashMap items = new HashMap();
	        items.put("uri", packageData[i][13]);
	        packageItems.add(items);
        }
		// One Intent slot per row, all null at this point.
		packageIntents = new Intent[packageData.length];
		adapter = new OptionalPackageAdapter(OptionalPackageActivitySecond.this,packageData,handler);
		packageList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		progressBar.setVisibility(View.GONE);
		// Message 1 is sent after every load. An empty table also sends message 2, so the
		// handler's queue holds 1 followed by 2.
		handler.sendEmptyMessage(1);
		if (packageData == null || packageData.length == 0) {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	protected final void onBackClicked() {
		// With returnToMain set, this leaves the frame entirely: IndexActivity is started and this
		// activity is finished.
		if (this.returnToMain) {
			this.startActivity(new Intent(this, IndexActivity.class));
            this.finish();
        } else {
            Intent intent = new Intent(this, BusinessListActivity.class);
            // old holds the decor view of the newly started business list. It becomes the
            // container's only child and the new currentView.
            View old = this.frameActivity.activityManager.startActivity(
                    "business", intent).getDecorView();
            // Tab slot 5 of the frame's id and intent arrays is set to the business list before
            // the swap.
            this.frameActivity.tabActivityIds[5] = "business";
            this.frameActivity.tabIntents[5] = intent;
            this.frameActivity.currentView
                    .startAnimation(SlideAnimations.getSlideInRight());
            old.startAnimation(SlideAnimations.getSlideInLeft());
            this.frameActivity.containerLayout.removeAllViews();
            this.frameActivity.containerLayout.addView(old);
            this.frameActivity.currentView = old;
            // The entry "optionalpackage_list2" is destroyed only after the business list is
            // already in the container.
            this.frameActivity.activityManager.destroyActivity("optionalpackage_list2", true);
		}
	}
}
