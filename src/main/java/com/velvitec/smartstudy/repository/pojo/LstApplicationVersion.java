/*
 * Holds one application's version entry as parsed by Gson, with private fields reached through
 * matching getters and setters.
 */
package com.velvitec.smartstudy.repository.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstApplicationVersion {

    /**
     * Null when the "ApplicationName" key is absent.
     */
    @SerializedName("ApplicationName")
    @Expose
    private String applicationName;
    @SerializedName("ApplicationVersionNumber")
    @Expose
    private int applicationVersionNumber;
    /**
     * A boxed Double, so it is null rather than 0.0 when the key is missing, and callers of
     * getIOSVersion() must check it before unboxing.
     */
    @SerializedName("IOSVersion")
    @Expose
    private Double iOSVersion;
    /**
     * Kept as the raw string from the "AppVersion" key, while ApplicationVersionNumber and
     * SmartStudiesAppVersion are ints that read 0 when absent.
     */
    @SerializedName("AppVersion")
    @Expose
    private String appVersion;
    @SerializedName("SmartStudiesAppVersion")
    @Expose
    private int smartStudiesAppVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public int getApplicationVersionNumber() {
        return applicationVersionNumber;
    }

    public void setApplicationVersionNumber(int applicationVersionNumber) {
        this.applicationVersionNumber = applicationVersionNumber;
    }

    public Double getIOSVersion() {
        return iOSVersion;
    }

    public void setIOSVersion(Double iOSVersion) {
        this.iOSVersion = iOSVersion;
    }

    public int getSmartStudiesAppVersion() {
        return smartStudiesAppVersion;
    }

    public void setSmartStudiesAppVersion(int smartStudiesAppVersion) {
        this.smartStudiesAppVersion = smartStudiesAppVersion;
    }

}
