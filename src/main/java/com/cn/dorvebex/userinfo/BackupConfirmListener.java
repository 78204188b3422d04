/*
 * Positive-button handler for the backup confirmation. It reaches the activity through the
 * handler's owner, shows a progress dialog and then starts the backup.
 */
package com.cn.dorvebex.userinfo;

import android.content.DialogInterface;

final class BackupConfirmListener implements DialogInterface.OnClickListener
{
	BackupConfirmListener(ContactBackupHandler contactbackuphandler)
	{
		owner = contactbackuphandler;
	}


	public final void onClick(DialogInterface dialoginterface, int i)
	{
		owner.owner.showProgressDialog("正在备份", "请耐心等待...");
		owner.owner.startBackUp();
	}

	final ContactBackupHandler owner;
}
