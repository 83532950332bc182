/*
 * Holds the data sent to start a payment: user and class ids, device details, coupon and discount
 * figures, a total, a currency id and per-subject order items. The annotated fields form the JSON
 * body that Gson writes. The unannotated totalMRP, totalCouponDiscountPrice, currency and hashMap
 * hold cart values that travel with the request object. Callers fill it through setters or public
 * fields in any order, because no method reads or derives one field from another. The class and
 * its item type implement Serializable, so the whole object, cart map included, can also go
 * through Java serialization.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * With Gson's default settings, boxed fields that are still null when the request is serialized
 * are left out of the JSON rather than sent as null, unless the Gson instance enables
 * serializeNulls.
 */
public class InitializePaymentRequest implements Serializable {
    @SerializedName("PartnerID")
    @Expose
    public String partnerID;
    @SerializedName("PartnerContractID")
    @Expose
    public String partnerContractID;
    @SerializedName("UserID")
    @Expose
    public String userID;
    @SerializedName("BoardID")
    @Expose
    public String boardID;
    @SerializedName("MediumID")
    @Expose
    public String mediumID;
    @SerializedName("ClassID")
    @Expose
    public String classID;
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
    @SerializedName("CouponCode")
    @Expose
    public String couponCode;
    @SerializedName("CouponType")
    @Expose
    public Integer couponType;
    @SerializedName("OrderID")
    @Expose
    public String orderID;
    @SerializedName("OrderDate")
    @Expose
    public String orderDate;
    @SerializedName("FestivalCouponID")
    @Expose
    public String festivalCouponID;
    @SerializedName("PaymentStatus")
    @Expose
    public Boolean paymentStatus;
    @SerializedName("DefaultDiscountAmount")
    @Expose
    public Double defaultDiscountAmount;
    /**
     * The coupon percent and the coupon amount are independent fields; setting one does not
     * compute the other.
     */
    @SerializedName("CouponDiscountPercent")
    @Expose
    public Double couponDiscountPercent;
    /**
     * The field name is capitalized, so its setter assigns it without this because the parameter
     * name differs in case. The JSON key is fixed by the annotation, so renaming the field would
     * not change the wire format.
     */
    @SerializedName("CouponDiscountAmount")
    @Expose
    public Double CouponDiscountAmount;
    /**
     * This is a Double, but setTotalAmount takes a primitive double, so the setter can store a
     * number but never null. getTotalAmount returns null until it is set.
     */
    @SerializedName("TotalAmount")
    @Expose
    public Double totalAmount;
    @SerializedName("CurrencyTypeId")
    @Expose
    public String CurrencyTypeId;
    @SerializedName("ListOrderItemsInfoMember")
    @Expose
    public List<ListOrderItemsInfoMember> listOrderItemsInfoMember = null;

    double totalMRP, totalCouponDiscountPrice;

    String currency;
    /**
     * Keys each map to a list of CartLocalData. Java serialization of this request succeeds only
     * if CartLocalData is itself Serializable; otherwise writing the request throws
     * NotSerializableException. setHashMap stores the caller's map reference without copying it,
     * so later changes to that map show up here.
     */
    HashMap<String, ArrayList<CartLocalData>> hashMap;

    /**
     * This request-level amount is kept apart from each item's defaultDiscountAmount, and no code
     * here sums the items into it.
     */
    public Double getDefaultDiscountAmount() {
        return defaultDiscountAmount;
    }

    public void setDefaultDiscountAmount(Double defaultDiscountAmount) {
        this.defaultDiscountAmount = defaultDiscountAmount;
    }

    public Double getCouponDiscountAmount() {
        return CouponDiscountAmount;
    }

    public void setCouponDiscountAmount(Double couponDiscountAmount) {
        CouponDiscountAmount = couponDiscountAmount;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public void setMediumID(String mediumID) {
        this.mediumID = mediumID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setAndroidVersion(Integer androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setmACAddress(String mACAddress) {
        this.mACAddress = mACAddress;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public double getTotalMRP() {
        return totalMRP;
    }

    public void setTotalMRP(double totalMRP) {
        this.totalMRP = totalMRP;
    }

    public double getTotalCouponDiscountPrice() {
        return totalCouponDiscountPrice;
    }

    public void setTotalCouponDiscountPrice(double totalCouponDiscountPrice) {
        this.totalCouponDiscountPrice = totalCouponDiscountPrice;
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

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCurrencyTypeId() {
        return CurrencyTypeId;
    }

    public void setCurrencyTypeId(String currencyTypeId) {
        CurrencyTypeId = currencyTypeId;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public String getFestivalCouponID() {
        return festivalCouponID;
    }

    public void setFestivalCouponID(String festivalCouponID) {
        this.festivalCouponID = festivalCouponID;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    public String getPartnerContractID() {
        return partnerContractID;
    }

    public void setPartnerContractID(String partnerContractID) {
        this.partnerContractID = partnerContractID;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getCouponDiscountPercent() {
        return couponDiscountPercent;
    }

    public void setCouponDiscountPercent(Double couponDiscountPercent) {
        this.couponDiscountPercent = couponDiscountPercent;
    }

    public List<ListOrderItemsInfoMember> getListOrderItemsInfoMember() {
        return listOrderItemsInfoMember;
    }

    /**
     * Stores the caller's list itself, so items added to it afterwards are included when the
     * request is serialized.
     */
    public void setListOrderItemsInfoMember(List<ListOrderItemsInfoMember> listOrderItemsInfoMember) {
        this.listOrderItemsInfoMember = listOrderItemsInfoMember;
    }

    /**
     * Static nested, so Gson and Java serialization handle it without an enclosing request.
     * Nothing here derives netPrice from grossPrice or from the discount percentage or amount;
     * each value is sent exactly as set.
     */
    public static class ListOrderItemsInfoMember implements Serializable {

        @SerializedName("ItemID")
        @Expose
        public String itemID;
        /**
         * The item-level OrderID is set separately from the request's own orderID; nothing copies
         * one into the other.
         */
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

        public void setItemID(String itemID) {
            this.itemID = itemID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public void setSubjectID(String subjectID) {
            this.subjectID = subjectID;
        }

        public void setPaymentModuleTypeID(String paymentModuleTypeID) {
            this.paymentModuleTypeID = paymentModuleTypeID;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setGrossPrice(Double grossPrice) {
            this.grossPrice = grossPrice;
        }

        public void setDefaultDiscountPercentage(Double defaultDiscountPercentage) {
            this.defaultDiscountPercentage = defaultDiscountPercentage;
        }

        public void setDefaultDiscountAmount(Double defaultDiscountAmount) {
            this.defaultDiscountAmount = defaultDiscountAmount;
        }

        public void setNetPrice(Double netPrice) {
            this.netPrice = netPrice;
        }
    }

}
