/*
 * Holds one block item of a feed post as a serializable bean: author, like and unlike state,
 * counts, content, image and subject fields, plus a block title. FeedData keeps a list of these,
 * so each one is serialized along with its parent post. Setters store values with no checks, and
 * getters return them as stored.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.model;

import java.io.Serializable;

/**
 * It must stay Serializable because FeedData's list of blocks is written out with the post. With
 * no serialVersionUID declared, any field change alters the computed id and breaks earlier
 * serialized data.
 */
public class FeedDataBlockModel implements Serializable {

    private String userName;
    private String userID;
    private String userProfileImage;
    private String rollName;
    private int feedType;
    private boolean likeStatus;
    private boolean unlikeStatus;
    /**
     * The counts are strings, so callers parse them before changing them and format them back
     * afterwards.
     */
    private String likeCount;
    private String unLikeCount;
    private String time;
    private String primaryImage;
    private String feedID;
    private String stSubjectID;
    /**
     * blockTitle is the only field here with no counterpart in FeedData. The rest share FeedData's
     * names, so filling a block from a post is a plain field-by-field copy.
     */
    private String blockTitle;
    private String feedContent;
    private String commentCount;
    private String createdDateTime;
    private String promotionTitle;
    /**
     * These strings sit beside the likeStatus and unlikeStatus booleans, and the class does
     * nothing to keep the two in agreement.
     */
    private String likebyCurrentUser;
    private String UnLikeCurretUser;
    /**
     * An int flag that reads 0 until set.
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
        return userProfileImage;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public String getRollName() {
        return rollName;
    }

    public void setRollName(String rollName) {
        this.rollName = rollName;
    }


    public String getBlockTitle() {
        return blockTitle;
    }

    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }


    public String getFeedContent() {
        return feedContent;
    }

    public void setFeedContent(String feedContent) {
        this.feedContent = feedContent;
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

    /**
     * The field is capitalised, so the parameter name does not clash with it and no this. is
     * needed.
     */
    public void setUnLikeCurretUser(String unLikeCurretUser) {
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
