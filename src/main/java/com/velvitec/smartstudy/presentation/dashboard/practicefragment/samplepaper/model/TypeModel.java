/*
 * Describes one sample paper as a list entry: id, name, code, subject, duration, total and passing
 * marks, question and chapter counts, plus downloaded and solved flags. It has no logic; accessors
 * read and overwrite fields directly, and a new instance starts with null strings, zero counts and
 * both flags false.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.model;

public class TypeModel {
    /**
     * duration is stored as a String, so no unit or numeric parsing is applied here.
     */
    String samplePaperId, samplePaperName, duration, paperCode,subjectId;
    /**
     * totalMarks and passingMarks are independent ints; nothing here requires passingMarks to be
     * at most totalMarks.
     */
    int totalMarks, passingMarks;
    int quesCount, chapterCount;
    /**
     * The boolean setters drop the is prefix, so these flags are set with setDownloaded and
     * setSolved.
     */
    boolean isDownloaded;
    boolean isSolved;

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public String getSubjectId() {
        return subjectId;
    }
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
    public String getSamplePaperId() {
        return samplePaperId;
    }
    public void setSamplePaperId(String samplePaperId) {
        this.samplePaperId = samplePaperId;
    }
    public String getSamplePaperName() {
        return samplePaperName;
    }
    public void setSamplePaperName(String samplePaperName) {
        this.samplePaperName = samplePaperName;
    }
    public String getDuration() {
        return duration;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    public String getPaperCode() {
        return paperCode;
    }
    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }
    public int getTotalMarks() {
        return totalMarks;
    }
    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }
    public int getPassingMarks() {
        return passingMarks;
    }
    public void setPassingMarks(int passingMarks) {
        this.passingMarks = passingMarks;
    }
    public int getQuesCount() {
        return quesCount;
    }
    public void setQuesCount(int quesCount) {
        this.quesCount = quesCount;
    }
    public int getChapterCount() {
        return chapterCount;
    }
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public boolean isSolved() {
        return isSolved;
    }

    public void setSolved(boolean solved) {
        isSolved = solved;
    }
}
