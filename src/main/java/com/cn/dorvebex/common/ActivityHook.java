package com.cn.dorvebex.common;

/**
 * Marker type with no methods; HandheldContext keeps one instance in its static callback field.
 */
public interface ActivityHook {
}
