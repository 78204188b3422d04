/*
 * Stand-in for the Weibo SDK's AsyncWeiboRunner (the SDK is not available): there is no Weibo server to
 * reach, so each request is answered on a background thread with onError, as the SDK does when the
 * service refuses it.
 */
package com.weibo.net;

import android.content.Context;

import java.io.IOException;

public class AsyncWeiboRunner {

	public interface RequestListener {
		void onComplete(String response);

		void onIOException(IOException exception);

		void onError(WeiboException exception);
	}

	private final Weibo weibo;

	public AsyncWeiboRunner(Weibo weibo) {
		this.weibo = weibo;
	}

	public void request(Context context, final String url, WeiboParameters params, String method,
			final RequestListener listener) {
		new Thread() {
			public void run() {
				listener.onError(new WeiboException("Weibo is not available: " + url));
			}
		}.start();
	}
}
