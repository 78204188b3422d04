/*
 * Names the three sections that DumpTarget.dump writes, in that order.
 */
package com.cn.dorvebex.dump;

/**
 * 联系人条目的字段
 */
enum DumpKey {
	NAME, PHONE, EMAIL
}
