/*
 * Holds one product as thirteen String fields, from id and name through to price and stock. Each
 * field is set through its own setter, and most can be read back. Nothing is validated or
 * converted, and the class is Serializable.
 */
package com.cn.dorvebex.bean;

import java.io.Serializable;

/**
 * 物品记录
 */

public final class ProductBean implements Serializable {

	/**
	 * The id has a setter but no getter here, so it can be stored but not read back through this
	 * class.
	 */
	private String id;
	private String name;
	private String code;
	/**
	 * The title likewise can only be set.
	 */
	private String title;
	private String description;
	private String category;
	private String brand;
	private String model;
	/**
	 * The size, weight and price are Strings, so any numeric meaning or unit must be parsed by the
	 * caller.
	 */
	private String size;
	private String color;
	private String weight;
	private String price;
	/**
	 * The stock is also kept as text, not as a count.
	 */
	private String stock;
	
	
	public final String getName() {
		return name;
	}
	public final void setId(String id) {
		this.id = id;
	}
	
	public final String getCode() {
		return code;
	}
	public final void setName(String name) {
		this.name = name;
	}
	
	
	public final String getDescription() {
		return description;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	
	
	
	public final String getCategory() {
		return category;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	
	
	
	public final String getBrand() {
		return brand;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	
	
	
	public final String getModel() {
		return model;
	}
	public final void setCategory(String category) {
		this.category = category;
	}
	
	
	
	public final String getColor() {
		return color;
	}
	public final void setBrand(String brand) {
		this.brand = brand;
	}
	
	
	
	public final String getSize() {
		return size;
	}
	public final void setModel(String model) {
		this.model = model;
	}
	
	
	
	public final String getWeight() {
		return weight;
	}
	public final void setColor(String color) {
		this.color = color;
	}
	
	
	
	/**
	 * Returns the price text exactly as it was stored, or null if it was never set.
	 */
	public final String getPrice() {
		return price;
	}
	public final void setSize(String size) {
		this.size = size;
	}
	
	
	
	public final String getStock() {
		return stock;
	}
	public final void setWeight(String weight) {
		this.weight = weight;
	}
	
	
	
	public final void setPrice(String price) {
		this.price = price;
	}
	
	public final void setStock(String stock) {
		this.stock = stock;
	}
	
}
