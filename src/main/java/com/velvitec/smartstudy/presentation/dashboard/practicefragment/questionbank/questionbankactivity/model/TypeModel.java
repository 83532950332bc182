/*
 * Mutable bean for one question-bank list row; it has only the default constructor, so every field
 * is filled through setters.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.model;

/**
 * One row of the question-bank lists, by chapter (chapterId) or by question type
 * (questionTypeId): its name, question count, solved flag and offline-download flag.
 */
public class TypeModel {
    /**
     * Chapter rows use chapterId and question-type rows use questionTypeId; whichever is never set
     * stays null.
     */
    private String chapterId;
    private String questionTypeId;
    private String subjectId;
    private String type;
    /**
     * Number of questions in the row; the int default is 0 until setCount runs.
     */
    private int count;
    /**
     * Both flags are stored as ints as given; nothing in this class limits them to 0 and 1.
     */
    private int isSolved;
    private int isDownload;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsSolved() {
        return isSolved;
    }

    public void setIsSolved(int isSolved) {
        this.isSolved = isSolved;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }
}
