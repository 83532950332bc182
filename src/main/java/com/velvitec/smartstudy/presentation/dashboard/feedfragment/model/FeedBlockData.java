/*
 * Holds one feed entry's author name, like and unlike flags and counts, time and id as a
 * serializable value object. The constructor fills six of these fields; afterwards callers change
 * the like state and counts through the setters.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping a field makes earlier serialized copies fail to read back.
 */
public class FeedBlockData implements Serializable {

    private String userName;
    private int feedType;
    private boolean likeStatus;
    private boolean unlikeStatus;
    /**
     * Counts are strings, so a caller that adds or takes one away must parse and re-format them;
     * nothing here keeps them in step with the two flags.
     */
    private String likeCount;
    private String unLikeCount;
    /**
     * time is not set by the constructor, so it reads null until setTime is called.
     */
    private String time;
    private String feedId;

    public FeedBlockData(String userName, boolean likeStatus, boolean unlikeStatus, String likeCount, String unLikeCount, String feedId) {
        this.userName = userName;
        this.feedType = feedType;
        this.likeStatus = likeStatus;
        this.unlikeStatus = unlikeStatus;
        this.likeCount = likeCount;
        this.unLikeCount = unLikeCount;
        this.feedId = feedId;
    }

    /**
     * feedId has no setter, so the id passed to the constructor stays for the object's whole life.
     */
    public String getFeedId() {
        return feedId;
    }

    public String getUnLikeCount() {
        return unLikeCount;
    }

    public void setUnLikeCount(String unLikeCount) {
        this.unLikeCount = unLikeCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isUnlikeStatus() {
        return unlikeStatus;
    }

    public void setUnlikeStatus(boolean unlikeStatus) {
        this.unlikeStatus = unlikeStatus;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
