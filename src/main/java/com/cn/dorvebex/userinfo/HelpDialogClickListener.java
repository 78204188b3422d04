/*
 * Shows the contact backup and restore help as an alert built on the parent activity. The alert's
 * body is a WebView that loads a page bundled in the app, and it has a single confirm button.
 */
package com.cn.dorvebex.userinfo;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

final class HelpDialogClickListener implements View.OnClickListener
{
	
	final ExportImportContactActivity activity;

	HelpDialogClickListener(ExportImportContactActivity exportimportcontactactivity)
	{
	
		activity = exportimportcontactactivity;
	}
	 
	public final void onClick(View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.getParent());
		WebView webview = new WebView(activity.getParent());
		builder.setTitle("通讯录备份与恢复使用说明");
		webview.loadUrl("file:///android_asset/back_up_use_info.html");
		builder.setPositiveButton("确定", new HelpDialogConfirmListener(this));
		builder.setView(webview);
		builder.show();
	}
}
