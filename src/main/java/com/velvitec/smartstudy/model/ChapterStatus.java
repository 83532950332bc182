/*
 * Records whether one chapter, identified together with its subject and module code, is flagged
 * true or false. The fields are package-visible, so classes in the same package can read and write
 * them directly as well as through the accessors.
 */
package com.velvitec.smartstudy.model;

public class ChapterStatus {
    String moduleCode;
    String chapterID;
    /**
     * Defaults to false until setChapterStatus is called.
     */
    boolean chapterStatus;
    String subjectID;

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public boolean isChapterStatus() {
        return chapterStatus;
    }

    public void setChapterStatus(boolean chapterStatus) {
        this.chapterStatus = chapterStatus;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }
}
