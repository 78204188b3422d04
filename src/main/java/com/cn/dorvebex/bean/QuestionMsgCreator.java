package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link QuestionMsg}的Parcelable创建类
 */

final class QuestionMsgCreator implements Parcelable.Creator{
	@Override
	public final Object createFromParcel(Parcel source) {
		// All unmarshalling is left to the QuestionMsg(Parcel) constructor.
		return new QuestionMsg(source);
	}
	@Override
	public final Object[] newArray(int size) {
		return new QuestionMsg[size];
	}
}
