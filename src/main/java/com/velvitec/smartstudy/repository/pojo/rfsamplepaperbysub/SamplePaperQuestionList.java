/*
 * Represents one question or sub-question of a sample paper. Gson fills the annotated fields from
 * the "MasterQuestions" and "MasterSubQuestions" arrays of Data, and the description and answer
 * each accept either a master key or a sub-question key. The fields without @SerializedName (star
 * count, download state, paper set, sync status, subject, year and textbook) have no JSON key of
 * their own and are set through the setters.
 */
package com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SamplePaperQuestionList {

    @SerializedName("MasterQuestionID")
    @Expose
    public String questionId;

    /**
     * With "alternate", Gson accepts either QuestionDescription or SubQuestionDescription into
     * this one field, so a single class parses both arrays; if both keys appear in one object, the
     * last one read wins.
     */
    @SerializedName(value = "QuestionDescription", alternate = "SubQuestionDescription")
    @Expose
    public String quesDesc;


    /**
     * Stays null for any entry whose JSON lacks a SubQuestionID key, just as questionId stays null
     * for an entry lacking MasterQuestionID.
     */
    @SerializedName("SubQuestionID")
    @Expose
    public String SubQuestionID;

    /**
     * Follows the same alternate rule as quesDesc: either QuestionAnswer or SubQuestionAnswer
     * lands here.
     */
    @SerializedName(value = "QuestionAnswer", alternate = "SubQuestionAnswer")
    @Expose
    public String quesAns;


    /**
     * These are Integer wrappers, so an absent QuestionMark or QuestionIndex stays null, and
     * unboxing it into an int, for example when summing marks, throws a NullPointerException.
     */
    @SerializedName("QuestionMark")
    @Expose
    public Integer questionMark;

    @SerializedName("QuestionIndex")
    @Expose
    public Integer questionIndex;

    /**
     * Tied to the JSON key IsFavorite, so renaming the field is harmless but changing the
     * annotation value breaks parsing.
     */
    @SerializedName("IsFavorite")
    @Expose
    public Integer isFavourite;

    @SerializedName("ChapterID")
    @Expose
    public String chapterId;

    @SerializedName("ChapterName")
    @Expose
    public String chapterName;

    String isSamplePaper;
    String impText;
    String userId;
    int starCount;

    /**
     * Declared as Object, so Gson picks the Java type from the JSON token: a number such as 1
     * becomes the Double 1.0, text becomes a String and true becomes a Boolean, which means
     * comparing it with an Integer through equals fails.
     */
    @SerializedName("IsImportantQuestion")
    @Expose
    public Object isImportantQuestion;

    /**
     * As a primitive boolean, it stays false when a response lacks isSubQuestion, and its
     * accessors are isSubQuestion() and setSubQuestion.
     */
    @SerializedName("isSubQuestion")
    @Expose
    public boolean isSubQuestion;

    String quesType;

    int isDownloaded;

    String paperSetName;

    String paperSetId;

    String quesTypeName;

    String samplePaperId;


    String SyncStatus;

    String subName;

    int year;

    String textBookId;
    public String getSubQuestionID() {
        return SubQuestionID;
    }

    public void setSubQuestionID(String subQuestionID) {
        SubQuestionID = subQuestionID;
    }

    public boolean isSubQuestion() {
        return isSubQuestion;
    }

    public void setSubQuestion(boolean subQuestion) {
        isSubQuestion = subQuestion;
    }

    public String getPaperSetName() {
        return paperSetName;
    }

    public void setPaperSetName(String paperSetName) {
        this.paperSetName = paperSetName;
    }

    public String getPaperSetId() {
        return paperSetId;
    }

    public void setPaperSetId(String paperSetId) {
        this.paperSetId = paperSetId;
    }

    public String getQuesTypeName() {
        return quesTypeName;
    }

    public void setQuesTypeName(String quesTypeName) {
        this.quesTypeName = quesTypeName;
    }

    public String getSyncStatus() {
        return SyncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        SyncStatus = syncStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getTextBookId() {
        return textBookId;
    }

    public void setTextBookId(String textBookId) {
        this.textBookId = textBookId;
    }

    public String getIsSamplePaper() {
        return isSamplePaper;
    }

    public void setIsSamplePaper(String isSamplePaper) {
        this.isSamplePaper = isSamplePaper;
    }

    public String getImpText() {
        return impText;
    }

    public void setImpText(String impText) {
        this.impText = impText;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public int getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(int isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public String getSamplePaperId() {
        return samplePaperId;
    }

    public void setSamplePaperId(String samplePaperId) {
        this.samplePaperId = samplePaperId;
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

    public Integer getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Integer isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setIsImportantQuestion(Object isImportantQuestion) {
        this.isImportantQuestion = isImportantQuestion;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setQuestionMark(Integer questionMark) {
        this.questionMark = questionMark;
    }

    public void setQuestionIndex(Integer questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Callers get the raw Object and must check its runtime type before casting, because a cast to
     * Integer throws a ClassCastException on the Double that Gson produces for numbers.
     */
    public Object getIsImportantQuestion() {
        return isImportantQuestion;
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
}
