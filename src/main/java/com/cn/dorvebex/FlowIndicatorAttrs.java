package com.cn.dorvebex;

/**
 * Attribute arrays of the custom views (res/values/attrs_index.xml). FlowIndicator reads index 0
 * count, 1 spacing, 3 selected colour, 4 normal colour and 5 radius; MyHorizontalScrollView reads
 * index 0 left margin and 1 right margin.
 */
public final class FlowIndicatorAttrs {
	public static final int[] styleable = R.styleable.FlowIndicator;
	public static final int[] scrollViewAttrs = R.styleable.MyHorizontalScrollView;
}
