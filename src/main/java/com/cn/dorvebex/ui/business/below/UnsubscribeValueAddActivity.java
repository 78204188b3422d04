/*
 * Lists the value-added services ordered on the login account and lets them be unsubscribed.
 * onCreate queues request 11 to fetch the list, and requestUnsubscribe queues request 10. Both
 * replies arrive in dispatchHookEvent, which tells them apart by params[0]. items is shared with
 * the list adapter, so appending rows and notifying the adapter redraws the list. progressDialog6
 * is dismissed on the reply to request 10, so it must be set before then.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.BusinessHandleResult;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.business.BusinessListActivity;
import com.cn.dorvebex.util.SlideAnimations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退订增值业务：已订购增值业务列表
 */
public class UnsubscribeValueAddActivity extends SecondePageParentActivity {
	TextView titleView;
	TextView stateView;
	TextView spNameView;
	TextView feeView;
	ImageButton backButton;
	ProgressDialog progressDialog6;
	/**
	 * Reopens this page under "unsubscribvalueadd_list"; CLEAR_TOP makes the group recreate it,
	 * so the list is fetched again.
	 */
	Intent listIntent;
	private ProgressBar progressBar;
	private ListView listView;
	/**
	 * The same list object the adapter holds; it must not be replaced, only changed.
	 */
	private List items = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unsubscribevalueadd);
		super.setupSecondaryHeader("退订增值业务", R.drawable.zengzhiyewu);
		listIntent = new Intent(this, UnsubscribeValueAddActivity.class);
		listIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		listView = (ListView) findViewById(R.id.unsubscribeList);
		// The adapter is set before the request goes out, so the list starts empty and is filled
		// by the reply.
		listView.setAdapter(new UnsubscribeValueAddListAdapter(this, items));
		ViewState viewState = new ViewState();
		viewState.setActivity(this);
		viewState.setIndex(11);
		HashMap params = new HashMap();
		params.put("accountid", HandheldContext.loginAccNbr);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);
	}

	/**
	 * Request type 10 with action "0", the unsubscribe action of the value-added detail page.
	 */
	public void requestUnsubscribe(String id, String dotype) {
		ViewState viewState = new ViewState();
		viewState.setActivity(this);
		viewState.setIndex(10);
		HashMap params = new HashMap();
		params.put("accountid", HandheldContext.loginAccNbr);
		params.put("valueadd_id", id);
		params.put("action", "0");
		params.put("doType", dotype);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);
	}

	@Override
	public void dispatchHookEvent(Object... params) {
		super.dispatchHookEvent(params);
		if ("11".equals(params[0].toString())) {
			// Each field arrives wrapped in a map under its own name, {"NAME": {"NAME": v}}, and
			// is flattened to the lower-case keys the adapter reads.
			List rows = (List) params[1];
			String[] keys = { "NAME", "FEE", "SPNAME", "STATE", "ID", "DOTYPE" };
			// Rows are appended without clearing, so every reply to request 11 adds to what is
			// already shown.
			for (int i = 0; i < rows.size(); i++) {
				Map row = (Map) rows.get(i);
				HashMap item = new HashMap();
				for (String key : keys) {
					// For example, a row holding {"FEE": {"FEE": "5"}} yields the entry "fee"
					// mapped to "5".
					item.put(key.toLowerCase(), ((Map) row.get(key)).get(key));
				}
				items.add(item);
			}
			((UnsubscribeValueAddListAdapter) listView.getAdapter()).notifyDataSetChanged();
			progressBar.setVisibility(View.GONE);
		} else if ("10".equals(params[0].toString())) {
			BusinessHandleResult result = (BusinessHandleResult) params[1];
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Result code "0" counts as success and "F" as server busy; any other code shows the
			// result's message after the order_fail text.
			if ("0".equals(result.getResultCode())) {
				builder.setIcon(R.drawable.alert_success_dialog_icon);
				builder.setTitle(R.string.alert);
				builder.setMessage("退订成功");
				builder.setPositiveButton(R.string.ascertain,
						new UnsubscribeValueAddConfirmListener(this));
			} else if ("F".equals(result.getResultCode())) {
				builder.setIcon(R.drawable.alert_dialog_icon);
				builder.setTitle(R.string.alert);
				builder.setMessage("服务器忙，请稍候再试。。。");
				builder.setPositiveButton(R.string.ascertain,
						new UnsubscribeValueAddRetryListener(this));
			} else {
				builder.setIcon(R.drawable.alert_dialog_icon);
				builder.setTitle("退订失败");
				builder.setMessage(getString(R.string.order_fail)
						+ result.getMessage());
				builder.setPositiveButton(R.string.ascertain,
						new UnsubscribeValueAddCloseListener(this));
			}
			builder.show();
			progressDialog6.dismiss();
		}
	}

	/**
	 * Puts v1 in the frame's container as the current page with slide animations on both views;
	 * tabActivityIds and tabIntents are not updated.
	 */
	public void switchView(View v, View v1) {
		v.startAnimation(SlideAnimations.getSlideOutLeft());
		v1.startAnimation(SlideAnimations.getSlideOutRight());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(v1);
		frameActivity.currentView = v1;
	}

	@Override
	protected void onBackClicked() {
		Intent targetIntent = new Intent(this, BusinessListActivity.class);
		View to2 = frameActivity.activityManager.startActivity("business",
				targetIntent).getDecorView();
		// Tab 5 is recorded as showing the business list, so returning to the tab opens that list.
		frameActivity.tabActivityIds[5] = "business";
		frameActivity.tabIntents[5] = targetIntent;
		frameActivity.currentView.startAnimation(SlideAnimations
				.getSlideInRight());
		to2.startAnimation(SlideAnimations.getSlideInLeft());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(to2);
		frameActivity.currentView = to2;
		// Destroyed after the swap, so the next start under this id builds a fresh page that
		// fetches the list again.
		frameActivity.activityManager.destroyActivity("unsubscribvalueadd_list",
				true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press goes back; repeats and other keys go to the parent.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			onBackClicked();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
