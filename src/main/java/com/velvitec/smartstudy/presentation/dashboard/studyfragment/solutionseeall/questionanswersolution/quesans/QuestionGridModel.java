/*
 * Serializable holder for one group of questions, identified either as a chapter exercise (topic
 * id, exercise name, chapter id) or as a paper set (id and name). It carries the list of
 * QuestionIndexModel plus strings and int status values for downloads and topper answers. The
 * constructor chosen decides which identity fields are set. Every other field keeps its Java
 * default (null, 0 or false) until its setter runs.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans;

import java.io.Serializable;
import java.util.List;

public class QuestionGridModel implements Serializable {
    private String chapterTopicId;
    private String exerciseName;
    private String chapterId;
    /**
     * Stays null until setQuestions is called, so readers must handle a null list. Serializing a
     * non-null list also needs its elements to be Serializable.
     */
    private List<QuestionIndexModel> questions = null;
    /**
     * These int fields start at 0 unless a setter assigns them.
     */
    private int isDownloaded;
    private String paperSetId;
    private String paperSetName;
    private String yearId;
    private String completeAnswer;
    private String subjectId;
    private boolean isSubQuestion;
    private int isDownLoadPaperSet;
    private String paperSetPdf;
    private String toppersAns;
    private int isTopperSheetDownloading;
    private int topperAnsPdfStatus;

    public int getTopperAnsPdfStatus() {
        return topperAnsPdfStatus;
    }

    public void setTopperAnsPdfStatus(int topperAnsPdfStatus) {
        this.topperAnsPdfStatus = topperAnsPdfStatus;
    }

    /**
     * Used for paper sets. The chapter topic, exercise and chapter ids stay null.
     */
    public QuestionGridModel(String paperSetId, String paperSetName) {
        this.paperSetId = paperSetId;
        this.paperSetName = paperSetName;
        this.completeAnswer = completeAnswer;

    }

    /**
     * Used for chapter exercises. The paper set id and name stay null until their setters are
     * called.
     */
    public QuestionGridModel(String chapterTopicId, String exerciseName, String chapterId) {
        this.chapterTopicId = chapterTopicId;
        this.exerciseName = exerciseName;
        this.chapterId = chapterId;
    }

    public int getIsTopperSheetDownloading() {
        return isTopperSheetDownloading;
    }

    public void setIsTopperSheetDownloading(int isTopperSheetDownloading) {
        this.isTopperSheetDownloading = isTopperSheetDownloading;
    }

    public String getToppersAns() {
        return toppersAns;
    }

    public void setToppersAns(String toppersAns) {
        this.toppersAns = toppersAns;
    }

    public String getPaperSetPdf() {
        return paperSetPdf;
    }

    public void setPaperSetPdf(String paperSetPdf) {
        this.paperSetPdf = paperSetPdf;
    }

    public int getIsDownLoadPaperSet() {
        return isDownLoadPaperSet;
    }

    public void setIsDownLoadPaperSet(int isDownLoadPaperSet) {
        this.isDownLoadPaperSet = isDownLoadPaperSet;
    }

    /**
     * The getter is named isSubQuestion and the setter setSubQuestion; both work on the
     * isSubQuestion field.
     */
    public boolean isSubQuestion() {
        return isSubQuestion;
    }

    public void setSubQuestion(boolean subQuestion) {
        isSubQuestion = subQuestion;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public List<QuestionIndexModel> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionIndexModel> questions) {
        this.questions = questions;
    }

    public int getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(int isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public String getPaperSetId() {
        return paperSetId;
    }

    public void setPaperSetId(String paperSetId) {
        this.paperSetId = paperSetId;
    }

    public String getPaperSetName() {
        return paperSetName;
    }

    public void setPaperSetName(String paperSetName) {
        this.paperSetName = paperSetName;
    }

    public String getYearId() {
        return yearId;
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
    }

    /**
     * Despite its is-prefix, this returns the stored String, not a boolean; it is null until
     * setCompleteAnswer is called.
     */
    public String isCompleteAnswer() {
        return completeAnswer;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }


    public void setCompleteAnswer(String completeAnswer) {
        this.completeAnswer = completeAnswer;
    }

}
