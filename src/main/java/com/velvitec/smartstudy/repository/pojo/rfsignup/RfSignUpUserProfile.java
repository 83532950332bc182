/*
 * Holds the user profile that Gson reads from the nested profile object: personal and contact
 * details, registration and activity data, institute and app branding values, academic placement
 * IDs and verification flags. Values are matched through each SerializedName key by reflection and
 * leave only through getters, since the class has no setters and no constructor of its own. Most
 * dates arrive twice, as a raw string and a matching "Text" string, and none is parsed into a date
 * type here. Some fields are declared below the getters that return them, and declaration order
 * has no effect on how Gson matches keys.
 */
package com.velvitec.smartstudy.repository.pojo.rfsignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfSignUpUserProfile {

    /**
     * Identifier fields such as this one are Strings. If the JSON holds a bare number, Gson's
     * String adapter keeps its text, so 1024 reads as "1024" and comparisons must be made as
     * strings.
     */
    @SerializedName("StudentID")
    @Expose
    private String studentID;
    @SerializedName("UserID")
    @Expose
    private String userID;
    /**
     * Name, MiddleName and LastName are kept apart and no full name is built here. A missing part
     * stays null, so joining them needs a null check.
     */
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("MiddleName")
    @Expose
    private String middleName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("PostPosition")
    @Expose
    private String postPosition;
    /**
     * MediumID and ClassID are declared here, but their getters sit near the end of the class
     * beside getBoardID.
     */
    @SerializedName("MediumID")
    @Expose
    private String mediumID;
    @SerializedName("ClassID")
    @Expose
    private String classID;

    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Landmark")
    @Expose
    private String landmark;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * Pincode is a String, so a value sent as the JSON string "0123" keeps its leading zero. The
     * separate PincodeId key below is read into its own field.
     */
    @SerializedName("Pincode")
    @Expose
    private String pincode;


    /**
     * EmailID and Mobile are returned exactly as received; no format check happens in this class.
     */
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    /**
     * Latitude and Longitude are Strings, so a caller must parse them, for example with
     * Double.parseDouble. A bad value then fails at that point rather than while Gson reads the
     * reply.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;
    /**
     * DOB and DOBText are two independent keys, and neither is parsed as a date. Their getters
     * keep the lower-case second letter of the field names, as getdOB and getdOBText.
     */
    @SerializedName("DOB")
    @Expose
    private String dOB;
    @SerializedName("DOBText")
    @Expose
    private String dOBText;
    /**
     * RegVia is a boxed Integer code, so an absent key leaves null. A JSON string that is not a
     * number, such as "web", makes Gson throw and fails the whole reply.
     */
    @SerializedName("RegVia")
    @Expose
    private Integer regVia;
    @SerializedName("RegViaText")
    @Expose
    private String regViaText;
    /**
     * RegDate and RegDateText form another raw-plus-Text pair of strings.
     */
    @SerializedName("RegDate")
    @Expose
    private String regDate;
    @SerializedName("RegDateText")
    @Expose
    private String regDateText;
    /**
     * DeviceID and LastLoginDevice further down are separate keys, each read as given.
     */
    @SerializedName("DeviceID")
    @Expose
    private String deviceID;
    /**
     * ProfileType, UserType and ProfileStatus are boxed too. Comparing one with == against an int
     * literal unboxes it and throws NullPointerException when its key was missing.
     */
    @SerializedName("ProfileType")
    @Expose
    private Integer profileType;
    @SerializedName("UserType")
    @Expose
    private Integer userType;
    @SerializedName("ProfileStatus")
    @Expose
    private Integer profileStatus;
    @SerializedName("LastActivityDate")
    @Expose
    private String lastActivityDate;
    @SerializedName("LastActivityDateText")
    @Expose
    private String lastActivityDateText;
    /**
     * ProfileImageLink is a plain string; this class does not check or resolve it.
     */
    @SerializedName("ProfileImageLink")
    @Expose
    private String profileImageLink;
    @SerializedName("Flag")
    @Expose
    private Integer flag;
    /**
     * The counters hold at most 2147483647, the Integer limit. A larger JSON number throws during
     * parsing instead of wrapping around.
     */
    @SerializedName("QuestionsAskedCount")
    @Expose
    private Integer questionsAskedCount;
    @SerializedName("AnswerGivenCount")
    @Expose
    private Integer answerGivenCount;
    @SerializedName("BlogsShareCount")
    @Expose
    private Integer blogsShareCount;
    @SerializedName("TotalView")
    @Expose
    private Integer totalView;
    @SerializedName("WhoAreYou")
    @Expose
    private Integer whoAreYou;
    /**
     * OTPSendDateTime and OTP are plain strings read by getoTPSendDateTime and getoTP, and the OTP
     * is returned exactly as received.
     */
    @SerializedName("OTPSendDateTime")
    @Expose
    private String oTPSendDateTime;
    @SerializedName("OTP")
    @Expose
    private String oTP;
    /**
     * InstituteID, InstituteContractID and InstituteCode below are separate keys; only the JSON
     * decides whether they agree.
     */
    @SerializedName("InstituteID")
    @Expose
    private String instituteID;
    @SerializedName("InstituteContractID")
    @Expose
    private String instituteContractID;
    /**
     * Kept as a String so a long run of digits keeps every digit, where an Integer field would
     * reject any value of eleven or more digits.
     */
    @SerializedName("AadharNumber")
    @Expose
    private String aadharNumber;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("StateID")
    @Expose
    private String stateID;
    @SerializedName("StudentCountryID")
    @Expose
    private String studentCountryID;
    @SerializedName("SecondaryEmail")
    @Expose
    private String secondaryEmail;
    /**
     * getPassword returns this value exactly as it came in the JSON; nothing in this class masks
     * or drops it.
     */
    @SerializedName("Password")
    @Expose
    private String password;
    /**
     * UserEndDate and UserEndDateText follow the same raw-plus-Text pairing as the other dates.
     */
    @SerializedName("UserEndDate")
    @Expose
    private String userEndDate;
    @SerializedName("UserEndDateText")
    @Expose
    private String userEndDateText;
    /**
     * The app branding values below (icon and search icon paths, app name, splash and branding
     * image paths) are plain strings that stay null when absent.
     */
    @SerializedName("AppIconImagePath")
    @Expose
    private String appIconImagePath;
    @SerializedName("AppSreachIconImagePath")
    @Expose
    private String appSreachIconImagePath;
    @SerializedName("AppName")
    @Expose
    private String appName;
    /**
     * AppVersion is a Double, so 2.10 and 2.1 read as the same value. A dotted string such as
     * "2.1.3" cannot be parsed and fails the reply.
     */
    @SerializedName("AppVersion")
    @Expose
    private Double appVersion;
    @SerializedName("SplashScreenImagePath")
    @Expose
    private String splashScreenImagePath;
    @SerializedName("AppBrandingImagePath")
    @Expose
    private String appBrandingImagePath;
    /**
     * FreeTrialDays and InstituteStatus are boxed Integers and stay null when their keys are
     * missing.
     */
    @SerializedName("FreeTrialDays")
    @Expose
    private Integer freeTrialDays;
    @SerializedName("InstituteStatus")
    @Expose
    private Integer instituteStatus;
    @SerializedName("InstituteName")
    @Expose
    private String instituteName;
    @SerializedName("InstituteEmailID")
    @Expose
    private String instituteEmailID;
    @SerializedName("InstituteMobileNo")
    @Expose
    private String instituteMobileNo;
    /**
     * The JSON key "EA_SectionID" fills eASectionID, which is read through geteASectionID.
     */
    @SerializedName("EA_SectionID")
    @Expose
    private String eASectionID;
    @SerializedName("AdmissionNumber")
    @Expose
    private String admissionNumber;
    @SerializedName("MotherName")
    @Expose
    private String motherName;
    @SerializedName("CurrentRollNumber")
    @Expose
    private String currentRollNumber;
    @SerializedName("CurrentAcademicSessionID")
    @Expose
    private String currentAcademicSessionID;
    @SerializedName("InstituteCode")
    @Expose
    private String instituteCode;
    @SerializedName("NumberOfLoginTime")
    @Expose
    private Integer numberOfLoginTime;
    @SerializedName("LastLoginDevice")
    @Expose
    private String lastLoginDevice;
    @SerializedName("PincodeId")
    @Expose
    private String pincodeId;
    @SerializedName("PartnerKey")
    @Expose
    private String partnerKey;

    /**
     * The verification flags are boxed Booleans, so getMobileVerified and getEmailVerified can
     * return null, which is neither true nor false. Boolean.TRUE.equals(value) treats null as
     * false.
     */
    @SerializedName("IsMobileVerified")
    @Expose
    private Boolean isMobileVerified;
    @SerializedName("IsEmailVerified")
    @Expose
    private Boolean isEmailVerified;

    /**
     * UserStateID, UserCountryID and UserDistictID are read separately from StateID and
     * StudentCountryID above; nothing here keeps the two sets in step.
     */
    @SerializedName("UserStateID")
    @Expose
    private String userStateID;
    @SerializedName("UserCountryID")
    @Expose
    private String userCountryID;
    @SerializedName("UserDistictID")
    @Expose
    private String userDistictID;


    @SerializedName("InstituteUserID")
    @Expose
    private String instituteUserID;
    @SerializedName("InstituteClientTypeID")
    @Expose
    private Integer instituteClientTypeID;
    @SerializedName("LicenceKey")
    @Expose
    private String licenceKey;
    /**
     * The JSON key here is "ActivationDateText", yet the field and getActivationDate drop the
     * "Text". No raw activation date key is read at all.
     */
    @SerializedName("ActivationDateText")
    @Expose
    private String activationDate;
    @SerializedName("CreatedDateTime")
    @Expose
    private String createdDateTime;
    @SerializedName("CreatedDateTimeText")
    @Expose
    private String createdDateTimeText;


    public String getStudentID() {
        return studentID;
    }

    public String getUserID() {
        return userID;
    }

    public String getName() {
        return name;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPostPosition() {
        return postPosition;
    }


    public String getAddress() {
        return address;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }


    public String getEmailID() {
        return emailID;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getdOB() {
        return dOB;
    }

    public String getdOBText() {
        return dOBText;
    }

    public Integer getRegVia() {
        return regVia;
    }

    public String getRegViaText() {
        return regViaText;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegDateText() {
        return regDateText;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public Integer getProfileType() {
        return profileType;
    }

    public Integer getUserType() {
        return userType;
    }

    public Integer getProfileStatus() {
        return profileStatus;
    }

    public String getLastActivityDate() {
        return lastActivityDate;
    }

    public String getLastActivityDateText() {
        return lastActivityDateText;
    }

    public String getProfileImageLink() {
        return profileImageLink;
    }

    public Integer getFlag() {
        return flag;
    }

    public Integer getQuestionsAskedCount() {
        return questionsAskedCount;
    }

    public Integer getAnswerGivenCount() {
        return answerGivenCount;
    }

    public Integer getBlogsShareCount() {
        return blogsShareCount;
    }

    public Integer getTotalView() {
        return totalView;
    }


    public Integer getWhoAreYou() {
        return whoAreYou;
    }

    public String getoTPSendDateTime() {
        return oTPSendDateTime;
    }

    public String getoTP() {
        return oTP;
    }

    public String getInstituteID() {
        return instituteID;
    }

    public String getInstituteContractID() {
        return instituteContractID;
    }

    public String getAadharNumber() {
        return aadharNumber;
    }

    public String getGender() {
        return gender;
    }

    public String getStateID() {
        return stateID;
    }

    public String getStudentCountryID() {
        return studentCountryID;
    }

    public String getSecondaryEmail() {
        return secondaryEmail;
    }

    public String getPassword() {
        return password;
    }

    public String getUserEndDate() {
        return userEndDate;
    }

    public String getUserEndDateText() {
        return userEndDateText;
    }

    public String getAppIconImagePath() {
        return appIconImagePath;
    }

    public String getAppSreachIconImagePath() {
        return appSreachIconImagePath;
    }

    public String getAppName() {
        return appName;
    }

    public Double getAppVersion() {
        return appVersion;
    }

    public String getSplashScreenImagePath() {
        return splashScreenImagePath;
    }

    public String getAppBrandingImagePath() {
        return appBrandingImagePath;
    }

    public Integer getFreeTrialDays() {
        return freeTrialDays;
    }

    public Integer getInstituteStatus() {
        return instituteStatus;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public String getInstituteEmailID() {
        return instituteEmailID;
    }

    public String getInstituteMobileNo() {
        return instituteMobileNo;
    }

    public String geteASectionID() {
        return eASectionID;
    }

    public String getAdmissionNumber() {
        return admissionNumber;
    }

    public String getMotherName() {
        return motherName;
    }


    public String getCurrentRollNumber() {
        return currentRollNumber;
    }

    public String getCurrentAcademicSessionID() {
        return currentAcademicSessionID;
    }

    public String getInstituteCode() {
        return instituteCode;
    }

    public Integer getNumberOfLoginTime() {
        return numberOfLoginTime;
    }

    public String getLastLoginDevice() {
        return lastLoginDevice;
    }

    public String getPincodeId() {
        return pincodeId;
    }

    public String getPartnerKey() {
        return partnerKey;
    }

    public Boolean getMobileVerified() {
        return isMobileVerified;
    }

    public Boolean getEmailVerified() {
        return isEmailVerified;
    }

    public String getUserStateID() {
        return userStateID;
    }

    public String getUserCountryID() {
        return userCountryID;
    }

    public String getUserDistictID() {
        return userDistictID;
    }


    public String getInstituteUserID() {
        return instituteUserID;
    }

    public Integer getInstituteClientTypeID() {
        return instituteClientTypeID;
    }

    public String getLicenceKey() {
        return licenceKey;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public String getCreatedDateTimeText() {
        return createdDateTimeText;
    }

    public String getBoardCode() {
        return boardCode;
    }

    public String getMediumCode() {
        return mediumCode;
    }

    public String getBoardNameDisp() {
        return boardNameDisp;
    }

    public String getMediumNameDisp() {
        return mediumNameDisp;
    }

    public String getClassNameDisp() {
        return classNameDisp;
    }

    /**
     * These code and display fields are declared after the getters that return them, which Java
     * allows, and Gson matches them by key as usual.
     */
    @SerializedName("BoardCode")
    @Expose
    private String boardCode;
    @SerializedName("MediumCode")
    @Expose
    private String mediumCode;
    @SerializedName("BoardNameDisp")
    @Expose
    private String boardNameDisp;
    @SerializedName("MediumNameDisp")
    @Expose
    private String mediumNameDisp;
    @SerializedName("ClassNameDisp")
    @Expose
    private String classNameDisp;

    /**
     * BoardID is declared here, and its getter is grouped with those for MediumID and ClassID,
     * whose fields sit near the top.
     */
    @SerializedName("BoardID")
    @Expose
    private String boardID;

    public String getBoardID() {
        return boardID;
    }
    public String getMediumID() {
        return mediumID;
    }
    public String getClassID() {
        return classID;
    }

    /**
     * UserRegisteredFor is a boxed Integer code, and its getter returns null when the key is
     * missing.
     */
    @SerializedName("UserRegisteredFor")
    @Expose
    private Integer userRegisteredFor;

    public Integer getUserRegisteredFor() {
        return userRegisteredFor;
    }

}
