/*
 * Represents one question-bank entry from a JSON response, with the question text and answer,
 * type, marks, book, paper set, subject, chapter and audit details, plus a list of star-count
 * records. A second group of fields has no Gson annotations, so when Gson requires @Expose they
 * are filled only through their setters. That group covers download and sync status, the favourite
 * heading and description, the user, the page number, a click flag and a list of StarCountQuestion
 * objects. RfQuesType delivers a list of these entries in its data key.
 */
package com.velvitec.smartstudy.repository.pojo.rfchapterquestype;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans.StarCountQuestion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so every field that Java serialization reaches must itself be
 * serializable at runtime for writeObject to succeed. That includes the lists and the Object-typed
 * fields.
 */
public class LstQuestionBank implements Serializable {

    /**
     * The JSON key UniqueQuestionID lands in questionId. Several fields here use names that differ
     * from their keys, so search by the annotation value when tracing a key.
     */
    @SerializedName("UniqueQuestionID")
    @Expose
    public String questionId;

    @SerializedName("QuestionDescription")
    @Expose
    public String quesDesc;

    @SerializedName("QuestionAnswer")
    @Expose
    public String quesAns;

    @SerializedName("QuestionMark")
    @Expose
    public Integer questionMark;

    @SerializedName("QuestionType")
    @Expose
    public String quesType;

    @SerializedName("QuestionIndex")
    @Expose
    public Integer questionIndex;

    @SerializedName("QuestionTypeName")
    @Expose
    public String quesTypeName;

    @SerializedName("TextBookName")
    @Expose
    public String textBookName;

    /**
     * The key TextBookID is stored in BookMasterID, which is read and written by getBookMasterID
     * and setBookMasterID.
     */
    @SerializedName("TextBookID")
    @Expose
    public String BookMasterID;

    @SerializedName("PaperSetID")
    @Expose
    public String paperSetId;

    @SerializedName("PaperSetName")
    @Expose
    public String paperSetName;

    @SerializedName("SubjectNameDisp")
    @Expose
    public String subjectName;

    @SerializedName("SubjectID")
    @Expose
    public String subjectId;




    /**
     * Bound to the ChapterID key and returned by getChapterID. It is a separate field from the
     * unannotated chapterId below, and setting one leaves the other unchanged.
     */
    @SerializedName("ChapterID")
    @Expose
    public String chapterID;


    @SerializedName("ChapterName")
    @Expose
    public String chapterName;

    @SerializedName("TopicID")
    @Expose
    public String TopicID;

    @SerializedName("YearID")
    @Expose
    public String YearID;

    /**
     * Primitive int, so a response without IsFavorite yields 0 rather than null. Integer fields
     * such as starCount stay null instead, and unboxing them would throw NullPointerException.
     */
    @SerializedName("IsFavorite")
    @Expose
    public int isFavourite;

    @SerializedName("StarCount")
    @Expose
    public Integer starCount;


    String chapterId;

    int isDownloaded;

    String SyncStatus;

    String favInfoHeading;

    String favInfoDesc;

    String userId;


    String isChapter;

    int questionTypeBank;


    /**
     * Starts true, including on objects that Gson builds, because Gson runs the implicit no-arg
     * constructor and its field initializers before filling any keys.
     */
    boolean isClick = true;

    ArrayList<StarCountQuestion> starCountQuestions;


    @SerializedName("isSubQuestion")
    @Expose
    public Boolean isSubQuestion;

    @SerializedName("HaveAnswer")
    @Expose
    public Integer haveAnswer;

    @SerializedName("SubQuestionCount")
    @Expose
    public Integer subQuestionCount;

    @SerializedName("CreatedBy")
    @Expose
    public String createdBy;

    /**
     * Object-typed, like tableName and updatedByName: Gson puts in a String, a Double, a map, a
     * list or null depending on the JSON value, so check the type before casting.
     */
    @SerializedName("CreatedByName")
    @Expose
    public Object createdByName;

    @SerializedName("CreatedDateTime")
    @Expose
    public String createdDateTime;


    @SerializedName("EntryMode")
    @Expose
    public Integer entryMode;

    @SerializedName("SystemDateTime")
    @Expose
    public String systemDateTime;

    @SerializedName("SystemDateTimeFormat")
    @Expose
    public String systemDateTimeFormat;


    @SerializedName("TableName")
    @Expose
    public Object tableName;

    @SerializedName("UpdatedBy")
    @Expose
    public String updatedBy;

    @SerializedName("UpdatedByName")
    @Expose
    public Object updatedByName;

    @SerializedName("UpdatedDateTime")
    @Expose
    public String updatedDateTime;

    /**
     * Null when the key is absent; otherwise Gson builds one ListStarCountInfoMember for each
     * array element.
     */
    @SerializedName("ListStarCountInfoMember")
    @Expose
    public List<ListStarCountInfoMember> listStarCountInfoMember = null;



    /**
     * Unannotated, like the fields above it; it defaults to 0 until setPageNo is called.
     */
    private int pageNo;

    String impText;





    public void setPaperSetName(String paperSetName) {
        this.paperSetName = paperSetName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuesDesc() {
        return quesDesc;
    }

    public void setQuesDesc(String quesDesc) {
        this.quesDesc = quesDesc;
    }

    public String getQuesAns() {
        return quesAns;
    }

    public void setQuesAns(String quesAns) {
        this.quesAns = quesAns;
    }

    public void setQuestionMark(Integer questionMark) {
        this.questionMark = questionMark;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public void setQuestionIndex(Integer questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getQuesTypeName() {
        return quesTypeName;
    }

    public void setQuesTypeName(String quesTypeName) {
        this.quesTypeName = quesTypeName;
    }

    public String getTextBookName() {
        return textBookName;
    }

    public void setTextBookName(String textBookName) {
        this.textBookName = textBookName;
    }

    public String getPaperSetId() {
        return paperSetId;
    }

    public void setPaperSetId(String paperSetId) {
        this.paperSetId = paperSetId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }





    /**
     * Writes chapterID, the field bound to the ChapterID key; setChapterId writes the other field.
     */
    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getTopicID() {
        return TopicID;
    }

    public void setTopicID(String topicID) {
        TopicID = topicID;
    }

    public String getYearID() {
        return YearID;
    }

    public void setYearID(String yearID) {
        YearID = yearID;
    }

    /**
     * Returns the raw IsFavorite integer; this class attaches no meaning to any particular value.
     */
    public int getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    public Integer getStarCount() {
        return starCount;
    }

    public void setStarCount(Integer starCount) {
        this.starCount = starCount;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(int isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public String getSyncStatus() {
        return SyncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        SyncStatus = syncStatus;
    }

    public String getFavInfoHeading() {
        return favInfoHeading;
    }

    public void setFavInfoHeading(String favInfoHeading) {
        this.favInfoHeading = favInfoHeading;
    }

    public String getFavInfoDesc() {
        return favInfoDesc;
    }

    public void setFavInfoDesc(String favInfoDesc) {
        this.favInfoDesc = favInfoDesc;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsChapter() {
        return isChapter;
    }

    public void setIsChapter(String isChapter) {
        this.isChapter = isChapter;
    }

    public int getQuestionTypeBank() {
        return questionTypeBank;
    }

    public void setQuestionTypeBank(int questionTypeBank) {
        this.questionTypeBank = questionTypeBank;
    }

    public boolean isClick() {
        return isClick;
    }

    /**
     * Bean setter named without the is prefix; it writes the isClick field.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    public ArrayList<StarCountQuestion> getStarCountQuestions() {
        return starCountQuestions;
    }

    public void setStarCountQuestions(ArrayList<StarCountQuestion> starCountQuestions) {
        this.starCountQuestions = starCountQuestions;
    }

    public String getImpText() {
        return impText;
    }

    public void setImpText(String impText) {
        this.impText = impText;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getBookMasterID() {
        return BookMasterID;
    }

    public void setBookMasterID(String bookMasterID) {
        BookMasterID = bookMasterID;
    }

    /**
     * Returns the list that Gson built, not a copy, so changes made through it alter this object.
     */
    public List<ListStarCountInfoMember> getListStarCountInfoMember() {
        return listStarCountInfoMember;
    }

    public void setListStarCountInfoMember(List<ListStarCountInfoMember> listStarCountInfoMember) {
        this.listStarCountInfoMember = listStarCountInfoMember;
    }

    public String getPaperSetName() {
        return paperSetName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public Integer getQuestionMark() {
        return questionMark;
    }

    public Integer getQuestionIndex() {
        return questionIndex;
    }

    public String getChapterID() {
        return chapterID;
    }
}
