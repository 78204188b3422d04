/*
 * Loads the logged-in user's integral info before opening the question-and-answer screen. The
 * account number is posted on a background thread and the parsed reply is stored in the shared
 * HandheldContext.currentUser, which ServiceItemClickListener also checks. onPostExecute then
 * opens LaskActivity if a user was stored, or shows a long failure toast.
 */
package com.cn.dorvebex.ui.myserver;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.cn.dorvebex.bean.UserInfo;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.ui.know.LaskActivity;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class IntegralLoadTask extends AsyncTask<Object, Object, Object>
	{

		final MyServerActivity activity;

		IntegralLoadTask(MyServerActivity activity)
		{
			super();
			this.activity = activity;
		}

		/**
		 * Clears the shared HandheldContext.currentUser before requesting, so any failure leaves it
		 * null; onPostExecute depends on that.
		 */
		protected final Object doInBackground(Object[] args)
		{	
			try
			{
			    //设置对象值为null
				HandheldContext.currentUser = null;
				//获取post提交方式参数集合
				List<BasicNameValuePair> params = new ArrayList();
				//添加账号参数
				params.add(new BasicNameValuePair("account_id", HandheldContext.loginAccNbr));
				// Any exception from the post or from UserInfo.parse lands in the catch below and
				// leaves currentUser null.
				String xmlBuffer = CommonUtils.postWithCityParams("http://service.example:8006/knowledgeLibrary/getUserIntegralInfo.action", params);
				UserInfo temp = HandheldContext.currentUser;
				HandheldContext.currentUser = UserInfo.parse(xmlBuffer);
			}
			catch (Exception e)
			{
				HandheldContext.currentUser = null;
			}
			return null;
		}

		protected final void onPostExecute(Object result)
		{
			if (HandheldContext.currentUser != null){
				Intent intent = new Intent();
				// The intent uses the frame activity as context but is started from this screen;
				// the attached bundle carries no values.
				intent.setClass(activity.frameActivity, LaskActivity.class);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}else{
				Toast.makeText(activity.frameActivity, "数据获取失败,请稍后再试",Toast.LENGTH_LONG).show();
			}
		}

		protected final void onPreExecute()
		{
			super.onPreExecute();
		}
	}
