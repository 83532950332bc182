/*
 * Gson maps a response holding a success flag and a "data" array of PopularSearch entries. A
 * missing key leaves the field null.
 */
package com.velvitec.smartstudy.repository.pojo.rfpopularsearchocr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RfpopularSearch {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<PopularSearch> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<PopularSearch> getData() {
        return data;
    }
}
