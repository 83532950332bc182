/*
 * Wraps a board and medium list response: a success flag, a message, and the entries under the
 * data key, which Gson turns into LstBoardMediumInfoMember objects.
 */
package com.velvitec.smartstudy.repository.pojo.rfboardmedium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfGetBoardMedium {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public List<LstBoardMediumInfoMember> data = null;

    /**
     * May return null when the response has no data key.
     */
    public List<LstBoardMediumInfoMember> getLstBoardMediumInfoMember() {
        return data;
    }

    public void setLstBoardMediumInfoMember(List<LstBoardMediumInfoMember> lstBoardMediumInfoMember) {
        this.data = lstBoardMediumInfoMember;
    }

    public Boolean getSuccess() {
        return success;
    }

}
