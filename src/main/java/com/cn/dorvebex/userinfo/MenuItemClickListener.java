package com.cn.dorvebex.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class MenuItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final UserinfoActivity activity;

	MenuItemClickListener(UserinfoActivity userinfoactivity)
	{
		activity = userinfoactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position, long l)
	{

		// Positions 0 to 3 are handled; any other position does nothing.
		switch (position) {
		case 0:
			try
			{
				TabView tabview = activity.tabView;
				Intent feedbackIntent = new Intent(activity,
						FeedbackActivity.class);
				tabview.startChildActivity("feedback", feedbackIntent,false);
				break;
			}
			catch (Exception exception)
			{
				// On failure a garbage collection is requested and a busy message shown instead of
				// opening the screen.
				System.gc();
				Toast.makeText(activity, "系统繁忙，请稍后再试。", 1).show();
			}
			// on failure the password-change hint below is shown as well
		case 1:
			Toast.makeText(activity, "尊敬的用户您好，为了您的信息安全请用您的手机发送短信“20611”到10001修改您的服务密码", 1).show();
			break;
		case 2:
			Toast.makeText(activity, "尊敬的用户您好，为了您的信息安全请用您的手机发送短信“20612”到10001重置您的服务密码", 1).show();
			break;
		case 3:
			// Here the break follows the try, so a failure does not run the next case.
			try {
				TabView tabview = activity.tabView;
				Intent exportIntent = new Intent(activity,
						ExportImportContactActivity.class);
				tabview.startChildActivity("export_import_contact", exportIntent, false);
			} catch (Exception exception) {
				System.gc();
				Toast.makeText(activity, "系统繁忙，请稍后再试。", 1).show();
			}
			break;
		}
	}
}
