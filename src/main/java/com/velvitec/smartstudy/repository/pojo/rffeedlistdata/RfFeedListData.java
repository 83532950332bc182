/*
 * Top-level Gson target for a feed response: a success flag, a FormResult, and the "data" object
 * parsed into ListFeedDisplay with all its sections.
 */
package com.velvitec.smartstudy.repository.pojo.rffeedlistdata;

import com.velvitec.smartstudy.repository.pojo.FormResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfFeedListData {

    /**
     * Primitive boolean, so a missing "success" key leaves it false rather than null, unlike the
     * boxed flag in RfDeviceRegister.
     */
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("FormResult")
    @Expose
    public FormResult formResult;
    @SerializedName("data")
    @Expose
    public ListFeedDisplay listFeedDisplay;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public FormResult getFormResult() {
        return formResult;
    }

    public void setFormResult(FormResult formResult) {
        this.formResult = formResult;
    }

    public ListFeedDisplay getListFeedDisplay() {
        return listFeedDisplay;
    }

    public void setListFeedDisplay(ListFeedDisplay listFeedDisplay) {
        this.listFeedDisplay = listFeedDisplay;
    }


}
