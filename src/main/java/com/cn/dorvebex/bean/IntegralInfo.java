/*
 * Keeps only the available points from a points query.
 */
package com.cn.dorvebex.bean;

/**
 * 积分查询结果(integralQuery.action的返回)
 */
public final class IntegralInfo {

	/** 可用积分(score) */
	private String availablePoints;

	/**
	 * Of the six server fields only score is stored; the other five are discarded.
	 */
	public IntegralInfo(String CN_VAL, String currDate, String name, String score, String scoreSum, String year) {
		this.availablePoints = score;
	}

	public final String getAvailablePoints() { return availablePoints; }
}
