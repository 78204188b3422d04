/*
 * Hosts three message-list tabs, each backed by its own activity, inside an AnimationTabHost with
 * back, home, help and send buttons. Tab changes recolor the tab indicators, and flings seen in
 * dispatchTouchEvent by DuanxinSwipeListener move to a neighbouring tab. The message to send is
 * read from the shared static HandheldContext.selectedMessage. The send button hands it to an SMS
 * compose intent or shows a custom toast when it is empty, and both exit buttons clear it.
 */
package com.cn.dorvebex.duanxin;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.ui.index.IndexActivity;

public class DuanxinActivity extends TabActivity implements View.OnClickListener,
		TabHost.OnTabChangeListener {
	/**
	 * Package-visible so that DuanxinSwipeListener can read the current tab and switch tabs.
	 */
	AnimationTabHost tabHost;

	private TabWidget tabWidget;

	private ImageView btnRet;
	private ImageView btnHome;
	private ImageView btnHelp;
	private ImageView btnSend;

	private GestureDetector gestureDetector;
	/**
	 * Target index written by DuanxinSwipeListener just before it calls setCurrentTab.
	 */
	int selectedTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duanxin);

		tabHost = (AnimationTabHost) findViewById(android.R.id.tabhost);
		this.tabWidget = (TabWidget) findViewById(android.R.id.tabs);

		tabHost.setOnTabChangedListener(this);
		// Tags must be the decimal tab indexes, because onTabChanged parses the tag as the index
		// of the indicator to highlight.
		this.addTab("给亲爱的TA", new Intent(this, DuanxinActivity1.class), "0");
		this.addTab("给朋友、闺蜜", new Intent(this, DuanxinActivity2.class), "1");
		this.addTab("给长辈、客户", new Intent(this, DuanxinActivity3.class), "2");

		// Enabled only after the tabs exist, so any selection made while they were being added is
		// not animated.
		tabHost.enableAnimation();

		btnRet = (ImageView) findViewById(R.id.duanxin_btnRet);
		btnHome = (ImageView) findViewById(R.id.duanxin_btnHome);
		btnHelp = (ImageView) findViewById(R.id.duanxin_btnHelp);
		btnSend = (ImageView) findViewById(R.id.duanxin_btnSend);

		btnRet.setBackgroundResource(R.drawable.back);
		btnHome.setBackgroundResource(R.drawable.home);
		btnHelp.setBackgroundResource(R.drawable.duanxin_help);
		btnSend.setBackgroundResource(R.drawable.duanxin_send);

		btnRet.setOnClickListener(this);
		btnHome.setOnClickListener(this);
		btnHelp.setOnClickListener(this);
		btnSend.setOnClickListener(this);

		// Called directly so that the first indicator starts highlighted and the others start
		// grey.
		onTabChanged("0");

		gestureDetector = new GestureDetector(new DuanxinSwipeListener(this));
	}

	@Override
	public void onTabChanged(String tabId) {
		// For tag "1", indicator 1 gets the highlight color and indicators 0 and 2 get grey.
		int i = Integer.valueOf(tabId);
		for (int j = 0; j < tabWidget.getChildCount(); j++) {
			if (j == i) {
				tabWidget.getChildAt(j).setBackgroundColor(
						Color.parseColor("#33b5e5"));
			} else {
				tabWidget.getChildAt(j).setBackgroundColor(
						Color.parseColor("#999999"));
			}
		}
	}

	private void addTab(String labelId, Intent intent, String tag) {
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.activity_duanxin_tab, null);
		TabHost.TabSpec tab = tabHost.newTabSpec(tag).setIndicator(tabIndicator)
				.setContent(intent);

		TextView title = (TextView) tabIndicator.findViewById(R.id.duanxin_tab);
		title.setText(labelId);

		tabHost.addTab(tab);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector reports the event as handled, the event is turned into a cancel before
		// normal dispatch, so child views abandon the gesture.
		if (gestureDetector.onTouchEvent(ev)) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		int clickId = v.getId();

		Intent intent;
		Uri uri;
		View layout;
		Toast toast;
		ImageView imageView;

		switch (clickId) {
		case R.id.duanxin_btnRet:
			// HandheldContext.selectedMessage is reset to empty on both exit paths, back and home.
			HandheldContext.selectedMessage = "";
			this.finish();
			break;
		case R.id.duanxin_btnHome:
			intent = new Intent(this, IndexActivity.class);
			startActivity(intent);
			HandheldContext.selectedMessage = "";
			this.finish();
			break;
		case R.id.duanxin_btnHelp:
			intent = new Intent(this, DHelpActivity.class);
			startActivity(intent);
			break;
		case R.id.duanxin_btnSend:
			// An empty string means no message has been chosen; this activity itself only ever
			// resets the value to empty.
			String message = HandheldContext.selectedMessage;
			if (message.equals("")) {
				LayoutInflater inflater = LayoutInflater.from(this);
				layout = inflater.inflate(R.layout.duanxin_toast, null);
				imageView = ((ImageView) layout
						.findViewById(R.id.duanxin_toast_iv));
				imageView
						.setBackgroundResource(R.drawable.duanxin_noselsect_toast);
				toast = new Toast(this);
				toast.setView(layout);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.show();
			} else {
				// A bare smsto: URI leaves the recipient open, and the text travels in the
				// sms_body extra.
				uri = Uri.parse("smsto:");
				intent = new Intent(Intent.ACTION_SENDTO, uri);
				intent.putExtra("sms_body", message);
				startActivity(intent);
			}
			break;
		}
	}

}
