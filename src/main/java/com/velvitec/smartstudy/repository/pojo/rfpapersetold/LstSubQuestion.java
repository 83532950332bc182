/*
 * Maps one sub-question record with the same key conventions as LstMasterQuestion, and
 * masterQuestionID uses the same key as that class's ID field. Unlike that class, this one has
 * getters for most fields, each returning its field unchanged, so callers get null wherever a key
 * was absent. questionMark is Double, so a fractional mark such as 0.5 parses.
 */
package com.velvitec.smartstudy.repository.pojo.rfpapersetold;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstSubQuestion
{
    @SerializedName("MasterQuestionID")
    @Expose
    public String masterQuestionID;
    @SerializedName("SubQuestionDescription")
    @Expose
    public String subQuestionDescription;
    @SerializedName("SubQuestionAnswer")
    @Expose
    public String subQuestionAnswer;
    @SerializedName("QuestionMark")
    @Expose
    public Double questionMark;
    @SerializedName("CreatedBy")
    @Expose
    public String createdBy;
    /**
     * createdByName, updatedByName and fieldCollection are Object: Gson stores a String for a JSON
     * string, a Double for a number, a map for an object and a list for an array, and their
     * getters return that value as is.
     */
    @SerializedName("CreatedByName")
    @Expose
    public Object createdByName;
    @SerializedName("CreatedDateTime")
    @Expose
    public String createdDateTime;
    @SerializedName("SubQuestionID")
    @Expose
    public String subQuestionID;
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
    @SerializedName("ChaptersName")
    @Expose
    public String chaptersName;
    @SerializedName("TopicsName")
    @Expose
    public String topicsName;
    @SerializedName("FieldCollection")
    @Expose
    public Object fieldCollection;
    @SerializedName("SystemDateTime")
    @Expose
    public String systemDateTime;
    @SerializedName("SystemDateTimeFormat")
    @Expose
    public String systemDateTimeFormat;
    @SerializedName("QuestionType")
    @Expose
    public String questionType;
    @SerializedName("QuestionIndex")
    @Expose
    public Integer questionIndex;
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

    /**
     * Returns the raw Object, so callers must test its type before casting; a JSON number arrives
     * as a Double even when it is whole, so 3 becomes 3.0.
     */
    public Object getFieldCollection() {
        return fieldCollection;
    }

    public String getSubQuestionID() {
        return subQuestionID;
    }

    public String getMasterQuestionID() {
        return masterQuestionID;
    }

    public String getSubQuestionDescription() {
        return subQuestionDescription;
    }

    public String getSubQuestionAnswer() {
        return subQuestionAnswer;
    }

    /**
     * Returns the Double from "QuestionMark" unchanged: 2.5 comes back as 2.5, and a whole 2 as
     * 2.0.
     */
    public Double getQuestionMark() {
        return questionMark;
    }

    public String getQuestionType() {
        return questionType;
    }

    public Integer getQuestionIndex() {
        return questionIndex;
    }

    /**
     * Returns the Boolean from "isAnswered"; it is null when the key is missing, so unboxing it
     * straight into a boolean would throw NullPointerException.
     */
    public Boolean getAnswered() {
        return isAnswered;
    }

    /**
     * Follows the same null rule as getAnswered, for "isShowQuestionBank".
     */
    public Boolean getShowQuestionBank() {
        return isShowQuestionBank;
    }

    public String getQuestionBatchID() {
        return questionBatchID;
    }

    public String getChaptersName() {
        return chaptersName;
    }

    public String getTopicsName() {
        return topicsName;
    }

    public String getSystemDateTime() {
        return systemDateTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Object getCreatedByName() {
        return createdByName;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public Object getUpdatedByName() {
        return updatedByName;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    public String getTableName() {
        return tableName;
    }

    public String getSystemDateTimeFormat() {
        return systemDateTimeFormat;
    }

    public Integer getEntryMode() {
        return entryMode;
    }

}
