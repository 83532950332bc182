/*
 * Gson model of the community stats answer. It holds a nullable "success" flag and a "data" object
 * that is null when absent.
 */
package com.velvitec.smartstudy.repository.pojo.rfcommunitystats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfCommunityStats {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }
}
