/*
 * Formats the current date in the device's default time zone as year-month-day text.
 */
package com.cn.dorvebex.util;

import java.util.Calendar;

public final class DateUtil {
	
	/*
	 * 获取当前系统日期
	 */
	public static String currentDate(){
		Calendar today = Calendar.getInstance();
		
		long l = System.currentTimeMillis();
		today.setTimeInMillis(l);
		int nYear = today.get(Calendar.YEAR);
		
		// Calendar months start at 0, hence the +1; no zero padding is applied, so the fifth of
		// March prints as 3-5.
		int nMonth = today.get(Calendar.MONTH) +1;
		int nDay = today.get(Calendar.DAY_OF_MONTH);
		
		return String.valueOf(nYear)+ "-" +  String.valueOf(nMonth)+ "-" +  String.valueOf(nDay);
	}

}
