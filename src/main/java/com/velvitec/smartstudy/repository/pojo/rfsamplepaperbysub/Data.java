/*
 * Holds the "data" object of a sample-paper response as two lists of the same type, one for master
 * questions and one for sub-questions; SamplePaperQuestionList accepts both shapes through
 * alternate JSON keys.
 */
package com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("MasterQuestions")
    @Expose
    public List<SamplePaperQuestionList> masterQues = null;

    /**
     * Null when "MasterSubQuestions" is absent, just like the master list above.
     */
    @SerializedName("MasterSubQuestions")
    @Expose
    public List<SamplePaperQuestionList> subQues = null;

    public List<SamplePaperQuestionList> getMasterQues() {
        return masterQues;
    }

    public void setMasterQues(List<SamplePaperQuestionList> masterQues) {
        this.masterQues = masterQues;
    }

    public List<SamplePaperQuestionList> getSubQues() {
        return subQues;
    }

    public void setSubQues(List<SamplePaperQuestionList> subQues) {
        this.subQues = subQues;
    }
}
