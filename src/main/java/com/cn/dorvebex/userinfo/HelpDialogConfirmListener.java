/*
 * Confirm-button handler for the help dialog. onClick does nothing itself, and the dialog closes
 * through the button's default dismissal.
 */
package com.cn.dorvebex.userinfo;

import android.content.DialogInterface;

final class HelpDialogConfirmListener implements DialogInterface.OnClickListener
{

	public final void onClick(DialogInterface dialogInterface, int j)
	{
	}

	final HelpDialogClickListener owner;

	HelpDialogConfirmListener(HelpDialogClickListener helpdialogclicklistener)
	{

		owner = helpdialogclicklistener;
	}
}
