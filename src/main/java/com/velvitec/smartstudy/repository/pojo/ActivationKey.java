/*
 * Maps a JSON reply with a top-level data object, message string and success flag onto plain
 * fields that Gson fills by the key names in @SerializedName. The nested Data class holds
 * institute, branding, licence and version values, read through simple getters. Keys absent from
 * the JSON leave objects null and numbers and booleans at zero or false, so callers cannot tell a
 * missing key from a real zero or false.
 */
package com.velvitec.smartstudy.repository.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivationKey
{

    /**
     * Null when the reply has no "data" key or it is JSON null, so callers of getData() must check
     * it before reading any field.
     */
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Top-level flag, separate from Data.isSuccess; the two come from different keys ("success"
     * and "IsSuccess") and nothing here links them.
     */
    @SerializedName("success")
    @Expose
    public boolean success;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ActivationKey; its fields
     * are public, so code may read them directly as well as through the getters.
     */
    public class Data
    {

        @SerializedName("InstituteCode")
        @Expose
        public String instituteCode;

        @SerializedName("InstituteName")
        @Expose
        public String instituteName;

        /**
         * Gson matches keys case-sensitively, so this "InstituteEmailID" field and
         * instituteEmailId below ("InstituteEmailId") are filled independently, and a reply may
         * set either one, both or neither.
         */
        @SerializedName("InstituteEmailID")
        @Expose
        public String instituteEmailID;

        @SerializedName("AppIconImagePath")
        @Expose
        public String appIconImagePath;

        @SerializedName("AppSreachIconImagePath")
        @Expose
        public String appSreachIconImagePath;

        @SerializedName("AppBrandingImagePath")
        @Expose
        public String appBrandingImagePath;

        @SerializedName("SplashScreenImagePath")
        @Expose
        public String splashScreenImagePath;

        @SerializedName("IsSuccess")
        @Expose
        public boolean isSuccess;

        @SerializedName("Message")
        @Expose
        public String message;

        /**
         * The int fields FreeTrialDays, Status, AppVersion and ClientTypeID read 0 when their key
         * is missing.
         */
        @SerializedName("FreeTrialDays")
        @Expose
        public int freeTrialDays;

        @SerializedName("Status")
        @Expose
        public int status;

        @SerializedName("AppVersion")
        @Expose
        public int appVersion;

        @SerializedName("ClientTypeID")
        @Expose
        public int clientTypeID;

        @SerializedName("InstituteMobileNo")
        @Expose
        public String instituteMobileNo;

        @SerializedName("InstituteEmailId")
        @Expose
        public String instituteEmailId;

        @SerializedName("AppName")
        @Expose
        public String appName;

        @SerializedName("LicenceKey")
        @Expose
        public String licenceKey;

        /**
         * Dates stay as the raw strings from the JSON; no parsing or format check happens here.
         */
        @SerializedName("ActivationDate")
        @Expose
        public String activationDate;

        @SerializedName("ExpieryDate")
        @Expose
        public String expieryDate;

        @SerializedName("PartnerID")
        @Expose
        public String partnerID;

        /**
         * Unlike its neighbours this field is private, so it is reachable only through
         * getInstituteID().
         */
        @SerializedName("InstituteID")
        @Expose
        private String InstituteID;

        @SerializedName("InstituteUserID")
        @Expose
        public String instituteUserID;

        public String getInstituteID() {
            return InstituteID;
        }

        public String getPartnerID() {
            return partnerID;
        }

        public String getInstituteUserID() {
            return instituteUserID;
        }

        public String getInstituteCode() {
            return instituteCode;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public int getClientTypeID() {
            return clientTypeID;
        }

        public String getMessage() {
            return message;
        }

        public String getInstituteName() {
            return instituteName;
        }

        public String getInstituteEmailID() {
            return instituteEmailID;
        }

        public String getAppIconImagePath() {
            return appIconImagePath;
        }

        public String getAppSreachIconImagePath() {
            return appSreachIconImagePath;
        }

        public String getAppBrandingImagePath() {
            return appBrandingImagePath;
        }

        public String getSplashScreenImagePath() {
            return splashScreenImagePath;
        }

        public int getFreeTrialDays() {
            return freeTrialDays;
        }

        public String getAppName() {
            return appName;
        }

        public int getStatus() {
            return status;
        }

        public int getAppVersion() {
            return appVersion;
        }

        public String getInstituteEmailId() {
            return instituteEmailId;
        }

        public String getInstituteMobileNo() {
            return instituteMobileNo;
        }

        public String getLicenceKey() {
            return licenceKey;
        }

        public String getActivationDate() {
            return activationDate;
        }

        public String getExpieryDate() {
            return expieryDate;
        }
    }

}
