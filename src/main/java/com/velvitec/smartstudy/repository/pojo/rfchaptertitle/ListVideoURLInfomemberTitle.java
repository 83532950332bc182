/*
 * Holds one video entry as Gson reads it from JSON, nested in
 * ListVideosListBySubjectTitle.videoListModels. It carries the board, medium, class, subject and
 * chapter IDs, the title, URL path and description, view and like counts, the current user's like,
 * dislike and favourite flags, and Youtube statistics. Each JSON key is bound to a public field
 * through @SerializedName, and the getters and setters read and write those same fields, so code
 * may use either. Of the accessors, only getDescription changes state.
 */
package com.velvitec.smartstudy.repository.pojo.rfchaptertitle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListVideoURLInfomemberTitle implements Serializable {

    /**
     * IDs are kept as the strings the response sends; nothing here parses or checks them, and a
     * key missing from the JSON leaves its field null.
     */
    @SerializedName("VideoMasterID")
    @Expose
    public String videoMasterID;
    @SerializedName("BoardID")
    @Expose
    public String boardID;
    @SerializedName("MediumID")
    @Expose
    public String mediumID;
    @SerializedName("ClassID")
    @Expose
    public String classID;
    @SerializedName("SubjectID")
    @Expose
    public String subjectID;
    @SerializedName("ChapterID")
    @Expose
    public String chapterID;
    @SerializedName("Description")
    @Expose
    public String Description;
    @SerializedName("ChapterName")
    @Expose
    public String chapterName;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a string becomes String, a
     * number Double, an object a Map, an array a List. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("TextBookName")
    @Expose
    public Object textBookName;
    /**
     * Counts are Integer rather than int, so an absent key gives null, and unboxing that null into
     * an int throws NullPointerException.
     */
    @SerializedName("VideoCount")
    @Expose
    public Integer videoCount;
    @SerializedName("SubjectName")
    @Expose
    public String subjectName;
    /**
     * Bound to the JSON key VideoURLID whatever the field name says; its accessors are
     * getGetVideoURLID and setGetVideoURLID.
     */
    @SerializedName("VideoURLID")
    @Expose
    public String getVideoURLID;
    @SerializedName("VideoTitle")
    @Expose
    public String VideoTitle;
    @SerializedName("VideoURLPath")
    @Expose
    public String VideoURLPath;
    @SerializedName("ViewCount")
    @Expose
    public Integer ViewCount;
    @SerializedName("LikeCount")
    @Expose
    public Integer LikeCount;
    @SerializedName("DisLikeCount")
    @Expose
    public Integer DisLikeCount;
    /**
     * The per-user like and dislike flags keep the Integer values the server sends rather than
     * booleans, so they must be compared as numbers and checked for null.
     */
    @SerializedName("IsLikedByCurrentUser")
    @Expose
    public Integer isLikeCurrentUserStatus;
    @SerializedName("IsDisLikedByCurrentUser")
    @Expose
    public Integer isDisLikeCurrentUserStatus;
    /**
     * Primitive boolean, so a missing IsFavouriteByCurrentUser key leaves it false rather than
     * null, unlike the Integer flags above.
     */
    @SerializedName("IsFavouriteByCurrentUser")
    @Expose
    public boolean favoriteStatus;

    @SerializedName("YoutubeViewCount")
    @Expose
    public Integer YoutubeViewCount;

    @SerializedName("YoutubeCommentCount")
    @Expose
    public Integer YoutubeCommentCount;

    @SerializedName("YoutubeLikeCount")
    @Expose
    public Integer YoutubeLikeCount;

    public Integer getYoutubeViewCount() {
        return YoutubeViewCount;
    }

    public void setYoutubeViewCount(Integer youtubeViewCount) {
        YoutubeViewCount = youtubeViewCount;
    }

    public Integer getYoutubeCommentCount() {
        return YoutubeCommentCount;
    }

    public void setYoutubeCommentCount(Integer youtubeCommentCount) {
        YoutubeCommentCount = youtubeCommentCount;
    }

    public Integer getYoutubeLikeCount() {
        return YoutubeLikeCount;
    }

    public void setYoutubeLikeCount(Integer youtubeLikeCount) {
        YoutubeLikeCount = youtubeLikeCount;
    }

    public Integer getYoutubeDislikeCount() {
        return YoutubeDislikeCount;
    }

    public void setYoutubeDislikeCount(Integer youtubeDislikeCount) {
        YoutubeDislikeCount = youtubeDislikeCount;
    }

    public Integer getYoutubeFavoriteCount() {
        return YoutubeFavoriteCount;
    }

    public void setYoutubeFavoriteCount(Integer youtubeFavoriteCount) {
        YoutubeFavoriteCount = youtubeFavoriteCount;
    }

    /**
     * These two fields sit below the accessors that use them; declaration order has no effect on
     * Java or on Gson binding.
     */
    @SerializedName("YoutubeDislikeCount")
    @Expose
    public Integer YoutubeDislikeCount;

    @SerializedName("YoutubeFavoriteCount")
    @Expose
    public Integer YoutubeFavoriteCount;

    private String favoritStatusDatabase;

    public String getFavoritStatusDatabase() {
        return favoritStatusDatabase;
    }

    public void setFavoritStatusDatabase(String favoritStatusDatabase) {
        this.favoritStatusDatabase = favoritStatusDatabase;
    }

    public boolean getFavoriteStatus() {
        return favoriteStatus;
    }

    /**
     * Takes a boxed Boolean but stores it in the primitive field, so passing null throws
     * NullPointerException on unboxing.
     */
    public void setFavoriteStatus(Boolean favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    public String getVideoURLPath() {
        return VideoURLPath;
    }

    public void setVideoURLPath(String videoURLPath) {
        VideoURLPath = videoURLPath;
    }

    public String getGetVideoURLID() {
        return getVideoURLID;
    }

    public void setGetVideoURLID(String getVideoURLID) {
        this.getVideoURLID = getVideoURLID;
    }

    public Integer getViewCount() {
        return ViewCount;
    }

    public void setViewCount(Integer viewCount) {
        ViewCount = viewCount;
    }

    public Integer getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(Integer likeCount) {
        LikeCount = likeCount;
    }

    public Integer getDisLikeCount() {
        return DisLikeCount;
    }

    public void setDisLikeCount(Integer disLikeCount) {
        DisLikeCount = disLikeCount;
    }

    public Integer getIsLikeCurrentUserStatus() {
        return isLikeCurrentUserStatus;
    }

    public void setIsLikeCurrentUserStatus(Integer isLikeCurrentUserStatus) {
        this.isLikeCurrentUserStatus = isLikeCurrentUserStatus;
    }

    public Integer getIsDisLikeCurrentUserStatus() {
        return isDisLikeCurrentUserStatus;
    }

    public void setIsDisLikeCurrentUserStatus(Integer isDisLikeCurrentUserStatus) {
        this.isDisLikeCurrentUserStatus = isDisLikeCurrentUserStatus;
    }

    /**
     * Gson calls this no-argument constructor to create the object before it sets fields from the
     * JSON.
     */
    public ListVideoURLInfomemberTitle() {
    }

    public String getVideoMasterID() {
        return videoMasterID;
    }

    public void setVideoMasterID(String videoMasterID) {
        this.videoMasterID = videoMasterID;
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

    public String getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    /**
     * Writes an empty string back into the field when it is null. For example, with no Description
     * key in the response this returns "", and afterwards the public field is no longer null
     * either.
     */
    public String getDescription() {
        if(Description==null){
            Description = "";
        }
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Object getTextBookName() {
        return textBookName;
    }

    public void setTextBookName(Object textBookName) {
        this.textBookName = textBookName;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
