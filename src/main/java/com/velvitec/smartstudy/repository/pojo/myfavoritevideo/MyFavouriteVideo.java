/*
 * Holds one video record that Gson fills from JSON, binding each public field to the JSON key
 * given in @SerializedName. Getters expose every value, and setters exist for the description,
 * title and the view, like and dislike counts. Numbers are Integer rather than int, so a key
 * missing from the JSON leaves the field null instead of zero. Because the class is Serializable,
 * an instance can be written and restored whole by Java serialization.
 */
package com.velvitec.smartstudy.repository.pojo.myfavoritevideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyFavouriteVideo implements Serializable {
    @SerializedName("VideoURLID")
    @Expose
    public String videoURLID;
    @SerializedName("VideoURLPath")
    @Expose
    public String videoURLPath;
    @SerializedName("VideoTitle")
    @Expose
    public String videoTitle;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("ViewCount")
    @Expose
    public Integer viewCount;
    @SerializedName("LikeCount")
    @Expose
    public Integer likeCount;
    @SerializedName("DisLikeCount")
    @Expose
    public Integer disLikeCount;
    @SerializedName("YoutubeViewCount")
    @Expose
    public Integer YoutubeViewCount;
    @SerializedName("YoutubeCommentCount")
    @Expose
    public Integer YoutubeCommentCount;
    @SerializedName("YoutubeLikeCount")
    @Expose
    public Integer YoutubeLikeCount;
    @SerializedName("YoutubeDislikeCount")
    @Expose
    public Integer YoutubeDislikeCount;

    /**
     * This getter sits above its field, which is harmless: member order has no effect on Gson
     * mapping or on Java serialization.
     */
    public Integer getYoutubeFavoriteCount() {
        return YoutubeFavoriteCount;
    }

    @SerializedName("YoutubeFavoriteCount")
    @Expose
    public Integer YoutubeFavoriteCount;

    public Integer getYoutubeViewCount() {
        return YoutubeViewCount;
    }

    public Integer getYoutubeCommentCount() {
        return YoutubeCommentCount;
    }

    public Integer getYoutubeLikeCount() {
        return YoutubeLikeCount;
    }

    public Integer getYoutubeDislikeCount() {
        return YoutubeDislikeCount;
    }

    /**
     * This flag is an Integer, not a Boolean, so the JSON must carry a number here; a JSON true or
     * false in this key makes Gson fail the parse.
     */
    @SerializedName("IsLikedByCurrentUser")
    @Expose
    public Integer isLikedByCurrentUser;

    @SerializedName("IsDisLikedByCurrentUser")
    @Expose
    public Integer isDisLikedByCurrentUser;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoURLPath() {
        return videoURLPath;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoURLID() {
        return videoURLID;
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

    /**
     * Returns the raw Integer. Check it for null before comparing it with a number, because
     * unboxing a missing value throws NullPointerException.
     */
    public Integer getIsLikedByCurrentUser() {
        return isLikedByCurrentUser;
    }

    public Integer getIsDisLikedByCurrentUser() {
        return isDisLikedByCurrentUser;
    }
}
