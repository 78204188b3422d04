/*
 * A Parcelable snapshot of PeriodPicker's start and end values, stored on top of the base view
 * state. writeToParcel writes the two ints after the superclass data, and the Parcel constructor
 * reads them back in the same order. The constructors that take a byte ignore it and only forward
 * to the private ones. CREATOR comes from SavedStateCreator.
 */
package com.cn.dorvebex.customview;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class PeriodPicker$SavedState extends View.BaseSavedState
{

    public final int getStartValue()
    {
        return startValue;
    }

    public final int getEndValue()
    {
        return endValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // The Parcel constructor reads these in this order, start then end, so the two must stay
        // in the same order.
        dest.writeInt(startValue);
        dest.writeInt(endValue);
    }

    private PeriodPicker$SavedState(Parcel in)
    {
        super(in);
        startValue = in.readInt();
        endValue = in.readInt();
    }

    PeriodPicker$SavedState(Parcel in, byte unused)
    {
        this(in);
    }

    private PeriodPicker$SavedState(Parcelable superState, int startValue, int endValue)
    {
        super(superState);
        this.startValue = startValue;
        this.endValue = endValue;
    }

    PeriodPicker$SavedState(Parcelable superState, int startValue, int endValue, byte unused)
    {
        this(superState, startValue, endValue);
    }

    /**
     * A Parcelable class needs a public static CREATOR field so the platform can rebuild it from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    private final int startValue;
    private final int endValue;
}
