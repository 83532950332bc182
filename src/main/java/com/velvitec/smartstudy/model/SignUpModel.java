/*
 * Bundles one user's account values: email, password, mobile, name, two external IDs, a token, an
 * activation key, a user type, a profile image link and optional device and institute values.
 * Three constructors fill different subsets and are told apart by argument count. Only five values
 * have getters here.
 */
package com.velvitec.smartstudy.model;

public class SignUpModel {

    private String Email;
    private String Password;
    private String Mobile;
    private String Name;
    private String FBID;
    private String GoogleID;
    private String token;
    private String ActivationKey;

    private String UserType;
    private String ProfileImageLink;
    /**
     * A boxed Boolean, so unlike a primitive it holds null if a caller passes null.
     */
    private Boolean IsOyeExamUser;
    private String DeviceID;
    private String InstituteID;
    private String  InstituteFreeTrialDays;
    /**
     * Stays 0 unless setIsOnlyLogin is called after construction, because no constructor takes
     * this value.
     */
    private int IsOnlyLogin;

    public void setIsOnlyLogin(int isOnlyLogin) {
        IsOnlyLogin = isOnlyLogin;
    }

    /**
     * The fourteen-argument form is the only one that sets InstituteID and InstituteFreeTrialDays.
     * Its activationKey comes after those two parameters, not right after the token as in the
     * field list.
     */
    public SignUpModel(String email, String password, String mobile, String name, String fbid,
                       String googleid, String tokenId, String userType,
                       String profileImageLink, String deviceID, String instituteID,
                       String instituteFreeTrialDays,String activationKey,Boolean isOyeExamUser) {
        Email = email;
        Password = password;
        Mobile = mobile;
        Name = name;
        ActivationKey=activationKey;
        FBID = fbid;
        GoogleID = googleid;
        token=tokenId;
        UserType = userType;
        ProfileImageLink = profileImageLink;
        DeviceID = deviceID;
        InstituteID = instituteID;
        InstituteFreeTrialDays = instituteFreeTrialDays;
        IsOyeExamUser=isOyeExamUser;
    }
    /**
     * The eleven-argument form leaves DeviceID, InstituteID and InstituteFreeTrialDays null.
     */
    public SignUpModel(String email, String password, String mobile, String name, String fbid,
                       String googleid, String tokenId, String userType,
                       String profileImageLink,String activationKey,Boolean isOyeExamUser) {
        Email = email;
        Password = password;
        Mobile = mobile;
        Name = name;
        FBID = fbid;
        GoogleID = googleid;
        token=tokenId;
        ActivationKey=activationKey;
        UserType = userType;
        ProfileImageLink = profileImageLink;
        IsOyeExamUser=isOyeExamUser;
    }
    /**
     * The twelve-argument form adds deviceID just before activationKey and leaves both institute
     * fields null. Since the neighbouring parameters are all Strings, the argument count alone
     * picks between this form and the eleven-argument one.
     */
    public SignUpModel(String email, String password, String mobile, String name, String fbid,
                       String googleid, String tokenId, String userType,
                       String profileImageLink,String deviceID,String activationKey,Boolean isOyeExamUser) {
        Email = email;
        Password = password;
        Mobile = mobile;
        Name = name;
        FBID = fbid;
        GoogleID = googleid;
        ActivationKey=activationKey;
        token=tokenId;
        UserType = userType;
        ProfileImageLink = profileImageLink;
        DeviceID=deviceID;
        IsOyeExamUser=isOyeExamUser;
    }

    public String getEmail() {
        return Email;
    }

    public String getPassword() {
        return Password;
    }

    public String getFBID() {
        return FBID;
    }

    public String getGoogleID() {
        return GoogleID;
    }



    public String getProfileImageLink() {
        return ProfileImageLink;
    }
}
