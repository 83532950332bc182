/*
 * Gson model of the favourite-videos answer. The "success" flag is a Boolean that stays null when
 * absent, and the "data" list of MyFavouriteVideo is null when missing.
 */
package com.velvitec.smartstudy.repository.pojo.myfavoritevideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RfMyFavoriteVideo {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<MyFavouriteVideo> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<MyFavouriteVideo> getData() {
        return data;
    }
}
