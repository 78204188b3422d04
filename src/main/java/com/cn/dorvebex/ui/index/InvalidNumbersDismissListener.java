package com.cn.dorvebex.ui.index;

import android.content.DialogInterface;

/**
 * "确定" of the invalid-numbers notice: the notice just closes, the share dialog stays open.
 */
final class InvalidNumbersDismissListener implements DialogInterface.OnClickListener {
	final ShareNumbersListener owner;

	InvalidNumbersDismissListener(ShareNumbersListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
