/*
 * Cancel handler for the contact reset dialog. Clicking cancels the dialog; the activity held by
 * the listener plays no part in onClick.
 */
package com.cn.dorvebex.userinfo;

import android.content.DialogInterface;

final class ContactResetCancelListener implements DialogInterface.OnClickListener
{
	ContactResetCancelListener(ExportImportContactActivity exportimportcontactactivity)
	{
		
		activity = exportimportcontactactivity;
	}

	public final void onClick(DialogInterface dialogInterface, int j)
	{
		dialogInterface.cancel();
	}

	final ExportImportContactActivity activity;
}
