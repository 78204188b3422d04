package com.cn.dorvebex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于共享数据的静态集合
 */

public final class SharedItems {

	/** 用于共享数据交换的数据集合 */
	public static List items = new ArrayList();
	
	
}
