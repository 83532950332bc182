/*
 * Carries everything shown for one feed post as a serializable bean filled through setters: author
 * details, like and unlike state, counts, content, media addresses and subject fields. Beside its
 * own fields it holds three lists, two of FeedDataVideoModel and one of FeedDataBlockModel, so one
 * post can carry nested items that repeat many of the same fields. Every getter hands back the
 * stored value and every setter overwrites it with no checks. Any rule between fields, such as a
 * like flag agreeing with its count, is therefore kept by the callers.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM computes one from the fields. Adding, renaming or
 * retyping any field here makes data serialized before the change unreadable.
 */
public class FeedData implements Serializable{

    private String userName;
    private String userID;
    private String userProfileImage;
    private int feedType;
    private boolean likeStatus;
    private boolean unlikeStatus;
    /**
     * All counts are held as strings, so arithmetic on them needs parsing first. A value such as
     * "12" must be turned into an int, changed to 13 and written back as "13".
     */
    private String likeCount;
    private String unLikeCount;
    private String time;
    private String primaryImage;
    private String feedID;
    /**
     * An int that defaults to 0, so an object whose position was never set reads as position 0,
     * the same as a real first item.
     */
    private int feeditemsPosition;
    private String stSubjectID;

    private String stvideoUrl;
    private String rollName;
    private String feedContent;
    private String commentCount;
    private String createdDateTime;
    private String promotionTitle;
    /**
     * These strings sit beside the likeStatus and unlikeStatus booleans. The class never syncs the
     * two forms, so a setter on one leaves the other unchanged.
     */
    private String likebyCurrentUser;
    private String UnLikeCurretUser;
    private String feedViewCount;
    private String SubjectNameDisp;

    /**
     * An int rather than a boolean, and it reads 0 until set.
     */
    private int isCreateByUser;
    /**
     * The lists are package-private and start null. Code that iterates them must check for null
     * unless a setter has been called.
     */
    ArrayList<FeedDataVideoModel> feedDataVideos;
    ArrayList<FeedDataVideoModel> feedDataNextVideos;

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

    public int getFeeditemsPosition() {
        return feeditemsPosition;
    }

    public void setFeeditemsPosition(int feeditemsPosition) {
        this.feeditemsPosition = feeditemsPosition;
    }

    /**
     * Returns the stored list itself, so items a caller adds or removes show up in this object
     * too.
     */
    public ArrayList<FeedDataVideoModel> getFeedDataNextVideos() {
        return feedDataNextVideos;
    }

    public void setFeedDataNextVideos(ArrayList<FeedDataVideoModel> feedDataNextVideos) {
        this.feedDataNextVideos = feedDataNextVideos;
    }

    public ArrayList<FeedDataVideoModel> getFeedDataVideos() {
        return feedDataVideos;
    }

    /**
     * Keeps the given reference without copying, so the caller and this object share one list.
     */
    public void setFeedDataVideos(ArrayList<FeedDataVideoModel> feedDataVideos) {
        this.feedDataVideos = feedDataVideos;
    }

    /**
     * Serialized with the post because FeedDataBlockModel is Serializable; an element type that
     * was not would make writing the post fail.
     */
    ArrayList<FeedDataBlockModel> feedDataBlockModels;

    public ArrayList<FeedDataBlockModel> getFeedDataBlockModels() {
        return feedDataBlockModels;
    }

    public void setFeedDataBlockModels(ArrayList<FeedDataBlockModel> feedDataBlockModels) {
        this.feedDataBlockModels = feedDataBlockModels;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public String getFeedViewCount() {
        return feedViewCount;
    }

    public void setFeedViewCount(String feedViewCount) {
        this.feedViewCount = feedViewCount;
    }

    public String getStvideoUrl() {
        return stvideoUrl;
    }

    public void setStvideoUrl(String stvideoUrl) {
        this.stvideoUrl = stvideoUrl;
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
     * The field name starts with a capital, so the parameter does not shadow it and the assignment
     * needs no this.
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

    public String getSubjectNameDisp() {
        return SubjectNameDisp;
    }

    /**
     * The field keeps its capitalised name while the accessors use SubjectNameDisp in the method
     * names.
     */
    public void setSubjectNameDisp(String subjectNameDisp) {
        this.SubjectNameDisp = subjectNameDisp;
    }
}
