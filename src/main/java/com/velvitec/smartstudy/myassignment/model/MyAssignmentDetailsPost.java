package com.velvitec.smartstudy.myassignment.model;

/**
 * Request body of the assignment-detail call.
 */
public class MyAssignmentDetailsPost {
    private String EAPaperTemplateID;

    public void setEAPaperTemplateID(String EAPaperTemplateID) {
        this.EAPaperTemplateID = EAPaperTemplateID;
    }
}
