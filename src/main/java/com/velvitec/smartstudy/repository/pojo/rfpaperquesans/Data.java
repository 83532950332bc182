/*
 * Holds the two lists of a paper's question payload, from "MasterQuestions" and
 * "MasterSubQuestions". Each SubQuestion carries the same "MasterQuestionID" key as
 * MasterQuestion, so sub-questions can be matched to their master by that value.
 */
package com.velvitec.smartstudy.repository.pojo.rfpaperquesans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data
{
    @SerializedName("MasterQuestions")
    @Expose
    public List<MasterQuestion> masterQuestions = null;

    @SerializedName("MasterSubQuestions")
    @Expose
    public List<SubQuestion> masterSubQuestions = null;

    public List<MasterQuestion> getMasterQuestions()
    {
        return masterQuestions;
    }

    public List<SubQuestion> getSubMasterQuestions()
    {
        return masterSubQuestions;
    }

}
