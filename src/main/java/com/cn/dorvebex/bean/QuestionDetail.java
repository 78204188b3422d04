/*
 * Parses a question-and-answer server reply into a return code, message and an AllAnswer tree, and
 * can carry the result through a Parcel. fromJson reads the top-level object, and only when
 * returnCode is "0" parses returnParams into answers, the caller's own answer, the question
 * message and, when the question is closed, the best answer. Values are read through the inherited
 * getJsonValueFromObject helper and stored with the bean setters.
 */
package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.cn.dorvebex.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答的详细信息。也使用此类封装了返回参数的接口处理。
 */
public class QuestionDetail extends JsonUtil implements Parcelable {

	private String returnCode;
	
	private String returnMsg;
	
	private AllAnswer answer;

	/**
	 * 解析生成对象，返回码非 "0" 或解析失败时返回 null
	 */
	public static QuestionDetail fromJson(String json){
		QuestionDetail questionDetail = new QuestionDetail();
		JSONObject jobject = null;
		String params =null;
		try {
			jobject = new JSONObject(json);
			questionDetail.returnCode = getJsonValueFromObject("returnCode", jobject);
			questionDetail.returnMsg=  getJsonValueFromObject("returnMsg", jobject);
			params=  getJsonValueFromObject("returnParams", jobject);
			
			// Any other code yields null at the end even though returnCode and returnMsg were
			// read, so callers cannot see the server message for a failed reply.
			if("0".equals(questionDetail.returnCode)) {
				AllAnswer allAnswer = new AllAnswer();
				ArrayList answers = new ArrayList();
				// returnParams holds a nested JSON object as a string, so it is parsed a second
				// time here; a malformed value throws JSONException and the whole result becomes
				// null.
				JSONObject data = new JSONObject(params);
				String detailAnswers =   getJsonValueFromObject("allAnswerMsg", data);
				// An empty allAnswerMsg skips both the answer list and myAnswer, leaving them null
				// on the AllAnswer.
				if (!detailAnswers.equals("")) {
					JSONArray jsonArray = new JSONArray(detailAnswers);
					for (int i = 0; i < jsonArray.length(); i++) {
						final AnswerBean answer = new AnswerBean();
						// opt returns the raw element, so each array entry must be a JSON object
						// for the cast to succeed.
						JSONObject o = (JSONObject) jsonArray.opt(i);
						answer.setContent(getJsonValueFromObject("content", o));
						answer.setContentBlockId(getJsonValueFromObject("contentBlockId", o));
						answer.setAccountId(getJsonValueFromObject("accountId", o));
						answer.setNickName(getJsonValueFromObject("nickName", o));
						answer.setStatus(getJsonValueFromObject("status", o));
						answer.setAccountLevel(getJsonValueFromObject("accountLevel", o));
						answers.add(answer);
					}
					allAnswer.setAnswers(answers);
					
					
					// Parsed in its own try so that a missing or malformed myAnswer only clears
					// that field instead of discarding the whole reply.
					try {
						AnswerBean answer = new AnswerBean();
						JSONObject my = new JSONObject(getJsonValueFromObject("myAnswer", data));
						answer.setContent(getJsonValueFromObject("content", my));
						answer.setContentBlockId(getJsonValueFromObject("contentBlockId", my));
						answer.setAccountId(getJsonValueFromObject("accountId", my));
						answer.setNickName(getJsonValueFromObject("nickName", my));
						answer.setStatus(getJsonValueFromObject("status", my));
						answer.setAccountLevel(getJsonValueFromObject("accountLevel", my));
						allAnswer.setMyAnswer(answer);
					} catch (Exception e) {
						allAnswer.setMyAnswer((AnswerBean)null);
						e.printStackTrace();
					} 
				
				}
				allAnswer.setAnswerCount( getJsonValueFromObject("answerCount", data));
				allAnswer.setQuestionStatus(getJsonValueFromObject("questionStatus", data));
				allAnswer.setSelf(getJsonValueFromObject("self", data));

				final QuestionMsg questionMsg = new QuestionMsg();
				// Unlike myAnswer, the question message has no local catch: if it fails to parse
				// as JSON, the outer handler returns null for the whole detail.
				JSONObject questionObj = new JSONObject(getJsonValueFromObject("questionMsg", data));
				questionMsg.setAccountLastScore(getJsonValueFromObject("account_Last_Score", questionObj));
				questionMsg.setAccountLevel(getJsonValueFromObject("accountLevel", questionObj));
				questionMsg.setClickCount(getJsonValueFromObject("clickCount", questionObj));
				questionMsg.setContentId(getJsonValueFromObject("content_id", questionObj));
				questionMsg.setCreateTime(getJsonValueFromObject("create_Time", questionObj));
				questionMsg.setNickName(getJsonValueFromObject("nickName", questionObj));
				questionMsg.setQuestionDetail(getJsonValueFromObject("questionDetail", questionObj));
				questionMsg.setScore(getJsonValueFromObject("score", questionObj));
				questionMsg.setTitle(getJsonValueFromObject("title", questionObj));
				questionMsg.setQuestionCategory(getJsonValueFromObject("questionCategory", questionObj));
				allAnswer.setQuestionMsg(questionMsg);
				
				
				// The status string "true" marks a question with a chosen best answer; only then
				// is bestAnswer read, from a fresh parse of returnParams.
				if (allAnswer.getQuestionStatus().equals("true")) {//已选最佳回复
					final AnswerBean best = new AnswerBean();
					JSONObject bestObj = new JSONObject(getJsonValueFromObject("bestAnswer", new JSONObject(params)));
					best.setContent(getJsonValueFromObject("content", bestObj));
					best.setContentBlockId( getJsonValueFromObject("contentBlockId", bestObj));
					best.setAccountId(  getJsonValueFromObject("accountId", bestObj));
					best.setNickName(  getJsonValueFromObject("nickName", bestObj));
					best.setStatus(  getJsonValueFromObject("status", bestObj));
					best.setAccountLevel( getJsonValueFromObject("accountLevel", bestObj));
					allAnswer.setBestAnswer(best);
				}
				
				questionDetail.answer = allAnswer;
				
			} else {
				questionDetail= null;
			}
			
			
		} catch (JSONException e) {
			// Only JSONException is caught here; other runtime exceptions raised during parsing
			// reach the caller.
			questionDetail = null;
		}
		
		return questionDetail;
	}
	
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	
	@Override
	public int describeContents() {
		return 0;
	}
	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order of return code, message, answer must match the Parcel constructor below.
		dest.writeString(returnCode);
		dest.writeString(returnMsg);
		dest.writeValue(answer);
	}
	
	/**
	 * Parcelable 反序列化所需的 CREATOR
	 */
	public static final Parcelable.Creator CREATOR = new QuestionDetailCreator();
	
	QuestionDetail(Parcel parcel) {
		this.returnCode = parcel.readString();
		this.returnMsg = parcel.readString();
		this.answer = (AllAnswer) parcel.readValue(AllAnswer.class.getClassLoader());
	}
	
	QuestionDetail() {
		
	}

	public final AllAnswer getAnswer() {
		return answer;
	}
	
}
