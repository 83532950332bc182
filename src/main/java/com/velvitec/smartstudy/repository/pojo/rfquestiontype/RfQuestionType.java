/*
 * Top-level Gson shape of a question-type response, whose "data" array becomes a list of
 * LstQuestionBankType entries.
 */
package com.velvitec.smartstudy.repository.pojo.rfquestiontype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfQuestionType {
    @SerializedName("sucesss")
    @Expose
    public Boolean sucesss;
    @SerializedName("message")
    @Expose
    public Boolean message;
    /**
     * Stays null when the response has no "data" key, so callers of getLstQuestionBankType must
     * check for null before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<LstQuestionBankType> lstQuestionBankType = null;

    public List<LstQuestionBankType> getLstQuestionBankType() {
        return lstQuestionBankType;
    }

    public Boolean getSucesss() {
        return sucesss;
    }
}
