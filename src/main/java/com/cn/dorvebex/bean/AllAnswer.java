/*
 * Carries everything about one question and its answers: counts, status, the question message, the
 * answer list and the best and own answers. It round-trips through a Parcel, writing fields in
 * writeToParcel and reading them back in the same order in the private Parcel constructor, which
 * AllAnswerCreator reaches through the package-private overload.
 */
package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AllAnswer implements Parcelable{

	private String answerCount;
	private String questionStatus;
	private ArrayList answers;
	private QuestionMsg questionMsg;
	private String self;
	private AnswerBean bestAnswer;
	private AnswerBean myAnswer;
	
	
	public final void setAnswerCount(String answerCount) {
		this.answerCount = answerCount;
	}
	
	public final String getAnswerCount() {
		return answerCount;
	}
	
	public final void setQuestionStatus(String questionStatus) {
		this.questionStatus = questionStatus;
	}
	public final String getQuestionStatus() {
		return questionStatus;
	}
	public final void setAnswers(ArrayList answers) {
		this.answers = answers;
	}
	public final ArrayList getAnswers() {
		return answers;
	}
	public final void setQuestionMsg(QuestionMsg questionMsg) {
		this.questionMsg = questionMsg;
	}
	public final QuestionMsg getQuestionMsg() {
		return questionMsg;
	}
	
	public final void setSelf(String self) {
		this.self = self;
	}
	public final String getSelf() {
		return self;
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
		dest.writeString(answerCount);
		dest.writeString(questionStatus);
		dest.writeString(self);
		// The nested objects go through writeValue, which tags each value with its type so
		// readValue can rebuild it; reading must follow this exact order: question message,
		// answers, own answer, best answer.
		dest.writeValue(questionMsg);
		dest.writeValue(answers);
		dest.writeValue(myAnswer);
		dest.writeValue(bestAnswer);
	}
	
	/**
	 * Parcelable 反序列化所需的 CREATOR
	 */
	public static final Parcelable.Creator CREATOR = new AllAnswerCreator();
	
	private AllAnswer(Parcel parcel) {
		this.answerCount = parcel.readString();
		this.questionStatus = parcel.readString();
		this.self = parcel.readString();
		this.questionMsg = (QuestionMsg) parcel.readValue(QuestionMsg.class.getClassLoader());
		this.answers = (ArrayList) parcel.readValue(AllAnswer.class.getClassLoader());
		this.myAnswer = (AnswerBean) parcel.readValue(AnswerBean.class.getClassLoader());
		this.bestAnswer = (AnswerBean) parcel.readValue(AnswerBean.class.getClassLoader());
	}
	
	/**
	 * The byte argument is ignored; it only gives AllAnswerCreator, in the same package, a way to
	 * call the private constructor.
	 */
	AllAnswer(Parcel parcel, byte unused) {
		this(parcel);
	}
	
	public final AnswerBean getBestAnswer() {
		return bestAnswer;
	}
	
	public final void setBestAnswer(AnswerBean bestAnswer) {
		this.bestAnswer = bestAnswer;
	}
	
	public final void setMyAnswer(AnswerBean myAnswer) {
		this.myAnswer = myAnswer;
	}
	public final AnswerBean getMyAnswer() {
		return myAnswer;
	}
	
	/**
	 * Used by QuestionDetail.fromJson, which fills the fields through the setters.
	 */
	public  AllAnswer() {
		
	}
	
}
