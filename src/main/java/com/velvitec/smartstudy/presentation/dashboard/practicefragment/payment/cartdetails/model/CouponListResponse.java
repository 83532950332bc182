/*
 * Gson model for the coupon list reply: a success flag plus a list of coupons read from the JSON
 * key "data". Both the outer class and its coupon items implement Serializable, so a fetched list
 * can travel to CouponListActivity in the "CouponData" Intent extra. Each item holds the coupon's
 * code, discount, description, terms, type, the board, medium and class it applies to, and its
 * start and end dates.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouponListResponse implements Serializable {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<CouponListData> list = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<CouponListData> getList() {
        return list;
    }

    public void setList(List<CouponListData> list) {
        this.list = list;
    }
    /**
     * An inner (non-static) class, so each item keeps a reference to the response that contains
     * it.
     */
    public class CouponListData implements Serializable {
        @SerializedName("CouponID")
        @Expose
        private String couponID;

        @SerializedName("CouponCode")
        @Expose
        private String couponCode;
        @SerializedName("CouponDiscount")
        @Expose
        private double couponDiscount;
        @SerializedName("CouponDescription")
        @Expose
        private String couponDescription;
        @SerializedName("CouponTermCondition")
        @Expose
        private String couponTermCondition;

        @SerializedName("CouponType")
        @Expose
        private Integer couponType;
        @SerializedName("BoardID")
        @Expose
        private String boardID;
        @SerializedName("MediumID")
        @Expose
        private String mediumID;
        @SerializedName("ClassID")
        @Expose
        private String classID;
        /**
         * The dates are kept as the raw strings from the server and are never parsed in this
         * class.
         */
        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("EndDate")
        @Expose
        private String endDate;

        public Integer getCouponType() {
            return couponType;
        }

        public String getBoardID() {
            return boardID;
        }
        public void setBoardID(String boardID) {
            this.boardID = boardID;
        }

        public String getMediumID() {
            return mediumID;
        }

        public void setMediumID(String mediumID) {
            this.mediumID = mediumID;
        }

        public String getClassID() {
            return classID;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        public String getCouponDescription() {
            return couponDescription;
        }

        public String getCouponTermCondition() {
            return couponTermCondition;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public double getCouponDiscount() {
            return couponDiscount;
        }

        public void setCouponDiscount(double couponDiscount) {
            this.couponDiscount = couponDiscount;
        }
    }
}
