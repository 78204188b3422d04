package com.cn.dorvebex.userinfo;

import android.content.DialogInterface;

final class OptionDismissListener
	implements android.content.DialogInterface.OnClickListener
{
	OptionDismissListener(ContactBackupHandler contactbackuphandler)
	{

		owner = contactbackuphandler;
	}

	/**
	 * Dismisses the dialog without calling into the handler.
	 */
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.cancel();
	}

	final ContactBackupHandler owner;
}
