/*
 * Lets the user browse selectable phone numbers by city, number group and typed digits, and opens
 * the reservation form for a tapped number. queryNumbers shows the progress bar and queues a
 * ViewState carrying the query parameters with HandheldContext.addItem. dispatchHookEvent reads a
 * result string from params[1] and either shows a message for "S", "F" or empty, or parses a JSON
 * array into list rows; then it hides the bar. Tapping a row starts ChoiceNumOrderActivity inside
 * the frame activity. Back goes to IndexActivity or restores the business list, depending on the
 * returnMain extra.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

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
import java.util.Map;

import org.json.JSONArray;

/**
 * 可选号码预约
 */
public class ChoiceNumActivity extends SecondePageParentActivity {
	private Spinner citySpinner;
	private Spinner groupSpinner;
	private EditText tellNumEdit;
	private ProgressBar progressBar;
	String[] cityNames;
	String[] cityCodes;
	String[] groupNames;

	/**
	 * cityName and tellNumGroup are sent with each query, falling back to fixed values when null
	 * or empty. cityName and cityDisplayName are also passed to the order screen when a number is
	 * tapped.
	 */
	String cityName;
	String tellNumGroup;
	String cityDisplayName;

	Intent orderIntent;
	// 可选号码列表
	private ListView numList;
	/**
	 * Row maps with the keys num, monery and operate. The same list backs the SimpleAdapter, so a
	 * tapped position indexes it directly; each parsed result is appended to it.
	 */
	List items = new ArrayList();
	/**
	 * Set from the returnMain extra in onCreate; it chooses which screen onBackClicked returns to.
	 */
	private boolean returnToMain;
	private ImageView queryButton;

	public void switchView(View v, View v1) {
		v.startAnimation(SlideAnimations.getSlideOutLeft());
		v1.startAnimation(SlideAnimations.getSlideOutRight());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(v1);
		frameActivity.currentView = v1;
	}

	@Override
	public void dispatchHookEvent(Object... params) {
		super.dispatchHookEvent(params);
		String result = (String) params[1];
		// An empty result shows the error here and then falls through to the final branch, where
		// parsing is skipped and the bar is hidden again.
		if (result == null || "".equals(result)) {
			Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
			this.progressBar.setVisibility(View.GONE);
		}
		if ("S".equals(result)) {
			Toast.makeText(this, "没有查询到您要的号码", Toast.LENGTH_LONG).show();
			this.progressBar.setVisibility(View.GONE);
		} else if ("F".equals(result)) {
			Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
			this.progressBar.setVisibility(View.GONE);
		} else {
			try {
				if (!"".equals(result)) {
					// Each element is split on '#': the part before it is the number and the part
					// after it is the price, shown with 元 appended. For example "12345#20" gives
					// num "12345", monery "20元" and operate "预占". An element without '#' throws on
					// ss[1] and ends in the catch with the error toast.
					JSONArray jsonArray = new JSONArray(result.trim());
					for (int i = 0; i < jsonArray.length(); i++) {
						HashMap map = new HashMap();
						String jsString = jsonArray.opt(i).toString();
						String[] ss = jsString.split("#");
						map.put("num", ss[0]);
						map.put("monery", ss[1] + "元");
						map.put("operate", "预占");
						items.add(map);
					}
					SimpleAdapter adapter = new SimpleAdapter(this, items,
							R.layout.choicenum_list_item, new String[] { "num",
									"monery", "operate" }, new int[] {
									R.id.num, R.id.monery, R.id.operate });
					numList.setAdapter(adapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
			}
			// Hidden whether parsing succeeded or not, since the catch above does not hide it.
			this.progressBar.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onBackClicked() {
		// The returnMain extra defaults to false, so a screen opened without it goes back to the
		// business list.
		if (this.returnToMain) {
			Intent intent = new Intent(ChoiceNumActivity.this,
					IndexActivity.class);
			this.startActivity(intent);
			this.finish();
		} else {
			Intent targetIntent = new Intent(ChoiceNumActivity.this,
					BusinessListActivity.class);
			String targetTag = "business";
			String sourceTag = "choiceNum_list";
			Window w = frameActivity.activityManager.startActivity(targetTag,
					targetIntent);
			View to2 = w.getDecorView();
			// Slot 5 is set back to the business list's tag and Intent, the same slot
			// BusinessItemClickListener wrote when it opened this screen.
			frameActivity.tabActivityIds[5] = targetTag;
			frameActivity.tabIntents[5] = targetIntent;
			frameActivity.currentView.startAnimation(SlideAnimations
					.getSlideInRight());
			to2.startAnimation(SlideAnimations.getSlideInLeft());
			frameActivity.containerLayout.removeAllViews();
			frameActivity.containerLayout.addView(to2);
			frameActivity.currentView = to2;
			// This screen is destroyed under the same tag BusinessItemClickListener used to start
			// it, after the business list's view has replaced it in the container.
			frameActivity.activityManager.destroyActivity(sourceTag, true);
		}
	}

	/**
	 * 发送请求
	 */
	public void queryNumbers() {
		progressBar.setVisibility(View.VISIBLE);
		ViewState viewState = new ViewState();
		viewState.setActivity(this);
		viewState.setIndex(14);
		HashMap params = new HashMap();
		params.put("phone", HandheldContext.loginAccNbr);
		if (!"".equals(cityName) && cityName != null) {
			params.put("cityName", cityName);
		} else {
			// With no city chosen, a fixed city code is sent and cityDisplayName gets a fixed
			// name, so a later tap still passes a display name to the order screen.
			params.put("cityName", "0128");
			cityDisplayName = "成都";
		}
		if (!"".equals(tellNumGroup) && tellNumGroup != null) {
			params.put("tell_num_group", tellNumGroup);
		} else {
			params.put("tell_num_group", "180");
		}
		String editTestMess = tellNumEdit.getText().toString();
		if (!"".equals(editTestMess) && editTestMess != null) {
			params.put("editTextMess", editTestMess);
		} else {
			params.put("editTextMess", "");
		}
		viewState.setParams(params);
		HandheldContext.addItem(viewState);
	}

	/**
	 * 查询 click
	 */
	public View.OnClickListener queryClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			queryNumbers();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choicenumlist);
		Intent intent = getIntent();
		returnToMain = intent.getBooleanExtra("returnMain", false);
		super.setupSecondaryHeader("预约选号", R.drawable.xuanhao);
		orderIntent = new Intent(this, ChoiceNumOrderActivity.class);
		orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.citySpinner = (Spinner) findViewById(R.id.spinner_1);
		numList = (ListView) findViewById(R.id.numList);
		progressBar = ((ProgressBar) findViewById(R.id.showProgressBar));
		progressBar.setVisibility(View.GONE);
		String[] cities = getResources().getStringArray(
				R.array.laskCites);
		this.cityNames = cities;
		cityCodes = getResources().getStringArray(R.array.cites_codes);
		ArrayAdapter autoCompleteTextView = ArrayAdapter.createFromResource(
				this, R.array.laskCites,
				android.R.layout.simple_spinner_item);
		autoCompleteTextView
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.citySpinner.setAdapter(autoCompleteTextView);
		this.citySpinner
				.setOnItemSelectedListener(new ChoiceNumProvinceSelectListener(this));
		this.groupSpinner = (Spinner) findViewById(R.id.spinner_2);
		String[] groups = getResources()
				.getStringArray(R.array.numGroup);
		this.groupNames = groups;
		ArrayAdapter arrayAdapter1 = ArrayAdapter.createFromResource(this,
				R.array.numGroup, android.R.layout.simple_spinner_item);
		arrayAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.groupSpinner.setAdapter(arrayAdapter1);
		this.groupSpinner
				.setOnItemSelectedListener(new ChoiceNumCitySelectListener(this));
		// 电话号码输入框
		this.tellNumEdit = (EditText) findViewById(R.id.tell_num);
		this.queryButton = (ImageView) this.findViewById(R.id.query_button);
		this.queryButton.setOnClickListener(new ChoiceNumClearListener(this));
		this.numList.setOnItemClickListener(numItemClickListener);
		// Runs once at the end of onCreate, after the list, progress bar and edit field are bound,
		// because queryNumbers reads tellNumEdit and shows progressBar.
		queryNumbers();
		MobclickAgent.onError(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			onBackClicked();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "ChoiceNumActivity");
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "ChoiceNumActivity");
	}
	/**
	 * 选号click
	 */
	private AdapterView.OnItemClickListener numItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Map map = (Map) items.get(position);
			String num = (String) map.get("num");
			if (num != null || !"".equals(num)) {

				// These are the keys ChoiceNumOrderActivity.onCreate reads: pcityCode, cityName
				// and phone.
				Bundle bundle = new Bundle();
				bundle.putString("pcityCode", cityName);
				bundle.putString("cityName", cityDisplayName);
				bundle.putString("phone", num);
				
				Intent intent = new Intent(ChoiceNumActivity.this,ChoiceNumOrderActivity.class);
				intent.putExtras(bundle);
			
				View to = getWindow().getDecorView();
				// The order screen is started under the tag choiceNum_order and swapped in
				// directly. Unlike the menu launches, slot 5 of the frame's tab records is left as
				// choiceNum_list.
				View to1 = ChoiceNumActivity.this.frameActivity.activityManager
						.startActivity("choiceNum_order", intent).getDecorView();
				to.startAnimation(SlideAnimations.getSlideOutLeft());
				to1.startAnimation(SlideAnimations.getSlideOutRight());
				frameActivity.containerLayout.removeAllViews();
				frameActivity.containerLayout.addView(to1);
				frameActivity.currentView = to1;
			}
		}
	};
}
