/*
 * Loads the knowledge categories in the background and turns each one into a radio button in
 * SelectActivity's radio group. doInBackground posts the login account number, parses the reply
 * into results and swallows any exception, which leaves results null. onPostExecute then runs on
 * the UI thread and appends one black-text RadioButton per item, tagged with its category id and
 * labelled with its name. With null results it adds nothing.
 */
package com.cn.dorvebex.ui.know;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.cn.dorvebex.bean.CategoryItem;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class CategoryLoadTask extends AsyncTask {

	final SelectActivity activity;

	CategoryLoadTask(SelectActivity activity) {
		this.activity = activity;
	}

	/**
	 * Written only by doInBackground and read afterwards on the UI thread. It stays null unless
	 * both the post and the parse succeed.
	 */
	ArrayList results;

	@Override
	protected final Object doInBackground(Object... params) {

		try {
			ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			pairs.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
			String json = CommonUtils.postWithCityParams(
					"http://service.example:8006/knowledgeLibrary/getCategory.action", pairs);

			results = CategoryItem.parseCategories(json);
		} catch (Exception e) {
		}

		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {

		if (results != null) {
			for (CategoryItem obj : (ArrayList<CategoryItem>) results) {
				RadioButton radio = new RadioButton(activity);
				radio.setTextColor(Color.BLACK);
				// Row height is 40 px on a 320X480 screen and 60 px otherwise. screenResolution must not
				// be null.
				if (HandheldContext.screenResolution.equals("320X480")) {
					radio.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, 40));
				} else {
					radio.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, 60));
				}
				// The tag carries the category id that SubmitQuestionTask later reads from the
				// checked button and sends as titleType.
				radio.setTag(obj.getCategoryId());
				radio.setText(obj.getCategoryName());

				radio.setOnClickListener(new CategoryClickListener(this));
				activity.radioGroup.addView(radio);

			}
		}

		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
