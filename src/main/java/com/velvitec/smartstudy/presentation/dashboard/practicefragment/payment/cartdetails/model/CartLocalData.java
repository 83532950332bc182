package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model;

import java.io.Serializable;

/**
 * One cart item (a row of TblCart): the subject bought for one section at one price and currency.
 * Order history adds the default-discount percent and the net price paid.
 */
public class CartLocalData implements Serializable {
    private double price;
    private String currency;
    private String subject;
    private String subjectID;
    private String section;
    private Double percent;
    private Double netPrice;

    public CartLocalData(double price, String currency, String subject, String subjectID, String section) {
        this.price = price;
        this.currency = currency;
        this.subject = subject;
        this.subjectID = subjectID;
        this.section = section;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public String getSection() {
        return section;
    }

    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public Double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Double netPrice) {
        this.netPrice = netPrice;
    }
}
