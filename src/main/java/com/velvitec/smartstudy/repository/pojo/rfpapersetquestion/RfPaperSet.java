/*
 * Wraps a JSON response with a success flag, a "data" array of ListModelPaperSetMaster entries and
 * an "Images" array. Each getter returns the stored list itself, or null when its key was absent.
 */
package com.velvitec.smartstudy.repository.pojo.rfpapersetquestion;

import com.velvitec.smartstudy.repository.pojo.common.Image;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfPaperSet {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<ListModelPaperSetMaster> listModelPaperSetMaster = null;
    @SerializedName("Images")
    @Expose
    public List<Image> images = null;

    public Boolean getSuccess() {
        return success;
    }

    public List<ListModelPaperSetMaster> getListModelPaperSetMaster() {
        return listModelPaperSetMaster;
    }

    public List<Image> getImages() {
        return images;
    }

}
