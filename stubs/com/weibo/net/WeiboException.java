/*
 * Stand-in for the Weibo SDK's WeiboException (the SDK is not available).
 */
package com.weibo.net;

public class WeiboException extends Exception {

	public WeiboException(String message) {
		super(message);
	}
}
