/*
 * Helpers that read one string value from JSON, either by parsing text first or from an existing
 * JSONObject.
 */
package com.cn.dorvebex.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装json取值
 */
public class JsonUtil {

    /**
     * 功能：从一个json字符串中，得到对应的键所代表的值
     * 
     * 解析失败时会返回""
     * 
     * @param key
     *            给定的KEY
     * @param jsonObject
     *            给定的json字符串
     * @return key所对应的目标值（找不到的情况下会返回空）
     */
    public static String getJsonValue(String key, String jsonObject) {
        // Stays empty when parsing fails or the key is absent, since both throw a JSONException
        // that is caught below; callers cannot tell a failure from an empty value.
        String valueString = "";
        try {
            JSONObject joStrings = new JSONObject(jsonObject);
            valueString = joStrings.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("getJsonValueError：U4", "解析json获得对应数据异常");
        }
        return valueString;
    }

    /**
     * 功能：从一个JsonObject对象中，得到对应的键所代表的值
     * 
     * 得到的值为空或为"null"时，会返回""
     * 
     * @param key
     *            给定的KEY
     * @param paramJsonObject
     *            给定的JsonObject
     * @return key所对应的目标值
     * @throws JSONException
     *             找不到key时抛出
     */
    public static String getJsonValueFromObject(String key,
            JSONObject paramJsonObject) throws JSONException {
        // Unlike getJsonValue, this method does not catch a missing key, which reaches the caller
        // as JSONException.
        String retString = paramJsonObject.getString(key);
        if (null == retString || "".equals(retString)
                || "null".equals(retString)) {
            retString = "";
        } else {
            retString = String.valueOf(retString);
        }
        return retString;
    }

}
