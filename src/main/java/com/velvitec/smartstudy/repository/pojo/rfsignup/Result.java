/*
 * Gson target for a login-style reply. It holds user and class identifiers, the access token and
 * its type, two device flags and a nested FormMessage carrying any message or error. Most fields
 * are package-private with no getters. Only the two device flags and the FormMessage can be
 * reached through methods.
 */
package com.velvitec.smartstudy.repository.pojo.rfsignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("userName")
    @Expose
    String userName;
    @SerializedName("userid")
    @Expose
    String userId;
    @SerializedName("MediumID")
    @Expose
    String mediumID;
    @SerializedName("Name")
    @Expose
    String name;
    @SerializedName("ClassID")
    @Expose
    String classID;
    @SerializedName("Mobile")
    @Expose
    String mobileNo;
    @SerializedName("access_token")
    @Expose
    String accessToken;
    @SerializedName("InstituteID")
    @Expose
    String InstituteID;
    @SerializedName("BoardID")
    @Expose
    String boardID;
    @SerializedName("token_type")
    @Expose
    String tokenType;
    @SerializedName("hashRegistred")
    @Expose
    Boolean hashRegistred;
    /**
     * The field is spelled isLogeedinFromOtherDevice but maps to the JSON key
     * "isLoggedinFromOtherDevice". As a primitive, it reads as false when the key is absent, and
     * so does the flag below.
     */
    @SerializedName("isLoggedinFromOtherDevice")
    @Expose
    public  boolean isLogeedinFromOtherDevice;
    @SerializedName("isUserActiveOnOtherDevice")
    @Expose
    public  boolean isUserActiveOnOtherDevice;
    /**
     * Null when the reply has no "FormMessage" object, so callers of getFormMessage() must check
     * it before reading it.
     */
    @SerializedName("FormMessage")
    @Expose
    FormMessage formMessage;

    public boolean isLogeedinFromOtherDevice() {
        return isLogeedinFromOtherDevice;
    }

    public void setLogeedinFromOtherDevice(boolean logeedinFromOtherDevice) {
        isLogeedinFromOtherDevice = logeedinFromOtherDevice;
    }

    public boolean isUserActiveOnOtherDevice() {
        return isUserActiveOnOtherDevice;
    }

    public void setUserActiveOnOtherDevice(boolean userActiveOnOtherDevice) {
        isUserActiveOnOtherDevice = userActiveOnOtherDevice;
    }

    public FormMessage getFormMessage() {
        return formMessage;
    }



}
