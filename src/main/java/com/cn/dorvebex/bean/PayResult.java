/*
 * Keeps four of the eight fields returned for a card recharge.
 */
package com.cn.dorvebex.bean;

/**
 * 一卡通充值结果(payBy1188Card.action的返回)
 */
public final class PayResult {

	private String resultCode;
	/** 订单号(subId) */
	private String orderNumber;
	/** 流水号(responseId) */
	private String serialNumber;
	/** 充值金额,单位分(responseAmount) */
	private String amount;

	/**
	 * Only result, subId, responseId and responseAmount are stored; changeAmount, operationCode,
	 * subResponseAmount and balance are dropped. The amount is in fen, so "5000" means 50 yuan.
	 */
	public PayResult(String result, String subId, String changeAmount, String operationCode,
			String responseAmount, String subResponseAmount, String responseId, String balance) {
		this.resultCode = result;
		this.orderNumber = subId;
		this.serialNumber = responseId;
		this.amount = responseAmount;
	}

	public final String getResultCode() { return resultCode; }
	public final String getOrderNumber() { return orderNumber; }
	public final String getSerialNumber() { return serialNumber; }
	public final String getAmount() { return amount; }
}
