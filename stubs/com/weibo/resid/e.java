/*
 * Stand-in for the Weibo SDK's obfuscated id class (the SDK is not available): the view ids ShareDialog
 * looks up, pointing at the app's R.
 */
package com.weibo.resid;

import com.cn.dorvebex.R;

public final class e {
	public static final int h = R.id.weibo_share_send;
	public static final int i = R.id.weibo_share_text;
}
