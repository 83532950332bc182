/*
 * Holds one subject's question-bank row, bound by Gson from keys such as TotalQuestion and
 * INR_QuestionBank, with getters and setters for every field. Several Java names differ from their
 * JSON keys: subQuesID reads SubjectID, subName reads SubjectNameDisp, and the INR_PaperSetMarket
 * and USD_PaperSetMarket fields read the QuestionBankMarket keys rather than PaperSet ones. Being
 * Serializable and holding only strings, boxed numbers and booleans, it can go through Java
 * serialization whole.
 */
package com.velvitec.smartstudy.repository.pojo.rfpractice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionBankList implements Serializable {

    @SerializedName("SubjectID")
    @Expose
    public String subQuesID;
    @SerializedName("SubjectNameDisp")
    @Expose
    public String subName;
    @SerializedName("QuestionTypeName")
    @Expose
    public String quesTypeName;
    @SerializedName("SubjectCode")
    @Expose
    public String subjectCode;

    /**
     * These boxed counts stay null when their keys are missing, so callers that unbox them to int
     * must check first.
     */
    @SerializedName("TotalQuestion")
    @Expose
    public Integer totalQues;
    @SerializedName("ChapterCount")
    @Expose
    public Integer chapCount;
    /**
     * Primitive, so a missing isUserBuySubject key leaves false, unlike isUserUnlocked below,
     * which stays null.
     */
    @SerializedName("isUserBuySubject")
    @Expose
    public boolean isUserBuySubject;
    @SerializedName("INR_QuestionBank")
    @Expose
    public Double priceInr;
    @SerializedName("USD_QuestionBank")
    @Expose
    public Double priceUsd;

    /**
     * Mapped from INR_QuestionBankMarket and USD_QuestionBankMarket despite the PaperSet in the
     * field names; the accessors keep the same PaperSet names.
     */
    @SerializedName("INR_QuestionBankMarket")
    @Expose
    public Double INR_PaperSetMarket;
    @SerializedName("USD_QuestionBankMarket")
    @Expose
    public Double USD_PaperSetMarket;
    @SerializedName("INRCurrencyID")
    @Expose
    public String INRCurrencyID;
    @SerializedName("USDCurrencyID")
    @Expose
    public String USDCurrencyID;
    /**
     * Boxed Boolean with three states: true, false, or null when the key is absent.
     */
    @SerializedName("isUserUnlocked")
    @Expose
    public Boolean isUserUnlocked;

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

    public String getSubQuesID() {
        return subQuesID;
    }

    public void setSubQuesID(String subQuesID) {
        this.subQuesID = subQuesID;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getQuesTypeName() {
        return quesTypeName;
    }

    public void setQuesTypeName(String quesTypeName) {
        this.quesTypeName = quesTypeName;
    }

    public Integer getTotalQues() {
        return totalQues;
    }

    public void setTotalQues(Integer totalQues) {
        this.totalQues = totalQues;
    }

    public Integer getChapCount() {
        return chapCount;
    }

    public void setChapCount(Integer chapCount) {
        this.chapCount = chapCount;
    }

    public void setPriceInr(Double priceInr) {
        this.priceInr = priceInr;
    }

    public void setPriceUsd(Double priceUsd) {
        this.priceUsd = priceUsd;
    }

    public void setUserUnlocked(Boolean userUnlocked) {
        isUserUnlocked = userUnlocked;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public Double getPriceInr() {
        return priceInr;
    }

    public Double getPriceUsd() {
        return priceUsd;
    }

    /**
     * Returns the boxed flag as is, so a condition like if (getUserUnlocked()) throws
     * NullPointerException when the key was missing, while Boolean.TRUE.equals(getUserUnlocked())
     * treats null as false.
     */
    public Boolean getUserUnlocked() {
        return isUserUnlocked;
    }

    public String getSubjectCode() {
        return subjectCode;
    }
}
