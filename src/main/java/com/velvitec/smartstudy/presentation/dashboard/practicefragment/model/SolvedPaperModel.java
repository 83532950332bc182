/*
 * Describes one subject in the solved-papers list: its name, id, image, a year count kept as text,
 * prices in two currencies with market counterparts and currency IDs, a purchase flag and the
 * per-year paper sets. The constructor fills only the four descriptive strings. Prices, currency
 * IDs, the flag and yearList are supplied afterwards through setters.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.model;

import com.velvitec.smartstudy.repository.pojo.rfpaperyear.ListPaperSetBySubject;

import java.io.Serializable;
import java.util.List;

public class SolvedPaperModel implements Serializable {
    private String subName,subId,subImage,yearsCount;
    /**
     * Boxed Doubles, so each price is null until its setter runs.
     */
    private Double priceInr,priceUsd,priceInrMarket,priceUsdMarket;
    private boolean isUserBuySubject;
    private String USDCurrencyID;

    private String INRCurrencyID;

    /**
     * Null until setYearList is called; the setter stores the caller's list reference, so later
     * changes to that list show here.
     */
    private List<ListPaperSetBySubject> yearList;

    public Double getPriceInrMarket() {
        return priceInrMarket;
    }

    public void setPriceInrMarket(Double priceInrMarket) {
        this.priceInrMarket = priceInrMarket;
    }

    public Double getPriceUsdMarket() {
        return priceUsdMarket;
    }

    public void setPriceUsdMarket(Double priceUsdMarket) {
        this.priceUsdMarket = priceUsdMarket;
    }

    public SolvedPaperModel(String subName, String subId, String subImage, String yearsCount) {
        this.subName = subName;
        this.subId = subId;
        this.subImage = subImage;
        this.yearsCount = yearsCount;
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

    public String getSubName() {
        return subName;
    }

    public String getSubImage() {
        return subImage;
    }

    public String getYearsCount() {
        return yearsCount;
    }

    public List<ListPaperSetBySubject> getYearList() {
        return yearList;
    }

    public void setYearList(List<ListPaperSetBySubject> yearList) {
        this.yearList = yearList;
    }

    public String getSubId() {
        return subId;
    }

    /**
     * Returns a primitive double by unboxing priceInr, so calling this, or getPriceUsd, before the
     * matching setter throws NullPointerException. The market-price getters return Double and
     * simply give null.
     */
    public double getPriceInr() {
        return priceInr;
    }

    public void setPriceInr(double priceInr) {
        this.priceInr = priceInr;
    }

    public double getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(double priceUsd) {
        this.priceUsd = priceUsd;
    }

    /**
     * Leaves out the purchase flag and both currency IDs; yearList is printed through its
     * elements' own toString.
     */
    @Override
    public String toString() {
        return "SolvedPaperModel{" +
                "subName='" + subName + '\'' +
                ", subId='" + subId + '\'' +
                ", subImage='" + subImage + '\'' +
                ", yearsCount='" + yearsCount + '\'' +
                ", yearList=" + yearList +
                ", priceInr=" + priceInr +
                ", priceUsd=" + priceUsd +
                ", priceInrMarket=" + priceInrMarket +
                ", priceUsdMarket=" + priceUsdMarket +
                '}';
    }
}
