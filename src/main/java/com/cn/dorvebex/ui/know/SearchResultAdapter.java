/*
 * Shows SearchQuestionActivity's results list. The adapter reads activity.results directly, so its
 * count and rows follow that list, and whoever changes the list must call notifyDataSetChanged.
 * getView inflates a row and builds a ResultViewHolder only when no recycled view is offered;
 * otherwise it takes the holder from the view's tag.
 */
package com.cn.dorvebex.ui.know;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionItem;

final class SearchResultAdapter extends BaseAdapter {
	final SearchQuestionActivity activity;
	public SearchResultAdapter(SearchQuestionActivity activity) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
	}

	private LayoutInflater inflater;

	@Override
	public int getCount() {
		return activity.results.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.results.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are inserted before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/*
		 * 获得数据
		 */
		QuestionItem item = (QuestionItem) activity.results.get(position);
		ResultViewHolder holder;
		if (convertView == null) {
			// convertView为空时加载布局
			convertView = inflater.inflate(R.layout.know_myanswer_item, null);
			holder = new ResultViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_Title);
			holder.createTimeView = (TextView) convertView
					.findViewById(R.id.tv_CreateTime);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.tv_UserName);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}

		// Titles are rendered as HTML; the third view shows the question status, not a user name.
		holder.titleView.setText(Html.fromHtml(item.getTitle()));
		holder.createTimeView.setText(item.getCreateTime());
        holder.userNameView.setText(item.getQuestionStatus());

		// Setting the tag on every call keeps the holder attached for reuse.
		convertView.setTag(holder);
		return convertView;
	}

}
