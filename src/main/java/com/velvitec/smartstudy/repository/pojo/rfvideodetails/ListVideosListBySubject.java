/*
 * Groups one series of videos. Gson fills the series name, group code and video list. The screen
 * later adds the chapter id, the subject id and a second list of the same entry type. Of the two
 * lists, only the second has a setter.
 */
package com.velvitec.smartstudy.repository.pojo.rfvideodetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One series of a chapter in the "data" list of RfVideoDetails, with its videos. Chapter and
 * subject ids are not in the response; the screen sets them.
 */
public class ListVideosListBySubject {

    @SerializedName("VideoSeriesName")
    @Expose
    private String videoSeriesName;
    @SerializedName("VideoGroupCode")
    @Expose
    private String videoGroupCode;
    /**
     * Initialised to null, so a series without the key yields null rather than an empty list.
     * Callers must null-check before iterating.
     */
    @SerializedName("ListVideoURLInfomember")
    @Expose
    private List<ListVideoURLInfomember> listVideoURLInfomember = null;

    /**
     * None of these three fields has a JSON name, and each stays null until set.
     */
    private String videoSeriesChapterID;
    private String videoSeriesSubjectID;
    /**
     * This list is separate from listVideoURLInfomember. Setting it leaves the parsed list
     * untouched, so changes to one are not seen through the other unless both refer to the same
     * list.
     */
    private List<ListVideoURLInfomember> videoSeriesModels;

    public String getVideoSeriesName() {
        return videoSeriesName;
    }

    public void setVideoSeriesName(String videoSeriesName) {
        this.videoSeriesName = videoSeriesName;
    }

    public String getVideoGroupCode() {
        return videoGroupCode;
    }

    public void setVideoGroupCode(String videoGroupCode) {
        this.videoGroupCode = videoGroupCode;
    }

    public List<ListVideoURLInfomember> getListVideoURLInfomember() {
        return listVideoURLInfomember;
    }

    public String getVideoSeriesChapterID() {
        return videoSeriesChapterID;
    }

    public void setVideoSeriesChapterID(String videoSeriesChapterID) {
        this.videoSeriesChapterID = videoSeriesChapterID;
    }

    public String getVideoSeriesSubjectID() {
        return videoSeriesSubjectID;
    }

    public void setVideoSeriesSubjectID(String videoSeriesSubjectID) {
        this.videoSeriesSubjectID = videoSeriesSubjectID;
    }

    public List<ListVideoURLInfomember> getVideoSeriesModels() {
        return videoSeriesModels;
    }

    public void setVideoSeriesModels(List<ListVideoURLInfomember> videoSeriesModels) {
        this.videoSeriesModels = videoSeriesModels;
    }
}
