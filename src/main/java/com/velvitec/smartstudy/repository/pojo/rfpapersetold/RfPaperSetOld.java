/*
 * Wraps a JSON response that maps only the "Images" key into a list of Image objects, left null
 * when that key is absent.
 */
package com.velvitec.smartstudy.repository.pojo.rfpapersetold;

import com.velvitec.smartstudy.repository.pojo.common.Image;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfPaperSetOld {

    @SerializedName("Images")
    @Expose
    public List<Image> images = null;

    public List<Image> getImages() {
        return images;
    }

}
