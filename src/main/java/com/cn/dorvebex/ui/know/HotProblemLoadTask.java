/*
 * Fetches the hot questions on a background thread and shows them as rows in the asking screen.
 * doInBackground posts the value of LaskActivity.userAccount as cityCode plus the login account
 * number, and stores the parsed result in the activity's shared followRequest field; onPostExecute
 * then reads that field on the UI thread. Each row is tagged with its question's content id, which
 * ProblemClickListener later reads back as the lookup key.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionItem;
import com.cn.dorvebex.bean.QuestionList;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 加载热门问题并填充到列表中
 */
final class HotProblemLoadTask extends AsyncTask<Object, Object, Object>
	{
		final LaskActivity activity;
		
		HotProblemLoadTask(LaskActivity lasktActivity) {
			super();
			this.activity = lasktActivity;
		}
		
		protected final Object doInBackground(Object[] values) {
			try {
				// Cleared first so that a failed request or parse leaves null, which onPostExecute
				// treats as nothing to show.
				this.activity.followRequest = null;
				List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
				postParams.add(new BasicNameValuePair("cityCode", LaskActivity.userAccount));
				postParams.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
				String title = CommonUtils.postWithCityParams(
						"http://service.example:8006/knowledgeLibrary/getHotProblem.action",
						 postParams);
				this.activity.followRequest = QuestionList.parseTitles(title);
			} catch (Exception e) {
				this.activity.followRequest = null;
			}
			return null;
		}

		protected final void onPostExecute(Object result) {
			if ((this.activity.followRequest != null)) {
				List list = this.activity.followRequest.getQuestions();
				int size = list.size();
				for (int i = 0; i < size; i++)
				{
					ImageView lineView = new ImageView(activity);
					lineView.setImageResource(R.drawable.linellae);
					
					// popupContentView is overwritten on every pass, so after the loop it refers
					// to the last row added.
					activity.popupContentView = LayoutInflater.from(activity)
							.inflate(R.layout.lask_list_item, null);
					TextView titleView = (TextView) activity.popupContentView.findViewById(R.id.textId);
					TextView typeView = (TextView) activity.popupContentView.findViewById(R.id.typeId);
					titleView.setText(((QuestionItem) list.get(i)).getTitle());
					typeView.setText("已回答");
					// The view id carries the content id; the click listener turns it back into a
					// string key.
					activity.popupContentView.setId(((QuestionItem) list.get(i)).getContentId());
					activity.popupContentView.setOnClickListener(new ProblemClickListener(this));
					activity.rewardListLayout.addView(activity.popupContentView);
					activity.rewardListLayout.addView(lineView);
					
				}
			}
			// Runs whether or not loading succeeded, so the spinner is always replaced by the
			// image.
			activity.rewardProgressBar.setVisibility(View.GONE);
			activity.rewardImageView.setVisibility(View.VISIBLE);

			super.onPostExecute(result);
		}

		protected final void onPreExecute() {
			super.onPreExecute();
		}
	}
