/*
 * Click handler shared by the index screen's main buttons, dispatched on view id. Most buttons
 * open a numbered frame through activity.openFrame. The menu button also does one-time home setup
 * and toggles the sliding menu. The share button opens a two-item dialog and resets all sharing
 * state. The "more" button shows or hides the bottom text list.
 */
package com.cn.dorvebex.ui.index;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.receiver.SendMsgResultReceiver;

final class MainButtonClickListener implements View.OnClickListener {

	final IndexActivity activity;

	MainButtonClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {

		case R.id.myserver_image_button:
			activity.openFrame("0");
			break;

		case R.id.zhucaidan:
			// Only while the activity is still on home: refresh the welcome area, push view states
			// 2001 and 2003, and start loading usage before leaving home.
			if (activity.isOnHome) {
				activity.refreshWelcome();
				ViewState viewState1 = new ViewState();
				viewState1.setIndex(2001);
				viewState1.setActivity(activity);
				HandheldContext.addItem(viewState1);
				new FlowLoadTask(activity).execute("");
				ViewState viewStateService = new ViewState();
				viewStateService.setIndex(2003);
				viewStateService.setActivity(activity);
				HandheldContext.addItem(viewStateService);
				IndexActivity.leaveHome(activity);
			}
			// The icon tracks the menu state: n_fuzhi1 while expanded, n_fuzhi2 while collapsed.
			if (activity.slidingMenu.isExpanded()) {
				activity.slidingMenu.collapse();
				activity.menuButton.setBackgroundResource(R.drawable.n_fuzhi2);
			} else {
				activity.slidingMenu.expand();
				activity.menuButton.setBackgroundResource(R.drawable.n_fuzhi1);
			}
			break;
		case R.id.feiyong_image_button:
			activity.openFrame("1");
			break;
		case R.id.jiaofei_image_button:
			activity.openFrame("2");
			break;
		case R.id.jifen_image_button:
			activity.openFrame("3");
			break;
		case R.id.myinfo_image_button:
			activity.openFrame("4");
			break;
		case R.id.yewu_image_button:
			activity.openFrame("5");
			break;
		case R.id.n_fenxiang:
			// Item 1 dismisses the dialog and opens the share record dialog; item 2 dismisses it
			// and opens the SMS share dialog.
			final Dialog shareDialog = new Dialog(activity,
					R.style.FullHeightDialog);

			View shareView = LayoutInflater.from(activity).inflate(
					R.layout.share_dialog_all, null);

			TextView tvShareAppClient = (TextView) shareView
					.findViewById(R.id.tv_share_dialog_all_item1);

			TextView tvShareFee = (TextView) shareView
					.findViewById(R.id.tv_share_dialog_all_item2);

			tvShareFee.setText("掌厅客户端分享");

			tvShareAppClient.setText("银行卡交费分享");

			tvShareAppClient.setOnClickListener(new ShareAppClickListener(this,
					shareDialog));

			tvShareFee.setOnClickListener(new ShareFeeClickListener(this,
					shareDialog));
			shareDialog.setContentView(shareView);
			shareDialog.show();
			// Each opening of the share dialog starts a fresh round. Counters return to 0,
			// canShareCount to 1, every number and contact list is emptied and the share texts are
			// blanked.
			SendMsgResultReceiver.sentCount = 0;
			IndexActivity.failNumbers.clear();
			IndexActivity.successNumbers.clear();
			activity.contacts.clear();
			activity.canShareList.clear();
			activity.shareList.clear();
			activity.noneShareList.clear();
			activity.shareNote = "";
			activity.smsTemplate = "";
			activity.shareNumber = "";
			activity.shareStarted = false;
			IndexActivity.canShareCount = 1;
			break;
		case R.id.more:
			// The button toggles the list and swaps its own background between the before-click
			// and after-click images.
			if (activity.bottomTextList.getVisibility() == View.VISIBLE) {
				activity.bottomTextList.setVisibility(View.INVISIBLE);
				ScrollView bottomScrollView = (ScrollView) activity.slidingMenu
						.findViewById(R.id.scrollView);
				// Hiding scrolls back to the top.
				bottomScrollView.smoothScrollTo(0, 0);
				((ImageButton) view)
						.setBackgroundResource(R.drawable.more_before_click);
			} else {
				activity.bottomTextList.setVisibility(View.VISIBLE);
				LinearLayout bottomTextList = (LinearLayout) activity.slidingMenu
						.findViewById(R.id.buttomTextList);
				// INVISIBLE keeps the list's layout space, so getHeight returns its laid-out
				// height and the scroll reveals the whole list.
				int y = bottomTextList.getHeight();
				ScrollView bottomScrollView = (ScrollView) activity.slidingMenu
						.findViewById(R.id.scrollView);
				bottomScrollView.smoothScrollBy(0, y);
				((ImageButton) view)
						.setBackgroundResource(R.drawable.more_after_click);
			}
			break;
		}
	}
}
