/*
 * Gson model of the advertisement answer. The "success" flag is a nullable Boolean, and the "data"
 * list of Advetiesment stays null when the field is missing.
 */
package com.velvitec.smartstudy.repository.pojo.rfadvertiestment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RfAdvetiesment {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<Advetiesment> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<Advetiesment> getData() {
        return data;
    }
}
