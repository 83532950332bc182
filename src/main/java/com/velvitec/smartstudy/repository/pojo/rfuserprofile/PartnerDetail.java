/*
 * Holds the partner and institute profile from the user-profile reply: identifiers, a success flag
 * and message, branding image paths, trial and licence details and contact data, all set by Gson
 * from the annotated keys and read through getters, with no setters. Flag and numeric fields are
 * primitives, so an absent key cannot be told apart from false or 0. Dates arrive and stay as
 * strings, and nothing here parses or validates any value.
 */
package com.velvitec.smartstudy.repository.pojo.rfuserprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnerDetail {

    @SerializedName("PartnerID")
    @Expose
    public String partnerID;
    @SerializedName("InstituteUserID")
    @Expose
    public String instituteUserID;
    @SerializedName("InstituteCode")
    @Expose
    public String instituteCode;
    /**
     * Primitive boolean read through isSuccess(); a reply without IsSuccess gives false.
     */
    @SerializedName("IsSuccess")
    @Expose
    public boolean isSuccess;
    /**
     * ClientTypeID, Status and AppVersion are plain ints; an absent key leaves 0, and the meaning
     * of each value is not decided in this class.
     */
    @SerializedName("ClientTypeID")
    @Expose
    public int clientTypeID;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("InstituteName")
    @Expose
    public String instituteName;
    /**
     * The image fields hold paths exactly as received; nothing here checks or resolves them.
     */
    @SerializedName("AppIconImagePath")
    @Expose
    public String appIconImagePath;
    /**
     * The key AppSreachIconImagePath must be matched letter for letter, and the field and getter
     * keep the same spelling.
     */
    @SerializedName("AppSreachIconImagePath")
    @Expose
    public String appSreachIconImagePath;
    @SerializedName("AppBrandingImagePath")
    @Expose
    public String appBrandingImagePath;
    @SerializedName("SplashScreenImagePath")
    @Expose
    public String splashScreenImagePath;
    /**
     * FreeTrialDays defaults to 0 when absent, which reads the same as a trial of zero days.
     */
    @SerializedName("FreeTrialDays")
    @Expose
    public int freeTrialDays;
    @SerializedName("AppName")
    @Expose
    public String appName;
    @SerializedName("Status")
    @Expose
    public int status;
    /**
     * Because the field is an int, a JSON value such as 2.5 here makes Gson throw
     * JsonSyntaxException and the whole reply fails to parse.
     */
    @SerializedName("AppVersion")
    @Expose
    public int appVersion;
    @SerializedName("InstituteEmailId")
    @Expose
    public String instituteEmailId;
    @SerializedName("InstituteMobileNo")
    @Expose
    public String instituteMobileNo;
    @SerializedName("LicenceKey")
    @Expose
    public String licenceKey;
    /**
     * ActivationDate and ExpieryDate are raw strings; comparing or parsing them is left to
     * callers, in whatever format the server sends.
     */
    @SerializedName("ActivationDate")
    @Expose
    public String activationDate;
    /**
     * The key is ExpieryDate exactly as written, so the getter is getExpieryDate.
     */
    @SerializedName("ExpieryDate")
    @Expose
    public String expieryDate;

    /**
     * 
     * @return
     *     The partnerID
     */
    public String getPartnerID() {
        return partnerID;
    }

    /**
     * 
     * @return
     *     The instituteUserID
     */
    public String getInstituteUserID() {
        return instituteUserID;
    }

    /**
     * 
     * @return
     *     The instituteCode
     */
    public String getInstituteCode() {
        return instituteCode;
    }

    /**
     * 
     * @return
     *     The isSuccess
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * 
     * @return
     *     The clientTypeID
     */
    public int getClientTypeID() {
        return clientTypeID;
    }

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
     *     The instituteName
     */
    public String getInstituteName() {
        return instituteName;
    }

    /**
     * 
     * @return
     *     The appIconImagePath
     */
    public String getAppIconImagePath() {
        return appIconImagePath;
    }

    /**
     *
     * @return
     *     The appSreachIconImagePath
     */
    public String getAppSreachIconImagePath() {
        return appSreachIconImagePath;
    }

    /**
     *
     * @return
     *     The appBrandingImagePath
     */
    public String getAppBrandingImagePath() {
        return appBrandingImagePath;
    }

    /**
     *
     * @return
     *     The splashScreenImagePath
     */
    public String getSplashScreenImagePath() {
        return splashScreenImagePath;
    }

    /**
     *
     * @return
     *     The FreeTrialDays
     */
    public int getFreeTrialDays() {
        return freeTrialDays;
    }

    /**
     *
     * @return
     *     The AppName
     */
    public String getAppName() {
        return appName;
    }

    /**
     *
     * @return
     *     The Status
     */
    public int getStatus() {
        return status;
    }

    /**
     *
     * @return
     *     The AppVersion
     */
    public int getAppVersion() {
        return appVersion;
    }

    /**
     *
     * @return
     *     The  InstituteEmailId
     */
    public String getInstituteEmailId() {
        return instituteEmailId;
    }

    /**
     *
     * @return
     *     The instituteMobileNo
     */
    public String getInstituteMobileNo() {
        return instituteMobileNo;
    }


    /**
     *
     * @return
     *     The LicenceKey
     */
    public String getLicenceKey() {
        return licenceKey;
    }

    /**
     *
     * @return
     *     The ActivationDate
     */
    public String getActivationDate() {
        return activationDate;
    }

    /**
     *
     * @return
     *     The ExpieryDate
     */
    public String getExpieryDate() {
        return expieryDate;
    }

}
