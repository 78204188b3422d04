/*
 * Negative-button handler for the exchange confirmation dialog built by AdapterItemClickListener;
 * its body is empty, so pressing it only lets the AlertDialog close itself.
 */
package com.cn.dorvebex.ui.integral.below;

import android.content.DialogInterface;

final class AdapterCancelListener implements DialogInterface.OnClickListener {
	final AdapterItemClickListener clickListener;

	AdapterCancelListener(AdapterItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}
}
