/*
 * Gson maps a response holding a success flag and a "data" array of RfMyAssignMentList entries.
 * Callers need to check both success and a null list before use.
 */
package com.velvitec.smartstudy.repository.pojo.rfmyassignment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RfMyAssignMent {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<RfMyAssignMentList> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<RfMyAssignMentList> getData() {
        return data;
    }
}
