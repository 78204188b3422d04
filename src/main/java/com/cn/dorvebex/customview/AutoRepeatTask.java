/*
 * Steps the picker's current value by one per run, up while increment is set, else down while
 * decrement is set, and reposts itself after picker.speed milliseconds; with neither flag set it
 * stops.
 */
package com.cn.dorvebex.customview;

final class AutoRepeatTask implements Runnable
{
    final NumberPicker picker;

    AutoRepeatTask(NumberPicker paramNumberPicker)
    {
        picker = paramNumberPicker;
    }

    @Override
    public final void run()
    {
        if (picker.increment)
        {
            picker.changeCurrent(1 + picker.current);
            picker.handler.postDelayed(this, picker.speed);
        }
        else if (picker.decrement)
        {
            picker.changeCurrent(-1 + picker.current);
            picker.handler.postDelayed(this, picker.speed);
        }
    }
}
