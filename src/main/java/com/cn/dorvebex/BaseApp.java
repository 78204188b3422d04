/*
 * Keeps the base context in a static field at startup and creates a handler on the main thread.
 */
package com.cn.dorvebex;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class BaseApp extends Application {

	public static Context appContext;
	private static Handler mainHandler;


	@Override
	public void onCreate() {
		super.onCreate();
		BaseApp.appContext = this.getBaseContext();
		mainHandler = new Handler();
	}

}
