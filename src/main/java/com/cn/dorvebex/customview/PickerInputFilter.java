/*
 * Filters typed text for the picker. When displayedValues is set, an edit passes only if the
 * resulting text, ignoring case, begins some displayed value; otherwise the picker's
 * numberInputFilter decides.
 */
package com.cn.dorvebex.customview;

import android.text.InputFilter;
import android.text.Spanned;

final class PickerInputFilter
    implements InputFilter
{
    final NumberPicker picker;

    private PickerInputFilter(NumberPicker paramNumberPicker)
    {
        picker = paramNumberPicker;
    }

    PickerInputFilter(NumberPicker paramNumberPicker, byte paramByte)
    {
        this(paramNumberPicker);
    }

    @Override
    public final CharSequence filter(CharSequence paramCharSequence, int paramInt1, int paramInt2, Spanned paramSpanned, int paramInt3, int paramInt4)
    {
        if (picker.displayedValues != null)
        {
            String str1 = String.valueOf(paramCharSequence.subSequence(paramInt1, paramInt2));
            // Text as it would read after the edit: dest up to dstart, then the new characters,
            // then dest from dend; e.g. "ma" with "r" inserted at 2 gives "mar".
            String str2 = String.valueOf(new StringBuilder(String.valueOf(String.valueOf(paramSpanned.subSequence(0, paramInt3)))).append(str1).append(paramSpanned.subSequence(paramInt4, paramSpanned.length())).toString()).toLowerCase();
            String[] arrayOfString = picker.displayedValues;
            int i = arrayOfString.length;
            for (int j = 0; j < i; j++)
                if (arrayOfString[j].toLowerCase().startsWith(str2))
                    return str1;
            // Empty string rejects the insertion.
            return "";
        }
        return picker.numberInputFilter.filter(paramCharSequence, paramInt1, paramInt2, paramSpanned, paramInt3, paramInt4);
    }
}
