/*
 * Negative-button handler for the agreement dialog: it clears the order screen's agreement check
 * box.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class RefuseClickListener implements DialogInterface.OnClickListener{
	
	final AgreementClickListener owner;
	RefuseClickListener(AgreementClickListener owner){
		super();
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.agreementCheckBox.setChecked(false);
		
	}

}
