/*
 * Result of opening or closing a basic service. It is Serializable so it can travel in a Bundle.
 */
package com.cn.dorvebex.bean;

import java.io.Serializable;

/**
 * 基础业务开通/关闭结果,随Bundle("result")传递
 */
public final class OrderResult implements Serializable {

	/**
	 * A fixed value keeps deserialization from rejecting data that was written by a build with the
	 * same fields.
	 */
	private static final long serialVersionUID = 1L;

	private String message;
	/** "0"为成功 */
	private String code;
	/** 列表中的位置 */
	private String label;

	public OrderResult(String message, String code, String label) {
		this.message = message;
		this.code = code;
		this.label = label;
	}

	public final String getMessage() { return message; }
	public final String getCode() { return code; }
	public final String getLabel() { return label; }
	public final void setLabel(String label) { this.label = label; }
}
