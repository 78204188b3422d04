/*
 * Stores the result description, grade and grade ID of a VID member lookup. The class has no
 * getters, so no other class can read these fields.
 */
package com.cn.dorvebex.bean;

/**
 * 大客户(VID)会员信息(getVIDMember.action的返回)
 */
public final class VidMemberInfo {

	private String resultDesc;
	private String grade;
	private String gradeId;

	public VidMemberInfo(String RTN_CODE_DESC, String CUST_SERV_GRADE, String CUST_SERV_GRADE_I) {
		this.resultDesc = RTN_CODE_DESC;
		this.grade = CUST_SERV_GRADE;
		this.gradeId = CUST_SERV_GRADE_I;
	}
}
