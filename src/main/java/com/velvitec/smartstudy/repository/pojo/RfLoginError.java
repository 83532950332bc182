/*
 * Holds a login failure reply: an error code and description, plus two booleans keyed
 * isLoggedinFromOtherDevice and isUserActiveOnOtherDevice.
 */
package com.velvitec.smartstudy.repository.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfLoginError {

    @SerializedName("error")
    @Expose
    public String error;
    @SerializedName("error_description")
    @Expose
    public String errorDescription;
    /**
     * Both flags are primitive and read false when the reply omits them.
     */
    @SerializedName("isLoggedinFromOtherDevice")
    @Expose
    public boolean isLoggedinFromOtherDevice;
    @SerializedName("isUserActiveOnOtherDevice")
    @Expose
    public boolean isUserActiveOnOtherDevice;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public boolean isLoggedinFromOtherDevice() {
        return isLoggedinFromOtherDevice;
    }

    public void setLoggedinFromOtherDevice(boolean loggedinFromOtherDevice) {
        isLoggedinFromOtherDevice = loggedinFromOtherDevice;
    }

    public boolean isUserActiveOnOtherDevice() {
        return isUserActiveOnOtherDevice;
    }

    public void setUserActiveOnOtherDevice(boolean userActiveOnOtherDevice) {
        isUserActiveOnOtherDevice = userActiveOnOtherDevice;
    }
}
