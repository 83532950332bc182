/*
 * Holds one paper set entry from a Gson-parsed list: its ID, name, complete-answer flag and
 * question and answer PDF strings, the last two being the only fields with setters.
 */
package com.velvitec.smartstudy.repository.pojo.rfpapersetquestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListModelPaperSetMaster {

    @SerializedName("PaperSetID")
    @Expose
    public String paperSetID;
    @SerializedName("PaperSetName")
    @Expose
    public String paperSetName;
    /**
     * Primitive boolean, so a missing key leaves it false rather than null.
     */
    @SerializedName("CompleteAnswer")
    @Expose
    public boolean completeAnswer;

    /**
     * These keys end in lower-case "pdf" and must match the JSON exactly.
     */
    @SerializedName("Answerpdf")
    @Expose
    public String answerPdf;
    @SerializedName("Questionpdf")
    @Expose
    public String questionPdf;

    public String getAnswerPdf() {
        return answerPdf;
    }

    public void setAnswerPdf(String answerPdf) {
        this.answerPdf = answerPdf;
    }

    public String getQuestionPdf() {
        return questionPdf;
    }

    public void setQuestionPdf(String questionPdf) {
        this.questionPdf = questionPdf;
    }

    public String getPaperSetID() {
        return paperSetID;
    }

    public String getPaperSetName() {
        return paperSetName;
    }

    public boolean isCompleteAnswer() {
        return completeAnswer;
    }

}
