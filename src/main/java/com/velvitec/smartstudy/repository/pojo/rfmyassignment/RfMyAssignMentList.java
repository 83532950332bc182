/*
 * Describes one assignment given to a student: who created it, the class, subject, section and
 * paper it belongs to, when the exam is set, the attached file and question lists, and the
 * student's homework status with a submission ID. Gson fills the private fields by reflection from
 * the key named in each @SerializedName, and the paired getters and setters are how other classes
 * read or change them. Each value is kept exactly as received, with no parsing or validation.
 */
package com.velvitec.smartstudy.repository.pojo.rfmyassignment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfMyAssignMentList {
    @SerializedName("CreatedbyName")
    @Expose
    private String createdbyName;
    /**
     * Gson binds the eA-prefixed fields through their annotations, so the getter names spelled
     * with EA do not affect JSON mapping.
     */
    @SerializedName("EAExamAssignStudentMappingID")
    @Expose
    private String eAExamAssignStudentMappingID;

    @SerializedName("EAExamAssignID")
    @Expose
    private String eAExamAssignID;
    @SerializedName("EAPaperTemplateID")
    @Expose
    private String eAPaperTemplateID;
    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("SubjectName")
    @Expose
    private String subjectName;
    @SerializedName("SectionName")
    @Expose
    private String sectionName;
    @SerializedName("PaperName")
    @Expose
    private String paperName;
    /**
     * The exam date and time is plain text; any parsing into a date type happens outside this
     * class.
     */
    @SerializedName("ExamDateTime")
    @Expose
    private String examDateTime;
    /**
     * pdfFileList, imgFileList and QuestionList each hold one String as received; any splitting
     * into separate entries is left to callers.
     */
    @SerializedName("pdfFileList")
    @Expose
    private String pdfFileList;
    @SerializedName("imgFileList")
    @Expose
    private String imgFileList;
    @SerializedName("QuestionList")
    @Expose
    private String questionList;
    /**
     * The status is a boxed Integer whose meaning is not defined here; it is null when the key is
     * missing, and unboxing it then throws NullPointerException.
     */
    @SerializedName("StudentHomeworkStatus")
    @Expose
    private Integer studentHomeworkStatus;
    /**
     * The submission ID is kept as a String and is null when the key is absent.
     */
    @SerializedName("HomeworkSubmissionID")
    @Expose
    private String homeworkSubmissionID;

    public String getCreatedbyName() {
        return createdbyName;
    }

    public void setCreatedbyName(String createdbyName) {
        this.createdbyName = createdbyName;
    }

    public String getEAExamAssignStudentMappingID() {
        return eAExamAssignStudentMappingID;
    }

    public void setEAExamAssignStudentMappingID(String eAExamAssignStudentMappingID) {
        this.eAExamAssignStudentMappingID = eAExamAssignStudentMappingID;
    }

    public String getEAExamAssignID() {
        return eAExamAssignID;
    }

    public void setEAExamAssignID(String eAExamAssignID) {
        this.eAExamAssignID = eAExamAssignID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getEAPaperTemplateID() {
        return eAPaperTemplateID;
    }

    public void setEAPaperTemplateID(String eAPaperTemplateID) {
        this.eAPaperTemplateID = eAPaperTemplateID;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getExamDateTime() {
        return examDateTime;
    }

    public void setExamDateTime(String examDateTime) {
        this.examDateTime = examDateTime;
    }

    public String getPdfFileList() {
        return pdfFileList;
    }

    public void setPdfFileList(String pdfFileList) {
        this.pdfFileList = pdfFileList;
    }

    public String getImgFileList() {
        return imgFileList;
    }

    public void setImgFileList(String imgFileList) {
        this.imgFileList = imgFileList;
    }

    public String getQuestionList() {
        return questionList;
    }

    public void setQuestionList(String questionList) {
        this.questionList = questionList;
    }

    public Integer getStudentHomeworkStatus() {
        return studentHomeworkStatus;
    }

    public void setStudentHomeworkStatus(Integer studentHomeworkStatus) {
        this.studentHomeworkStatus = studentHomeworkStatus;
    }

    public String getHomeworkSubmissionID() {
        return homeworkSubmissionID;
    }

    public void setHomeworkSubmissionID(String homeworkSubmissionID) {
        this.homeworkSubmissionID = homeworkSubmissionID;
    }
}
