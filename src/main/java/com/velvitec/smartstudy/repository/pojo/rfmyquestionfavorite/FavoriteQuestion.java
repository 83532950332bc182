/*
 * Holds one favourite-question record as Gson reads it from JSON: each @SerializedName field takes
 * the value of the matching key, and the getters and setters only read or assign those fields,
 * with no checks or conversion. The fields are public, so other code can also read or change them
 * directly, without the accessors. A key absent from the JSON leaves its boxed field null,
 * including isSubQue and favQuestionType, so code that unboxes them must check for null first. The
 * class is Serializable, and every field is a String, Boolean, Integer or int, so Java
 * serialization can write a whole instance.
 */
package com.velvitec.smartstudy.repository.pojo.rfmyquestionfavorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavoriteQuestion implements Serializable
{
    @SerializedName("TextBookName")
    @Expose
    public String textBookName;

    public String getPaperSetID() {
        return paperSetID;
    }

    @SerializedName("PaperSetID")
    @Expose
    public String paperSetID;

    public String getTextBookName()
    {
        return textBookName;
    }

    public void setTextBookName(String textBookName)
    {
        this.textBookName = textBookName;
    }

    public String getSubQuestionID()
    {
        return subQuestionID;
    }

    public void setSubQuestionID(String subQuestionID)
    {
        this.subQuestionID = subQuestionID;
    }

    public String getMasterQuestionID()
    {
        return masterQuestionID;
    }

    public void setMasterQuestionID(String masterQuestionID) {
        this.masterQuestionID = masterQuestionID;
    }

    @SerializedName("SubQuestionID")
    @Expose
    public String subQuestionID;
    @SerializedName("MasterQuestionID")
    @Expose
    public String masterQuestionID;
    @SerializedName("QuestionAnswer")
    @Expose
    public String questionAnswer;
    @SerializedName("YearCodeDisp")
    @Expose
    public String yearCodeDisp;
    @SerializedName("YearID")
    @Expose
    public String yearID;
    @SerializedName("QuestionDescription")
    @Expose
    public String questionDesription;
    @SerializedName("isSubQuestion")
    @Expose
    public Boolean isSubQue;
    @SerializedName("ChapterNameDisp")
    @Expose
    public String chapterName;
    @SerializedName("SubjectID")
    @Expose
    public String subID;
    @SerializedName("ChapterID")
    @Expose
    public String chapterId;
    @SerializedName("favquestiontype")
    @Expose
    public Integer favQuestionType;
    @SerializedName("TextBookID")
    @Expose
    public String textbookId;
    /**
     * Gson matches these key strings exactly, case included, so "ExcerciseID" and the lowercase
     * "favquestiontype" must be spelled here exactly as they appear in the payload.
     */
    @SerializedName("ExcerciseID")
    @Expose
    public String exerciseId;

    public String getQuestionAnswer()
    {
        return questionAnswer;
    }

    public String getYearCodeDisp() {
        return yearCodeDisp;
    }

    public String getYearID() {
        return yearID;
    }

    public String getQuestionDesription() {
        return questionDesription;
    }

    public Boolean getSubQue() {
        return isSubQue;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getSubID() {
        return subID;
    }

    public void setSubID(String subID) {
        this.subID = subID;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getFavQuestionType() {
        return favQuestionType;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private String subjectName;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
