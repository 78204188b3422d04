/*
 * Routes taps on the user-info menu by position to tabs of the shared FrameActivity: 0 opens
 * feedback, 1 modification, 2 password reset and 3 contact export and import. Positions outside 0
 * to 3 do nothing.
 */
package com.cn.dorvebex.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cn.dorvebex.ui.index.FrameActivity;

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

		switch (position) {
		case 0:
			try
			{
				FrameActivity tabview = activity.frameActivity;
				Intent feedbackIntent = new Intent(activity,
						FeedbackActivity.class);
				// The break is inside the try, so only a successful start leaves the switch at
				// this case.
				tabview.startTab("feedback", feedbackIntent,false);
				break;
			}
			catch (Exception exception)
			{
				// If the tab fails to start, a garbage collection is requested and a long busy
				// toast is shown instead of letting the exception escape the click.
				System.gc();
				Toast.makeText(activity, "系统繁忙，请稍后再试。", 1).show();
			}
			// on failure the password-change page below is opened instead
		case 1:
			activity.frameActivity.startTab("modification", new Intent(activity, Modification.class), false);
			break;
		case 2:
			activity.frameActivity.startTab("password_reset", new Intent(activity, PasswordResetActivity.class), false);
			break;
		case 3:
			try {
				FrameActivity tabview = activity.frameActivity;
				Intent exportIntent = new Intent(activity,
						ExportImportContactActivity.class);
				tabview.startTab("export_import_contact", exportIntent, false);
			} catch (Exception exception) {
				System.gc();
				Toast.makeText(activity, "系统繁忙，请稍后再试。", 1).show();
			}
			break;
		}
	}
}
