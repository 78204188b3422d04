/*
 * Acts on the choice held in activity.pageIndexTwo. Values 1 and 3 call startSearch with true or
 * false. Value 2 opens QuestionActivity with the typed text and the user's nickname. Other values
 * do nothing.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;

final class MyAnswersTypeClickListener implements View.OnClickListener {
	
	final MyAnswersActivity activity;
	
	MyAnswersTypeClickListener(MyAnswersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (activity.pageIndexTwo){
		case 1://搜索答案库
			activity.startSearch(true);
			break;
		case 2://提问
			// Checked first because getNickname is called on currentUser below.
			if(HandheldContext.currentUser == null){
				Toast.makeText(activity, "\u6570\u636e\u521d\u59cb\u5316\u4e2d,\u8bf7\u7a0d\u5019", Toast.LENGTH_LONG).show();
			}else{
				Intent intent = new Intent(activity, QuestionActivity.class);
				Bundle b = new Bundle();
				// Passed untrimmed, exactly as typed.
				b.putString("searchTitle", activity.searchInput.getText().toString());
				b.putString("userName", HandheldContext.currentUser.getNickname());
				intent.putExtras(b);
				activity.startActivity(intent);	
			}
			break;
		case 3://搜索已答问题
			activity.startSearch(false);
			break;
		}
	}	
}
