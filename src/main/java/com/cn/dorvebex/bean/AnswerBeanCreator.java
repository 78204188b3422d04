/*
 * Rebuilds an AnswerBean from a Parcel for Android's Parcelable machinery, and makes typed arrays
 * of it.
 */
package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link AnswerBean}的Parcelable创建类
 */

final class AnswerBeanCreator implements Parcelable.Creator{
	@Override
	public final Object createFromParcel(Parcel source) {
		// The second argument is a fixed byte passed through to the AnswerBean constructor.
		return new AnswerBean(source, (byte) 0);
	}
	@Override
	public final Object[] newArray(int size) {
		return new AnswerBean[size];
	}
}
