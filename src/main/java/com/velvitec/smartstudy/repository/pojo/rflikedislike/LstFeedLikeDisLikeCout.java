/*
 * Holds the like and dislike totals for one feed item and whether the current user has liked or
 * disliked it, bound by Gson from the key in each @SerializedName onto public fields.
 */
package com.velvitec.smartstudy.repository.pojo.rflikedislike;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstFeedLikeDisLikeCout {

    /**
     * The current-user flags are Integers rather than Booleans, so callers must test them as
     * numbers, and they are null when the key is absent.
     */
    @SerializedName("IsLikedByCurrentUser")
    @Expose
    public Integer isLikedByCurrentUser;
    @SerializedName("IsDisLikedByCurrentUser")
    @Expose
    public Integer isDisLikedByCurrentUser;
    /**
     * Counts are nullable Integers; nothing here keeps them non-negative or consistent with the
     * flags.
     */
    @SerializedName("LikeCount")
    @Expose
    public Integer likeCount;
    @SerializedName("DisLikeCount")
    @Expose
    public Integer disLikeCount;

    public Integer getIsLikedByCurrentUser() {
        return isLikedByCurrentUser;
    }

    public void setIsLikedByCurrentUser(Integer isLikedByCurrentUser) {
        this.isLikedByCurrentUser = isLikedByCurrentUser;
    }

    public Integer getIsDisLikedByCurrentUser() {
        return isDisLikedByCurrentUser;
    }

    public void setIsDisLikedByCurrentUser(Integer isDisLikedByCurrentUser) {
        this.isDisLikedByCurrentUser = isDisLikedByCurrentUser;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getDisLikeCount() {
        return disLikeCount;
    }

    public void setDisLikeCount(Integer disLikeCount) {
        this.disLikeCount = disLikeCount;
    }
}
