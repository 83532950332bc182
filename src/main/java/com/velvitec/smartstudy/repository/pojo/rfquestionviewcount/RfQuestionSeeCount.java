/*
 * Gson target for a response that carries a FormResult object and a success flag; it only holds
 * the parsed values and has no logic.
 */
package com.velvitec.smartstudy.repository.pojo.rfquestionviewcount;

import com.velvitec.smartstudy.repository.pojo.FormResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfQuestionSeeCount {

    @SerializedName("FormResult")
    @Expose
    private FormResult formResult;
    /**
     * This is a Boolean wrapper, so an absent key leaves null, not false.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public FormResult getFormResult() {
        return formResult;
    }

    public void setFormResult(FormResult formResult) {
        this.formResult = formResult;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
