/*
 * Holds one paper set for a year of a subject: the year and its id, the set's id and name, the
 * subject id and name, the paper's total marks and a paper-set count. An instance is either built
 * empty and filled by setters, or filled by the seven-argument constructor, which leaves
 * paperSetCount to a setter. Being Serializable, it can be passed whole through Java
 * serialization.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.model;

import java.io.Serializable;

public class YearModel implements Serializable {
    private String year;
    private String yearId;
    private String paperSetId;
    private String paperSetName;
    private String subId;
    private int paperTotalMarks;
    private String subjectName;
    private int paperSetCount;

    /**
     * Leaves every String null and both ints at 0.
     */
    public YearModel() {
    }

    /**
     * year and yearId are stored independently and nothing keeps them in step; paperSetCount stays
     * 0 until setPaperSetCount is called.
     */
    public YearModel(String year, String yearId, String paperSetId, String paperSetName, String subId, int paperTotalMarks, String subjectName) {
        this.year = year;
        this.yearId = yearId;
        this.paperSetId = paperSetId;
        this.paperSetName = paperSetName;
        this.subId = subId;
        this.paperTotalMarks = paperTotalMarks;
        this.subjectName = subjectName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getYearId() {
        return yearId;
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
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

    public int getPaperTotalMarks() {
        return paperTotalMarks;
    }

    public void setPaperTotalMarks(int paperTotalMarks) {
        this.paperTotalMarks = paperTotalMarks;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getPaperSetCount() {
        return paperSetCount;
    }

    public void setPaperSetCount(int paperSetCount) {
        this.paperSetCount = paperSetCount;
    }

    /**
     * Prints all eight fields, with subjectName placed ahead of paperTotalMarks, unlike the
     * constructor's argument order.
     */
    @Override
    public String toString() {
        return "YearModel{" +
                "year='" + year + '\'' +
                ", yearId='" + yearId + '\'' +
                ", paperSetId='" + paperSetId + '\'' +
                ", paperSetName='" + paperSetName + '\'' +
                ", subId='" + subId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", paperTotalMarks=" + paperTotalMarks +
                ", paperSetCount=" + paperSetCount +
                '}';
    }
}
