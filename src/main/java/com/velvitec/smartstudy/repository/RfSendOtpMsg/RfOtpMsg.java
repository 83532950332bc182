/*
 * Gson model of the OTP message answer with "type" and "message". It has no setters because Gson
 * fills it. RfVerifyMsgOtp reuses it, where "type" is "success" once verified.
 */
package com.velvitec.smartstudy.repository.RfSendOtpMsg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfOtpMsg {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("message")
    @Expose
    private String message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
