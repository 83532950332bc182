/*
 * Gson maps a response made of one boxed success flag and two primitive device flags.
 */
package com.velvitec.smartstudy.repository.pojo.rfsingledevicelogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfSingleDevicelogin {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * These two flags are primitive booleans, so a missing key reads false rather than null. Only
     * success can be null.
     */
    @SerializedName("isLoggedinFromOtherDevice")
    @Expose
    private boolean isLoggedinFromOtherDevice;
    @SerializedName("isUserActiveOnOtherDevice")
    @Expose
    private boolean isUserActiveOnOtherDevice;

    public Boolean getSuccess() {
        return success;
    }

    public boolean getIsLoggedinFromOtherDevice() {
        return isLoggedinFromOtherDevice;
    }

    public boolean getIsUserActiveOnOtherDevice() {
        return isUserActiveOnOtherDevice;
    }
}
