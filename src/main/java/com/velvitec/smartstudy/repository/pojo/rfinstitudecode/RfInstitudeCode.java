/*
 * Gson maps a response holding a success flag and one Datum object under "data". Either stays null
 * when its key is absent.
 */
package com.velvitec.smartstudy.repository.pojo.rfinstitudecode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfInstitudeCode {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Datum data;

    public Boolean getSuccess() {
        return success;
    }

    public Datum getData() {
        return data;
    }
}
