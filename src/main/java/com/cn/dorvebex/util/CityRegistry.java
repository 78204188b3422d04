/*
 * Looks up one of a fixed set of city records by its exact name. The records are static constants
 * built once when the class loads; findCityByName copies them into the shared static list on each
 * call and searches that list in order.
 */
package com.cn.dorvebex.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CityRegistry {
	/**
	 * Several cities share an area code, for example the first three all use 028, while their city
	 * codes differ, so only the city code tells them apart.
	 */
	private static final CityCode CHENGDU = new CityCode("成都","028","0128");
	private static final CityCode MEISHAN = new CityCode("眉山","028","0133");
	private static final CityCode ZIYANG = new CityCode("资阳","028","0832");
	private static final CityCode PANZHIHUA = new CityCode("攀枝花","0812","0812");
	private static final CityCode ZIGONG = new CityCode("自贡","0813","0813");
	private static final CityCode MIANYANG = new CityCode("绵阳","0816","0816");
	private static final CityCode NANCHONG = new CityCode("南充","0816","0817");
	private static final CityCode DAZHOU = new CityCode("达州","0818","0818");
	private static final CityCode SUINING = new CityCode("遂宁","0825","0825");
	private static final CityCode GUANGAN = new CityCode("广安","0826","0826");
	private static final CityCode BAZHONG = new CityCode("巴中","0826","0827");
	private static final CityCode LUZHOU = new CityCode("泸州","0830","0830");
	private static final CityCode YIBIN = new CityCode("宜宾","0831","0831");
	private static final CityCode NEIJIANG = new CityCode("内江","0832","0132");
	private static final CityCode LESHAN = new CityCode("乐山","0833","0833");
	private static final CityCode LIANGSHAN = new CityCode("凉山","0834","0834");
	private static final CityCode YAAN = new CityCode("雅安","0835","0835");
	private static final CityCode GANZI = new CityCode("甘孜","0836","0836");
	private static final CityCode ABA = new CityCode("阿坝","0837","0837");
	private static final CityCode DEYANG= new CityCode("德阳","0838","0838");
	private static final CityCode GUANGYUAN = new CityCode("广元","0839","0839");
	private static List cityList;
	
	/**
	 * Returns the first record whose name equals the argument, or null when none matches; a null
	 * name throws NullPointerException at the equals call. The list is rebuilt from scratch on
	 * every call, so the add order here decides which record wins if a name ever repeats.
	 */
	public static CityCode findCityByName(String name){
		CityCode cityCode = null;
		cityList = new ArrayList();
		cityList.add(CHENGDU);
		cityList.add(MEISHAN);
		cityList.add(ZIYANG);
		cityList.add(PANZHIHUA);
		cityList.add(ZIGONG);
		cityList.add(MIANYANG);
		cityList.add(NANCHONG);
		cityList.add(DAZHOU);
		cityList.add(SUINING);
		cityList.add(GUANGAN);
		cityList.add(BAZHONG);
		cityList.add(LUZHOU);
		cityList.add(YIBIN);
		cityList.add(NEIJIANG);
		cityList.add(LESHAN);
		cityList.add(LIANGSHAN);
		cityList.add(YAAN);
		cityList.add(GANZI);
		cityList.add(ABA);
		cityList.add(DEYANG);
		cityList.add(GUANGYUAN);
		
		Iterator it = cityList.iterator();
		while(it.hasNext()){
			cityCode = (CityCode)it.next();
			if(name.equals(cityCode.getName())){
				return cityCode;
			}
		}
		cityCode = null;
		return cityCode;
	}
}
