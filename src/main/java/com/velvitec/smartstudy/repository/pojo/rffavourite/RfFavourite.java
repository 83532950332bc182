/*
 * Gson target that holds only the FormResult object of a response.
 */
package com.velvitec.smartstudy.repository.pojo.rffavourite;

import com.velvitec.smartstudy.repository.pojo.FormResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfFavourite {

    @SerializedName("FormResult")
    @Expose
    public FormResult formResult;

    public FormResult getFormResult() {
        return formResult;
    }

    /**
     * Delegates to formResult.getEntryStatus(), so it throws NullPointerException when the JSON
     * carried no FormResult key.
     */
    public Boolean getStatus() {
        return formResult.getEntryStatus();
    }
}
