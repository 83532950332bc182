/*
 * Describes one video entry: its group, chapter, subject, URL, thumbnail, text, engagement counts,
 * IDs and per-user like, dislike and favourite state. Every value is read and written through
 * plain getters and setters with no validation, and counts are kept as strings. Implementing
 * Serializable lets instances be written with Java serialization, so every field's type must stay
 * serializable.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.model;

import java.io.Serializable;

public class VideoSeriesModel implements Serializable {

    /**
     * These eleven display fields and the five ID fields below start as empty strings, so their
     * getters return "" instead of null until a setter passes something else.
     */
    private String VideoGroupName = "";
    private String ChapterName = "";
    private String VideoURLPath = "";
    private String SubjectName = "";
    /**
     * Counts are strings, not numbers: a caller that does arithmetic must parse them and handle
     * the empty default, which Integer.parseInt rejects.
     */
    private String ViewCount = "";
    private String LikeCount = "";
    private String DisLikeCount = "";
    private String ThumbnailImage = "";
    private String Description = "";
    private String VideoTitle = "";
    private String VideoCount = "";

    private String boardID = "";
    private String mediumID = "";
    private String classID = "";
    private String chapterID = "";
    private String subjectId = "";
    /**
     * The fields from here down have no initializer, so they are null until set; video has no
     * getter or setter in this class and only shows up in toString.
     */
    private String video;
    /**
     * Boxed Boolean: getFavorite returns null until setFavorite runs, and unboxing that null in a
     * boolean context throws NullPointerException.
     */
    private Boolean isFavorite;
    /**
     * Favourite state kept as a string, separate from isFavorite; nothing in this class keeps the
     * two in step.
     */
    private String favoritStatusDatabase;


    /**
     * Per-user like and dislike flags stored as strings; no check here stops both from being set
     * at once.
     */
    private String isLikeCurrentUserStatus;
    private String isDisLikeCurrentUserStatus;
    private String getVideoURLID;

    public String getFavoritStatusDatabase() {
        return favoritStatusDatabase;
    }

    public void setFavoritStatusDatabase(String favoritStatusDatabase) {
        this.favoritStatusDatabase = favoritStatusDatabase;
    }

    public String getBoardID() {
        return boardID;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public String getMediumID() {
        return mediumID;
    }

    public void setMediumID(String mediumID) {
        this.mediumID = mediumID;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public Boolean getFavorite() {
        return isFavorite;
    }

    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getIsLikeCurrentUserStatus() {
        return isLikeCurrentUserStatus;
    }

    public void setIsLikeCurrentUserStatus(String isLikeCurrentUserStatus) {
        this.isLikeCurrentUserStatus = isLikeCurrentUserStatus;
    }

    public String getIsDisLikeCurrentUserStatus() {
        return isDisLikeCurrentUserStatus;
    }

    public void setIsDisLikeCurrentUserStatus(String isDisLikeCurrentUserStatus) {
        this.isDisLikeCurrentUserStatus = isDisLikeCurrentUserStatus;
    }

    /**
     * The accessor pair keeps the field's own get prefix, giving getGetVideoURLID and
     * setGetVideoURLID.
     */
    public String getGetVideoURLID() {
        return getVideoURLID;
    }

    public void setGetVideoURLID(String getVideoURLID) {
        this.getVideoURLID = getVideoURLID;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getVideoGroupName() {
        return VideoGroupName;
    }

    /**
     * Setters store the argument as given, so passing null here makes getVideoGroupName return
     * null despite the empty-string default.
     */
    public void setVideoGroupName(String videoGroupName) {
        VideoGroupName = videoGroupName;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public String getVideoURLPath() {
        return VideoURLPath;
    }

    public void setVideoURLPath(String videoURLPath) {
        VideoURLPath = videoURLPath;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getViewCount() {
        return ViewCount;
    }

    public void setViewCount(String viewCount) {
        ViewCount = viewCount;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getDisLikeCount() {
        return DisLikeCount;
    }

    public void setDisLikeCount(String disLikeCount) {
        DisLikeCount = disLikeCount;
    }

    public String getThumbnailImage() {
        return ThumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        ThumbnailImage = thumbnailImage;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    public String getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(String videoCount) {
        VideoCount = videoCount;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of most fields in the form name='value'; boardID, mediumID,
        // classID, isFavorite and favoritStatusDatabase are left out, and a null field prints as
        // the text null, e.g. an unset getVideoURLID gives getVideoURLID='null'.
        return "VideoSeriesModel{" +
                "VideoGroupName='" + VideoGroupName + '\'' +
                ", ChapterName='" + ChapterName + '\'' +
                ", VideoURLPath='" + VideoURLPath + '\'' +
                ", SubjectName='" + SubjectName + '\'' +
                ", ViewCount='" + ViewCount + '\'' +
                ", LikeCount='" + LikeCount + '\'' +
                ", DisLikeCount='" + DisLikeCount + '\'' +
                ", ThumbnailImage='" + ThumbnailImage + '\'' +
                ", Description='" + Description + '\'' +
                ", VideoTitle='" + VideoTitle + '\'' +
                ", VideoCount='" + VideoCount + '\'' +
                ", chapterID='" + chapterID + '\'' +
                ", isLikeCurrentUserStatus='" + isLikeCurrentUserStatus + '\'' +
                ", isDisLikeCurrentUserStatus='" + isDisLikeCurrentUserStatus + '\'' +
                ", getVideoURLID='" + getVideoURLID + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", video='" + video + '\'' +
                '}';
    }


}
