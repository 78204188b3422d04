/*
 * List adapter that renders MyQuestionsActivity's items list by reading it directly, so any change
 * to items must be followed by notifyDataSetChanged, as LoadMyQuestionsTask does. Rows are reused
 * through a MyAnswerItemHolder kept in each row's tag.
 */
package com.cn.dorvebex.ui.know;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionItem;

final class MyAnswerAdapter extends BaseAdapter {
	final MyQuestionsActivity activity;

	public MyAnswerAdapter(MyQuestionsActivity activity) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	private LayoutInflater inflater;

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is the position itself, so an id refers to whatever item currently sits at that
		// row.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		QuestionItem itemstr = (QuestionItem) activity.items.get(position);
		MyAnswerItemHolder holder;

		// New rows are inflated and their three text views are looked up once; recycled rows take
		// them back from the tag, which is set after binding below.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.know_myanswer_item, null);

			holder = new MyAnswerItemHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_Title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_CreateTime);
			holder.userView = (TextView) convertView
					.findViewById(R.id.tv_UserName);
		} else {
			holder = ((MyAnswerItemHolder) convertView.getTag());
		}
		holder.titleView.setText(itemstr.getTitle());
		holder.timeView.setText(itemstr.getCreateTime());
		// The view with id tv_UserName is filled with the question status.
		holder.userView.setText(itemstr.getQuestionStatus());
		convertView.setTag(holder);

		return convertView;
	}
}
