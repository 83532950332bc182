/*
 * Gson model of a coupon-verification reply: a success flag and a nested Data object holding the
 * message, discount amount, coupon type, partner ID and ID, filled by field name through
 * SerializedName.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyCouponResponse {

    /**
     * Boxed Boolean, so a reply without "success" leaves it null rather than false, and unboxing
     * it directly would throw.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("Message")
        @Expose
        private String message;
        /**
         * Primitive double, so a reply without CouponDiscount leaves it at 0.0 instead of null.
         */
        @SerializedName("CouponDiscount")
        @Expose
        private double couponDiscount;
        /**
         * Boxed Integer: null when the key is absent, so unboxing it without a null check throws.
         */
        @SerializedName("CouponType")
        @Expose
        private Integer couponType;
        @SerializedName("PartnerID")
        @Expose
        private String partnerID;
        @SerializedName("ID")
        @Expose
        private String iD;

        public String getMessage() {
            return message;
        }

        public double getCouponDiscount() {
            return couponDiscount;
        }

        public Integer getCouponType() {
            return couponType;
        }

        public String getPartnerID() {
            return partnerID;
        }

        public String getiD() {
            return iD;
        }
    }
}
