/*
 * Serializable holder that pairs a page index string with the list of questions on that page.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans.bankgridview;

import com.velvitec.smartstudy.repository.pojo.rfchapterquestype.LstQuestionBank;

import java.io.Serializable;
import java.util.ArrayList;

public class BankQuesAnsModelMain implements Serializable {
    /**
     * Set by reference with no copy, and serializing the holder needs every element in it to be
     * serializable.
     */
    ArrayList<LstQuestionBank> LstQuestionBanks;
    private String pageIndexNumber;

    public String getPageIndexNumber() {
        return pageIndexNumber;
    }

    public void setPageIndexNumber(String pageIndexNumber) {
        this.pageIndexNumber = pageIndexNumber;
    }

    public ArrayList<LstQuestionBank> getLstQuestionBanks() {
        return LstQuestionBanks;
    }

    public void setLstQuestionBanks(ArrayList<LstQuestionBank> lstQuestionBanks) {
        LstQuestionBanks = lstQuestionBanks;
    }
}
