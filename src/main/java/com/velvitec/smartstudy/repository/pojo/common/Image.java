/*
 * Gson model of one image entry holding its "ImagePath". It is Serializable so it can travel
 * inside Intent or Bundle extras as part of larger objects.
 */
package com.velvitec.smartstudy.repository.pojo.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Image implements Serializable {

    @SerializedName("ImagePath")
    @Expose
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
