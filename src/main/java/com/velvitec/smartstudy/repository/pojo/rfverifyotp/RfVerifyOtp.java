/*
 * Gson-parsed reply to an OTP check, carrying a success flag and a message under lower-case keys.
 */
package com.velvitec.smartstudy.repository.pojo.rfverifyotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfVerifyOtp {

    /**
     * Boxed, so null if success is missing; null is then distinct from false.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }


    /**
     * 
     * @return
     *     The success
     */
    public Boolean getSuccess() {
        return success;
    }

}
