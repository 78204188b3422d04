/*
 * Looks up past number reservations for an ID number. queryChoiceNums queues request 20 on
 * HandheldContext with the ID number and the login account. The reply comes back through
 * dispatchHookEvent, which rebuilds the list from scratch and hides the progress bar. Back swaps
 * the business list into tab 5 and destroys this page's "query_choiceNum" activity.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.business.BusinessListActivity;
import com.cn.dorvebex.util.SlideAnimations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 选号记录查询
 */
public class QueryChoiceNumActivity extends SecondePageParentActivity {
	/**
	 * Sent as "idNo" by queryChoiceNums; here it comes from the intent extra and stays null when
	 * none was passed.
	 */
	String personId;
	EditText personIdInput;
	private ProgressBar progressBar;
	private ListView historyList;
	/**
	 * One row per past reservation, keyed like the rows of ChoiceNumActivity so the same item
	 * layout shows them: number, city and reservation date.
	 */
	private List items = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_choicenum);
		super.setupSecondaryHeader("选号记录查询", R.drawable.xuanhao);
		personIdInput = (EditText) findViewById(R.id.personId);
		ImageView checkButton = (ImageView) findViewById(R.id.query_button);
		checkButton.setOnClickListener(new IdCardCheckClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.showProgressBar);
		historyList = (ListView) findViewById(R.id.numList);
		// The result page passes the ID number just used, so its history is queried at once.
		personId = getIntent().getStringExtra("personId");
		if (personId != null) {
			personIdInput.setText(personId);
			queryChoiceNums();
		}
	}

	/**
	 * 查询选号记录
	 */
	public void queryChoiceNums() {
		// The request is only queued; the bar stays visible until dispatchHookEvent handles the
		// reply.
		progressBar.setVisibility(View.VISIBLE);
		ViewState viewState = new ViewState();
		viewState.setActivity(this);
		viewState.setIndex(20);
		HashMap params = new HashMap();
		params.put("idNo", personId);
		params.put("accNbr", HandheldContext.loginAccNbr);
		viewState.setParams(params);
		HandheldContext.addItem(viewState);
	}

	@Override
	public void dispatchHookEvent(Object... params) {
		// params[1] holds the response text. "S" means no reservation and "F" means failure.
		// Anything else is a JSON array of "number#city#date" strings.
		super.dispatchHookEvent(params);
		String result = params[1].toString().trim();
		// Cleared on every reply, so an "S" or "F" answer also empties any earlier list.
		items.clear();
		if ("S".equals(result)) {
			Toast.makeText(this, "没有查询到您的选号记录", Toast.LENGTH_LONG).show();
		} else if ("F".equals(result)) {
			Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
		} else {
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each "number#city#date" entry fills num, monery and operate in that order.
					// An entry with fewer than three fields throws, and the catch then shows the
					// error toast while keeping the rows already read.
					String[] ss = jsonArray.getString(i).split("#");
					HashMap map = new HashMap();
					map.put("num", ss[0]);
					map.put("monery", ss[1]);
					map.put("operate", ss[2]);
					items.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
			}
		}
		// A new adapter is set on every reply, even after an error, so the list shows exactly what
		// items holds now.
		historyList.setAdapter(new SimpleAdapter(this, items,
				R.layout.choicenum_list_item, new String[] { "num", "monery",
						"operate" }, new int[] { R.id.num, R.id.monery,
						R.id.operate }));
		progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onBackClicked() {
		Intent targetIntent = new Intent(this, BusinessListActivity.class);
		Window w = frameActivity.activityManager.startActivity("business",
				targetIntent);
		View to2 = w.getDecorView();
		// Tab 5 is recorded as showing the business list, so returning to the tab opens that list
		// and not this page.
		frameActivity.tabActivityIds[5] = "business";
		frameActivity.tabIntents[5] = targetIntent;
		frameActivity.currentView.startAnimation(SlideAnimations
				.getSlideInRight());
		to2.startAnimation(SlideAnimations.getSlideInLeft());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(to2);
		frameActivity.currentView = to2;
		// Destroyed after the swap, so the next start under this id builds a new page.
		frameActivity.activityManager.destroyActivity("query_choiceNum", true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled here; key repeats and other keys go to the parent.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			onBackClicked();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
