/*
 * Cancel handler for the contact export dialog. onClick cancels the dialog and does not touch the
 * stored activity reference at all.
 */
package com.cn.dorvebex.userinfo;

import android.content.DialogInterface;

final class ContactExportCancelListener implements DialogInterface.OnClickListener
{
	
	public final void onClick(DialogInterface dialogInterface, int j)
	{
		dialogInterface.cancel();
	}

	final ExportImportContactActivity activity;

	ContactExportCancelListener(ExportImportContactActivity exportimportcontactactivity)
	{
		
		activity = exportimportcontactactivity;
	}
}
