/*
 * Gson maps a response with a success flag, a message and two lists of LstFeedLikeDisLikeCout
 * entries, one per JSON key. Gson matches the keys exactly as spelled. A response carrying only
 * one of the lists leaves the other null.
 */
package com.velvitec.smartstudy.repository.pojo.rflikedislike;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LikedisLike {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("LstFeedLikeDisLikeCout")
    @Expose
    private List<LstFeedLikeDisLikeCout> lstFeedLikeDisLikeCout;
    /**
     * The second key reuses the same entry type as the first, so both lists expose the same
     * fields.
     */
    @SerializedName("LstVideoLikeDisLikeCout")
    @Expose
    private List<LstFeedLikeDisLikeCout> lstVideoLikeDisLikeCout;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<LstFeedLikeDisLikeCout> getLstFeedLikeDisLikeCout() {
        return lstFeedLikeDisLikeCout;
    }

    public List<LstFeedLikeDisLikeCout> getLstVideoLikeDisLikeCout() {
        return lstVideoLikeDisLikeCout;
    }
}
