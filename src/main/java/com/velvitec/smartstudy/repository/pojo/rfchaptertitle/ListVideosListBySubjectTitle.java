/*
 * Groups the videos of one chapter as Gson reads them from the data array of RfChapterTitle: the
 * chapter's ID and name plus its ListVideoURLInfomemberTitle entries from the
 * ListVideoURLInfomember key.
 */
package com.velvitec.smartstudy.repository.pojo.rfchaptertitle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListVideosListBySubjectTitle {

    @SerializedName("ChapterID")
    @Expose
    public String chapterID;
    @SerializedName("ChapterName")
    @Expose
    public String chapName;
    /**
     * Stays null when the response has no ListVideoURLInfomember key, so callers must check before
     * iterating; an empty JSON array gives an empty list.
     */
    @SerializedName("ListVideoURLInfomember")
    @Expose
    public List<ListVideoURLInfomemberTitle> videoListModels = null;
    private String subjectID;

    public String getChapName() {
        return chapName;
    }

    public void setChapName(String chapName) {
        this.chapName = chapName;
    }

    public List<ListVideoURLInfomemberTitle> getVideoListModels() {
        return videoListModels;
    }

    public void setVideoListModels(List<ListVideoURLInfomemberTitle> videoListModels) {
        this.videoListModels = videoListModels;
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

}
