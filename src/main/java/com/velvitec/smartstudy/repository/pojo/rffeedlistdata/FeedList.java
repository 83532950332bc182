/*
 * Models one feed entry as Gson reads it from JSON keys such as FeedId, FeedContent and LikeCount,
 * and is reused by every list in ListFeedDisplay and Data. All fields are public and have a plain
 * getter and setter, except IsFeedCreatedByUser, which has a getter only. Only getRoleName and
 * getSubjectNameDisp shield callers from null by returning an empty string. Every other getter
 * returns whatever Gson set, including null for absent keys.
 */
package com.velvitec.smartstudy.repository.pojo.rffeedlistdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedList {

    @SerializedName("FeedId")
    @Expose
    public String feedId;
    @SerializedName("UserId")
    @Expose
    public String userId;
    /**
     * Boxed Integer, so it is null when the key is absent; unboxing it into an int or switching on
     * it then throws NullPointerException.
     */
    @SerializedName("FeedTypeId")
    @Expose
    public Integer feedTypeId;
    /**
     * IDs arrive as strings, so compare them with equals rather than ==.
     */
    @SerializedName("SubjectId")
    @Expose
    public String subjectId;
    @SerializedName("BoardId")
    @Expose
    public String boardId;
    @SerializedName("MediumId")
    @Expose
    public String mediumId;
    @SerializedName("ClassId")
    @Expose
    public String classId;

    /**
     * Returns the raw boxed value, or null when the key is absent. No setter exists, so only
     * deserialization or direct field access sets it.
     */
    public Integer getIsFeedCreatedByUser() {
        return IsFeedCreatedByUser;
    }

    @SerializedName("IsFeedCreatedByUser")
    @Expose
    public Integer IsFeedCreatedByUser;
    @SerializedName("RoleName")
    @Expose
    public String roleName;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    /**
     * Reads the feedContent field declared further down; Java lets a method use a field declared
     * after it.
     */
    public String getFeedContent() {
        return feedContent;
    }

    public void setFeedContent(String feedContent) {
        this.feedContent = feedContent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getFeedTypeId() {
        return feedTypeId;
    }

    public void setFeedTypeId(Integer feedTypeId) {
        this.feedTypeId = feedTypeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getPrimaryImage() {
        return primaryImage;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    /**
     * Fields are spread between the accessors; their position has no effect on Gson mapping, which
     * goes by annotation name.
     */
    @SerializedName("FeedContent")
    @Expose
    public String feedContent;
    @SerializedName("PrimaryImage")
    @Expose
    public String primaryImage;
    @SerializedName("EntryMode")
    @Expose
    public Integer entryMode;

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getMediumId() {
        return mediumId;
    }

    public void setMediumId(String mediumId) {
        this.mediumId = mediumId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Returns "" instead of null, so callers can call string methods or set text without a null
     * check; the field itself may still be null.
     */
    public String getRoleName() {
        return roleName==null?"":roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Object-typed, so Gson fills it with whatever JSON type arrives: a String for a JSON string,
     * a Double for a number, a map for an object, or null. Cast only after an instanceof check.
     */
    public Object getBoardNameDisp() {
        return boardNameDisp;
    }

    public void setBoardNameDisp(Object boardNameDisp) {
        this.boardNameDisp = boardNameDisp;
    }

    public Object getMediumNameDisp() {
        return mediumNameDisp;
    }

    public void setMediumNameDisp(Object mediumNameDisp) {
        this.mediumNameDisp = mediumNameDisp;
    }

    public Object getClassNameDisp() {
        return classNameDisp;
    }

    public void setClassNameDisp(Object classNameDisp) {
        this.classNameDisp = classNameDisp;
    }

    /**
     * Follows the same null-to-empty rule as getRoleName, so a JSON null or a missing
     * SubjectNameDisp yields "".
     */
    public String getSubjectNameDisp() {
        return subjectNameDisp==null?"":subjectNameDisp;
    }

    public void setSubjectNameDisp(String subjectNameDisp) {
        this.subjectNameDisp = subjectNameDisp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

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

    @SerializedName("FeedTitle")
    @Expose
    public String feedTitle;
    @SerializedName("VideoUrl")
    @Expose
    public String videoUrl;

    @SerializedName("BoardNameDisp")
    @Expose
    public Object boardNameDisp;
    @SerializedName("MediumNameDisp")
    @Expose
    public Object mediumNameDisp;
    @SerializedName("ClassNameDisp")
    @Expose
    public Object classNameDisp;
    @SerializedName("SubjectNameDisp")
    @Expose
    public String subjectNameDisp;
    @SerializedName("UserName")
    @Expose
    public String userName;
    /**
     * Counts are boxed Integer, so arithmetic such as likeCount + 1 throws NullPointerException if
     * the key was absent.
     */
    @SerializedName("LikeCount")
    @Expose
    public Integer likeCount;
    @SerializedName("DisLikeCount")
    @Expose
    public Integer disLikeCount;
    @SerializedName("CommentCount")
    @Expose
    public Integer commentCount;
    /**
     * Flags are boxed Integer. Null-check them and compare with equals or intValue, since == on
     * Integer compares references outside the small cached range.
     */
    @SerializedName("IsLikedByCurrentUser")
    @Expose
    public Integer isLikedByCurrentUser;
    @SerializedName("IsDisLikedByCurrentUser")
    @Expose
    public Integer isDisLikedByCurrentUser;
    @SerializedName("UserProfileImage")
    @Expose
    public String userProfileImage;
    @SerializedName("FeedViewCount")
    @Expose
    public Integer feedViewCount;
    /**
     * Kept as the raw server string; nothing in this type parses it.
     */
    @SerializedName("SystemDateTimeFormat")
    @Expose
    public String systemDateTimeFormat;

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public Integer getFeedViewCount() {
        return feedViewCount;
    }

    public void setFeedViewCount(Integer feedViewCount) {
        this.feedViewCount = feedViewCount;
    }

    public String getSystemDateTimeFormat() {
        return systemDateTimeFormat;
    }

    public void setSystemDateTimeFormat(String systemDateTimeFormat) {
        this.systemDateTimeFormat = systemDateTimeFormat;
    }

    public Integer getEntryMode() {
        return entryMode;
    }

    public void setEntryMode(Integer entryMode) {
        this.entryMode = entryMode;
    }
}
