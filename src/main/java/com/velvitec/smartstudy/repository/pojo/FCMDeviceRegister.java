/*
 * Carries the single "Message" string of a device-registration reply; getResponse and setResponse
 * read and write that same field.
 */
package com.velvitec.smartstudy.repository.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FCMDeviceRegister {

    @SerializedName("Message")
    @Expose
    String message;

    public String getResponse() {
        return message;
    }

    public void setResponse(String response) {
        this.message = response;
    }
}
