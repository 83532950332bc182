/*
 * Holds the JSON reply of a payment-initialization call, which Gson fills through the
 * @SerializedName keys: a top-level success flag plus a nested Response that carries the RSA key,
 * access code, merchant id, the cancel, response and transaction URLs, and the payment and order
 * identifiers. Callers read the flag first and then take the gateway values from getResponse().
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitializePaymentResponse {

    /**
     * Filled from the "success" key; it stays false when the key is absent, because that is the
     * Java default for an unset boolean.
     */
    @SerializedName("success")
    @Expose
    public boolean success;

    /**
     * Filled from the "response" key and left null when the reply has no such object, so check it
     * before reading the nested values.
     */
    @SerializedName("response")
    @Expose
    public Response response;

    public InitializePaymentResponse() {

    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * This is an inner class, not a static one, so building a Response by hand needs an enclosing
     * InitializePaymentResponse, as in outer.new Response().
     */
    public class Response {

        @SerializedName("RsaKey")
        @Expose
        public String rsaKey;

        @SerializedName("AccessCode")
        @Expose
        public String accessCode;

        /**
         * Typed as Object, so Gson picks the Java type from the JSON value (a number becomes a
         * Double, for example); callers must check the type before casting.
         */
        @SerializedName("MechantId")
        @Expose
        public Object mechantId;

        @SerializedName("CancleUrl")
        @Expose
        public String cancleUrl;

        @SerializedName("ResponseUrl")
        @Expose
        public String responseUrl;

        @SerializedName("TranUrl")
        @Expose
        public String tranUrl;

        @SerializedName("PaymenId")
        @Expose
        public String paymenId;

        @SerializedName("OrderNumber")
        @Expose
        public String orderNumber;


        /**
         * Read from its own "OrderNumberOYE" key, apart from orderNumber; the two are not derived
         * from each other.
         */
        @SerializedName("OrderNumberOYE")
        @Expose
        public String orderNumberOYE;

        public Response() {

        }

        public String getOrderNumberOYE() {
            return orderNumberOYE;
        }

        public void setOrderNumberOYE(String orderNumberOYE) {
            this.orderNumberOYE = orderNumberOYE;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPaymenId() {
            return paymenId;
        }

        public void setPaymenId(String paymenId) {
            this.paymenId = paymenId;
        }

        public String getRsaKey() {
            return rsaKey;
        }

        public void setRsaKey(String rsaKey) {
            this.rsaKey = rsaKey;
        }

        public String getAccessCode() {
            return accessCode;
        }

        public void setAccessCode(String accessCode) {
            this.accessCode = accessCode;
        }

        public Object getMechantId() {
            return mechantId;
        }

        public void setMechantId(Object mechantId) {
            this.mechantId = mechantId;
        }

        public String getCancleUrl() {
            return cancleUrl;
        }

        public void setCancleUrl(String cancleUrl) {
            this.cancleUrl = cancleUrl;
        }

        public String getResponseUrl() {
            return responseUrl;
        }

        public void setResponseUrl(String responseUrl) {
            this.responseUrl = responseUrl;
        }

        public String getTranUrl() {
            return tranUrl;
        }

        public void setTranUrl(String tranUrl) {
            this.tranUrl = tranUrl;
        }
    }
}
