/*
 * Adapts MyAnswersActivity.answers to a ListView. The list is read on every call, so items
 * appended to it show after notifyDataSetChanged.
 */
package com.cn.dorvebex.ui.know;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionItem;

final class MyAnswersAdapter extends BaseAdapter {
	
	final MyAnswersActivity activity;
	
	private LayoutInflater inflater;
	
	public MyAnswersAdapter(MyAnswersActivity activity) {
		super();
		this.activity = activity;
		inflater = this.activity.getLayoutInflater();
	}

	@Override
	public final int getCount() {
		return activity.answers.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.answers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are simply positions.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Each entry is cast to QuestionItem, so the list must hold only that type.
		QuestionItem item = (QuestionItem) activity.answers.get(position);
		MyAnswerItemHolder item0 = null;
		// A new row is inflated and its holder filled. A recycled row brings back the holder
		// stored as its tag below.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.know_myanswer_item, null);
			item0 = new MyAnswerItemHolder();
			item0.titleView = (TextView)convertView.findViewById(R.id.tv_Title);
			item0.timeView = (TextView)convertView.findViewById(R.id.tv_CreateTime);
			item0.userView = (TextView)convertView.findViewById(R.id.tv_UserName);
		} else {
			item0 = (MyAnswerItemHolder)convertView.getTag();
		}
		item0.titleView.setText(item.getTitle());
		item0.timeView.setText(item.getCreateTime());
		// The view looked up as the user name is filled with the question status.
		item0.userView.setText(item.getQuestionStatus());
		// Storing the holder as the tag is what lets the else branch above find it when the row is
		// reused.
		convertView.setTag(item0);
		return convertView;
	}
	
}
