/*
 * Button handler for the export storage-missing alert. onClick only cancels the dialog; the owning
 * listener is stored but not used.
 */
package com.cn.dorvebex.userinfo;

import android.content.DialogInterface;

final class ExportStorageCancelListener implements DialogInterface.OnClickListener
{

	public final void onClick(DialogInterface dialogInterface, int j)
	{
		dialogInterface.cancel();
	}

	final ExportClickListener owner;

	ExportStorageCancelListener(ExportClickListener exportclicklistener)
	{

		owner = exportclicklistener;
	}
}
