/*
 * Gson model of one trending video. It carries the video's identity, title, description,
 * thumbnail, playback window, status, audit fields, like and dislike counts, the current user's
 * reactions, and subject and chapter ids. Nothing is computed here; values stay exactly as parsed.
 */
package com.velvitec.smartstudy.repository.pojo.rfstudy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Trending video entry from RfStudy.TrendingVideos. Only title, description, URL path, URL ID,
 * view count, subject and chapter have getters; everything else is read through the public fields.
 */
public class TrendingVideo {

@SerializedName("VideoMasterID")
@Expose
public String videoMasterID;
@SerializedName("VideoGroupID")
@Expose
public String videoGroupID;
@SerializedName("VideoTitle")
@Expose
public String videoTitle;
/**
 * VideoURLID and VideoURLPath below are separate keys, and their getters return them unchanged.
 */
@SerializedName("VideoURLID")
@Expose
public String videoURLID;
@SerializedName("VideoIndex")
@Expose
public Integer videoIndex;
@SerializedName("Keywords")
@Expose
public String keywords;
@SerializedName("Description")
@Expose
public String description;
@SerializedName("ThumbnailImage")
@Expose
public String thumbnailImage;
@SerializedName("Status")
@Expose
public Integer status;
/**
 * The set-time flag and both times are boxed, so any of them can be null when its key is missing.
 */
@SerializedName("IsSetTime")
@Expose
public Boolean isSetTime;
@SerializedName("StartTime")
@Expose
public Integer startTime;
@SerializedName("StopTime")
@Expose
public Integer stopTime;
/**
 * Typed as Object, so Gson stores a String, a Double, a map, a list or null here, and readers must
 * check the type before casting.
 */
@SerializedName("TableName")
@Expose
public Object tableName;
/**
 * The date-time and its format string are stored raw; nothing here parses them.
 */
@SerializedName("SystemDateTime")
@Expose
public String systemDateTime;
@SerializedName("SystemDateTimeFormat")
@Expose
public String systemDateTimeFormat;
@SerializedName("FieldCollection")
@Expose
public Object fieldCollection;
/**
 * Boxed, so null when absent.
 */
@SerializedName("EntryMode")
@Expose
public Integer entryMode;
@SerializedName("CreatedBy")
@Expose
public String createdBy;
@SerializedName("CreatedDateTime")
@Expose
public String createdDateTime;
/**
 * Like the table name, the creator and updater names are Object, so their JSON type is not fixed.
 */
@SerializedName("CreatedByName")
@Expose
public Object createdByName;
@SerializedName("UpdatedBy")
@Expose
public String updatedBy;
@SerializedName("UpdatedDateTime")
@Expose
public String updatedDateTime;
@SerializedName("UpdatedByName")
@Expose
public Object updatedByName;
/**
 * The group name is an Object while the group id above is a String.
 */
@SerializedName("VideoGroupName")
@Expose
public Object videoGroupName;

@SerializedName("VideoURLPath")
@Expose
public String videoURLPath;

/**
 * The view count is boxed and can be null, whereas the like and dislike counts below are primitive
 * ints that read 0 when missing.
 */
@SerializedName("ViewCount")
@Expose
public Integer viewCount;

@SerializedName("LikeCount")
@Expose
public int likeCount;
@SerializedName("DisLikeCount")
@Expose
public int disLikeCount;
/**
 * The current user's like and dislike states are ints, so callers compare them with numbers; a
 * missing key reads as 0.
 */
@SerializedName("IsLikedByCurrentUser")
@Expose
public int isLikedByCurrentUser;
@SerializedName("IsDisLikedByCurrentUser")
@Expose
public int isDisLikedByCurrentUser;
/**
 * A primitive boolean, so a missing key reads as false rather than null.
 */
@SerializedName("IsFavouriteByCurrentUser")
@Expose
public boolean isFavouriteByCurrentUser;

/**
 * Subject and chapter ids are Strings, and their getters return them unchanged, null when absent.
 */
@SerializedName("SubjectID")
@Expose
public String subjectID;
@SerializedName("ChapterID")
@Expose
public String chapterID;

public String getSubjectID() {
    return subjectID;
}

public String getChapterID() {
    return chapterID;
}

public String getVideoTitle() {
    return videoTitle;
}

public String getDescription() {
    return description;
}

public String getVideoURLPath() {
    return videoURLPath;
}

public String getVideoURLID() {
    return videoURLID;
}

/**
 * Returns the boxed count, so callers must handle null before treating it as an int.
 */
public Integer getViewCount() {
    return viewCount;
}
}
