/*
 * Rebuilds a QuestionDetail from a Parcel for Android's Parcelable machinery, and makes typed
 * arrays of it.
 */
package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 该类为实体QuestionDetail的Parcelable创建类
 */

final class QuestionDetailCreator implements Parcelable.Creator{
	@Override
	public final Object createFromParcel(Parcel source) {
		return new QuestionDetail(source);
	}
	@Override
	public final Object[] newArray(int size) {
		return new QuestionDetail[size];
	}
}
