/*
 * Maps a master question with the same JSON keys as rfpaperquesans.MasterQuestion except
 * IsFavorite, but with some different Java types: marks are Double, so "QuestionMark": 2.5 reads
 * as 2.5 instead of failing the parse; ChaptersName and TopicsName are String; and FieldCollection
 * is Object. It has no methods: every field is public and read directly, and boxed fields are null
 * when their key is missing.
 */
package com.velvitec.smartstudy.repository.pojo.rfpapersetold;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstMasterQuestion
{
    @SerializedName("ActualSubQuestionCount")
    @Expose
    public Integer actualSubQuestionCount;
    @SerializedName("ActualSubQuestionMark")
    @Expose
    public Double actualSubQuestionMark;
    @SerializedName("QuestionMark")
    @Expose
    public Double questionMark;
    @SerializedName("QuestionDescription")
    @Expose
    public String questionDescription;
    @SerializedName("CreatedBy")
    @Expose
    public String createdBy;
    @SerializedName("CreatedByName")
    @Expose
    public Object createdByName;
    @SerializedName("CreatedDateTime")
    @Expose
    public String createdDateTime;
    @SerializedName("MasterQuestionID")
    @Expose
    public String masterQuestionID;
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
    /**
     * As String fields these accept a JSON string or number, with a number kept as its text, but
     * an object or array under these keys fails the parse.
     */
    @SerializedName("ChaptersName")
    @Expose
    public String chaptersName;
    @SerializedName("TopicsName")
    @Expose
    public String topicsName;
    /**
     * Object-typed, so this holds a String, Double, map or list depending on the JSON value.
     */
    @SerializedName("FieldCollection")
    @Expose
    public Object fieldCollection;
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
    /**
     * Both are boxed, so a missing key gives null rather than false or 0.
     */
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
