/*
 * Turns an int into display text; TwoDigitFormatter zero-pads it.
 */
package com.cn.dorvebex.customview;

public abstract interface ValueFormatter
{
    public abstract String format(int paramInt);
}
