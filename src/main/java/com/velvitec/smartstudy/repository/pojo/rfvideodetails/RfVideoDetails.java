/*
 * Gson maps a response holding a success flag and the "data" array of series. Each series is a
 * ListVideosListBySubject with its own videos.
 */
package com.velvitec.smartstudy.repository.pojo.rfvideodetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RfVideoDetails {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<ListVideosListBySubject> listVideosListBySubject;

    public Boolean getSuccess() {
        return success;
    }

    public List<ListVideosListBySubject> getListVideosListBySubject() {
        return listVideosListBySubject;
    }
}
