/*
 * Gson target for a response carrying a FormResult object and a success flag, with getters only.
 */
package com.velvitec.smartstudy.repository.pojo.rfdeviceregister;

import com.velvitec.smartstudy.repository.pojo.FormResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfDeviceRegister {

    @SerializedName("FormResult")
    @Expose
    public FormResult formResult;
    /**
     * Boxed Boolean, so a missing "success" key yields null, and auto-unboxing it in an if throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    public FormResult getFormResult() {
        return formResult;
    }

    public Boolean getSuccess() {
        return success;
    }

}
