/*
 * Parses JSON replies into a list of QuestionItem records, plus the reply's code, message and two
 * counts. parseQuestions and parseTitles both read the "returnParams" array, but they pull
 * different keys for each item and handle a failure differently. The top-level string is parsed
 * again for every field read through the JsonUtil helper.
 */
package com.cn.dorvebex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cn.dorvebex.util.JsonUtil;

/**
 * 问题列表记录
 */

public final class QuestionList extends JsonUtil implements Serializable {
	
	/**
	 * The list holds QuestionItem objects, and it stays null on an instance that neither parser
	 * has filled.
	 */
	private List questions;
	private String returnMsg;
	private String returnCode;
	/**
	 * Both counts are boxed Integers, so they stay null when set by parseTitles or when parsing
	 * fails before they are read.
	 */
	private Integer dataCount;
	private Integer pageCount;
	
	
	
	
	/**
	 * 解析返回的问题列表JSON数据
	 * @param result JSON字符串
	 * @return 问题列表, 解析出错时返回已解析的部分
	 */
	public static QuestionList parseQuestions(String result){
		// The result object is created up front, so this method never returns null.
		QuestionList questionLists = new QuestionList();
		List questionLists_ = new ArrayList();
		try {
			// The list is attached before any parsing, so a JSONException leaves the items read so
			// far in place and still returns them.
			questionLists.questions = questionLists_;
			String returnParams = getJsonValueFromObject("returnParams", new JSONObject(result));
			JSONArray lists = new JSONArray(returnParams);
			int len = lists.length();
			// Integer.parseInt throws NumberFormatException, which is not a JSONException and is
			// not caught here, so these values must be numeric strings.
			questionLists.pageCount = Integer.parseInt(getJsonValueFromObject("dataCount", new JSONObject(result)));
			questionLists.returnCode = getJsonValueFromObject("returnCode", new JSONObject(result));
			questionLists.dataCount = Integer.parseInt(getJsonValueFromObject("pageCount", new JSONObject(result)));
			questionLists.returnMsg = getJsonValueFromObject("returnMsg", new JSONObject(result));
			
			for(int i=0; i<len; i++){
				// Each element is cast to JSONObject, so every entry in the array must be a JSON
				// object.
				JSONObject CQ_ = (JSONObject)lists.opt(i);
				QuestionItem record = new QuestionItem();
				String contentId = getJsonValueFromObject("content_id", CQ_);
				// A non-numeric "content_id" throws NumberFormatException, which escapes this
				// method.
				Integer contentId_ = Integer.parseInt(contentId);
				record.setContentId(contentId_);
				String createTime = getJsonValueFromObject("create_time", CQ_);
				record.setCreateTime(createTime);
				String status = getJsonValueFromObject("questionStatus", CQ_);
				record.setQuestionStatus(status);
				String title = getJsonValueFromObject("title", CQ_);
				record.setTitle(title);
				String state = getJsonValueFromObject("state", CQ_);
				record.setState(state);
				questionLists_.add(record);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return questionLists;
	}
	
	
	/**
	 * 解析返回的问题标题列表JSON数据
	 * @param result JSON字符串
	 * @return 问题列表, 解析出错时返回null
	 */
	public static QuestionList parseTitles(String result){
		// Unlike parseQuestions, this method fills only the code, the message and the list, and it
		// leaves both counts null.
		QuestionList questionLists = new QuestionList();
		List questionLists_ = new ArrayList();
		try {
			
			String returnParams = getJsonValueFromObject("returnParams", new JSONObject(result));
			JSONArray lists = new JSONArray(returnParams);
			int len = lists.length();			
			questionLists.returnCode = getJsonValueFromObject("returnCode", new JSONObject(result));
			questionLists.returnMsg = getJsonValueFromObject("returnMsg", new JSONObject(result));
			
			for(int i=0; i<len; i++){
				JSONObject CQ_ = (JSONObject)lists.opt(i);
				QuestionItem record = new QuestionItem();
				// Here the item id comes from the "problemId" key, and only the id and the title
				// are filled on each record.
				String contentId = getJsonValueFromObject("problemId", CQ_);
				Integer contentId_ = Integer.parseInt(contentId);
				record.setContentId(contentId_);
				String title = getJsonValueFromObject("title", CQ_);
				record.setTitle(title);
				questionLists_.add(record);
			}
			// The list is attached only after every element parses. On a JSONException the whole
			// result becomes null, so no partial list is returned.
			questionLists.questions = questionLists_;
		} catch (JSONException e) {
			e.printStackTrace();
			questionLists = null;
		}
		
		return questionLists;
	}
	
	
	/**
	 * 获得数据数目
	 * @return 数据数目
	 */
	public final Integer getPageCount() {
		return pageCount;
	}
	
	/**
	 * 获得问题数据内具体子单元记录
	 * @return 问题记录列表
	 */
	public final List getQuestions() {
		return questions;
	}
	
}
