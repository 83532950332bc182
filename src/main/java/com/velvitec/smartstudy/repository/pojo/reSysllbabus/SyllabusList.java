/*
 * Holds one subject record from a JSON payload. Gson fills the public fields by the keys in
 * @SerializedName, and a getter and setter pair exposes each one. Fields whose JSON type is open
 * are declared Object, so they keep whatever Java type Gson builds for the token it finds. The two
 * private fields id and isSelected carry no @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation neither reads nor writes them; code sets them through their
 * setters. Because the class is Serializable, an instance, including those two local fields, can
 * be written and restored by Java serialization.
 */
package com.velvitec.smartstudy.repository.pojo.reSysllbabus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyllabusList implements Serializable {

    /**
     * IDs and codes are kept as strings exactly as the payload sends them, so compare them with
     * equals, not ==.
     */
    @SerializedName("SubjectID")
    @Expose
    public String subjectID;
    @SerializedName("SubjectCode")
    @Expose
    public String subjectCode;
    @SerializedName("SubjectName")
    @Expose
    public String subjectName;
    @SerializedName("syllabus")
    @Expose
    public String syllabus;
    /**
     * This is a Boolean wrapper. A missing key or a JSON null leaves it null, which is distinct
     * from false, and unboxing it into a boolean then throws NullPointerException.
     */
    @SerializedName("RequiredUnlock")
    @Expose
    public Boolean requiredUnlock;
    /**
     * The annotation alone decides which JSON key is read, so the Java name can change freely
     * while the key string must match the payload's spelling exactly.
     */
    @SerializedName("isPatternAnalsys")
    @Expose
    public Boolean isPatternAnalsys;
    /**
     * An absent key leaves this null rather than 0.
     */
    @SerializedName("SubjectStatus")
    @Expose
    public Integer subjectStatus;
    /**
     * Because this is declared Object, Gson picks the Java type from the JSON token: a string
     * gives a String, a number gives a Double (5 becomes 5.0), an object gives a map and an array
     * gives a list. Callers must check the runtime type before casting.
     */
    @SerializedName("ThumbnailImage")
    @Expose
    public Object thumbnailImage;
    /**
     * Date and time values stay as the raw payload strings. This class never parses them, so
     * checking their format is left to the caller.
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
    @SerializedName("EntryMode")
    @Expose
    public Integer entryMode;
    @SerializedName("SystemDateTimeFormat")
    @Expose
    public String systemDateTimeFormat;
    /**
     * The code and display fields from here through yearCodeDisp are all Object and follow the
     * same Gson typing rule as thumbnailImage.
     */
    @SerializedName("BoardCode")
    @Expose
    public Object boardCode;
    @SerializedName("MediumCode")
    @Expose
    public Object mediumCode;
    @SerializedName("BoardNameDisp")
    @Expose
    public Object boardNameDisp;
    @SerializedName("MediumNameDisp")
    @Expose
    public Object mediumNameDisp;
    @SerializedName("ClassNameDisp")
    @Expose
    public Object classNameDisp;
    @SerializedName("SemesterNameDisp")
    @Expose
    public Object semesterNameDisp;
    @SerializedName("SubjectNameDisp")
    @Expose
    public Object subjectNameDisp;
    @SerializedName("ChapterNameDisp")
    @Expose
    public Object chapterNameDisp;
    @SerializedName("TopicNameDisp")
    @Expose
    public Object topicNameDisp;
    @SerializedName("YearCodeDisp")
    @Expose
    public Object yearCodeDisp;
    /**
     * Each ID below is a String key; an absent key leaves null, not an empty string.
     */
    @SerializedName("BoardID")
    @Expose
    public String boardID;
    @SerializedName("MediumID")
    @Expose
    public String mediumID;
    @SerializedName("ClassID")
    @Expose
    public String classID;
    @SerializedName("SemesterID")
    @Expose
    public String semesterID;
    @SerializedName("ChapterID")
    @Expose
    public String chapterID;
    @SerializedName("TopicID")
    @Expose
    public String topicID;
    @SerializedName("YearID")
    @Expose
    public String yearID;

    /**
     * Returns whatever Gson stored for FieldCollection: a map, a list, a String, a Double, a
     * Boolean or null, depending on the JSON.
     */
    public Object getFieldCollection() {
        return fieldCollection;
    }

    public void setFieldCollection(Object fieldCollection) {
        this.fieldCollection = fieldCollection;
    }

    @SerializedName("FieldCollection")
    @Expose
    public Object fieldCollection;

    /**
     * Returns 0 until setId is called, or until a payload key named id is mapped by a Gson that
     * does not exclude unexposed fields, because id is a primitive int with no initializer.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Defaults to false. The flag changes none of the annotated fields, so it holds only
     * per-instance state such as a selection made in code.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * These are plain primitives, unlike the wrapper-typed JSON fields: they can never be null, so
     * a fresh object reads 0 and false.
     */
    private int id;
    private boolean isSelected;

    public String getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSyllabus() {
        return syllabus;
    }

    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }

    /**
     * This can return null when the key was absent, so Boolean.TRUE.equals on the result treats
     * null as false without risking an unboxing error.
     */
    public Boolean getRequiredUnlock() {
        return requiredUnlock;
    }

    public void setRequiredUnlock(Boolean requiredUnlock) {
        this.requiredUnlock = requiredUnlock;
    }

    public Boolean getIsPatternAnalsys() {
        return isPatternAnalsys;
    }

    public void setIsPatternAnalsys(Boolean isPatternAnalsys) {
        this.isPatternAnalsys = isPatternAnalsys;
    }

    public Integer getSubjectStatus() {
        return subjectStatus;
    }

    public void setSubjectStatus(Integer subjectStatus) {
        this.subjectStatus = subjectStatus;
    }

    /**
     * The return type is Object; see the field comment for the runtime types Gson may have
     * produced.
     */
    public Object getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(Object thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getSystemDateTime() {
        return systemDateTime;
    }

    public void setSystemDateTime(String systemDateTime) {
        this.systemDateTime = systemDateTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Object getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(Object createdByName) {
        this.createdByName = createdByName;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedByName() {
        return updatedByName;
    }

    public void setUpdatedByName(Object updatedByName) {
        this.updatedByName = updatedByName;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    public void setUpdatedDateTime(String updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * This can return null when the payload left out EntryMode.
     */
    public Integer getEntryMode() {
        return entryMode;
    }

    public void setEntryMode(Integer entryMode) {
        this.entryMode = entryMode;
    }

    public String getSystemDateTimeFormat() {
        return systemDateTimeFormat;
    }

    public void setSystemDateTimeFormat(String systemDateTimeFormat) {
        this.systemDateTimeFormat = systemDateTimeFormat;
    }

    /**
     * This returns the Object Gson built for BoardCode. A numeric code arrives as a Double, so 3
     * reads back as 3.0 if turned into a string.
     */
    public Object getBoardCode() {
        return boardCode;
    }

    public void setBoardCode(Object boardCode) {
        this.boardCode = boardCode;
    }

    public Object getMediumCode() {
        return mediumCode;
    }

    public void setMediumCode(Object mediumCode) {
        this.mediumCode = mediumCode;
    }

    public Object getBoardNameDisp() {
        return boardNameDisp;
    }

    public void setBoardNameDisp(Object boardNameDisp) {
        this.boardNameDisp = boardNameDisp;
    }

    public Object getMediumNameDisp() {
        return mediumNameDisp;
    }

    public void setMediumNameDisp(Object mediumNameDisp) {
        this.mediumNameDisp = mediumNameDisp;
    }

    public Object getClassNameDisp() {
        return classNameDisp;
    }

    public void setClassNameDisp(Object classNameDisp) {
        this.classNameDisp = classNameDisp;
    }

    public Object getSemesterNameDisp() {
        return semesterNameDisp;
    }

    public void setSemesterNameDisp(Object semesterNameDisp) {
        this.semesterNameDisp = semesterNameDisp;
    }

    public Object getSubjectNameDisp() {
        return subjectNameDisp;
    }

    public void setSubjectNameDisp(Object subjectNameDisp) {
        this.subjectNameDisp = subjectNameDisp;
    }

    public Object getChapterNameDisp() {
        return chapterNameDisp;
    }

    public void setChapterNameDisp(Object chapterNameDisp) {
        this.chapterNameDisp = chapterNameDisp;
    }

    public Object getTopicNameDisp() {
        return topicNameDisp;
    }

    public void setTopicNameDisp(Object topicNameDisp) {
        this.topicNameDisp = topicNameDisp;
    }

    public Object getYearCodeDisp() {
        return yearCodeDisp;
    }

    public void setYearCodeDisp(Object yearCodeDisp) {
        this.yearCodeDisp = yearCodeDisp;
    }

    public String getBoardID() {
        return boardID;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public String getMediumID() {
        return mediumID;
    }

    public void setMediumID(String mediumID) {
        this.mediumID = mediumID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getSemesterID() {
        return semesterID;
    }

    public void setSemesterID(String semesterID) {
        this.semesterID = semesterID;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getYearID() {
        return yearID;
    }

    /**
     * Like every setter here, this does no validation: any string, including null, replaces the
     * stored value.
     */
    public void setYearID(String yearID) {
        this.yearID = yearID;
    }

}
