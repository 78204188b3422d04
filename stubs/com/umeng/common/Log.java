/*
 * Stand-in for the Umeng SDK's log helper (not available): passes to android.util.Log.
 */
package com.umeng.common;

public class Log {

	public static void e(String tag, String message) {
		android.util.Log.e(tag, message);
	}
}
