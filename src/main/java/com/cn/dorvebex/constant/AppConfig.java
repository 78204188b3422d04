package com.cn.dorvebex.constant;

/**
 * 客户端配置常量
 */
public final class AppConfig {
	/**
	 * 客户端渠道编号 (sent as channelId at login and device registration, and as serviceId on exchanges)
	 */
	public static final String CHANNEL_ID = "100001";
	/**
	 * 每个表单请求附带的客户端参数名
	 */
	public static final String EXTRA_PARAM_NAME = "clientType";
	/**
	 * 每个表单请求附带的客户端参数值
	 */
	public static final String EXTRA_PARAM_VALUE = "android";
}
