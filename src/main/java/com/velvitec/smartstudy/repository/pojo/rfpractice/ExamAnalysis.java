/*
 * Carries one subject's exam-analysis row: Gson fills the annotated fields from JSON keys like
 * SubjectID and INR_PaperSet, while imgAnalysis is left for application code to set through its
 * setter. Prices are boxed Double and stay null when a key is absent, but the counts and purchase
 * flag are primitives that fall back to 0 and false. Implementing Serializable lets the whole
 * object go through Java serialization, since every field is a String, Double, int or boolean.
 */
package com.velvitec.smartstudy.repository.pojo.rfpractice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExamAnalysis implements Serializable {

    @SerializedName("SubjectID")
    @Expose
    public String subId;
    @SerializedName("SubjectName")
    @Expose
    public String subName;
    @SerializedName("ChapterCount")
    @Expose
    public int chapterCount;
    @SerializedName("YearCount")
    @Expose
    public int yearCount;
    /**
     * Selling prices in the two currencies; the Market fields below hold a separate pair read from
     * the Market keys, and each amount pairs with INRCurrencyID or USDCurrencyID.
     */
    @SerializedName("INR_PaperSet")
    @Expose
    public Double priceInr;
    @SerializedName("USD_PaperSet")
    @Expose
    public Double priceUsd;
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

    private String imgAnalysis;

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

    /**
     * Getter and setter drop the is prefix in bean style, so setUserBuySubject writes the
     * isUserBuySubject field.
     */
    public boolean isUserBuySubject() {
        return isUserBuySubject;
    }

    public void setUserBuySubject(boolean userBuySubject) {
        isUserBuySubject = userBuySubject;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getYearCount() {
        return yearCount;
    }

    public void setYearCount(int yearCount) {
        this.yearCount = yearCount;
    }

    public Double getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(Double priceUsd) {
        this.priceUsd = priceUsd;
    }

    public Double getPriceInr() {
        return priceInr;
    }

    public void setPriceInr(Double priceInr) {
        this.priceInr = priceInr;
    }

    public String getImgAnalysis() {
        return imgAnalysis;
    }

    public void setImgAnalysis(String imgAnalysis) {
        this.imgAnalysis = imgAnalysis;
    }
}
