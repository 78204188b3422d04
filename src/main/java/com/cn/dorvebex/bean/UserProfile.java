/*
 * Holds a user's profile as ten String fields, from name and email through to birthday and
 * signature. Each field is set and read through its own accessor. Nothing is validated or
 * converted, and the class is Serializable.
 */
package com.cn.dorvebex.bean;

import java.io.Serializable;

/**
 * 用户资料信息
 */

public final class UserProfile implements Serializable {

	/**
	 * Every field stays null until its setter is called.
	 */
	private String name;
	private String email;
	private String phone;
	private String gender;
	private String company;
	private String position;
	private String website;
	private String address;
	/**
	 * The birthday is plain text with no date parsing, so its format is whatever the caller
	 * stores.
	 */
	private String birthday;
	private String signature;
	
	
	/**
	 * The signature is returned exactly as stored, which may be null or empty.
	 */
	public final String getSignature() {
		return signature;
	}
	public final void setSignature(String signature){
		this.signature = signature;
	}
	
	
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	
	
	public final String getEmail() {
		return email;
	}
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	
	
	/**
	 * The gender is free text, and no values are enforced here.
	 */
	public final String getGender() {
		return gender;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
	
	
	public final String getCompany() {
		return company;
	}
	public final void setGender(String gender) {
		this.gender = gender;
	}
	
	
	public final String getPosition() {
		return position;
	}
	public final void setCompany(String company) {
		this.company = company;
	}
	
	
	public final String getWebsite() {
		return website;
	}
	public final void setPosition(String position) {
		this.position = position;
	}
	
	
	public final String getAddress() {
		return address;
	}
	public final void setWebsite(String website) {
		this.website = website;
	}
	
	
	public final String getBirthday() {
		return birthday;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
	
	
	public final void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
	
	
	
	
	
}
