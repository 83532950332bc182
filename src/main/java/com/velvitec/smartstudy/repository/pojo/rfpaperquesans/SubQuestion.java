/*
 * Maps one entry of the "MasterSubQuestions" list in Data; masterQuestionID uses the same key as
 * MasterQuestion's ID, and each getter returns its field unchanged. questionMark and questionIndex
 * are Integer, so a fractional mark such as 1.5 fails the parse, and both are null when their key
 * is missing.
 */
package com.velvitec.smartstudy.repository.pojo.rfpaperquesans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubQuestion
{
    @SerializedName("MasterQuestionID")
    @Expose
    public String masterQuestionID;
    @SerializedName("SubQuestionID")
    @Expose
    public String subQuestionID;
    @SerializedName("SubQuestionDescription")
    @Expose
    public String subQuestionDescription;
    @SerializedName("SubQuestionAnswer")
    @Expose
    public String subQuestionAnswer;
    @SerializedName("QuestionMark")
    @Expose
    public Integer questionMark;
    @SerializedName("QuestionIndex")
    @Expose
    public Integer questionIndex;

    public String getMasterQuestionID() {
        return masterQuestionID;
    }

    public String getSubQuestionID() {
        return subQuestionID;
    }

    public String getSubQuestionDescription() {
        return subQuestionDescription;
    }

    public String getSubQuestionAnswer() {
        return subQuestionAnswer;
    }

    public Integer getQuestionMark() {
        return questionMark;
    }

    public Integer getQuestionIndex() {
        return questionIndex;
    }
}
