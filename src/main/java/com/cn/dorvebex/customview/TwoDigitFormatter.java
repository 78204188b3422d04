/*
 * Formats an int with at least two digits, zero-padded: 5 gives "05", 123 gives "123".
 */
package com.cn.dorvebex.customview;

import java.util.Formatter;

final class TwoDigitFormatter implements ValueFormatter
{
    final StringBuilder builder;
    final Formatter formatter;
    final Object[] args;

    TwoDigitFormatter()
    {
        builder = new StringBuilder();
        formatter = new Formatter(builder);
        args = new Object[1];
    }

    @Override
    public final String format(int paramInt)
    {
        args[0] = Integer.valueOf(paramInt);
        // Clear first, because the Formatter appends to this builder: without it, 5 then 7 would
        // return "0507".
        builder.delete(0, builder.length());
        formatter.format("%02d", args);
        return formatter.toString();
    }
}
