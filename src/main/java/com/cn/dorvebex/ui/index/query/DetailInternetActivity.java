/*
 * Shows the detail of a data-usage query: the account, the queried period, today's date, the
 * totals and a list of records. The records come from the static recordList, which must be filled
 * before this activity starts. Its last element carries the totals: getAddress holds the duration
 * in seconds, getWebsite the flow and getBirthday the money. The back action and the back key both
 * simply finish the activity.
 */
package com.cn.dorvebex.ui.index.query;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.UserProfile;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;

import java.util.Calendar;
import java.util.List;

/**
 * @description: 查询流量 的显示结果详情
 */
public class DetailInternetActivity extends SecondePageParentActivity {
	private TextView accountNumText; // 账号
	private TextView startTimeText; // 查询的起止时间
	private TextView queryTimeText; // 进行查询的时间

	private TextView flowText; // 流量总和
	private TextView moneyText; // 话费总和

	private TextView durationText;
	private ListView recordListView;
	/**
	 * Assigned from outside before launch; a null or empty list makes onCreate throw when it reads
	 * the last element.
	 */
	public static List recordList;

	private String startTime;
	private String endTime;
	private String currentDate;

	// 返回上一层画面
	@Override
	protected final void onBackClicked() {
		finish();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.detail_internet_activity);

		this.startTime = this.getIntent().getStringExtra("startTime");
		// Both extras are shown as given, joined with "--"; a missing extra is displayed as the
		// text null.
		this.endTime = this.getIntent().getStringExtra("endTime");

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		currentDate = year + "年" + month + "月" + day + "日";
		// 初始化控件
		accountNumText = (TextView) this.findViewById(R.id.dia_accNum);
		startTimeText = (TextView) this.findViewById(R.id.dia_seTime);
		queryTimeText = (TextView) this.findViewById(R.id.dia_findTime);

		flowText = (TextView) this.findViewById(R.id.dia_accFlow);
		moneyText = (TextView) this.findViewById(R.id.dia_accMoney);

		durationText = (TextView) this.findViewById(R.id.dia_accDuration);
		recordListView = (ListView) this.findViewById(R.id.dia_lv);
		recordListView.setCacheColorHint(0);

		// The last element's getAddress must parse as a whole number of seconds, or onCreate
		// throws.
		int duration = Integer.parseInt(((UserProfile) recordList
				.get(recordList.size() - 1)).getAddress());
		int hour = duration / 3600;
		int minute = (duration % 3600) / 60;
		int second = (duration % 3600) % 60;

		// Picks the largest nonzero unit: 3725 gives 1小时2分5秒, 125 gives 2分5秒 and 45 gives 45秒.
		String durationStr = (hour > 0) ? (hour + "小时" + minute + "分" + second + "秒")
				: (minute > 0) ? (minute + "分" + second + "秒") : (second + "秒");

		String flow = ((UserProfile) recordList.get((recordList.size() - 1)))
				.getWebsite();
		String money = ((UserProfile) recordList.get((recordList.size() - 1)))
				.getBirthday();

		accountNumText.setText(HandheldContext.loginAccNbr);
		startTimeText.setText(startTime + "--" + endTime);
		queryTimeText.setText(currentDate);

		flowText.setText(flow);
		moneyText.setText(money);

		durationText.setText(durationStr);

		// The whole list, including the totals element, is passed to the adapter.
		recordListView.setAdapter(new DetailInternetAdapter(
				DetailInternetActivity.this, recordList));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Override the default behaviour when the user presses the back key
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
