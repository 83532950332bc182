/*
 * Gson target for one module setting, read field by field from its JSON keys and exposed through
 * plain getters. There are no setters, so after parsing the values change only through the public
 * fields.
 */
package com.velvitec.smartstudy.repository.pojo.rfsignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CCSModule {

@SerializedName("CustomContentSettingModuleID")
@Expose
public String customContentSettingModuleID;
/**
 * Boxed Integer: it stays null when "ShowInAppStatus" is absent, so unboxing getShowInAppStatus()
 * into an int throws NullPointerException in that case.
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
