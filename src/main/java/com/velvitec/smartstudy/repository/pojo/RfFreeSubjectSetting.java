/*
 * Describes one module entry from the settings reply: name, code, status and a payment status id,
 * each exposed both as a public field and through a getter and setter.
 */
package com.velvitec.smartstudy.repository.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfFreeSubjectSetting {

    @SerializedName("ModuleName")
    @Expose
    public String moduleName;
    @SerializedName("ModuleCode")
    @Expose
    public String moduleCode;
    /**
     * A boxed Integer, so a missing "ModuleStatus" is null, and unboxing the result of
     * getModuleStatus() without a check throws NullPointerException.
     */
    @SerializedName("ModuleStatus")
    @Expose
    public Integer moduleStatus;
    /**
     * Kept as a string, not a number, exactly as the JSON supplies it.
     */
    @SerializedName("PaymentModuleStatusId")
    @Expose
    public String paymentModuleStatusId;

    public String getPaymentModuleStatusId() {
        return paymentModuleStatusId;
    }

    public void setPaymentModuleStatusId(String paymentModuleStatusId) {
        this.paymentModuleStatusId = paymentModuleStatusId;
    }


    public String getModuleName() {
        return moduleName;
    }


    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }


    public String getModuleCode() {
        return moduleCode;
    }


    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }


    public Integer getModuleStatus() {
        return moduleStatus;
    }


    public void setModuleStatus(Integer moduleStatus) {
        this.moduleStatus = moduleStatus;
    }


}
