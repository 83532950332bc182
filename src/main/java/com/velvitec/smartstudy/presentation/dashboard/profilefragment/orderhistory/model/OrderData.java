/*
 * Gson model for one order in the order-list response: each field is filled from the JSON key
 * named in its @SerializedName, and @Expose includes it when Gson is built to skip unannotated
 * fields. Numbers and flags use boxed types, so any key missing from the JSON leaves its field
 * null rather than zero or false. Purchased items arrive in three separate lists, one per kind of
 * purchase. PurchaseActivity reads an order's header values for its list row, and maps each item
 * list to a cart category when building the detail screen.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderData {

    /**
     * Shown with an "Order ID: " prefix in the purchase list, and passed as the order id to the
     * detail screen.
     */
    @SerializedName("OrderNumberOYE")
    @Expose
    public String orderNumberOYE;
    @SerializedName("OrderID")
    @Expose
    public String orderID;
    @SerializedName("OrderNumber")
    @Expose
    public String orderNumber;
    /**
     * Null when the key is absent, and PurchaseActivity turns it into text with "" + value, which
     * gives "null".
     */
    @SerializedName("DefaultDiscountAmount")
    @Expose
    public Double defaultDiscountAmount;
    /**
     * The field name starts with a capital, but only the "CouponDiscountAmount" key in the
     * annotation controls how it is mapped.
     */
    @SerializedName("CouponDiscountAmount")
    @Expose
    public Double CouponDiscountAmount;
    /**
     * Stays null when the key is absent or JSON null. PurchaseActivity checks for null and for
     * size before looping over it and turns each item into a CartLocalData tagged as a solved
     * paper.
     */
    @SerializedName("ListOrderItemsPreviousPapers")
    @Expose
    public List<OrderListResponse.ListOrderItems> listOrderItemsPreviousPapers = null;
    /**
     * Items for exam analysis, which PurchaseActivity files under the COLUMN_CART_EXAM_ANALYSIS
     * key.
     */
    @SerializedName("ListOrderItemsExamAnalysis")
    @Expose
    public List<OrderListResponse.ListOrderItems> listOrderItemsExamAnalysis = null;
    /**
     * Items for the question bank, which PurchaseActivity files under the VALUE_CART_QUESTION_BANK
     * key.
     */
    @SerializedName("ListOrderItemsQuestionBank")
    @Expose
    public List<OrderListResponse.ListOrderItems> listOrderItemsQuestionBank = null;
    @SerializedName("UserID")
    @Expose
    public String userID;
    /**
     * Kept as the raw string from the server and shown unparsed.
     */
    @SerializedName("OrderDate")
    @Expose
    public String orderDate;
    @SerializedName("CouponCode")
    @Expose
    public String couponCode;
    /**
     * Boxed Integer, so it can be null. It is passed on to PurchaseHistory as is.
     */
    @SerializedName("CouponType")
    @Expose
    public Integer couponType;
    @SerializedName("CurrencyTypeId")
    @Expose
    public String currencyTypeId;
    /**
     * Shown as the currency both on each order row and on every item built from this order.
     */
    @SerializedName("CurrencyName")
    @Expose
    public String currencyName;
    @SerializedName("CurrencyCode")
    @Expose
    public String currencyCode;
    @SerializedName("FestivalCouponID")
    @Expose
    public String festivalCouponID;
    @SerializedName("PartnerID")
    @Expose
    public String partnerID;
    @SerializedName("PartnerContractID")
    @Expose
    public String partnerContractID;
    /**
     * Shown as the order total. For example, 250.0 becomes the text "250.0" through string
     * concatenation.
     */
    @SerializedName("TotalAmount")
    @Expose
    public Double totalAmount;
    @SerializedName("CouponDiscountPercent")
    @Expose
    public Double couponDiscountPercent;
    @SerializedName("BoardID")
    @Expose
    public String boardID;
    @SerializedName("BoardName")
    @Expose
    public String boardName;
    @SerializedName("ClassID")
    @Expose
    public String classID;
    @SerializedName("ClassName")
    @Expose
    public String className;
    @SerializedName("MediumID")
    @Expose
    public String mediumID;
    @SerializedName("MediumName")
    @Expose
    public String mediumName;
    /**
     * Boxed Boolean, so it is null, not false, when the key is missing.
     */
    @SerializedName("PaymentStatus")
    @Expose
    public Boolean paymentStatus;
    @SerializedName("SerialNumber")
    @Expose
    public String serialNumber;
    @SerializedName("DeviceNumber")
    @Expose
    public String deviceNumber;
    @SerializedName("ModelNumber")
    @Expose
    public String modelNumber;
    @SerializedName("ManufactureName")
    @Expose
    public String manufactureName;
    @SerializedName("BrandName")
    @Expose
    public String brandName;
    @SerializedName("AndroidVersion")
    @Expose
    public Integer androidVersion;
    @SerializedName("MACAddress")
    @Expose
    public String mACAddress;
    @SerializedName("DeviceType")
    @Expose
    public String deviceType;
    @SerializedName("LogStatus")
    @Expose
    public Integer logStatus;
    /**
     * Used as the status text on the detail screen.
     */
    @SerializedName("LogStatusName")
    @Expose
    public String logStatusName;
    /**
     * Typed as Object, so Gson fills it with generic structures (maps, lists, strings, doubles)
     * that match whatever JSON shape arrives.
     */
    @SerializedName("ListOrderItemsInfoMember")
    @Expose
    public Object listOrderItemsInfoMember;

    /**
     * Returns the field itself, not a copy, so changes made by the caller show up in this order.
     */
    public List<OrderListResponse.ListOrderItems> getListOrderItemsPreviousPapers() {
        return listOrderItemsPreviousPapers;
    }

    public List<OrderListResponse.ListOrderItems> getListOrderItemsExamAnalysis() {
        return listOrderItemsExamAnalysis;
    }

    public List<OrderListResponse.ListOrderItems> getListOrderItemsQuestionBank() {
        return listOrderItemsQuestionBank;
    }

    public String getOrderNumberOYE() {
        return orderNumberOYE;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public Double getDefaultDiscountAmount() {
        return defaultDiscountAmount;
    }

    public Double getCouponDiscountAmount() {
        return CouponDiscountAmount;
    }

    public String getUserID() {
        return userID;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public String getCurrencyTypeId() {
        return currencyTypeId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getFestivalCouponID() {
        return festivalCouponID;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public String getPartnerContractID() {
        return partnerContractID;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getCouponDiscountPercent() {
        return couponDiscountPercent;
    }

    public String getBoardID() {
        return boardID;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getClassID() {
        return classID;
    }

    public String getClassName() {
        return className;
    }

    public String getMediumID() {
        return mediumID;
    }

    public String getMediumName() {
        return mediumName;
    }

    public Boolean getPaymentStatus() {
        return paymentStatus;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getManufactureName() {
        return manufactureName;
    }

    public String getBrandName() {
        return brandName;
    }

    public Integer getAndroidVersion() {
        return androidVersion;
    }

    public String getmACAddress() {
        return mACAddress;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Integer getLogStatus() {
        return logStatus;
    }

    public String getLogStatusName() {
        return logStatusName;
    }

    public Object getListOrderItemsInfoMember() {
        return listOrderItemsInfoMember;
    }
}
