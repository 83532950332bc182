/*
 * Response wrapper that Gson fills with a FormResult object and the lstApplicationVersion list;
 * both are read through getters only and stay null when their keys are absent.
 */
package com.velvitec.smartstudy.repository.pojo.rfcheckupdate;

import com.velvitec.smartstudy.repository.pojo.FormResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfCheckForUpdate {

    @SerializedName("FormResult")
    @Expose
    public FormResult formResult;
    @SerializedName("lstApplicationVersion")
    @Expose
    public List<LstApplicationVersion> lstApplicationVersion = null;

    public FormResult getFormResult() {
        return formResult;
    }

    public List<LstApplicationVersion> getLstApplicationVersion() {
        return lstApplicationVersion;
    }

}
