/*
 * Shows a bottom popup menu for the current activity and carries out the chosen item. getInstance
 * keeps one controller and replaces it when a different activity asks, so the popup always belongs
 * to the activity that shows it. The popup is built on the first show and reused after that, and a
 * click dismisses it before acting. Sharing only queues a request with HandheldContext, and the
 * answer arrives later through handleEvent.
 */
package com.cn.dorvebex;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.estore.EStoreRankingActivity;
import com.cn.dorvebex.parent.ParentActivity;
import com.cn.dorvebex.ui.index.AlertDialogActivity;
import com.cn.dorvebex.ui.index.IndexActivity;

/**
 * The bottom menu the menu key toggles, one per activity: home, recommended apps, share to
 * Weibo (asks the server first, task 20001, whose reply comes to handleEvent) and exit.
 */
public class MenuController implements AdapterView.OnItemClickListener {
	private static MenuController instance;
	private final Activity activity;
	private PopupWindow popup;

	private MenuController(Activity activity) {
		this.activity = activity;
	}

	public static MenuController getInstance(Activity activity) {
		// Activities are compared by identity. The same activity gets the cached controller and
		// its popup; any other activity gets a new controller, and the old popup is dropped.
		if (instance == null || instance.activity != activity)
			instance = new MenuController(activity);
		return instance;
	}

	public boolean isShowing() {
		return popup != null && popup.isShowing();
	}

	public void dismiss() {
		if (popup != null)
			popup.dismiss();
	}

	public void showMenuAtBottom() {
		if (popup == null) {
			View view = LayoutInflater.from(activity).inflate(R.layout.menu_bottom, null);
			GridView grid = (GridView) view.findViewById(R.id.menu_grid);
			grid.setAdapter(new ArrayAdapter<String>(activity, R.layout.menu_bottom_item,
					activity.getResources().getStringArray(R.array.menu_bottom_items)));
			grid.setOnItemClickListener(this);
			// The final true makes the popup focusable, so it takes focus and key events while it
			// is shown.
			popup = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		// Positions follow the order of the menu_bottom_items string array, so reordering that
		// array changes which action each entry runs.
		switch (position) {
		case 0:
			activity.startActivity(new Intent(activity, IndexActivity.class));
			break;
		case 1:
			onRecommendClicked();
			break;
		case 2:
			if (!HandheldContext.isLoggedIn) {
				Toast.makeText(activity, R.string.menu_login_first, Toast.LENGTH_LONG).show();
				break;
			}
			ViewState viewState = new ViewState();
			viewState.setIndex(20001);
			// The activity must be a ParentActivity here, or this cast throws ClassCastException.
			viewState.setActivity((ParentActivity) activity);
			HandheldContext.addItem(viewState);
			break;
		case 3:
			Intent exit = new Intent();
			// Receivers registered for the "exit" action get this broadcast, and then this
			// activity finishes itself.
			exit.setAction("exit");
			activity.sendBroadcast(exit);
			activity.finish();
			break;
		}
	}

	/**
	 * Opens the e-store's ranking of recommended apps (精品推荐).
	 */
	public void onRecommendClicked() {
		activity.startActivity(new Intent(activity, EStoreRankingActivity.class));
	}

	/**
	 * Reply to task 20001 (Opinion/check.action): "0" lets the user share, which opens the Weibo
	 * share dialog.
	 */
	public void handleEvent(Object[] objects) {
		// An array shorter than two counts as no reply. A reply of " 0 " still passes after
		// trimming, while anything else, including null, shows the toast.
		Object reply = objects.length > 1 ? objects[1] : null;
		if (reply != null && reply.toString().trim().equals("0")) {
			activity.startActivity(new Intent(activity, AlertDialogActivity.class));
		} else {
			Toast.makeText(activity, "当前不可分享,请稍后再试", Toast.LENGTH_LONG).show();
		}
	}
}
