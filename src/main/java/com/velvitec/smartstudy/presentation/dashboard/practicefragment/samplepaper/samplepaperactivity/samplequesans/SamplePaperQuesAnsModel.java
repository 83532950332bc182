/*
 * Holds one question-and-answer record with its paper set, subject, chapter and status fields, as
 * a plain Serializable bean. Every field is written and read only through the matching getter and
 * setter, with no validation, defaults beyond Java's own, or cross-field rules, except that
 * isClick starts as true.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans;

import java.io.Serializable;

/**
 * Serializable needs every instance field to be serializable, which holds here since all are
 * String or primitive; with no serialVersionUID declared, the runtime derives one from the class
 * shape, so adding, removing or retyping a field makes stored serialized instances fail to read
 * back.
 */
public class SamplePaperQuesAnsModel implements Serializable {
    /**
     * Starts true, so isClick() returns true for any instance on which setClick(false) was never
     * called.
     */
    boolean isClick = true;
    String userId;
    String paperSetId;
    String questionId;
    String quesDesc;
    String quesAns;
    /**
     * The int fields below default to 0 when never set, so a 0 read back cannot be told apart from
     * an unset value.
     */
    int questionMark;
    int questionIndex;
    String quesTypeName;
    String subjectId;
    int questionTypeBank;
    /**
     * Stored as a raw int with no range check; getIsFavourite and getIsDownloaded return whatever
     * number was set, not a boolean.
     */
    int isFavourite;
    int isDownloaded;
    /**
     * Capitalised unlike the other fields; its setter assigns it without this. because the
     * parameter name differs in case.
     */
    String SyncStatus;
    String favInfoHeading;
    String favInfoDesc;
    String subjectName;
    String chapterName;
    String paperSetName;
    String quesType;
    int starCount;
    /**
     * A String despite the is-prefix, so callers must compare it as text rather than test it as a
     * flag.
     */
    String isChapter;
    String chapterId;
    String impText;
    /**
     * The only private field; the others are package-private, so classes in this package can read
     * or write them directly and bypass the setters, while pageNo is reachable only through its
     * accessors.
     */
    private int pageNo;


    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public String getPaperSetName() {
        return paperSetName;
    }

    public void setPaperSetName(String paperSetName) {
        this.paperSetName = paperSetName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getPaperSetId() {
        return paperSetId;
    }

    public void setPaperSetId(String paperSetId) {
        this.paperSetId = paperSetId;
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

    public int getQuestionMark() {
        return questionMark;
    }

    public void setQuestionMark(int questionMark) {
        this.questionMark = questionMark;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getQuesTypeName() {
        return quesTypeName;
    }

    public void setQuesTypeName(String quesTypeName) {
        this.quesTypeName = quesTypeName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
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

    /**
     * Getter and field share the name isClick; the setter drops the prefix and is named setClick.
     */
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getQuestionTypeBank() {
        return questionTypeBank;
    }

    public void setQuestionTypeBank(int questionTypeBank) {
        this.questionTypeBank = questionTypeBank;
    }

    public String getIsChapter() {
        return isChapter;
    }

    public void setIsChapter(String isChapter) {
        this.isChapter = isChapter;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getImpText() {
        return impText;
    }

    public void setImpText(String impText) {
        this.impText = impText;
    }
}
