/*
 * Holds one subject's solved-paper entry as Gson binds it from JSON: subject ID and name, selling
 * and market prices in two currencies, their currency IDs, the purchase flag and a list of
 * PaperSetMaster items. Only the market prices, currency IDs and flag have setters; the rest are
 * read through getters or the public fields.
 */
package com.velvitec.smartstudy.repository.pojo.rfpractice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SolvedPaper {

    @SerializedName("SubjectID")
    @Expose
    public String subjectID;
    @SerializedName("SubjectName")
    @Expose
    public String subjectName;
    /**
     * USDPrice and INRPrice read the USD_PaperSet and INR_PaperSet keys and are null when those
     * are absent.
     */
    @SerializedName("USD_PaperSet")
    @Expose
    public Double USDPrice;
    @SerializedName("INR_PaperSet")
    @Expose
    public Double INRPrice;
    @SerializedName("isUserBuySubject")
    @Expose
    public boolean isUserBuySubject;

    @SerializedName("INR_PaperSetMarket")
    @Expose
    public Double INR_PaperSetMarket;
    @SerializedName("USD_PaperSetMarket")
    @Expose
    public Double USD_PaperSetMarket;

    @SerializedName("INRCurrencyID")
    @Expose
    public String INRCurrencyID;
    @SerializedName("USDCurrencyID")
    @Expose
    public String USDCurrencyID;

    public Double getINR_PaperSetMarket() {
        return INR_PaperSetMarket;
    }

    public void setINR_PaperSetMarket(Double INR_PaperSetMarket) {
        this.INR_PaperSetMarket = INR_PaperSetMarket;
    }

    public Double getUSD_PaperSetMarket() {
        return USD_PaperSetMarket;
    }

    public void setUSD_PaperSetMarket(Double USD_PaperSetMarket) {
        this.USD_PaperSetMarket = USD_PaperSetMarket;
    }

    public String getUSDCurrencyID() {
        return USDCurrencyID;
    }

    public void setUSDCurrencyID(String USDCurrencyID) {
        this.USDCurrencyID = USDCurrencyID;
    }

    public String getINRCurrencyID() {
        return INRCurrencyID;
    }

    public void setINRCurrencyID(String INRCurrencyID) {
        this.INRCurrencyID = INRCurrencyID;
    }

    public boolean isUserBuySubject() {
        return isUserBuySubject;
    }

    public void setUserBuySubject(boolean userBuySubject) {
        isUserBuySubject = userBuySubject;
    }

    /**
     * Declared after the accessors but still bound by Gson, since field order in the class does
     * not matter to it.
     */
    @SerializedName("PaperSetMaster")
    @Expose
    public List<PaperSetMaster> paperSetMaster = null;

    public String getSubjectID() {
        return subjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public Double getUSDPrice() {
        return USDPrice;
    }

    public Double getINRPrice() {
        return INRPrice;
    }

    public List<PaperSetMaster> getPaperSetMaster() {
        // A missing list yields a fresh empty ArrayList that is not stored, so callers can loop
        // without a null check, but anything added to that returned list is lost and the next call
        // returns another new one.
        return paperSetMaster == null ? new ArrayList<>() : paperSetMaster;
    }
}
