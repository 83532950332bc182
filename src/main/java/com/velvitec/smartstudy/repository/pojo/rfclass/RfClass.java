/*
 * Gson reads the JSON "data" array into varResult; the list stays null when that key is absent, so
 * callers check it before iterating.
 */
package com.velvitec.smartstudy.repository.pojo.rfclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfClass{

    @SerializedName("data")
    @Expose
    public List<VarResult> varResult = null;

    public List<VarResult> getVarResult() {
        return varResult;
    }

    public void setVarResult(List<VarResult> varResult) {
        this.varResult = varResult;
    }

}
