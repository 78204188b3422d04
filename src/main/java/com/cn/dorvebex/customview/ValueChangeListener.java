/*
 * Single-method callback that receives an int through onValueChanged.
 */
package com.cn.dorvebex.customview;

public abstract interface ValueChangeListener
{
    public abstract void onValueChanged(int paramInt);
}
