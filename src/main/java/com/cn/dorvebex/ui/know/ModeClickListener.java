/*
 * Handles MyQuestionsActivity's action button according to offset, which TypeItemClickListener
 * sets to 1, 2 or 3 from the mode popup.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;

final class ModeClickListener implements View.OnClickListener {
	final MyQuestionsActivity activity;

	ModeClickListener(MyQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (activity.offset) {
		case 1:
			activity.startSearch(true);
			break;
		case 2:
			// Mode 2 needs the logged-in user for the nickname extra; until that user is loaded, a
			// toast is shown and nothing opens. Offsets other than 1 to 3 do nothing.
			if (HandheldContext.currentUser == null) {
				Toast.makeText(activity, "数据初始化中,请稍候", Toast.LENGTH_LONG)
						.show();
				return;
			} else {
				Intent intent = new Intent(activity, QuestionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("searchTitle", activity.searchEdit.getText()
						.toString());
				bundle.putString("userName", HandheldContext.currentUser.getNickname());
				intent.putExtras(bundle);
				activity.startActivity(intent);
				break;
			}
		case 3:
			activity.startSearch(false);
			break;
		default:
			break;
		}
	}
}
