/*
 * Groups a list of VideoSeriesModel entries under one series name, group code, chapter ID and
 * subject ID, each filled in afterwards through setters rather than a constructor.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.model;

import java.util.ArrayList;

public class VideoSeriesMainModel {
    /**
     * The four string fields start as empty strings, so their getters return "" rather than null
     * until a setter runs.
     */
    private String VideoSeriesName = "";
    private String VideoGroupCode = "";
    /**
     * No initializer: stays null until setVideoSeriesModels is called, and the getter returns this
     * same list object, so changes made through it show here.
     */
    private ArrayList<VideoSeriesModel> videoSeriesModels;
    private String videoSeriesChapterID = "";
    private String videoSeriesSubjectID = "";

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

    public String getVideoSeriesName() {
        return VideoSeriesName;
    }

    public void setVideoSeriesName(String videoSeriesName) {
        VideoSeriesName = videoSeriesName;
    }

    public String getVideoGroupCode() {
        return VideoGroupCode;
    }

    public void setVideoGroupCode(String videoGroupCode) {
        VideoGroupCode = videoGroupCode;
    }

    public ArrayList<VideoSeriesModel> getVideoSeriesModels() {
        return videoSeriesModels;
    }

    public void setVideoSeriesModels(ArrayList<VideoSeriesModel> videoSeriesModels) {
        this.videoSeriesModels = videoSeriesModels;
    }


}
