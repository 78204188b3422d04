/*
 * Button handler for the import storage-missing alert. It only cancels the dialog, and the stored
 * owner listener is not used.
 */
package com.cn.dorvebex.userinfo;

import android.content.DialogInterface;

final class ImportStorageCancelListener implements DialogInterface.OnClickListener
{

	public final void onClick(DialogInterface dialogInterface, int j)
	{
		dialogInterface.cancel();
	}

	final ImportClickListener owner;

	ImportStorageCancelListener(ImportClickListener importclicklistener)
	{

		owner = importclicklistener;
	}
}
