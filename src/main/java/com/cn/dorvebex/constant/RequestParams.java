package com.cn.dorvebex.constant;

/**
 * 请求参数常量
 */
public final class RequestParams {
	/**
	 * 验证码
	 */
	public static String smsCodeParam = "smsCode";
	/**
	 * 渠道
	 */
	public static String channelIdParam = "channelId";
	/**
	 * 时间
	 */
	public static String dateParam = "date";
	/**
	 * 卡号
	 */
	public static String cardNoParam = "cardNo";
	/**
	 * 新密码
	 */
	public static String newPswParam = "newPsw";
	/**
	 * 卡号
	 */
	public static String ardNoParam = "ardNo";
	/**
	 * 意见或建议
	 */
	public static String proposalParam = "proposal";
	/**
	 *页面大小 
	 */
	public static String pageSizeParam = "pageSize";
	/**
	 *当前页 
	 */
	public static String currentPageParam = "currentPage";
	/**
	 *商品编号 
	 */
	public static String goodsIdParam = "goodsId";
	/**
	 *商品描述 
	 */
	public static String goodsDescParam = "goodsDesc";
	/**
	 *商品名字
	 */
	public static String goodsNameParam = "goodsName";
	/**
	 *商品价格 
	 */
	public static String goodsPriceParam = "goodsPrice";
	/**
	 *动作 
	 */
	public static String actionParam = "action";
	/**
	 *商品代码 
	 */
	public static String goodsCodeParam = "goodsCode";
	/**
	 *商品渠道 
	 */
	public static String goodsChannelParam = "goodsChannel";
	/**
	 *模糊查询字符串 
	 */
	public static String fuzzyStrParam = "fuzzyStr";
}
