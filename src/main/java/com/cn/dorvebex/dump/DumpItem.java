/*
 * One typed phone or email value. toString returns only the value, without the type.
 */
package com.cn.dorvebex.dump;

/**
 * 联系人条目中的一个值(号码或邮箱),带vCard类型(CELL、HOME、WORK...,可为空)
 */
final class DumpItem {

	final String type;
	final String value;

	DumpItem(String type, String value) {
		this.type = type;
		this.value = value;
	}

	@Override
	public final String toString() {
		return value;
	}
}
