/*
 * Immutable holder for the outcome of ordering a value-added service.
 */
package com.cn.dorvebex.bean;

/**
 * 增值业务办理结果
 */
public final class BusinessHandleResult {

	private String resultCode;
	private String message;
	/**
	 * Stored by the constructor but never returned. Only the result code, message and expiry time
	 * have getters.
	 */
	private String effectiveTime;
	private String expireTime;

	public BusinessHandleResult(String resultCode, String message, String effectiveTime, String expireTime) {
		this.resultCode = resultCode;
		this.message = message;
		this.effectiveTime = effectiveTime;
		this.expireTime = expireTime;
	}

	public final String getResultCode() { return resultCode; }
	public final String getMessage() { return message; }
	public final String getExpireTime() { return expireTime; }
}
