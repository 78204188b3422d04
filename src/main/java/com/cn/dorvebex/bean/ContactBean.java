/*
 * Holds one contact as five String fields: name, email, address, phone and zip code. Each field is
 * set and read through its own accessor. Nothing is checked or parsed, and the class is
 * Serializable.
 */
package com.cn.dorvebex.bean;

import java.io.Serializable;

/**
 * 联系信息记录
 */

public final class ContactBean implements Serializable {

	/**
	 * Every field stays null until its setter is called.
	 */
	private String name;
	private String email;
	private String address;
	private String phone;
	private String zipCode;
	
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	
	
	public final String getEmail() {
		return email;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
	
	
	public final String getAddress() {
		return address;
	}
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	
	
	public final String getZipCode() {
		return zipCode;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
	
	
	public final void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	
	
}
