/*
 * Request body for fetching important questions: Gson writes each field under the JSON key named
 * in its SerializedName, so renaming a Java field leaves the wire format unchanged.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImportantQuestionRequest {

    @SerializedName("BoardID")
    @Expose
    public String BoardID;
    @SerializedName("MediumID")
    @Expose
    public String MediumID;
    @SerializedName("ClassID")
    @Expose
    public String ClassID;
    @SerializedName("SubjectID")
    @Expose
    public String SubjectID;
    /**
     * The page number is carried as a String, so a caller passes "1" rather than 1. With Gson's
     * default settings, a field left null is omitted from the JSON rather than sent as null.
     */
    @SerializedName("PageIndex")
    @Expose
    public String PageIndex;

    public String getBoardID() {
        return BoardID;
    }

    public void setBoardID(String boardID) {
        BoardID = boardID;
    }

    public String getMediumID() {
        return MediumID;
    }

    public void setMediumID(String mediumID) {
        MediumID = mediumID;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }
}
