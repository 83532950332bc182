/*
 * Holds one row of a graph-data response: a chapter and a year identified by string IDs and names,
 * plus two integer totals, filled by Gson from the JSON keys named in each @SerializedName. Gson
 * writes the public fields directly by reflection, so the getters and setters are a second way to
 * reach the same state rather than a step that parsing needs.
 */
package com.velvitec.smartstudy.repository.pojo.rfgetgraphdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstResult {

    /**
     * Identifiers are kept as Strings exactly as received; nothing here parses or checks them.
     */
    @SerializedName("MasterQuestionChapterID")
    @Expose
    public String masterQuestionChapterID;
    @SerializedName("YearID")
    @Expose
    public String yearID;
    @SerializedName("ChapterName")
    @Expose
    public String chapterName;
    @SerializedName("YearCode")
    @Expose
    public String yearCode;
    /**
     * Both totals are boxed Integers, so a key absent from the JSON leaves them null, and unboxing
     * to int would then throw NullPointerException.
     */
    @SerializedName("QuestionCount")
    @Expose
    public Integer questionCount;
    @SerializedName("QuestionMark")
    @Expose
    public Integer questionMark;

    public String getMasterQuestionChapterID() {
        return masterQuestionChapterID;
    }

    public void setMasterQuestionChapterID(String masterQuestionChapterID) {
        this.masterQuestionChapterID = masterQuestionChapterID;
    }

    public String getYearID() {
        return yearID;
    }

    public void setYearID(String yearID) {
        this.yearID = yearID;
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

    public Integer getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public Integer getQuestionMark() {
        return questionMark;
    }

    public void setQuestionMark(Integer questionMark) {
        this.questionMark = questionMark;
    }

}
