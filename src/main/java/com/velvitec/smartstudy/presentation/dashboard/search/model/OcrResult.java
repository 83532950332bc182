/*
 * Holds one question description and its answer together with a page number, an index, a search
 * count and a subject name, as plain fields behind getters and setters. It is Serializable, so an
 * instance can be written and read with Java serialization along with its string fields.
 */
package com.velvitec.smartstudy.presentation.dashboard.search.model;

import java.io.Serializable;

public class OcrResult implements Serializable {
    private int pageNo;
    private String index;
    /**
     * The four string fields start as empty strings, so a result built by either short constructor
     * returns "" rather than null for anything it did not set; index starts null and pageNo starts
     * at 0.
     */
    private String QuestionDescription = "";
    private String QuestionAnswer = "";

    private String searchCount = "";
    private String subjectName = "";

    public OcrResult() {

    }

    /**
     * Sets only the description and answer; search count and subject name keep their empty-string
     * defaults.
     */
    public OcrResult(String questionDescription, String questionAnswer) {
        this.QuestionAnswer = questionAnswer;
        this.QuestionDescription = questionDescription;
    }

    public OcrResult(String questionDescription, String questionAnswer, String searchCount, String subjectName) {
        this.QuestionAnswer = questionAnswer;
        this.QuestionDescription = questionDescription;
        this.searchCount = searchCount;
        this.subjectName = subjectName;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(String searchCount) {
        this.searchCount = searchCount;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getQuestionDescription() {
        return QuestionDescription;
    }

    public void setQuestionDescription(String questionDescription) {
        QuestionDescription = questionDescription;
    }

    public String getQuestionAnswer() {
        return QuestionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        QuestionAnswer = questionAnswer;
    }
}
