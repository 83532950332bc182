/*
 * Gson response holder for the study screen: a success flag plus five lists of textbook solutions,
 * videos, textbooks, syllabus entries and trending videos. Each list getter turns a missing or
 * null list into a new empty ArrayList, so callers can loop without null checks.
 */
package com.velvitec.smartstudy.repository.pojo.rfstudy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RfStudy {

/**
 * A primitive boolean, so a response with no "success" key reads as false.
 */
@SerializedName("success")
@Expose
public boolean success;
@SerializedName("TextBookSolution")
@Expose
public List<TextBookSolution> textBookSolution = null;
@SerializedName("VideoList")
@Expose
public List<VideoList> videoList = null;
@SerializedName("TextBook")
@Expose
public List<TextBook> textBook = null;
@SerializedName("SyllabusList")
@Expose
public List<SyllabusList> syllabusList = null;

@SerializedName("TrendingVideos")
@Expose
public List<TrendingVideo> trendingVideos = null;

public boolean isSuccess() {
return success;
}

public List<TextBookSolution> getTextBookSolution() {
    // The empty list is a fresh instance that is not stored back in the field, so items added to
    // it are gone on the next call.
    return textBookSolution == null ? new ArrayList<>() : textBookSolution;
}

public List<VideoList> getVideoList() {
    return videoList == null ? new ArrayList<>() : videoList;
}

public List<TextBook> getTextBook() {
    return textBook == null ? new ArrayList<>() : textBook;
}

public List<SyllabusList> getSyllabusList() {
    return syllabusList == null ? new ArrayList<>() : syllabusList;
}

public List<TrendingVideo> getTrendingVideos() {
    return trendingVideos == null ? new ArrayList<>() : trendingVideos;
}
}
