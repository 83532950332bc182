/*
 * Carries one institute record from a JSON response: branding image paths, app name and version,
 * contact details, trial length, a success flag with a message, and several IDs. Gson maps each
 * private field from the key in its @SerializedName through reflection, so the accessors play no
 * part in parsing. Every field is a String, Integer or Boolean, so any key missing from the JSON
 * leaves its field null.
 */
package com.velvitec.smartstudy.repository.pojo.rfinstitudecode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {
    /**
     * Image locations are stored as the strings received; nothing here loads or checks them.
     */
    @SerializedName("SplashScreenImagePath")
    @Expose
    private String splashScreenImagePath;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * FreeTrialDays and AppVersion are boxed, so they can be null; comparing appVersion with an
     * int unboxes it and throws NullPointerException when the key was absent.
     */
    @SerializedName("FreeTrialDays")
    @Expose
    private Integer freeTrialDays;
    @SerializedName("AppVersion")
    @Expose
    private Integer appVersion;
    @SerializedName("PartnerID")
    @Expose
    private String partnerID;
    @SerializedName("InstituteUserID")
    @Expose
    private String instituteUserID;
    /**
     * Unlike its neighbours, this field name starts with a capital letter, but Gson still binds it
     * through the annotation; it has a getter and no setter, so after parsing other classes can
     * only read it.
     */
    @SerializedName("InstituteID")
    @Expose
    private String InstituteID;
    /**
     * Both getIsSuccess and getSuccess read this one field, so either name gives the same Boolean,
     * which may be null.
     */
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("InstituteName")
    @Expose
    private String instituteName;
    @SerializedName("InstituteEmailID")
    @Expose
    private String instituteEmailID;
    @SerializedName("InstituteMobileNo")
    @Expose
    private String instituteMobileNo;
    @SerializedName("AppIconImagePath")
    @Expose
    private String appIconImagePath;
    @SerializedName("AppSreachIconImagePath")
    @Expose
    private String appSreachIconImagePath;
    @SerializedName("AppBrandingImagePath")
    @Expose
    private String appBrandingImagePath;
    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("InstituteCode")
    @Expose
    private String instituteCode;
    /**
     * The update time is kept as text, so any date parsing or comparison is left to callers.
     */
    @SerializedName("UpdatedDateTimeText")
    @Expose
    private String updatedDateTimeText;

    /**
     * Returns the capitalised InstituteID field and is the only accessor for it.
     */
    public String getInstituteID() {
        return InstituteID;
    }

    public String getUpdatedDateTimeText() {
        return updatedDateTimeText;
    }

    public void setUpdatedDateTimeText(String updatedDateTimeText) {
        this.updatedDateTimeText = updatedDateTimeText;
    }

    public String getInstituteCode() {
        return instituteCode;
    }

    public void setInstituteCode(String instituteCode) {
        this.instituteCode = instituteCode;
    }

    public Integer getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    public String getInstituteUserID() {
        return instituteUserID;
    }

    public void setInstituteUserID(String instituteUserID) {
        this.instituteUserID = instituteUserID;
    }

    /**
     * Returns a boxed Boolean, so testing it directly in an if unboxes it and throws
     * NullPointerException when IsSuccess was absent.
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public String getInstituteEmailID() {
        return instituteEmailID;
    }

    public void setInstituteEmailID(String instituteEmailID) {
        this.instituteEmailID = instituteEmailID;
    }

    public String getInstituteMobileNo() {
        return instituteMobileNo;
    }

    public void setInstituteMobileNo(String instituteMobileNo) {
        this.instituteMobileNo = instituteMobileNo;
    }

    public String getAppIconImagePath() {
        return appIconImagePath;
    }

    public void setAppIconImagePath(String appIconImagePath) {
        this.appIconImagePath = appIconImagePath;
    }

    public String getAppSreachIconImagePath() {
        return appSreachIconImagePath;
    }

    public void setAppSreachIconImagePath(String appSreachIconImagePath) {
        this.appSreachIconImagePath = appSreachIconImagePath;
    }

    public String getAppBrandingImagePath() {
        return appBrandingImagePath;
    }

    public void setAppBrandingImagePath(String appBrandingImagePath) {
        this.appBrandingImagePath = appBrandingImagePath;
    }

    public String getSplashScreenImagePath() {
        return splashScreenImagePath;
    }

    public void setSplashScreenImagePath(String splashScreenImagePath) {
        this.splashScreenImagePath = splashScreenImagePath;
    }

    public Integer getFreeTrialDays() {
        return freeTrialDays;
    }

    public void setFreeTrialDays(Integer freeTrialDays) {
        this.freeTrialDays = freeTrialDays;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Second accessor for isSuccess that returns the same value as getIsSuccess; changing one
     * without the other would make callers disagree.
     */
    public Boolean getSuccess() {
        return isSuccess;
    }
}
