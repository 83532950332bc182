/*
 * Holds one question entry for the question-index screens and, being Serializable, can be carried
 * as a single value between components. Three filling constructors cover different inputs: one
 * takes a paper-set ID and name with a sub-question flag and count, one takes chapter-topic
 * details, and a third does the same plus a display index label. The no-arg constructor leaves
 * everything to setters. Several fields have only a getter, so they are fixed once a constructor
 * sets them, while the catalogue IDs, user, sync and favourite-info fields can only be filled
 * through setters. Any field left unset stays null, 0 or false, except isClick, which starts true.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans;

import java.io.Serializable;

public class QuestionIndexModel implements Serializable {

    /**
     * Package-private, like isSubQuestion, subQuestionCount and isDownLoadPaperSet, so classes in
     * this package can read or write them directly; only the first constructor sets the two
     * paper-set fields, and neither has a setter.
     */
    String paperSetId, paperSetName;
    private String topicID;
    private String chapterID;
    private String bookMasterID;
    private String yearID;
    private String userId;
    /**
     * chapterTopicId comes from the second or third constructor or its setter, while SyncStatus
     * and subId are filled only through setters.
     */
    private String chapterTopicId, SyncStatus, subId;
    private String exerciseName;
    private String chapterTopicName;
    private String questionId;
    private String quesDesc;
    private String quesAns;
    /**
     * Boxed, so it stays null when the object comes from the first or the no-arg constructor;
     * unboxing getHasAnswered() into a primitive boolean then throws NullPointerException.
     */
    private Boolean hasAnswered;
    private int questionMark;
    private int questionIndex;
    private int questionType;
    /**
     * Holds a String although its getter, isToShowQuestion(), is named like a boolean test; the
     * getter returns the raw value, possibly null.
     */
    private String isToShowQuestion;
    private String subNameDisplay;
    /**
     * No constructor assigns this, so every instance starts clickable until setClick(false) is
     * called.
     */
    private boolean isClick = true;
    private int isDownloaded;
    boolean isSubQuestion;
    private String favInfoHeading;
    private String favInfoSubHeading;
    private String favInfoDesc;
    private String pageNo;
    int subQuestionCount;
    /**
     * GridIndexAdapter hides the favourite icon only when this is 0; any other value shows it.
     */
    private int isFavourite;
    /**
     * Filled only by the third constructor or setDisplayIndex; otherwise it is null, and the grid
     * cell passes that straight to setText as its label.
     */
    private String displayIndex;

    int isDownLoadPaperSet;

    /**
     * Leaves chapterTopicId, hasAnswered, questionType and displayIndex unset, so a grid cell
     * built from this object has a null label and stores a null chapter-topic ID when tapped.
     */
    public QuestionIndexModel(String paperSetId, String paperSetName, String questionId, String quesDesc, String quesAns, int questionMark, int questionIndex, boolean isSubQuestion, int subQuestionCount, int isFavourite) {
        this.paperSetId = paperSetId;
        this.paperSetName = paperSetName;
        this.questionId = questionId;
        this.quesDesc = quesDesc;
        this.quesAns = quesAns;
        this.questionMark = questionMark;
        this.questionIndex = questionIndex;
        this.isSubQuestion = isSubQuestion;
        this.subQuestionCount = subQuestionCount;
        this.isFavourite = isFavourite;
    }

    /**
     * Leaves the paper-set fields, isSubQuestion, subQuestionCount and displayIndex unset; the
     * grid label stays null unless setDisplayIndex is called afterwards.
     */
    public QuestionIndexModel(String chapterTopicId, String exerciseName, String chapterTopicName, String questionId, String quesDesc, String quesAns, Boolean hasAnswered, int questionMark, int questionIndex, int questionType, String subNameDisplay, int isFavourite) {
        this.chapterTopicId = chapterTopicId;
        this.exerciseName = exerciseName;
        this.chapterTopicName = chapterTopicName;
        this.questionId = questionId;
        this.quesDesc = quesDesc;
        this.quesAns = quesAns;
        this.hasAnswered = hasAnswered;
        this.questionMark = questionMark;
        this.questionIndex = questionIndex;
        this.questionType = questionType;
        this.subNameDisplay = subNameDisplay;
        this.isFavourite = isFavourite;
    }
    /**
     * Makes the same assignments as the previous constructor plus displayIndex, and is the only
     * constructor that fills the label the grid shows.
     */
    public QuestionIndexModel(String chapterTopicId, String exerciseName, String chapterTopicName, String questionId, String quesDesc, String quesAns, Boolean hasAnswered, int questionMark, int questionIndex, int questionType, String subNameDisplay, int isFavourite, String indexDisplay) {
        this.chapterTopicId = chapterTopicId;
        this.exerciseName = exerciseName;
        this.chapterTopicName = chapterTopicName;
        this.questionId = questionId;
        this.quesDesc = quesDesc;
        this.quesAns = quesAns;
        this.hasAnswered = hasAnswered;
        this.questionMark = questionMark;
        this.questionIndex = questionIndex;
        this.questionType = questionType;
        this.subNameDisplay = subNameDisplay;
        this.isFavourite = isFavourite;
        this.displayIndex=indexDisplay;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getBookMasterID() {
        return bookMasterID;
    }

    public void setBookMasterID(String bookMasterID) {
        this.bookMasterID = bookMasterID;
    }

    public String getYearID() {
        return yearID;
    }

    public void setYearID(String yearID) {
        this.yearID = yearID;
    }

    public String isToShowQuestion() {
        return isToShowQuestion;
    }

    public void setToShowQuestion(String toShowQuestion) {
        isToShowQuestion = toShowQuestion;
    }

    public int getIsDownLoadPaperSet() {
        return isDownLoadPaperSet;
    }

    public void setIsDownLoadPaperSet(int isDownLoadPaperSet) {
        this.isDownLoadPaperSet = isDownLoadPaperSet;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public void setChapterTopicId(String chapterTopicId) {
        this.chapterTopicId = chapterTopicId;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public String getChapterTopicName() {
        return chapterTopicName;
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

    public Boolean getHasAnswered() {
        return hasAnswered;
    }

    public int getQuestionMark() {
        return questionMark;
    }

    /**
     * The grid click handler saves this value to Preference as the question to open. Because no
     * setter exists, only the constructors decide it.
     */
    public int getQuestionIndex() {
        return questionIndex;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getSubNameDisplay() {
        return subNameDisplay;
    }

    public int getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    /**
     * Leaves every field at its default; fields without setters, such as exerciseName,
     * questionMark or questionIndex, stay null or 0 for the object's whole life.
     */
    public QuestionIndexModel() {

    }

    public int getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(int isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getSyncStatus() {
        return SyncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        SyncStatus = syncStatus;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFavInfoHeading() {
        return favInfoHeading;
    }

    public void setFavInfoHeading(String favInfoHeading) {
        this.favInfoHeading = favInfoHeading;
    }

    public String getFavInfoSubHeading() {
        return favInfoSubHeading;
    }

    public void setFavInfoSubHeading(String favInfoSubHeading) {
        this.favInfoSubHeading = favInfoSubHeading;
    }

    public String getFavInfoDesc() {
        return favInfoDesc;
    }

    public void setFavInfoDesc(String favInfoDesc) {
        this.favInfoDesc = favInfoDesc;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public boolean isSubQuestion() {
        return isSubQuestion;
    }

    public void setSubQuestion(boolean subQuestion) {
        isSubQuestion = subQuestion;
    }

    public int getSubQuestionCount() {
        return subQuestionCount;
    }

    /**
     * Returns null unless the first constructor was used, since no setter exists for it.
     */
    public String getPaperSetId() {
        return paperSetId;
    }

    public String getPaperSetName() {
        return paperSetName;
    }

    public String getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(String displayIndex) {
        this.displayIndex = displayIndex;
    }
}
