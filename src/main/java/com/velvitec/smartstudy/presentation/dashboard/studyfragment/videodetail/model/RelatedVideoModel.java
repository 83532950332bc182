/*
 * Constructor-only holder of a video's description, view count and image reference; the argument
 * order matches ChapterVideoModel and OtherChapVidModel, and with no setters the values stay
 * fixed.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.model;

public class RelatedVideoModel {

    private String videoDesc;
    private String views;
    private String imgVideo;

    public RelatedVideoModel(String videoDesc, String views, String imgVideo) {
        this.videoDesc = videoDesc;
        this.views = views;
        this.imgVideo = imgVideo;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getViews() {
        return views;
    }

    public String getImgVideo() {
        return imgVideo;
    }
}
