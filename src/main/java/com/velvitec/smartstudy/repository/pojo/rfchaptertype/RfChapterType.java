/*
 * Response wrapper holding the LstQuestionBankChapter list from data plus two Boolean flags; only
 * the list and sucesss have getters, so message is read through its public field.
 */
package com.velvitec.smartstudy.repository.pojo.rfchaptertype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfChapterType {

    @SerializedName("data")
    @Expose
    public List<LstQuestionBankChapter> lstQuestionBankChapter = null;
    @SerializedName("message")
    @Expose
    public Boolean message;
    @SerializedName("sucesss")
    @Expose
    public Boolean sucesss;

    public Boolean getSucesss() {
        return sucesss;
    }

    public List<LstQuestionBankChapter> getLstQuestionBankChapter() {
        return lstQuestionBankChapter;
    }

}
