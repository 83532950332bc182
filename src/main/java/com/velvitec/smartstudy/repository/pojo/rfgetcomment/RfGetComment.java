/*
 * Gson maps a response with a success flag and the comments of the "data" array. Either stays null
 * when its key is absent.
 */
package com.velvitec.smartstudy.repository.pojo.rfgetcomment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RfGetComment {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<GetComment> list;

    public Boolean getSuccess() {
        return success;
    }

    public List<GetComment> getList() {
        return list;
    }
}
