/*
 * Holds the three fields the recharge flow reads from a user lookup, under names that differ from
 * the server's field names.
 */
package com.cn.dorvebex.bean;

/**
 * 充值号码的用户信息(getUserMsg.action的返回)
 */
public final class BillingInfo {

	/** 地市编码,确认充值时回传 */
	private String confirmCode;
	/** 交费号码 */
	private String payNumber;
	/** 用户姓名 */
	private String userName;

	/**
	 * Arguments arrive in the server's order: cityCode, chargeNo, custName.
	 */
	public BillingInfo(String cityCode, String chargeNo, String custName) {
		this.confirmCode = cityCode;
		this.payNumber = chargeNo;
		this.userName = custName;
	}

	public final String getConfirmCode() { return confirmCode; }
	public final String getPayNumber() { return payNumber; }
	public final String getUserName() { return userName; }
}
