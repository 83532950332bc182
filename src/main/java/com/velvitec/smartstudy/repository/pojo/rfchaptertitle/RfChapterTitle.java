/*
 * Top-level response that Gson fills from a JSON object with a success flag and a data array of
 * ListVideosListBySubjectTitle chapters, each holding its videos.
 */
package com.velvitec.smartstudy.repository.pojo.rfchaptertitle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfChapterTitle {

    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * Stays null when data is absent; success is a Boolean and is likewise null if its key is
     * missing.
     */
    @SerializedName("data")
    @Expose
    public List<ListVideosListBySubjectTitle> listVideosListBySubject = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<ListVideosListBySubjectTitle> getListVideosListBySubject() {
        return listVideosListBySubject;
    }

    public void setListVideosListBySubject(List<ListVideosListBySubjectTitle> listVideosListBySubject) {
        this.listVideosListBySubject = listVideosListBySubject;
    }
}
