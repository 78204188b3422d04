/*
 * Immutable details of one value-added service, built from the server's goods fields.
 */
package com.cn.dorvebex.bean;

/**
 * 增值业务详情(BusOperInfo.action的返回)
 */
public final class GoodsInfo {

	/** 图片编号(goodsId) */
	private String imageId;
	/** 业务编码(goodsCode),办理时回传 */
	private String valueAddId;
	private String name;
	private String price;
	/** 业务介绍(HTML) */
	private String description;
	/** 办理渠道 */
	private String doType;
	/** 服务提供商 */
	private String spName;

	/**
	 * Maps the server's names onto the fields in order. goodsId goes to imageId, goodsCode to
	 * valueAddId, goodsChannel to doType and service_Company to spName, while name, price and
	 * description keep their meaning. The price stays a string as received.
	 */
	public GoodsInfo(String goodsId, String goodsCode, String goodsName, String goodsPrice,
			String goodsDesc, String goodsChannel, String service_Company) {
		this.imageId = goodsId;
		this.valueAddId = goodsCode;
		this.name = goodsName;
		this.price = goodsPrice;
		this.description = goodsDesc;
		this.doType = goodsChannel;
		this.spName = service_Company;
	}

	public final String getImageId() { return imageId; }
	public final String getValueAddId() { return valueAddId; }
	public final String getName() { return name; }
	public final String getPrice() { return price; }
	public final String getDescription() { return description; }
	public final String getDoType() { return doType; }
	public final String getSpName() { return spName; }
}
