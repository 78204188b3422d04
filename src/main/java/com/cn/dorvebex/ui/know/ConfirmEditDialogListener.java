/*
 * Positive-button handler for SubmitClickListener's title-edit confirmation: it copies the current
 * text of the given EditText into the question activity's title field and then closes the dialog.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;
import android.widget.EditText;

final class ConfirmEditDialogListener implements DialogInterface.OnClickListener {
	final SubmitClickListener owner;

	ConfirmEditDialogListener(SubmitClickListener owner, EditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	private final EditText editText;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.titleEdit.setText(editText.getText().toString());
		dialog.dismiss();
	}
}
