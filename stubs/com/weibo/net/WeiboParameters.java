/*
 * Stand-in for the Weibo SDK's WeiboParameters (the SDK is not available): the request's parameters in order.
 */
package com.weibo.net;

import java.util.LinkedHashMap;

public class WeiboParameters extends LinkedHashMap<String, String> {

	public void add(String key, String value) {
		put(key, value);
	}
}
