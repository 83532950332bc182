/*
 * One custom content setting module from the token reply, mapped by Gson from the four annotated
 * keys and read through matching getters.
 */
package com.velvitec.smartstudy.repository.pojo.rftoken;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CCSModule {

    @SerializedName("CustomContentSettingModuleID")
    @Expose
    public String customContentSettingModuleID;
    /**
     * ShowInAppStatus is an Integer, not a boolean, so it is null when absent and callers compare
     * its value themselves; this class enforces no set of allowed values.
     */
    @SerializedName("ShowInAppStatus")
    @Expose
    public Integer showInAppStatus;
    @SerializedName("CustomContentSettingModuleName")
    @Expose
    public String customContentSettingModuleName;
    @SerializedName("CustomContentSettingModuleCode")
    @Expose
    public String customContentSettingModuleCode;

    public String getCustomContentSettingModuleID() {
        return customContentSettingModuleID;
    }

    public Integer getShowInAppStatus() {
        return showInAppStatus;
    }

    public String getCustomContentSettingModuleName() {
        return customContentSettingModuleName;
    }

    public String getCustomContentSettingModuleCode() {
        return customContentSettingModuleCode;
    }
}
