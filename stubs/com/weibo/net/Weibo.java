/*
 * Stand-in for the Weibo SDK's Weibo class (the SDK is not available): holds the access token and
 * hands a share to the app's ShareDialog, the way the SDK does. No Weibo server is reached.
 */
package com.weibo.net;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class Weibo {

	public static String SERVER = "https://api.weibo.example/2/";

	private static Weibo instance;

	private AccessToken accessToken = new AccessToken("", "");

	public static synchronized Weibo getInstance() {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public static String getAppKey() {
		return "";
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(AccessToken token) {
		accessToken = token;
	}

	/** Opens ShareDialog with the token, the text and the picture; without a token or content it throws. */
	public void share2weibo(Activity activity, String token, String secret, String content, String picPath)
			throws WeiboException {
		if (TextUtils.isEmpty(token)) {
			throw new WeiboException("not authorized");
		}
		if (TextUtils.isEmpty(content) && TextUtils.isEmpty(picPath)) {
			throw new WeiboException("empty content");
		}
		Intent intent = new Intent(activity, ShareDialog.class);
		intent.putExtra(ShareDialog.EXTRA_ACCESS_TOKEN, token);
		intent.putExtra(ShareDialog.EXTRA_TOKEN_SECRET, secret);
		intent.putExtra(ShareDialog.EXTRA_WEIBO_CONTENT, content);
		intent.putExtra(ShareDialog.EXTRA_PIC_URI, picPath);
		activity.startActivity(intent);
	}
}
