/*
 * Wraps the graph-data response, where Gson builds one LstResult for each element of the JSON
 * array under lstResult.
 */
package com.velvitec.smartstudy.repository.pojo.rfgetgraphdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfGetGraphData {
    /**
     * Stays null when the key is absent or null, so callers must check before iterating.
     */
    @SerializedName("lstResult")
    @Expose
    public List<LstResult> lstResult = null;

    public List<LstResult> getLstResult() {
        return lstResult;
    }

    public void setLstResult(List<LstResult> lstResult) {
        this.lstResult = lstResult;
    }
}
