/*
 * Positive-button handler for the agreement dialog: it ticks the order screen's agreement check
 * box, which the submit listener requires before it sends an order.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class AgreeClickListener implements DialogInterface.OnClickListener{
	
	final AgreementClickListener owner;
	AgreeClickListener(AgreementClickListener owner){
		super();
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.agreementCheckBox.setChecked(true);
	}

}
