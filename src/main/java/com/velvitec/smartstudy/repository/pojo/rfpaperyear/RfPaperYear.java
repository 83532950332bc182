/*
 * Wraps a JSON response with a success flag and a "ListPaperSetBySubject" array. The getter
 * returns that list itself, or null when the key was absent.
 */
package com.velvitec.smartstudy.repository.pojo.rfpaperyear;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfPaperYear {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("ListPaperSetBySubject")
    @Expose
    public List<ListPaperSetBySubject> listPaperSetBySubject = null;

    public Boolean getSuccess() {
        return success;
    }

    public List<ListPaperSetBySubject> getListPaperSetBySubject() {
        return listPaperSetBySubject;
    }

}
