/*
 * Envelope returned by the order-list endpoint: a success flag, a message and the list of orders.
 * OrderListImpl passes the envelope on only when the HTTP status is 200, the body is present and
 * the success flag is true. The nested ListOrderItems holds one purchased line item, and OrderData
 * uses it for its three item lists.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.orderhistory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Null when the key is missing. PurchaseActivity treats null and an empty list the same way
     * and shows its no-order screen.
     */
    @SerializedName("data")
    @Expose
    public List<OrderData> data = null;

    public List<OrderData> getData() {
        return data;
    }

    /**
     * Boxed, so it returns null when "success" is absent.
     */
    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * One purchased item with its pricing. PurchaseActivity copies grossPrice,
     * defaultDiscountPercentage and netPrice into CartLocalData, together with the subject name
     * and id.
     */
    public class ListOrderItems {

        @SerializedName("ItemID")
        @Expose
        public String itemID;
        @SerializedName("OrderID")
        @Expose
        public String orderID;
        @SerializedName("SubjectID")
        @Expose
        public String subjectID;
        @SerializedName("PaymentModuleTypeID")
        @Expose
        public String paymentModuleTypeID;
        @SerializedName("SubjectName")
        @Expose
        public String subjectName;
        @SerializedName("GrossPrice")
        @Expose
        public Double grossPrice;
        @SerializedName("DefaultDiscountPercentage")
        @Expose
        public Double defaultDiscountPercentage;
        @SerializedName("DefaultDiscountAmount")
        @Expose
        public Double defaultDiscountAmount;
        @SerializedName("NetPrice")
        @Expose
        public Double netPrice;

        @SerializedName("ModuleName")
        @Expose
        public String moduleName;

        @SerializedName("ModuleCode")
        @Expose
        public String moduleCode;

    public String getItemID() {
        return itemID;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public String getPaymentModuleTypeID() {
        return paymentModuleTypeID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public Double getGrossPrice() {
        return grossPrice;
    }

    public Double getDefaultDiscountPercentage() {
        return defaultDiscountPercentage;
    }

    public Double getDefaultDiscountAmount() {
        return defaultDiscountAmount;
    }

    public Double getNetPrice() {
        return netPrice;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleCode() {
        return moduleCode;
    }
}
}
