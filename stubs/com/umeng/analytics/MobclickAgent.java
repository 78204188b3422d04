/*
 * Stand-in for the Umeng analytics SDK (not available): the calls the app makes, which record nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onError(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEventBegin(Context context, String event) {
	}

	public static void onEventEnd(Context context, String event) {
	}
}
