package com.cn.dorvebex.callback;

/**
 * Reply callbacks of a screen: MainHandler hands each reply to dispatchHookEvent, ErrorHandler
 * calls onHookEvent on a failed request. HandheldContext keeps one instance in its static callback field.
 */
public interface ActivityHook {
	void onHookEvent();

	void dispatchHookEvent(Object... objects);
}
