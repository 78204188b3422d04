/*
 * Parses a user's basic details from a JSON reply. parse reads "returnCode" and "returnMsg" from
 * the top level, then parses the "returnParams" text as a nested object. From that object it takes
 * the grade name, nickname, score and user id. A JSONException makes the whole result null.
 */
package com.cn.dorvebex.bean;

import org.json.JSONException;
import org.json.JSONObject;

import com.cn.dorvebex.util.JsonUtil;

/**
 * 用户基本信息
 */

public final class UserInfo extends JsonUtil {
	
	/**
	 * All values are kept as Strings, including the score and the user id.
	 */
	private String returnCode;
	private String returnMsg;
	private String gradeName;
	private String nickname;
	private String score;
	private String userId;
	
	
	public static UserInfo parse(String jsonString){
		UserInfo userInfo = new UserInfo();
		try {
			
			// The top-level string is parsed afresh for each field read, so malformed input fails
			// on the first of these calls.
			userInfo.returnCode = getJsonValueFromObject("returnCode",new JSONObject(jsonString));
			userInfo.returnMsg = getJsonValueFromObject("returnMsg",new JSONObject(jsonString));
			
			String returnParams = getJsonValueFromObject("returnParams",new JSONObject(jsonString));
			// "returnParams" must hold the text of a JSON object, because it is parsed again here.
			JSONObject params = new JSONObject(returnParams);
			
			userInfo.gradeName = getJsonValueFromObject("gradename",params);
			userInfo.nickname = getJsonValueFromObject("nickname",params);
			userInfo.score = getJsonValueFromObject("score",params);
			userInfo.userId = getJsonValueFromObject("userid",params);
			
		} catch (JSONException e) {
			// The exception is dropped without logging, and any fields already read are discarded
			// with the object.
			userInfo = null;
		}
		
		return userInfo;
	}


	public final String getGradeName() {
		return gradeName;
	}


	public final String getNickname() {
		return nickname;
	}


	public final String getScore() {
		return score;
	}


	public final String getUserId() {
		return userId;
	}
	
	
	
	
}
