/*
 * Mirrors ChapterStatus one level up: a subject identifier and a module code paired with a boolean
 * flag that stays false until setSubjectStatus sets it.
 */
package com.velvitec.smartstudy.model;

public class SubjectStatus {
    /**
     * Package-visible, so code in the same package may bypass the setters.
     */
    String moduleCode;
    String subjectID;
    boolean subjectStatus;

    public String getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public boolean isSubjectStatus() {
        return subjectStatus;
    }

    public void setSubjectStatus(boolean subjectStatus) {
        this.subjectStatus = subjectStatus;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }
}
