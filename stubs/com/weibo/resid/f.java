/*
 * Stand-in for the Weibo SDK's obfuscated layout class (the SDK is not available): the layouts of
 * ShareDialog and Hhhh, pointing at the app's R.
 */
package com.weibo.resid;

import com.cn.dorvebex.R;

public final class f {
	public static final int a = R.layout.weibo_share_dialog;
	public static final int c = R.layout.weibo_blank;
}
