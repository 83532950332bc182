/*
 * Holds one general settings entry: support contacts, a free-trial day count, a WhatsApp click
 * URL, and maintenance flags with their descriptions. A general IsMaintenance flag and description
 * sit beside separate per-app flags and descriptions keyed IsMainhenanceSmartStudies and
 * IsMainhenanceTeacherApp, and each one is read through its own getter.
 */
package com.velvitec.smartstudy.repository.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfLstSetting {

    @SerializedName("SupportWhatsapp")
    @Expose
    public String supportWhatsapp;
    @SerializedName("SupportEmail")
    @Expose
    public String supportEmail;

    /**
     * Primitive, so a missing key reads false; getIsMaintenance() returns it.
     */
    @SerializedName("IsMaintenance")
    @Expose
    public boolean isMaintenance;

    @SerializedName("MaintenanceDescription")
    @Expose
    public String maintenanceDescription;

    /**
     * A primitive int, 0 when absent, and read-only here because it has no setter.
     */
    @SerializedName("FreeTrialDays")
    @Expose
    private int freeTrialDays;

    /**
     * Stored as the raw string; no URL check is done.
     */
    @SerializedName("WhatsappClickUrl")
    @Expose
    private String whatsappClickUrl;


    /**
     * A boxed Boolean, unlike isMaintenance, so it is null when the key is absent and the result
     * of getMainhenanceSmartStudies() must be null-checked before unboxing; the same applies to
     * isMainhenanceTeacherApp.
     */
    @SerializedName("IsMainhenanceSmartStudies")
    @Expose
    private Boolean isMainhenanceSmartStudies;

    @SerializedName("IsMainhenanceTeacherApp")
    @Expose
    private Boolean isMainhenanceTeacherApp;

    /**
     * Null when absent; the per-app descriptions are independent of maintenanceDescription, and
     * nothing here keeps them in step.
     */
    @SerializedName("MainhenanceDescriptionSmartStudies")
    @Expose
    private String mainhenanceDescriptionSmartStudies;

    @SerializedName("MainhenanceDescriptionTeacherApp")
    @Expose
    private String mainhenanceDescriptionTeacherApp;


    public int getFreeTrialDays() {
        return freeTrialDays;
    }


    public String getWhatsappClickUrl() {
        return whatsappClickUrl;
    }


    public Boolean getMainhenanceSmartStudies() {
        return isMainhenanceSmartStudies;
    }

    public void setMainhenanceSmartStudies(Boolean mainhenanceSmartStudies) {
        isMainhenanceSmartStudies = mainhenanceSmartStudies;
    }

    public Boolean getMainhenanceTeacherApp() {
        return isMainhenanceTeacherApp;
    }

    public void setMainhenanceTeacherApp(Boolean mainhenanceTeacherApp) {
        isMainhenanceTeacherApp = mainhenanceTeacherApp;
    }

    public String getMainhenanceDescriptionSmartStudies() {
        return mainhenanceDescriptionSmartStudies;
    }

    public void setMainhenanceDescriptionSmartStudies(String mainhenanceDescriptionSmartStudies) {
        this.mainhenanceDescriptionSmartStudies = mainhenanceDescriptionSmartStudies;
    }

    public String getMainhenanceDescriptionTeacherApp() {
        return mainhenanceDescriptionTeacherApp;
    }

    public void setMainhenanceDescriptionTeacherApp(String mainhenanceDescriptionTeacherApp) {
        this.mainhenanceDescriptionTeacherApp = mainhenanceDescriptionTeacherApp;
    }


    public String getSupportWhatsapp() {
        return supportWhatsapp;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public boolean getIsMaintenance() {
        return isMaintenance;
    }

    public String getMaintenanceDescription() {
        return maintenanceDescription;
    }
}
