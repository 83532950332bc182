/*
 * Holds one chapter's question figures for a year, a question count and a mark, together with the
 * board, medium, class, subject and user they belong to. Every value is set through the single
 * constructor and can later be read or replaced through its getter and setter. No value is checked
 * or derived.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.model;

public class GraphModel {
    /**
     * The private subjectID is a separate field from the public subjectId below; the constructor,
     * getSubjectId and setSubjectId touch only subjectId.
     */
    private String masterQuestionChapterId,yearId,chapterName,yearCode,subjectID;
    private int questionCount,questionMark;

    /**
     * These five fields are public, so callers may read or assign them directly as well as through
     * the accessors, with the same effect.
     */
    public String boardId,mediumId,classId,subjectId,userID;

    /**
     * Arguments are stored in the order given, with the two ints placed between yearCode and
     * boardId. Since most parameters are Strings, swapping two of them still compiles and silently
     * stores the wrong value. Nulls are stored as passed.
     */
    public GraphModel(String masterQuestionChapterId, String yearId, String chapterName, String yearCode, int questionCount, int questionMark
            , String boardId ,String mediumId,
                      String classId ,String subjectId,String userID
                      ) {
        this.masterQuestionChapterId = masterQuestionChapterId;
        this.yearId = yearId;
        this.chapterName = chapterName;
        this.yearCode = yearCode;
        this.questionCount = questionCount;
        this.questionMark = questionMark;
        this.boardId=boardId;
        this.mediumId=mediumId;
        this.classId=classId;
        this.subjectId=subjectId;
        this.userID=userID;

    }

    public String getMasterQuestionChapterId() {
        return masterQuestionChapterId;
    }

    public void setMasterQuestionChapterId(String masterQuestionChapterId) {
        this.masterQuestionChapterId = masterQuestionChapterId;
    }

    public String getYearId() {
        return yearId;
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getYearCode() {
        return yearCode;
    }

    public void setYearCode(String yearCode) {
        this.yearCode = yearCode;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getQuestionMark() {
        return questionMark;
    }

    public void setQuestionMark(int questionMark) {
        this.questionMark = questionMark;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getMediumId() {
        return mediumId;
    }

    public void setMediumId(String mediumId) {
        this.mediumId = mediumId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
