/*
 * Key listener for the picker's numeric entry: only DIGIT_CHARACTERS are accepted, and an edit is
 * dropped when getSelectedPos of the resulting text is above picker.maxValue.
 */
package com.cn.dorvebex.customview;

import android.text.Spanned;
import android.text.method.NumberKeyListener;

final class PickerKeyListener extends NumberKeyListener
{
    final NumberPicker picker;

    private PickerKeyListener(NumberPicker paramNumberPicker)
    {
        picker = paramNumberPicker;
    }

    PickerKeyListener(NumberPicker paramNumberPicker, byte paramByte)
    {
        this(paramNumberPicker);
    }

    @Override
    public final CharSequence filter(CharSequence paramCharSequence, int paramInt1, int paramInt2, Spanned paramSpanned, int paramInt3, int paramInt4)
    {
        CharSequence localCharSequence = super.filter(paramCharSequence, paramInt1, paramInt2, paramSpanned, paramInt3, paramInt4);
        // Null from super.filter means the source is kept as is, so the original range is used.
        if (localCharSequence == null)
            localCharSequence = paramCharSequence.subSequence(paramInt1, paramInt2);
        String str = new StringBuilder(String.valueOf(String.valueOf(paramSpanned.subSequence(0, paramInt3)))).append(localCharSequence).append(paramSpanned.subSequence(paramInt4, paramSpanned.length())).toString();
        // Emptying the field is allowed without the range check.
        if ("".equals(str))
            return str;
        // Only the upper bound is checked here.
        if (picker.getSelectedPos(str) > picker.maxValue)
            return "";
        return localCharSequence;
    }

    @Override
    protected final char[] getAcceptedChars()
    {
        return NumberPicker.DIGIT_CHARACTERS;
    }

    @Override
    public final int getInputType()
    {
        // 2 is InputType.TYPE_CLASS_NUMBER.
        return 2;
    }
}
