/*
 * Models the settings reply: a success flag, lists of module settings, general settings, payment
 * currencies and application versions, and two version numbers. Each list is null when its key is
 * missing. The elements are RfFreeSubjectSetting, RfLstSetting, the nested RfCurrencySetting and
 * LstApplicationVersion objects, all built by Gson in the same pass.
 */
package com.velvitec.smartstudy.repository.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfGetSetting {

    @SerializedName("data")
    @Expose
    public List<RfFreeSubjectSetting> data;
    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("lstSettings")
    @Expose
    public List<RfLstSetting> lstSettings;

    @SerializedName("dataPaymentCurrency")
    @Expose
    public List<RfCurrencySetting> dataPaymentCurrency = null;

    @SerializedName("lstApplicationVersion")
    @Expose
    private List<LstApplicationVersion> lstApplicationVersion = null;

    /**
     * A boxed Integer, null when absent, unlike the primitive int fields elsewhere; the same holds
     * for GenericApplicationVersion below.
     */
    @SerializedName("ExclusiveApplicationVersion")
    @Expose
    private Integer exclusiveApplicationVersion;

    @SerializedName("GenericApplicationVersion")
    @Expose
    private Integer genericApplicationVersion;

    /**
     * Primitive, so a missing "isCheckCCS" key reads false.
     */
    @SerializedName("isCheckCCS")
    @Expose
    private boolean isCheckCCS;

    public List<RfFreeSubjectSetting> getData() {
        return data;
    }

    public void setData(List<RfFreeSubjectSetting> data) {
        this.data = data;
    }

    /**
     * Boxes the primitive success field, so the result is never null; isSuccess() below returns
     * the same value unboxed.
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * Auto-unboxes its argument, so passing null throws NullPointerException.
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }


    public List<RfLstSetting> getLstSettings() {
        return lstSettings;
    }

    public List<RfCurrencySetting> getDataPaymentCurrency() {
        return dataPaymentCurrency;
    }

    public void setDataPaymentCurrency(List<RfCurrencySetting> dataPaymentCurrency) {
        this.dataPaymentCurrency = dataPaymentCurrency;
    }

    /**
     * Inner class for one entry of dataPaymentCurrency; Status is a boxed Integer and so is null
     * when missing.
     */
    public class RfCurrencySetting {

        @SerializedName("Status")
        @Expose
        public Integer status;
        @SerializedName("Name")
        @Expose
        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

    }

    public boolean isSuccess() {
        return success;
    }

    public List<LstApplicationVersion> getLstApplicationVersion() {
        return lstApplicationVersion;
    }

    public Integer getExclusiveApplicationVersion() {
        return exclusiveApplicationVersion;
    }

    public Integer getGenericApplicationVersion() {
        return genericApplicationVersion;
    }

    public boolean isCheckCCS() {
        return isCheckCCS;
    }
}
