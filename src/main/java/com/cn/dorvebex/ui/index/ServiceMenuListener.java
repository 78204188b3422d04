/*
 * Listener for the sliding menu's radio group that runs a menu action when an entry is checked.
 * The group's tag holds the previously checked id. The activity's shareTitle holds that entry's
 * plain label, so the old entry can be restored to black plain text before the new one is shown as
 * a link. Each entry's own tag is a numeric string that picks the action: recommend, push a view
 * state, open SMS, show upgrade or version dialogs, log out, exit, or open AppActivity. The
 * checked entry is unchecked at the end.
 */
package com.cn.dorvebex.ui.index;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cn.dorvebex.MenuController;
import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.duanxin.DuanxinActivity;
import com.cn.dorvebex.service.MainService;
import com.cn.dorvebex.util.CommonUtils;

final class ServiceMenuListener implements RadioGroup.OnCheckedChangeListener {

	final IndexActivity activity;
	/**
	 * Builder shared by the two dialog cases; each rebuilds it from scratch.
	 */
	AlertDialog.Builder dialogBuilder;

	ServiceMenuListener(IndexActivity indexActivity) {
		this.activity = indexActivity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int defaultId) {
		int lastCheckedId = -1;
		int nowCheckedId = defaultId;
		try {
			// On the first call the tag is null, so unboxing throws; the exception is swallowed
			// and lastCheckedId stays -1.
			lastCheckedId = (Integer) radioGroup.getTag();
		} catch (Exception ex) {
		}

		// shareTitle still holds the previous entry's plain label here, since it is overwritten
		// only below.
		if (lastCheckedId != -1) {
			RadioButton lastCheckedBox = (RadioButton) radioGroup
					.findViewById(lastCheckedId);
			lastCheckedBox.setTextColor(Color.BLACK);
			lastCheckedBox.setText(activity.shareTitle);
		}
		radioGroup.setTag(nowCheckedId);
		RadioButton checked = (RadioButton) radioGroup
				.findViewById(nowCheckedId);
		// The label must be read before it is replaced with link markup, because the text is then
		// no longer a plain String.
		activity.shareTitle = (String) checked.getText();
		// 新选中的按钮以链接样式显示
		checked.setText(Html.fromHtml("<a href='#'>" + activity.shareTitle
				+ "</a>"));
		// A tag that is not a numeric string makes parseInt throw; values outside 0 to 7 run no
		// action.
		switch (Integer.parseInt((String) checked.getTag())) {
		case 0:
			MenuController.getInstance(IndexActivity.instance)
					.onRecommendClicked();
			break;
		case 1:
			ViewState viewState = new ViewState();
			viewState.setIndex(20001);
			viewState.setActivity(IndexActivity.currentActivity);
			HandheldContext.addItem(viewState);
			break;
		case 2:
			Intent intent = new Intent(activity, DuanxinActivity.class);
			activity.startActivity(intent);
			break;
		case 3:
			dialogBuilder = new AlertDialog.Builder(IndexActivity.instance);
			WebView webView = new WebView(IndexActivity.instance);
			dialogBuilder.setTitle("版本升级说明");
			dialogBuilder.setMessage("欢迎使用示例通信掌上营业厅.");
			dialogBuilder.setPositiveButton("确定",
					new EmptyDialogClickListener(this));
			dialogBuilder.setView(webView);
			dialogBuilder.show();
			break;
		case 4:
			dialogBuilder = new AlertDialog.Builder(IndexActivity.instance);
			dialogBuilder.setTitle("示例通信掌上营业厅");
			dialogBuilder.setMessage("版本号:"
					+ CommonUtils.getVersionName(IndexActivity.instance)
					+ "\n请到安智市场下载.");
			dialogBuilder.setPositiveButton("确定",
					new DialogDismissListener(this));
			dialogBuilder.show();
			break;
		case 5:
			// Logout clears the account and user, restarts IndexActivity, resets sharing and
			// collapses the menu.
			if (HandheldContext.isLoggedIn) {
				Intent it = new Intent(activity, IndexActivity.class);
				HandheldContext.loginAccNbr = "";
				HandheldContext.currentUser = null;
				activity.startActivity(it);
				activity.resetShareState();
				activity.slidingMenu.collapse();
				activity.menuButton.setBackgroundResource(R.drawable.n_fuzhi2);
			} else {
				Toast.makeText(IndexActivity.currentActivity, "登录后才可以注销...",
						Toast.LENGTH_LONG).show();
			}
			break;
		case 6:
			// Exit clears the user and account and broadcasts the "exit" action. It then stops
			// MainService and finishes the main instance.
			HandheldContext.currentUser = null;
			HandheldContext.loginAccNbr = "";
			Intent it = new Intent();
			it.setAction("exit");
			activity.sendBroadcast(it);
			if (IndexActivity.instance != null) {
				try {
					Intent intent2 = new Intent();
					intent2.setClass(activity, MainService.class);
					// A failure to stop the service is printed and ignored so the activity still
					// finishes.
					activity.stopService(intent2);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				IndexActivity.instance.finish();
			}
			break;
		case 7:
			Intent intent2 = new Intent(activity, AppActivity.class);
			activity.startActivity(intent2);
			break;

		}
		// Unchecking lets the same entry be tapped again and fire this listener once more.
		checked.setChecked(false);
	}
}
