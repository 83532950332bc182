/*
 * Extends the chapter-title video entry with the series name and per-screen player state. It adds
 * methods under other names that forward to the parent's getters and setters, converting between
 * the parent's Integer flags and text. Code written against those other names can therefore read
 * and fill the same object that Gson parsed.
 */
package com.velvitec.smartstudy.repository.pojo.rfvideodetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velvitec.smartstudy.repository.pojo.rfchaptertitle.ListVideoURLInfomemberTitle;

/**
 * One video of a series in the "ListVideoURLInfomember" list of a video series. Same entry as
 * ListVideoURLInfomemberTitle, plus the series name and the player state kept on the screen.
 */
public class ListVideoURLInfomember extends ListVideoURLInfomemberTitle {

    @SerializedName("VideoGroupName")
    @Expose
    private String videoGroupName;

    /**
     * Player state never comes from the JSON. isPaused and pausedDiration start at 0, and
     * statusVideo starts at null, until the screen sets them.
     */
    private int isPaused;
    private float pausedDiration;
    private String statusVideo;

    public String getSubjectId() {
        return getSubjectID();
    }

    public void setSubjectId(String subjectId) {
        setSubjectID(subjectId);
    }

    public String getVideoGroupName() {
        return videoGroupName;
    }

    public void setVideoGroupName(String videoGroupName) {
        this.videoGroupName = videoGroupName;
    }

    /**
     * The local table keeps the like flags as text.
     */
    public void setIsLikeCurrentUserStatus(String isLikeCurrentUserStatus) {
        // A null text stays null, and any other text must be a whole number. For example "1"
        // becomes 1, while "" or "yes" throws NumberFormatException.
        setIsLikeCurrentUserStatus(isLikeCurrentUserStatus == null ? null : Integer.valueOf(isLikeCurrentUserStatus));
    }

    public void setIsDisLikeCurrentUserStatus(String isDisLikeCurrentUserStatus) {
        setIsDisLikeCurrentUserStatus(isDisLikeCurrentUserStatus == null ? null : Integer.valueOf(isDisLikeCurrentUserStatus));
    }

    public Boolean getFavouriteByCurrentUser() {
        return getFavoriteStatus();
    }

    public String getTitle() {
        return getVideoTitle();
    }

    /**
     * Returns the description, not a separate short-name field.
     */
    public String getshortname() {
        return getDescription();
    }

    /**
     * String.valueOf turns the flag into text. If the parent holds an unset Integer here, the
     * result is the text "null" rather than a null reference.
     */
    public String getLikeStatus() {
        return String.valueOf(getIsLikeCurrentUserStatus());
    }

    public String getUnlikeStatus() {
        return String.valueOf(getIsDisLikeCurrentUserStatus());
    }

    /**
     * These counts are written into the parent's YouTube count fields, so the parent's getters
     * return them.
     */
    public void setLikecount(int likecount) {
        setYoutubeLikeCount(likecount);
    }

    public void setDislikecount(int dislikecount) {
        setYoutubeDislikeCount(dislikecount);
    }

    public String getStatusVideo() {
        return statusVideo;
    }

    public void setStatusVideo(String statusVideo) {
        this.statusVideo = statusVideo;
    }

    public int getIsPaused() {
        return isPaused;
    }

    public void setIsPaused(int isPaused) {
        this.isPaused = isPaused;
    }

    public float getPausedDiration() {
        return pausedDiration;
    }

    public void setPausedDiration(float pausedDiration) {
        this.pausedDiration = pausedDiration;
    }
}
