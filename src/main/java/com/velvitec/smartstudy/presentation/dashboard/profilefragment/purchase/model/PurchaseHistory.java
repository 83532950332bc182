/*
 * Holds one purchase order as plain string fields, for display in the purchase history list and
 * for Java serialization through Serializable. Callers pick a constructor for the fields they have
 * and fill the rest with setters. Nothing is validated or converted, so price and discount values
 * stay as text. Fields that are never set stay null, while couponType defaults to 0.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.purchase.model;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serializing an instance also serializes hashMap, so every CartLocalData stored there must itself
 * be serializable, or writing fails with NotSerializableException.
 */
public class PurchaseHistory implements Serializable {
    private String orderId;
    private String status;
    private String price;
    private String currency;
    private String date;
    private String couponCode;
    private String couponDiscount;
    private String couponDiscountPercent;
    private String defaultDiscount;
    private String defaultDiscountPercent;
    int couponType;
    /**
     * Maps string keys to lists of CartLocalData. It is null until setHashMap is called, so
     * readers must handle null.
     */
    private HashMap<String, ArrayList<CartLocalData>> hashMap = null;

    public PurchaseHistory() {

    }

    /**
     * Leaves price and currency null. The list adapter calls equalsIgnoreCase on currency, so
     * objects built this way need setCurrency before being shown there.
     */
    public PurchaseHistory(String orderId, String date) {
        this.orderId = orderId;
        this.date = date;
    }

    /**
     * Sets every field the list adapter reads: order id, price, date and currency. The arguments
     * come in a different order from the fields, with date before currency.
     */
    public PurchaseHistory(String orderId, String price, String date, String currency) {
        this.orderId = orderId;
        this.price = price;
        this.date = date;
        this.currency = currency;
    }

    public int getCouponType() {
        return couponType;
    }

    /**
     * Stored without any range check; this class gives the value no meaning of its own.
     */
    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public HashMap<String, ArrayList<CartLocalData>> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, ArrayList<CartLocalData>> hashMap) {
        this.hashMap = hashMap;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDefaultDiscount() {
        return defaultDiscount;
    }

    public void setDefaultDiscount(String defaultDiscount) {
        this.defaultDiscount = defaultDiscount;
    }

    public String getDefaultDiscountPercent() {
        return defaultDiscountPercent;
    }

    public void setDefaultDiscountPercent(String defaultDiscountPercent) {
        this.defaultDiscountPercent = defaultDiscountPercent;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getCouponDiscountPercent() {
        return couponDiscountPercent;
    }

    public void setCouponDiscountPercent(String couponDiscountPercent) {
        this.couponDiscountPercent = couponDiscountPercent;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the date field, the same value as getDate.
     */
    public String getPaper() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
