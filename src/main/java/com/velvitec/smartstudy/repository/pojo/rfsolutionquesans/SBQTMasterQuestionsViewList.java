/*
 * Gson model of one question row inside a SolutionQuestionList group, carrying the question text
 * and answer, its place in board, class, medium, semester, subject, chapter and topic, ordering
 * values and audit fields. Fields declared as Object take whatever JSON shape arrives. A few
 * setters let callers overwrite the year, chapter, textbook and topic ids and the show flag after
 * parsing; everything else is read through getters or the public fields.
 */
package com.velvitec.smartstudy.repository.pojo.rfsolutionquesans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SBQTMasterQuestionsViewList {

/**
 * Typed as Object, so Gson stores a String, a Double for numbers, a map for objects, a list for
 * arrays, or null, and readers must check the type before casting.
 */
@SerializedName("QuestionTypeName")
@Expose
public Object questionTypeName;
@SerializedName("QuestionType")
@Expose
public Integer questionType;
@SerializedName("ChapterNameDisp")
@Expose
public String chapterNameDisp;
@SerializedName("SubjectID")
@Expose
public String subjectID;

/**
 * The JSON key is lowercase "isAnswered"; the value is read through getAnswered, and is null when
 * the key is absent.
 */
@SerializedName("isAnswered")
@Expose
public Boolean isAnswered;

@SerializedName("QuestionID")
@Expose
public String questionID;
@SerializedName("QuestionDescription")
@Expose
public String questionDescription;
@SerializedName("QuestionAnswer")
@Expose
public String questionAnswer;

/**
 * A number rather than a Boolean, so callers compare it against an integer value; null when
 * absent.
 */
@SerializedName("IsFavorite")
@Expose
public Integer isFavorite;

@SerializedName("SubQuestionCount")
@Expose
public Integer subQuestionCount;

/**
 * The field name starts with a capital letter and is reached through getIssToShowQuestion and
 * setIssToShowQuestion.
 */
@SerializedName("IsToShowQuestion")
@Expose
public Boolean IsToShowQuestion;

@SerializedName("isSubQuestion")
@Expose
public Boolean isSubQuestion;

@SerializedName("MediumID")
@Expose
public String mediumID;


/**
 * Kept as the String the server sends; no numeric parsing happens here.
 */
@SerializedName("QuePageNumber")
@Expose
public String quePageNumber;
@SerializedName("UpdatedByName")
@Expose
public Object updatedByName;
@SerializedName("ChapterID")
@Expose
public String chapterID;
@SerializedName("UpdatedBy")
@Expose
public String updatedBy;
@SerializedName("isShowQuestionBank")
@Expose
public Boolean isShowQuestionBank;
@SerializedName("YearCodeDisp")
@Expose
public Object yearCodeDisp;
@SerializedName("TopicID")
@Expose
public String topicID;
@SerializedName("UpdatedDateTime")
@Expose
public String updatedDateTime;
@SerializedName("EntryMode")
@Expose
public Integer entryMode;
@SerializedName("MediumCode")
@Expose
public Object mediumCode;
@SerializedName("SubjectNameDisp")
@Expose
public String subjectNameDisp;
@SerializedName("BoardCode")
@Expose
public Object boardCode;
@SerializedName("TopicNameDisp")
@Expose
public Object topicNameDisp;
@SerializedName("ClassID")
@Expose
public String classID;
@SerializedName("SBQTType")
@Expose
public Integer sBQTType;
@SerializedName("ChapterName")
@Expose
public String chapterName;
/**
 * The date-time and its format string are both stored raw; nothing here parses or converts them.
 */
@SerializedName("SystemDateTimeFormat")
@Expose
public String systemDateTimeFormat;
@SerializedName("SystemDateTime")
@Expose
public String systemDateTime;
@SerializedName("SemesterNameDisp")
@Expose
public Object semesterNameDisp;
@SerializedName("MediumNameDisp")
@Expose
public String mediumNameDisp;
@SerializedName("CreatedDateTime")
@Expose
public String createdDateTime;
@SerializedName("CreatedByName")
@Expose
public Object createdByName;
@SerializedName("CreatedBy")
@Expose
public String createdBy;
/**
 * DisplayIndex is a String while QuestionIndex below is an Integer, so comparing display indexes
 * as strings orders "10" before "9".
 */
@SerializedName("DisplayIndex")
@Expose
public String displayIndex;
/**
 * The "TextBookID" key lands in a field named bookMasterID, which getBookMasterID and
 * setBookMasterID expose under that name.
 */
@SerializedName("TextBookID")
@Expose
public String bookMasterID;
@SerializedName("TableName")
@Expose
public String tableName;
@SerializedName("TextBookname")
@Expose
public String textBookname;
@SerializedName("FieldCollection")
@Expose
public Object fieldCollection;
@SerializedName("SemesterID")
@Expose
public String semesterID;
@SerializedName("QuestionIndex")
@Expose
public Integer questionIndex;
@SerializedName("BoardNameDisp")
@Expose
public String boardNameDisp;
@SerializedName("ClassNameDisp")
@Expose
public String classNameDisp;
@SerializedName("BoardID")
@Expose
public String boardID;
@SerializedName("ChapterTopicName")
@Expose
public String chapterTopicName;
@SerializedName("QuestionTime")
@Expose
public String questionTime;
@SerializedName("YearID")
@Expose
public String yearID;
/**
 * Boxed, so null when the mark is missing; unboxing it into an int throws NullPointerException.
 */
@SerializedName("QuestionMark")
@Expose
public Integer questionMark;
@SerializedName("SBQTSegment")
@Expose
public Integer sBQTSegment;

/**
 * Returns the raw Boolean, so a missing key gives null and a plain if-test on the result throws on
 * unboxing.
 */
@SerializedName("IsToShowQuestion")
public Boolean getIssToShowQuestion() {
    return IsToShowQuestion;
}

/**
 * Overwrites the parsed value; a later Gson parse of a fresh object does not see this change.
 */
public void setIssToShowQuestion(Boolean isToShowQuestion) {
    IsToShowQuestion = isToShowQuestion;
}

public String getYearID() {
return yearID;
}

/**
 * Year, chapter, textbook and topic ids are the only ids with setters, letting callers retag a row
 * after it is parsed.
 */
public void setYearID(String yearID) {
this.yearID = yearID;
}


public String getChapterTopicName() {
    return chapterTopicName;
}

public Integer getIsFavorite() {
    return isFavorite;
}

public String getQuestionID() {
    return questionID;
}

/**
 * Reads the lowercase "isAnswered" field; null when the key was absent.
 */
public Boolean getAnswered() {
    return isAnswered;
}

public String getQuestionDescription() {
    return questionDescription;
}

public String getQuestionAnswer() {
    return questionAnswer;
}

public Integer getQuestionMark() {
    return questionMark;
}

public Integer getQuestionType() {
    return questionType;
}

public Integer getQuestionIndex() {
    return questionIndex;
}

public String getChapterID() {
    return chapterID;
}

public void setChapterID(String chapterID) {
    this.chapterID = chapterID;
}

public String getSubjectID() {
    return subjectID;
}

public String getBookMasterID() {
    return bookMasterID;
}

public void setBookMasterID(String bookMasterID) {
    this.bookMasterID = bookMasterID;
}

public String getSubjectNameDisp() {
    return subjectNameDisp;
}

public String getQuePageNumber() {
    return quePageNumber;
}

public String getDisplayIndex() {
    return displayIndex;
}

public String getTopicID() {
    return topicID;
}

public void setTopicID(String topicID) {
    this.topicID = topicID;
}
}
