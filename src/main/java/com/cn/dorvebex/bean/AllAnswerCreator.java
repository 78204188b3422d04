/*
 * Rebuilds AllAnswer objects from a Parcel for the AllAnswer.CREATOR field and makes typed arrays
 * of them.
 */
package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AllAnswerCreator implements Parcelable.Creator{
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	
	@Override
	public final Object createFromParcel(Parcel in) {
		// Passes a dummy byte to select the package-private constructor.
		return new AllAnswer(in, (byte) 0);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	
	@Override
	public final Object[] newArray(int size) {
		return new AllAnswer[size];
	}

}
