/*
 * Holds one question-type entry that Gson parses from a server response: an identifier, a display
 * name, a question total and a solved flag, each tied to its JSON key by @SerializedName.
 */
package com.velvitec.smartstudy.repository.pojo.rfquestiontype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstQuestionBankType {

    @SerializedName("QuestionTypeID")
    @Expose
    public String questionTypeID;

    @SerializedName("QuestionTypeName")
    @Expose
    public String questionTypeName;

    /**
     * This is an Integer rather than an int, so a missing or null TotalQuestion stays null instead
     * of 0, and unboxing it into an int throws a NullPointerException.
     */
    @SerializedName("TotalQuestion")
    @Expose
    public Integer totalQuestion;

    @SerializedName("isSolved")
    @Expose
    public Integer isSolved;

    public String getQuestionTypeID() {
        return questionTypeID;
    }

    public void setQuestionTypeID(String questionTypeID) {
        this.questionTypeID = questionTypeID;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public Integer getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(Integer totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public Integer getIsSolved() {
        return isSolved;
    }

    public void setIsSolved(Integer isSolved) {
        this.isSolved = isSolved;
    }

}
