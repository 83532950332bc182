/*
 * Describes one paper set as Gson binds it from JSON: its ID, name and total marks, display
 * strings for subject and year, and the raw SubjectID and YearID. Only getters exist, so values
 * change only through parsing or the public fields.
 */
package com.velvitec.smartstudy.repository.pojo.rfpractice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaperSetMaster {
    @SerializedName("PaperSetID")
    @Expose
    public String paperSetID;
    @SerializedName("PaperSetName")
    @Expose
    public String paperSetName;
    @SerializedName("PaperTotalMarks")
    @Expose
    public Integer paperTotalMarks;
    @SerializedName("SubjectNameDisp")
    @Expose
    public String subjectNameDisp;
    @SerializedName("YearCodeDisp")
    @Expose
    public String yearCodeDisp;

    @SerializedName("SubjectID")
    @Expose
    public String subjectID;
    @SerializedName("YearID")
    @Expose
    public String yearID;

    public String getPaperSetID() {
        return paperSetID;
    }

    public String getPaperSetName() {
        return paperSetName;
    }

    /**
     * Boxed Integer, so null when PaperTotalMarks is absent from the JSON.
     */
    public Integer getPaperTotalMarks() {
        return paperTotalMarks;
    }

    public String getSubjectNameDisp() {
        return subjectNameDisp;
    }

    public String getYearCodeDisp() {
        return yearCodeDisp;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public String getYearID() {
        return yearID;
    }
}
