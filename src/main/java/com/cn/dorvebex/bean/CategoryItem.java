/*
 * Turns a JSON reply into a list of category records. parseCategories reads the "returnParams"
 * value from the top-level object, parses it as a JSON array, and builds one CategoryItem per
 * element from its "categoryid", "categoryname" and "haschild" keys. Values are read through the
 * helper inherited from JsonUtil.
 */
package com.cn.dorvebex.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cn.dorvebex.util.JsonUtil;

/**
 * 该类处理返回的分类数据
 */

public final class CategoryItem extends JsonUtil{
	
	/**
	 * 分类ID
	 * 分类名称
	 * 是否包含子分类
	 */
	private String categoryId;
	private String categoryName;
	private String hasChild;

	
	
	/**
	 * 以默认方式解析JSON对象
	 * 
	 * @param json 需要解析的JSON字符串
	 * @return categories分类信息列表, 解析出错时返回null
	 */
	public static ArrayList parseCategories(String json){
		// The list is created before parsing, so an empty array yields an empty list rather than
		// null.
		ArrayList categories = new ArrayList();
		
		try {
			// The "returnParams" value is taken as a string and parsed again as an array, so the
			// reply must carry the array text under that key.
			String returnParams = getJsonValueFromObject("returnParams",new JSONObject(json));
			JSONArray arrayObject = new JSONArray(returnParams);
			if( 0<arrayObject.length() ){
				/* 循环解析数组对象记录 */
				int len = arrayObject.length();
				for(int i=0; i<len; i++){
					CategoryItem record = new CategoryItem();
					// Each element is cast to JSONObject, so every entry in the array must be a
					// JSON object.
					JSONObject tmp = (JSONObject)arrayObject.opt(i);
					/* 解析分类字段 */
					record.categoryId = getJsonValueFromObject("categoryid", tmp);
					record.categoryName= getJsonValueFromObject("categoryname", tmp);
					record.hasChild = getJsonValueFromObject("haschild", tmp);
					categories.add(record);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSONException discards the records gathered so far, and the caller gets null
			// instead of a partial list.
			categories = null;
		}
		
		return categories;
	}
	
	
	
	/**
	 * 获取分类ID.
	 * 
	 * @return 返回记录的分类ID
	 */
	public final String getCategoryId() {
		return categoryId;
	}
	
	
	/**
	 * 本函数用于获取分类名称
	 * @return 返回记录的分类名称
	 */
	public final String getCategoryName() {
		return categoryName;
	}
	
	
	
}
