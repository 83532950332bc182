/*
 * One application entry from lstApplicationVersion, giving its name and an Integer version number
 * that is null when that key is missing.
 */
package com.velvitec.smartstudy.repository.pojo.rfcheckupdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstApplicationVersion {

    @SerializedName("ApplicationName")
    @Expose
    public String applicationName;
    @SerializedName("ApplicationVersionNumber")
    @Expose
    public Integer applicationVersionNumber;

    public String getApplicationName() {
        return applicationName;
    }

    public Integer getApplicationVersionNumber() {
        return applicationVersionNumber;
    }

}
