/*
 * Holds the single object found under the FormResult key of a JSON response, read through
 * getFormResult.
 */
package com.velvitec.smartstudy.repository.pojo.rfcaution;

import com.velvitec.smartstudy.repository.pojo.FormResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfCaution {

    @SerializedName("FormResult")
    @Expose
    public FormResult formResult;

    public FormResult getFormResult() {
        return formResult;
    }

}
