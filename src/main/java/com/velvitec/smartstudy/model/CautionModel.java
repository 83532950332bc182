/*
 * Carries one caution record as fifteen text fields, ending with a free-text description and
 * textbook, chapter and exercise identifiers. Every field starts as null and changes only through
 * its setter, which does no validation. toString renders every field in declaration order.
 */
package com.velvitec.smartstudy.model;

public class CautionModel {

    /**
     * The capitalised field names differ from the lower-case setter parameters, so the setters can
     * assign without using this.
     */
    private String UserID;
    private String BoardID;
    private String MediumID;
    private String ClassID;
    private String SubjectID;
    private String YearID;
    private String PaperSetID;
    /**
     * SegmentType, QuestionType and QuestionModuleType are free text here, and no set of allowed
     * values is enforced.
     */
    private String SegmentType;
    private String QuestionID;
    private String QuestionType;
    private String QuestionModuleType;
    private String CautionDescription;
    private String TextBookID;
    /**
     * Read and written only through getChepterID and setChepterID, so callers must use that
     * spelling; this class has no accessor named for ChapterID.
     */
    private String  ChapterID;
    private String ExerciseID;

    public String getUserID() {
        return UserID;
    }

    /**
     * Setters replace the stored value outright, including with null. Nothing here trims values,
     * checks their format or rejects empty strings.
     */
    public void setUserID(String userID) {
        UserID = userID;
    }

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

    public String getYearID() {
        return YearID;
    }

    public void setYearID(String yearID) {
        YearID = yearID;
    }

    public String getPaperSetID() {
        return PaperSetID;
    }

    public void setPaperSetID(String paperSetID) {
        PaperSetID = paperSetID;
    }

    public String getSegmentType() {
        return SegmentType;
    }

    public void setSegmentType(String segmentType) {
        SegmentType = segmentType;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getQuestionModuleType() {
        return QuestionModuleType;
    }

    public void setQuestionModuleType(String questionModuleType) {
        QuestionModuleType = questionModuleType;
    }

    public String getCautionDescription() {
        return CautionDescription;
    }

    public void setCautionDescription(String cautionDescription) {
        CautionDescription = cautionDescription;
    }

    public String getTextBookID() {
        return TextBookID;
    }

    public void setTextBookID(String textBookID) {
        TextBookID = textBookID;
    }

    public String getChepterID() {
        return ChapterID;
    }

    public void setChepterID(String chepterID) {
        ChapterID = chepterID;
    }

    public String getExerciseID() {
        return ExerciseID;
    }

    public void setExerciseID(String exerciseID) {
        ExerciseID = exerciseID;
    }

    @Override
    public String toString() {
        // Builds the string by plain concatenation, so an unset field prints as the word null
        // inside its quotes. For example, with only UserID set to u1, the result begins
        // CautionModel{UserID='u1', BoardID='null' and ends ExerciseID='null'}.
        return "CautionModel{" +
                "UserID='" + UserID + '\'' +
                ", BoardID='" + BoardID + '\'' +
                ", MediumID='" + MediumID + '\'' +
                ", ClassID='" + ClassID + '\'' +
                ", SubjectID='" + SubjectID + '\'' +
                ", YearID='" + YearID + '\'' +
                ", PaperSetID='" + PaperSetID + '\'' +
                ", SegmentType='" + SegmentType + '\'' +
                ", QuestionID='" + QuestionID + '\'' +
                ", QuestionType='" + QuestionType + '\'' +
                ", QuestionModuleType='" + QuestionModuleType + '\'' +
                ", CautionDescription='" + CautionDescription + '\'' +
                ", TextBookID='" + TextBookID + '\'' +
                ", ChapterID='" + ChapterID + '\'' +
                ", ExerciseID='" + ExerciseID + '\'' +
                '}';
    }


}
