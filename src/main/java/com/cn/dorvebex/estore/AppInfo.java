package com.cn.dorvebex.estore;

/**
 * Plain holder filled by JsonParser. Fields missing from the JSON keep their Java defaults: 0, 0f,
 * false or null.
 */
public final class AppInfo {
	private String name;
	private int appId;
	private String icon;
	/**
	 * AppListLoadTask turns this into the price label. 0 and 3 get fixed text, 1, 2 and 4 show the
	 * price, and any other value shows an unknown label.
	 */
	private int priceUnit;// 计费类型：0表示暂时不能购买；3表示免费
	/**
	 * Only shown when priceUnit is 1, 2 or 4. For example, price 2.0 shows as "价格:2.0".
	 */
	private float price;
	private float rate;
	private String category;
	private boolean buyable;
	private boolean recommended;
	private String author;

	/**
	 * @return the name
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public final void setPrice(float price) {
		this.price = price;
	}

	/**
	 * @param appId
	 *            the appId to set
	 */
	public final void setAppId(int appId) {
		this.appId = appId;
	}

	public final void setName(String paramString) {
		this.name = paramString;
	}

	/**
	 * @param buyable
	 *            the buyable to set
	 */
	public final void setBuyable(boolean buyable) {
		this.buyable = buyable;
	}

	/**
	 * @return the appId
	 */
	public final int getAppId() {
		return this.appId;
	}

	/**
	 * @param rate
	 *            the rate to set
	 */
	public final void setRate(float rate) {
		this.rate = rate;
	}

	/**
	 * @param priceUnit
	 *            the priceUnit to set
	 */
	public final void setPriceUnit(int priceUnit) {
		this.priceUnit = priceUnit;
	}

	/**
	 * @param category
	 *            the category to set
	 */
	public final void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public final void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * @param recommended
	 *            the recommended to set
	 */
	public final void setRecommended(boolean recommended) {
		this.recommended = recommended;
	}

	/**
	 * @return the icon
	 */
	public final String getIcon() {
		return this.icon;
	}

	/**
	 * @return the priceUnit
	 */
	public final int getPriceUnit() {
		return this.priceUnit;
	}

	/**
	 * @return the price
	 */
	public final float getPrice() {
		return this.price;
	}

	/**
	 * @return the author
	 */
	public final String getAuthor() {
		return this.author;
	}

	/**
	 * @param author
	 *            the author to set
	 */
	public final void setAuthor(String author) {
		this.author = author;
	}
}
