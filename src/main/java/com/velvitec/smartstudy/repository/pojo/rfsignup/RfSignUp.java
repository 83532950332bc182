/*
 * Holds the reply Gson builds for sign-in or sign-up. It carries the access token, token type,
 * expiry, user name and roles, a nested user profile, three device and registration flags, and
 * three lists of module and textbook settings. Every field has a getter and a setter, and the
 * three lists are also public. The setters change only this object in memory.
 */
package com.velvitec.smartstudy.repository.pojo.rfsignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfSignUp {

    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("token_type")
    @Expose
    private String tokenType;
    /**
     * expires_in is kept as text. Gson's String adapter stores a JSON number such as 3600 as
     * "3600", so arithmetic needs Integer.parseInt first.
     */
    @SerializedName("expires_in")
    @Expose
    private String expiresIn;
    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * roles is a single String. If the reply holds roles as a JSON array, Gson throws and the
     * whole reply fails to parse.
     */
    @SerializedName("roles")
    @Expose
    private String roles;
    /**
     * Filled in the same pass from the nested "userProfile" object and null when that key is
     * absent, so getUserProfile needs a null check before use.
     */
    @SerializedName("userProfile")
    @Expose
    private RfSignUpUserProfile userProfile;
    /**
     * These three flags are boxed Booleans, so a missing key leaves null. Using
     * getIsLoggedinFromOtherDevice directly in an if statement then throws NullPointerException.
     */
    @SerializedName("isLoggedinFromOtherDevice")
    @Expose
    private Boolean isLoggedinFromOtherDevice;
    @SerializedName("isUserActiveOnOtherDevice")
    @Expose
    private Boolean isUserActiveOnOtherDevice;
    @SerializedName("hashRegistred")
    @Expose
    private Boolean hashRegistred;

    /**
     * The three lists use the CCSModule, DataTextBookPdf and DataTextBookMaster classes from the
     * rftoken package, not the same-named classes in this package, so edits to the local classes
     * do not change how these lists are read. Each list stays null, not empty, when its key is
     * missing.
     */
    @SerializedName("CCSModules")
    @Expose
    public List<com.velvitec.smartstudy.repository.pojo.rftoken.CCSModule> cCSModules = null;
    @SerializedName("data_textBookPdf")
    @Expose
    public List<com.velvitec.smartstudy.repository.pojo.rftoken.DataTextBookPdf> dataTextBookPdf = null;
    @SerializedName("data_textBookMaster")
    @Expose
    public List<com.velvitec.smartstudy.repository.pojo.rftoken.DataTextBookMaster> dataTextBookMaster = null;

    public List<com.velvitec.smartstudy.repository.pojo.rftoken.CCSModule> getcCSModules() {
        return cCSModules;
    }

    public void setcCSModules(List<com.velvitec.smartstudy.repository.pojo.rftoken.CCSModule> cCSModules) {
        this.cCSModules = cCSModules;
    }

    public List<com.velvitec.smartstudy.repository.pojo.rftoken.DataTextBookPdf> getDataTextBookPdf() {
        return dataTextBookPdf;
    }

    public void setDataTextBookPdf(List<com.velvitec.smartstudy.repository.pojo.rftoken.DataTextBookPdf> dataTextBookPdf) {
        this.dataTextBookPdf = dataTextBookPdf;
    }

    public List<com.velvitec.smartstudy.repository.pojo.rftoken.DataTextBookMaster> getDataTextBookMaster() {
        return dataTextBookMaster;
    }

    public void setDataTextBookMaster(List<com.velvitec.smartstudy.repository.pojo.rftoken.DataTextBookMaster> dataTextBookMaster) {
        this.dataTextBookMaster = dataTextBookMaster;
    }
    public Boolean getHashRegistred() {
        return hashRegistred;
    }

    public void setHashRegistred(Boolean hashRegistred) {
        this.hashRegistred = hashRegistred;
    }

    public Boolean getIsLoggedinFromOtherDevice() {
        return isLoggedinFromOtherDevice;
    }

    public void setIsLoggedinFromOtherDevice(Boolean isLoggedinFromOtherDevice) {
        this.isLoggedinFromOtherDevice = isLoggedinFromOtherDevice;
    }

    public Boolean getIsUserActiveOnOtherDevice() {
        return isUserActiveOnOtherDevice;
    }

    public void setIsUserActiveOnOtherDevice(Boolean isUserActiveOnOtherDevice) {
        this.isUserActiveOnOtherDevice = isUserActiveOnOtherDevice;
    }

    /**
     * 
     * @return
     *     The accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 
     * @param accessToken
     *     The access_token
     */
    public void setAccessToken(String accessToken) {
        // Setters like this one overwrite only the in-memory value; nothing in this class sends
        // the value anywhere or stores it.
        this.accessToken = accessToken;
    }

    /**
     * 
     * @return
     *     The tokenType
     */
    public String getTokenType() {
        return tokenType;
    }

    /**
     * 
     * @param tokenType
     *     The token_type
     */
    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * 
     * @return
     *     The expiresIn
     */
    public String getExpiresIn() {
        return expiresIn;
    }

    /**
     * 
     * @param expiresIn
     *     The expires_in
     */
    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * 
     * @return
     *     The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 
     * @param userName
     *     The userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 
     * @return
     *     The roles
     */
    public String getRoles() {
        return roles;
    }

    /**
     * 
     * @param roles
     *     The roles
     */
    public void setRoles(String roles) {
        this.roles = roles;
    }

    /**
     * 
     * @return
     *     The userProfile
     */
    public RfSignUpUserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * 
     * @param userProfile
     *     The userProfile
     */
    public void setUserProfile(RfSignUpUserProfile userProfile) {
        this.userProfile = userProfile;
    }

}
