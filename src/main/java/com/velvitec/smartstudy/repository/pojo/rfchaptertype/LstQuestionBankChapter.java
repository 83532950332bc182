/*
 * One chapter entry in the data array of RfChapterType, bound by Gson to the keys ChapterID,
 * ChapterName, QuestionCount and IsAnswer, with a getter and setter for each.
 */
package com.velvitec.smartstudy.repository.pojo.rfchaptertype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstQuestionBankChapter {

    @SerializedName("ChapterID")
    @Expose
    public String chapterID;
    @SerializedName("ChapterName")
    @Expose
    public String chapterName;
    /**
     * Both numeric fields are Integer, so a missing key gives null rather than 0, and unboxing it
     * to int throws NullPointerException; IsAnswer keeps the raw number sent.
     */
    @SerializedName("QuestionCount")
    @Expose
    public Integer questionCount;
    @SerializedName("IsAnswer")
    @Expose
    public Integer isAnswer;

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public Integer getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(Integer isAnswer) {
        this.isAnswer = isAnswer;
    }

}
