/*
 * Base activity that hides the title bar, keeps a static pointer to the latest screen to be
 * created or resumed, and toggles the shared menu when the hardware menu key is pressed. Other
 * classes, including the update receivers, use currentActivity as their context for dialogs and
 * navigation. Once an update download has started, coming back to any screen offers to uninstall
 * the running app.
 */
package com.cn.dorvebex.parent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.cn.dorvebex.MenuController;
import com.cn.dorvebex.callback.ActivityHook;
import com.cn.dorvebex.context.HandheldContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ParentActivity extends Activity implements ActivityHook {
	protected MenuController menuHandler;
	// 图标标题
	public String[] imageTitles = null;
	// 图标图片
	public Integer[] imageIcons = null;
	/**
	 * Set in both onCreate and onResume, so it tracks the last screen that came to the front.
	 */
	public static ParentActivity currentActivity;

	public ParentActivity() {
		super();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		currentActivity = this;
		// This has to run before setContentView, so subclasses should set their layout only after
		// calling super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onHookEvent() {
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
		currentActivity = this;
		// Fetched again on every resume; until it is set, onKeyDown lets the menu key pass through
		// to the default handling.
		menuHandler = MenuController.getInstance(this);
	}

	public final void startActivityAndFinish(Class startActivity) {
		Intent intent = new Intent();
		intent.setClass(this, startActivity);
		startActivity(intent);
		this.finish();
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

	@Override
	public void dispatchHookEvent(Object... objects) {
	};

	/**
	 * 若已开始下载新版本，返回时提示卸载当前版本
	 */
	protected void onRestart() {
		// The flag is a string; it is reset to "false" after the check, so the prompt appears once
		// per started update.
		if (HandheldContext.updateStarted.equals("true")) {
			AlertDialog.Builder uninstallBuilder = new AlertDialog.Builder(this);
			uninstallBuilder.setTitle("温馨提示");
			uninstallBuilder
					.setMessage("点击确定卸载本应用程序，点击通知栏下载的新版本进行安装!");
			uninstallBuilder.setPositiveButton("确定",
					new UninstallClickListener(this));
			uninstallBuilder.show();
		}
		HandheldContext.updateStarted = "false";
		super.onRestart();
	}

	public List buildImageList() {
		List imageList = new ArrayList();
		// Titles drive the loop, so imageIcons must be at least as long; each row map pairs title
		// i with icon i under the keys its consumers read.
		int length = imageTitles.length;
		for (int i = 0; i < length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("imageView", imageIcons[i]);
			map.put("imageTitle", imageTitles[i]);
			imageList.add(map);
		}
		return imageList;
	}
}
