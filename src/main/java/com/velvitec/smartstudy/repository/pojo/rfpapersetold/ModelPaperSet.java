/*
 * Holds one paper set record as Gson reads it from JSON: class, semester, subject, chapter, topic,
 * year, board and medium identifiers, paper details, prices and audit fields. Each field is bound
 * by @SerializedName to one JSON key, matched by exact case, so the Java name may differ from the
 * key. The getters return the fields as stored, with no conversion, and every field is public, so
 * code may also read or write them directly. No field has a default, so any key absent from the
 * JSON leaves its field null.
 */
package com.velvitec.smartstudy.repository.pojo.rfpapersetold;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelPaperSet {

    /**
     * Identifiers are kept as Strings, and Gson also accepts a bare JSON number here and stores
     * its literal text, so compare IDs as strings.
     */
    @SerializedName("ClassID")
    @Expose
    public String classID;
    /**
     * Typed Object, so Gson stores whatever the JSON holds: a String for text, a Double for any
     * number, a Boolean, a list or map for nested values, or null. Check the type before casting,
     * as with every Object field below.
     */
    @SerializedName("ClassNameDisp")
    @Expose
    public Object classNameDisp;
    @SerializedName("SemesterID")
    @Expose
    public String semesterID;
    @SerializedName("SemesterNameDisp")
    @Expose
    public Object semesterNameDisp;
    @SerializedName("SubjectID")
    @Expose
    public String subjectID;
    @SerializedName("SubjectNameDisp")
    @Expose
    public String subjectNameDisp;
    @SerializedName("ChapterID")
    @Expose
    public String chapterID;
    @SerializedName("ChapterNameDisp")
    @Expose
    public Object chapterNameDisp;
    @SerializedName("TopicID")
    @Expose
    public String topicID;
    @SerializedName("TopicNameDisp")
    @Expose
    public Object topicNameDisp;
    @SerializedName("YearID")
    @Expose
    public String yearID;
    @SerializedName("YearCodeDisp")
    @Expose
    public String yearCodeDisp;
    @SerializedName("BoardID")
    @Expose
    public String boardID;
    @SerializedName("MediumID")
    @Expose
    public String mediumID;
    @SerializedName("PaperSetID")
    @Expose
    public String paperSetID;
    @SerializedName("PaperSetCode")
    @Expose
    public String paperSetCode;
    @SerializedName("PaperSetName")
    @Expose
    public String paperSetName;
    @SerializedName("BoardCode")
    @Expose
    public Object boardCode;
    @SerializedName("MediumCode")
    @Expose
    public Object mediumCode;
    @SerializedName("SubjectCode")
    @Expose
    public Object subjectCode;
    /**
     * Boxed Integer, so a missing key stays null rather than 0, and a fractional number such as
     * 1.5 makes Gson reject the whole parse.
     */
    @SerializedName("UserType")
    @Expose
    public Integer userType;
    @SerializedName("SegmentType")
    @Expose
    public Integer segmentType;
    @SerializedName("BoardSegmentText")
    @Expose
    public String boardSegmentText;
    /**
     * Kept as the raw string; nothing here parses it into a time unit.
     */
    @SerializedName("PaperDuration")
    @Expose
    public String paperDuration;
    /**
     * Double, so a whole number such as 100 arrives as 100.0, and unboxing it while null throws
     * NullPointerException.
     */
    @SerializedName("PaperTotalMarks")
    @Expose
    public Double paperTotalMarks;
    @SerializedName("PaperPassMark")
    @Expose
    public Double paperPassMark;
    @SerializedName("PaperInstruction")
    @Expose
    public String paperInstruction;
    /**
     * Boxed Boolean with three states: true, false, or null when the key is missing. `if
     * (getCompleteAnswer())` throws on null.
     */
    @SerializedName("CompleteAnswer")
    @Expose
    public Boolean completeAnswer;
    @SerializedName("PaperSetStatus")
    @Expose
    public Integer paperSetStatus;
    @SerializedName("IncludePatternTable")
    @Expose
    public Boolean includePatternTable;
    @SerializedName("EntryMode")
    @Expose
    public Integer entryMode;
    @SerializedName("PublisherID")
    @Expose
    public String publisherID;
    @SerializedName("RequiredUnlock")
    @Expose
    public Boolean requiredUnlock;
    /**
     * An Integer despite the "IS" prefix of its key, so it holds a number, not true or false.
     */
    @SerializedName("ISPaperSetMirror")
    @Expose
    public Integer iSPaperSetMirror;
    @SerializedName("PaperMappingID")
    @Expose
    public String paperMappingID;
    /**
     * Each currency arrives as its own Double with no conversion between them, and binary floating
     * point may not hold an amount such as 0.1 exactly.
     */
    @SerializedName("PriceInr")
    @Expose
    public Double priceInr;
    @SerializedName("PriceUsd")
    @Expose
    public Double priceUsd;
    /**
     * This key and the next start in lower case, unlike most here, and must be spelled that way in
     * the JSON for Gson to fill them.
     */
    @SerializedName("isUserUnlocked")
    @Expose
    public Boolean isUserUnlocked;
    @SerializedName("isPatternAnalsys")
    @Expose
    public Boolean isPatternAnalsys;
    /**
     * A nested JSON object arrives as a Gson map of keys to values and an array as a list, with no
     * further typing.
     */
    @SerializedName("FieldCollection")
    @Expose
    public Object fieldCollection;
    /**
     * Dates and times stay as raw strings; SystemDateTimeFormat travels alongside but this class
     * never applies it.
     */
    @SerializedName("SystemDateTime")
    @Expose
    public String systemDateTime;
    @SerializedName("CreatedBy")
    @Expose
    public String createdBy;
    @SerializedName("CreatedByName")
    @Expose
    public Object createdByName;
    @SerializedName("CreatedDateTime")
    @Expose
    public String createdDateTime;
    @SerializedName("UpdatedBy")
    @Expose
    public String updatedBy;
    @SerializedName("UpdatedByName")
    @Expose
    public Object updatedByName;
    @SerializedName("UpdatedDateTime")
    @Expose
    public String updatedDateTime;
    @SerializedName("TableName")
    @Expose
    public String tableName;
    @SerializedName("BoardNameDisp")
    @Expose
    public Object boardNameDisp;
    @SerializedName("MediumNameDisp")
    @Expose
    public Object mediumNameDisp;
    @SerializedName("SystemDateTimeFormat")
    @Expose
    public String systemDateTimeFormat;

    public Object getFieldCollection() {
        return fieldCollection;
    }

    public String getPaperSetID() {
        return paperSetID;
    }

    public String getPaperSetCode() {
        return paperSetCode;
    }

    public String getPaperSetName() {
        return paperSetName;
    }

    public String getPaperDuration() {
        return paperDuration;
    }

    public Double getPaperTotalMarks() {
        return paperTotalMarks;
    }

    public Double getPaperPassMark() {
        return paperPassMark;
    }

    public String getPaperInstruction() {
        return paperInstruction;
    }

    public String getPublisherID() {
        return publisherID;
    }

    public Boolean getIncludePatternTable() {
        return includePatternTable;
    }

    public Boolean getCompleteAnswer() {
        return completeAnswer;
    }

    public Integer getPaperSetStatus() {
        return paperSetStatus;
    }

    public Integer getSegmentType() {
        return segmentType;
    }

    public Boolean getRequiredUnlock() {
        return requiredUnlock;
    }

    /**
     * Named without the field's "is" prefix; returns null when the key was absent.
     */
    public Boolean getUserUnlocked() {
        return isUserUnlocked;
    }

    public Boolean getPatternAnalsys() {
        return isPatternAnalsys;
    }

    public String getBoardSegmentText() {
        return boardSegmentText;
    }

    public Object getSubjectCode() {
        return subjectCode;
    }

    public Integer getiSPaperSetMirror() {
        return iSPaperSetMirror;
    }

    public String getPaperMappingID() {
        return paperMappingID;
    }

    public Double getPriceInr() {
        return priceInr;
    }

    public Double getPriceUsd() {
        return priceUsd;
    }

    public Integer getUserType() {
        return userType;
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

    public Integer getEntryMode() {
        return entryMode;
    }

    public String getSystemDateTimeFormat() {
        return systemDateTimeFormat;
    }

    public Object getBoardCode() {
        return boardCode;
    }

    public Object getMediumCode() {
        return mediumCode;
    }

    public Object getBoardNameDisp() {
        return boardNameDisp;
    }

    public Object getMediumNameDisp() {
        return mediumNameDisp;
    }

    public Object getClassNameDisp() {
        return classNameDisp;
    }

    public Object getSemesterNameDisp() {
        return semesterNameDisp;
    }

    public String getSubjectNameDisp() {
        return subjectNameDisp;
    }

    public Object getChapterNameDisp() {
        return chapterNameDisp;
    }

    public Object getTopicNameDisp() {
        return topicNameDisp;
    }

    public String getYearCodeDisp() {
        return yearCodeDisp;
    }

    public String getBoardID() {
        return boardID;
    }

    public String getMediumID() {
        return mediumID;
    }

    public String getClassID() {
        return classID;
    }

    public String getSemesterID() {
        return semesterID;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public String getChapterID() {
        return chapterID;
    }

    public String getTopicID() {
        return topicID;
    }

    public String getYearID() {
        return yearID;
    }
}
