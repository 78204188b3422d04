/*
 * Stand-in for the Weibo SDK's obfuscated string class (the SDK is not available): the messages
 * ShareDialog shows, pointing at the app's R.
 */
package com.weibo.resid;

import com.cn.dorvebex.R;

public final class g {
	public static final int f = R.string.weibo_not_authorized;
	public static final int g = R.string.weibo_share_error;
	public static final int h = R.string.weibo_share_ok;
}
