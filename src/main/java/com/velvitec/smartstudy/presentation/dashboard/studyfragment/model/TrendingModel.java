/*
 * An immutable record for one trending video: a description, an image reference and a view count,
 * all set once in the constructor and only read afterwards.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.model;

public class TrendingModel {
    private String videoDesc;
    private String imgVideo;
    private int views;

    public TrendingModel(String videoDesc, String imgVideo, int views) {
        this.videoDesc = videoDesc;
        this.imgVideo = imgVideo;
        this.views = views;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getImgVideo() {
        return imgVideo;
    }

    public int getViews() {
        return views;
    }
}
