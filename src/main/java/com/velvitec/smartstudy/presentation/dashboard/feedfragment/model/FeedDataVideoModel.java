/*
 * Holds one video item of a feed post as a serializable bean: author, like and unlike state,
 * counts, content, view count, video title and address, and subject fields. FeedData keeps two
 * lists of these, so each one is serialized with its parent post. Setters store values unchanged
 * and getters return them as stored. No checks link related fields, such as a like flag and its
 * count.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.model;

import java.io.Serializable;

/**
 * It must stay Serializable for FeedData's video lists to serialize. With no serialVersionUID
 * declared, changing any field changes the computed id and breaks reading earlier serialized
 * copies.
 */
public class FeedDataVideoModel implements Serializable {

    private String userName;
    private String userID;
    /**
     * The field starts with a capital, but its accessors use userProfileImage, so code going
     * through getters and setters sees the lowercase name.
     */
    private String UserProfileImage;
    private int feedType;
    private boolean likeStatus;
    private boolean unlikeStatus;
    /**
     * The counts here, and feedViewCount below, are strings. Callers parse them before any
     * arithmetic and write the result back as text.
     */
    private String likeCount;
    private String unLikeCount;
    private String time;
    private String primaryImage;
    private String feedID;
    /**
     * The accessors are getStVideoUrl and setStVideoUrl, while FeedData's are getStvideoUrl and
     * setStvideoUrl. Code that copies a video address between the two classes must call each by
     * its own spelling.
     */
    private String stVideoUrl;
    private String rollName;
    private String feedContent;
    private String feedViewCount;
    private String stVideoTitle;
    private String commentCount;
    private String createdDateTime;
    private String promotionTitle;

    private String stSubjectID;

    /**
     * This string and UnLikeCurretUser sit beside the likeStatus and unlikeStatus booleans.
     * Setting one form never updates the other.
     */
    private String likebyCurrentUser;

    private String UnLikeCurretUser;
    /**
     * An int flag that reads 0 until setIsCreateByUser is called.
     */
    private int isCreateByUser;

    public String getStSubjectID() {
        return stSubjectID;
    }

    public void setStSubjectID(String stSubjectID) {
        this.stSubjectID = stSubjectID;
    }

    public int getIsCreateByUser() {
        return isCreateByUser;
    }

    public void setIsCreateByUser(int isCreateByUser) {
        this.isCreateByUser = isCreateByUser;
    }

    public String getUserProfileImage() {
        return UserProfileImage;
    }

    public void setUserProfileImage(String userProfileImage) {
        UserProfileImage = userProfileImage;
    }

    public String getRollName() {
        return rollName;
    }

    public void setRollName(String rollName) {
        this.rollName = rollName;
    }

    public String getFeedContent() {
        return feedContent;
    }

    public void setFeedContent(String feedContent) {
        this.feedContent = feedContent;
    }

    public String getFeedViewCount() {
        return feedViewCount;
    }

    public void setFeedViewCount(String feedViewCount) {
        this.feedViewCount = feedViewCount;
    }

    public String getStVideoTitle() {
        return stVideoTitle;
    }

    public void setStVideoTitle(String stVideoTitle) {
        this.stVideoTitle = stVideoTitle;
    }

    public String getStVideoUrl() {
        return stVideoUrl;
    }

    public void setStVideoUrl(String stVideoUrl) {
        this.stVideoUrl = stVideoUrl;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getPrimaryImage() {
        return primaryImage;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFeedID() {
        return feedID;
    }

    public void setFeedID(String feedID) {
        this.feedID = feedID;
    }

    public String getLikebyCurrentUser() {
        return likebyCurrentUser;
    }

    public void setLikebyCurrentUser(String likebyCurrentUser) {
        this.likebyCurrentUser = likebyCurrentUser;
    }

    public String getUnLikeCurretUser() {
        return UnLikeCurretUser;
    }

    public void setUnLikeCurretUser(String unLikeCurretUser) {
        // The field is capitalised, so the parameter does not shadow it and the assignment works
        // without this.
        UnLikeCurretUser = unLikeCurretUser;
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
