/*
 * Two-tab picker of contacts and recent calls that toggles name/number maps in selectedItems. Each
 * tab has a full list filled by a background task and a shown list that PageLoadRunnable extends
 * one page at a time. The adapters are bound to the shown lists, and a single footer view serves
 * both lists. Pairs passed in the names and numbers extras start out selected, and ContactLoadTask
 * runs on resume whenever allContacts is still empty.
 */
package com.cn.dorvebex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeoplesListActivity extends Activity implements AdapterView.OnItemClickListener {

	ListView contactList;

	ListView callLogList;

	/**
	 * Filled by ContactLoadTask. shownContacts is copied from its start in order, so list
	 * positions index both lists.
	 */
	List allContacts;

	List shownContacts;

	/**
	 * Holds distinct call-log entries; loadedCallLogs takes those from callLogStart onward, and
	 * shownCallLogs is its leading part.
	 */
	List allCallLogs;

	List loadedCallLogs;

	List shownCallLogs;

	/**
	 * Maps compare by content, so a pre-selected pair matches the loaded map with the same name
	 * and number.
	 */
	List selectedItems = new ArrayList();

	PeoplesAdapter contactAdapter;

	PeoplesAdapter callLogAdapter;

	/**
	 * Number of items added per page; CallLogLoadTask also drops the footer when fewer call logs
	 * than this are loaded.
	 */
	int pageSize = 8;

	/**
	 * Index from which CallLogLoadTask copies entries into loadedCallLogs.
	 */
	int callLogStart = 0;

	/**
	 * Row of the contacts cursor at which ContactLoadTask starts reading.
	 */
	int contactStart = 0;

	TabHost tabHost;

	/**
	 * Set by ContactLoadTask; PageLoadRunnable sends its end-of-list code only once this is true.
	 */
	boolean contactsLoaded = false;

	Button chooseButton;

	private Button cancelButton;

	View footerView;

	TextView moreText;

	ProgressDialog loadingDialog;

	LinearLayout loadingLayout;

	/**
	 * Receives the message codes that PageLoadRunnable sends from its worker thread.
	 */
	Handler loadHandler = new PeoplesListHandler(this);

	private View createTabIndicator(String tag, int resid) {
		View v = LayoutInflater.from(this).inflate(R.layout.people_tabwidget,
				null);
		TextView tv = (TextView) v.findViewById(R.id.tab_icon);
		tv.setText(tag);
		tv.setBackgroundResource(resid);
		return v;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peoples);
		Intent intent = this.getIntent();
		if (intent != null) {
			String[] names = intent.getStringArrayExtra("names");
			String[] numbers = intent.getStringArrayExtra("numbers");
			if (names != null && numbers != null && names.length > 0
					&& numbers.length > 0) {
				// Pairs entries by index, so numbers must hold at least as many items as names.
				for (int i = 0; i < names.length; i++) {
					Map item = new HashMap();
					item.put("name", names[i]);
					item.put("number", numbers[i]);
					selectedItems.add(item);
				}
			}
		}
		allContacts = new ArrayList();
		shownContacts = new ArrayList();
		allCallLogs = new ArrayList();
		loadedCallLogs = new ArrayList();
		shownCallLogs = new ArrayList();
		// Adapters wrap the shown lists, so a page appears by appending to a shown list and
		// notifying its adapter.
		contactAdapter = new PeoplesAdapter(this, shownContacts);
		callLogAdapter = new PeoplesAdapter(this, shownCallLogs);
		tabHost = (TabHost) findViewById(R.id.tabHost);
		tabHost.setup();
		TabHost.TabSpec ts = tabHost
				.newTabSpec("contacts")
				.setContent(R.id.allPeopleLayout)
				.setIndicator(
						createTabIndicator("通讯录",
								R.drawable.people_left_tabwidget));
		tabHost.addTab(ts);
		ts = tabHost.newTabSpec("calllog").setContent(R.id.callLogPeopleLayout)
				.setIndicator(
						createTabIndicator("最近通话记录",
									R.drawable.people_right_tabwidget));
		tabHost.addTab(ts);
		tabHost.setCurrentTab(0);// 将第一个Tab设置为默认选项卡

		tabHost.setOnTabChangedListener(new ContactTabChangeListener(this));
		contactList = (ListView) findViewById(R.id.peopleList);
		contactList.setOnItemClickListener(this);
		contactList.setVisibility(View.VISIBLE);
		callLogList = (ListView) findViewById(R.id.callLogPeopleList);
		callLogList.setVisibility(View.VISIBLE);
		callLogList.setOnItemClickListener(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		// This same footer view is added to both lists below.
		footerView = inflater.inflate(R.layout.list_page_load, null);
		moreText = (TextView) footerView.findViewById(R.id.more_id);
		loadingLayout = (LinearLayout) footerView.findViewById(R.id.load_id);
		moreText.setOnClickListener(new PageLoadListener(this));
		contactList.addFooterView(footerView);
		callLogList.addFooterView(footerView);
		contactList.setAdapter(contactAdapter);
		callLogList.setAdapter(callLogAdapter);
		chooseButton = (Button) findViewById(R.id.choosePerson);
		chooseButton.setOnClickListener(new ConfirmSelectionListener(this));
		cancelButton = (Button) findViewById(R.id.cancelPerson);
		cancelButton.setOnClickListener(new CloseClickListener(this));

	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The tapped position indexes the full list because the shown list is its leading part;
		// each tap adds or removes that map in selectedItems.
		int index = tabHost.getCurrentTab();
		Map item = null;
		if (index == 0) {
			item = (Map) allContacts.get(position);
		} else {
			item = (Map) loadedCallLogs.get(position);
		}
		if (selectedItems.contains(item)) {
			selectedItems.remove(item);
		} else {
			selectedItems.add(item);
		}
		if (tabHost.getCurrentTab() == 0) {
			contactAdapter.notifyDataSetChanged();
		} else {
			callLogAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The load repeats on each resume while allContacts is empty, for example when no contact
		// number matched the prefixes.
		if (allContacts.size() <= 0) {
			new ContactLoadTask(this).execute();
		}
	}

}
