/*
 * Maps one master question from the "MasterQuestions" list in Data; Gson fills each annotated
 * field from the key of the same name. Only some fields have getters, each returning its field
 * unchanged, and the rest are public and read directly. Boxed fields such as isSubQuestion,
 * isFavorite and questionMark are null when their key is missing.
 */
package com.velvitec.smartstudy.repository.pojo.rfpaperquesans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MasterQuestion
{
    @SerializedName("ActualSubQuestionCount")
    @Expose
    public Integer actualSubQuestionCount;
    /**
     * Counts and marks here are Integer: Gson accepts a whole number such as 4 or 4.0, but a
     * fraction such as 2.5 fails the whole parse, where the Double marks in LstMasterQuestion
     * would take it.
     */
    @SerializedName("ActualSubQuestionMark")
    @Expose
    public Integer actualSubQuestionMark;
    @SerializedName("QuestionMark")
    @Expose
    public Integer questionMark;
    @SerializedName("QuestionDescription")
    @Expose
    public String questionDescription;
    @SerializedName("CreatedBy")
    @Expose
    public String createdBy;
    /**
     * Object-typed fields take whatever JSON value arrives: a string becomes a String, a number a
     * Double, an object a map and an array a list, so callers must check the type before casting.
     */
    @SerializedName("CreatedByName")
    @Expose
    public Object createdByName;
    @SerializedName("CreatedDateTime")
    @Expose
    public String createdDateTime;


    public String getMasterQuestionID()
    {
        return masterQuestionID;
    }

    @SerializedName("MasterQuestionID")
    @Expose
    public String masterQuestionID;

    public String getQuestionDescription() {
        return questionDescription;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public Integer getQuestionMark() {
        return questionMark;
    }

    public Boolean getSubQuestion() {
        return isSubQuestion;
    }

    public Integer getSubQuestionCount() {
        return subQuestionCount;
    }

    public Integer getQuestionIndex() {
        return questionIndex;
    }

    /**
     * Returns the favourite flag as the raw Integer from "IsFavorite", not a Boolean; it is null
     * when the key is absent.
     */
    public Integer getIsFavorite() {
        return isFavorite;
    }

    @SerializedName("QuestionAnswer")
    @Expose
    public String questionAnswer;
    @SerializedName("PaperSetMappingID")
    @Expose
    public String paperSetMappingID;
    @SerializedName("QuestionBatchID")
    @Expose
    public String questionBatchID;
    @SerializedName("UpdatedDateTime")
    @Expose
    public String updatedDateTime;
    @SerializedName("UpdatedBy")
    @Expose
    public String updatedBy;
    @SerializedName("UpdatedByName")
    @Expose
    public Object updatedByName;
    @SerializedName("IsFavorite")
    @Expose
    public Integer isFavorite;
    @SerializedName("ChaptersName")
    @Expose
    public Object chaptersName;
    @SerializedName("TopicsName")
    @Expose
    public Object topicsName;
    @SerializedName("FieldCollection")
    @Expose
    public String fieldCollection;
    @SerializedName("SystemDateTime")
    @Expose
    public String systemDateTime;
    @SerializedName("SystemDateTimeFormat")
    @Expose
    public String systemDateTimeFormat;
    @SerializedName("SectionID")
    @Expose
    public String sectionID;
    @SerializedName("SectionName")
    @Expose
    public String sectionName;
    @SerializedName("QuestionType")
    @Expose
    public String questionType;
    @SerializedName("QuestionIndex")
    @Expose
    public Integer questionIndex;

    @SerializedName("QuestionTime")
    @Expose
    public String questionTime;
    @SerializedName("isSubQuestion")
    @Expose
    public Boolean isSubQuestion;
    @SerializedName("SubQuestionCount")
    @Expose
    public Integer subQuestionCount;
    @SerializedName("TableName")
    @Expose
    public String tableName;
    @SerializedName("EntryMode")
    @Expose
    public Integer entryMode;

    @SerializedName("isAnswered")
    @Expose
    public Boolean isAnswered;

    @SerializedName("isShowQuestionBank")
    @Expose
    public Boolean isShowQuestionBank;
}
