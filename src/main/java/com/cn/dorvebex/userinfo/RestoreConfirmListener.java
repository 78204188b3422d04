/*
 * Positive-button handler for the restore confirmation. Through the handler's owner it shows an
 * indeterminate dialog and then starts the contact recovery.
 */
package com.cn.dorvebex.userinfo;

import android.content.DialogInterface;

final class RestoreConfirmListener implements DialogInterface.OnClickListener
{
	RestoreConfirmListener(ContactBackupHandler contactbackuphandler)
	{
		owner = contactbackuphandler;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		owner.owner.showIndeterminateDialog("正在下载通讯录", "请等待一会儿...");
		owner.owner.startRecover();
	}

	final ContactBackupHandler owner;
}
