/*
 * Click handler for the button of the no-network alert; it keeps the listener that created it but
 * does nothing on click.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class NetworkDialogListener implements DialogInterface.OnClickListener
{
	final ProblemClickListener listener;

	NetworkDialogListener(ProblemClickListener problemClickListener)
	{
		this.listener = problemClickListener;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
