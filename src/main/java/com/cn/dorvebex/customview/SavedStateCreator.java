/*
 * Parcelable creator that rebuilds PeriodPicker$SavedState objects from a parcel and allocates
 * arrays of them at the requested size.
 */
package com.cn.dorvebex.customview;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator
    implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel paramParcel)
    {
        return new PeriodPicker$SavedState(paramParcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int paramInt)
    {
        return new PeriodPicker$SavedState[paramInt];
    }
}
