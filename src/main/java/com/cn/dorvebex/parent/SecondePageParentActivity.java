/*
 * Base for second-level pages hosted inside a FrameActivity. It wires the shared header (back,
 * home, title and an optional business image), keeps at most one progress dialog, and listens for
 * an "exit" broadcast that finishes both this page and the index screen. Subclasses supply
 * onBackClicked for the header back button.
 */
package com.cn.dorvebex.parent;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.util.CommonUtils;

/**
 * 二级页面父类
 */
public abstract class SecondePageParentActivity extends ParentActivity {
	/**
	 * Taken from getParent in onCreate; the cast throws if the host is another activity type, and
	 * the field is null when the page has no parent.
	 */
	public FrameActivity frameActivity;
	boolean pendingFlag = false;
	private ProgressDialog progressDialog;
	private BroadcastReceiver exitReceiver = new ExitReceiver(this);

	/**
	 * Expects the layout to contain backImage, homeImage, cust_title and businessImage; a
	 * businessId of 0 hides the image instead of loading a raw bitmap.
	 */
	protected final void setupHeader(String title, int businessId) {
		ImageView backImage = (ImageView) findViewById(R.id.backImage);
		ImageView homeImage = (ImageView) findViewById(R.id.homeImage);
		homeImage.setOnClickListener(new HomeClickListener(this));
		backImage.setOnClickListener(new BackClickListener(this));
		TextView cust_title = (TextView) findViewById(R.id.cust_title);
		cust_title.setText(title);
		ImageView businessImage = (ImageView) findViewById(R.id.businessImage);
		if (businessId != 0)
			businessImage
					.setImageBitmap(CommonUtils.loadRawBitmap(this, businessId));
		else
			businessImage.setVisibility(View.GONE);
	}

	/**
	 * Same lookups as setupHeader, but wired to the other listener pair and with the title tinted
	 * in the third-page colour.
	 */
	protected final void setupSecondaryHeader(String title, int businessId) {
		ImageView backImage = (ImageView) findViewById(R.id.backImage);
		ImageView homeImage = (ImageView) findViewById(R.id.homeImage);
		homeImage.setOnClickListener(new HomeButtonListener(this));
		backImage.setOnClickListener(new BackButtonListener(this));
		TextView cust_title = (TextView) findViewById(R.id.cust_title);
		cust_title.setText(title);
		cust_title.setTextColor(getResources().getColor(R.color.third_page_title));
		ImageView businessImage = (ImageView) findViewById(R.id.businessImage);
		if (businessId != 0)
			businessImage
					.setImageBitmap(CommonUtils.loadRawBitmap(this, businessId));
		businessImage.setVisibility(View.GONE);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		frameActivity = (FrameActivity) this.getParent();
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * 点击标题栏返回
	 */
	protected abstract void onBackClicked();

	/**
	 * Any earlier dialog is dismissed first, so progressDialog holds at most one spinner at a
	 * time.
	 */
	public final void showProgress(String title, String message) {
		dismissProgress();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	protected final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public final void finishAll() {
		// Depends on IndexActivity.instance being set; ExitReceiver calls this when the exit
		// broadcast arrives.
		IndexActivity.instance.finish();
		this.finish();
	}

	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("exit");
		// Registered again on every resume; ExitReceiver unregisters itself after it handles one
		// broadcast.
		registerReceiver(exitReceiver, filter);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && menuHandler != null) {
			if (menuHandler.isShowing()) {
				menuHandler.dismiss();
			} else {
				menuHandler.showMenuAtBottom();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
