/*
 * Carries an exam date-time, class ID and section ID as plain strings, each with a getter and
 * setter and no checks, so any value, including null, is stored as given.
 */
package com.velvitec.smartstudy.myassignment.model;

public class RequestStudentModel {
    private String ExamDateTime;
    private String ClassID;
    private String SectionID;

    public String getExamDateTime() {
        return ExamDateTime;
    }

    public void setExamDateTime(String examDateTime) {
        ExamDateTime = examDateTime;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getSectionID() {
        return SectionID;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }
}
