/*
 * Describes one subject-and-year entry. Gson fills the five annotated fields from JSON, while the
 * constructor and setters let code build entries by hand, including three fields no JSON key
 * names. Implementing Serializable lets instances pass through Java serialization, which every
 * field here supports as a String or number.
 */
package com.velvitec.smartstudy.repository.pojo.rfpaperyear;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListPaperSetBySubject implements Serializable {

    /**
     * The "PaperSet" key holds a count, not an ID. The constructor never sets it, so hand-built
     * entries keep null until setPaperSetCount is called.
     */
    @SerializedName("PaperSet")
    @Expose
    public Integer paperSetCount;
    @SerializedName("YearCodeDisp")
    @Expose
    public String year;
    @SerializedName("YearID")
    @Expose
    public String yearId;
    @SerializedName("SubjectID")
    @Expose
    public String subId;
    @SerializedName("SubjectNameDisp")
    @Expose
    public String subjectName;

    /**
     * These three fields carry no annotations, so a Gson instance set to skip unexposed fields
     * never fills them; only the constructor or setters do.
     */
    private String paperSetId;

    private String paperSetName;

    /**
     * An int, so it reads 0 until set.
     */
    private int paperTotalMarks;

    public ListPaperSetBySubject() {
    }

    /**
     * Arguments bind by position, and five String parameters come before the int, so swapping two
     * of them compiles but stores values in the wrong fields.
     */
    public ListPaperSetBySubject(String year, String yearId, String paperSetId, String paperSetName, String subId, int paperTotalMarks, String subjectName) {
        this.year = year;
        this.yearId = yearId;
        this.paperSetId = paperSetId;
        this.paperSetName = paperSetName;
        this.subId = subId;
        this.paperTotalMarks = paperTotalMarks;
        this.subjectName = subjectName;
    }

    public Integer getPaperSetCount() {
        return paperSetCount;
    }

    public void setPaperSetCount(Integer paperSetCount) {
        this.paperSetCount = paperSetCount;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYearId() {
        return yearId;
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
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
}
