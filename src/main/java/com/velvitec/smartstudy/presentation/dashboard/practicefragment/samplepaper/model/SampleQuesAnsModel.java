/*
 * Carries one question of a sample paper between screens: its paper, year, subject, chapter,
 * topic, textbook and user ids, the question text and answer, marks, position, star and favourite
 * data, and display strings. The class has no logic; each getter returns the field as set and each
 * setter overwrites it, so values are only as valid as whatever filled them. Because it implements
 * Serializable, a whole instance can travel in an Intent or Bundle extra, which works only if
 * every element in starCountQuestions is itself serializable. Unset ints read as 0, unset strings
 * as null, and isClick as true.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.model;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans.StarCountQuestion;

import java.io.Serializable;
import java.util.ArrayList;

public class SampleQuesAnsModel implements Serializable {
    /**
     * year is a plain int, separate from the yearID string; both are stored and never checked
     * against each other.
     */
    int year;
    String impText;
    String samplePaperId, yearID, subjectId,userId;
    String chapterId;
    String quesType;
    String questionId, quesDesc, quesAns, quesTypeName;
    String paperSetName, paperSetId;
    /**
     * The field name starts with a capital S, but its accessors are getSyncStatus and
     * setSyncStatus like the others; the value is a String, so any status is compared as text.
     */
    String SyncStatus;
    /**
     * getStarCountQuestions hands back this same list, not a copy, so a caller that adds or
     * removes entries changes the model; the field stays null until setStarCountQuestions is
     * called.
     */
    ArrayList<StarCountQuestion> starCountQuestions;
    String subjectName;
    String chapterName;
    String textBookId;
    /**
     * questionIndex starts at 0, so an index that was never set cannot be told apart from the
     * first position.
     */
    int questionIndex;
    int questionMark;
    int starCount;
    /**
     * isFavourite and isDownloaded are ints rather than booleans, so callers compare numbers; a
     * new instance holds 0 in both.
     */
    int isFavourite;
    int isDownloaded;
    /**
     * Unlike the int flags above, isSamplePaper is kept as a String, so it must be compared by its
     * text.
     */
    String isSamplePaper;
    String topicId;
    String favInfoHeading;
    String favInfoDesc;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * isClick is the only field given an explicit starting value, true, while every other field
     * starts at 0 or null.
     */
    boolean isClick = true;

    public String getSamplePaperId() {
        return samplePaperId;
    }
    public void setSamplePaperId(String samplePaperId) {
        this.samplePaperId = samplePaperId;
    }
    public String getYearID() {
        return yearID;
    }
    public void setYearID(String yearID) {
        this.yearID = yearID;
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
    public String getTopicId() {
        return topicId;
    }
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
    public String getIsSamplePaper() {
        return isSamplePaper;
    }
    public void setIsSamplePaper(String isSamplePaper) {
        this.isSamplePaper = isSamplePaper;
    }
    public ArrayList<StarCountQuestion> getStarCountQuestions() {
        return starCountQuestions;
    }
    public void setStarCountQuestions(ArrayList<StarCountQuestion> starCountQuestions) {
        this.starCountQuestions = starCountQuestions;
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
