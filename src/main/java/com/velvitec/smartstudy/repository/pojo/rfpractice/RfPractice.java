/*
 * Top-level reply that Gson builds from one JSON object: a success flag plus five lists, each null
 * when its key is absent. SamplePaper and WorkSheet both bind to SamplePaper items, so the two
 * lists share one type and are told apart only by which field holds them.
 */
package com.velvitec.smartstudy.repository.pojo.rfpractice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfPractice {

    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("SolvedPaper")
    @Expose
    public List<SolvedPaper> solvedPaper = null;
    @SerializedName("QuestionBankList")
    @Expose
    public List<QuestionBankList> questionBankList = null;
    @SerializedName("ExamAnalysis")
    @Expose
    public List<ExamAnalysis> examAnalysis = null;

    @SerializedName("SamplePaper")
    @Expose
    public List<SamplePaper> samplePapersList = null;

    @SerializedName("WorkSheet")
    @Expose
    public List<SamplePaper> workSheetList = null;

    public List<SamplePaper> getWorkSheetList() {
        return workSheetList;
    }

    public List<SamplePaper> getSamplePapersList() {
        return samplePapersList;
    }

    public void setSamplePapersList(List<SamplePaper> samplePapersList) {
        this.samplePapersList = samplePapersList;
    }

    /**
     * Autoboxes the primitive, so it never returns null; a missing success key reads as false.
     */
    public Boolean getSuccess() {
        return success;
    }

    public List<SolvedPaper> getSolvedPaper() {
        return solvedPaper;
    }

    public List<QuestionBankList> getQuestionBankList() {
        return questionBankList;
    }

    public List<ExamAnalysis> getExamAnalysis() {
        return examAnalysis;
    }

}
