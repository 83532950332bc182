/*
 * Plain holder for four display strings: page number, subject display name, textbook name and
 * chapter name, each with a getter and setter.
 */
package com.velvitec.smartstudy.utility;

public class UniversalModel {

    /**
     * The fields are public, so callers can set them directly or through the setters. Nothing
     * validates them, and each starts as null.
     */
    public String pageNumber;
    public String subjectNameDisp;
    public String textBookName;
    public String chapterName;

    public String getPageNumber() {
        return this.pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getSubjectNameDisp() {
        return this.subjectNameDisp;
    }

    public void setSubjectNameDisp(String subjectNameDisp) {
        this.subjectNameDisp = subjectNameDisp;
    }

    public String getTextBookName() {
        return this.textBookName;
    }

    public void setTextBookName(String textBookName) {
        this.textBookName = textBookName;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

}
