/*
 * Checks the ID-card number typed on the choice-number query screen and calls queryChoiceNums only
 * when it is 15 digits, or 17 digits followed by a digit, x or X. Otherwise it shows a toast,
 * though personId still holds the input.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;
import android.widget.Toast;

final class IdCardCheckClickListener implements View.OnClickListener {
    IdCardCheckClickListener(QueryChoiceNumActivity queryChoiceNumActivity) {
    	this.activity = queryChoiceNumActivity;
    }

    @Override
    public final void onClick(View v) {
		activity.personId = activity.personIdInput.getText().toString();
		if ("".equals(activity.personId)) {
			Toast.makeText(activity, "请输入身份证号码", Toast.LENGTH_LONG).show();
		} else if (!"".equals(activity.personId) && !activity.personId.matches("(^\\d{15}$)|(^\\d{17}[0-9xX]$)")) {
			Toast.makeText(activity, "请输入正确的身份证号码", Toast.LENGTH_LONG).show();
		} else {
			activity.queryChoiceNums();
		}
    }
    final QueryChoiceNumActivity activity;
}
