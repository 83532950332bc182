/*
 * Holds one subject's video entry. Gson can fill it from the named keys, or a caller can build one
 * through the constructor. Because it is Serializable it can be put into an Intent or Bundle,
 * which requires every field to stay serializable.
 */
package com.velvitec.smartstudy.repository.pojo.rfstudy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VideoList implements Serializable {

    @SerializedName("SubjectName")
    @Expose
    private String subjectName;
    @SerializedName("VideoID")
    @Expose
    private String videoId;
    @SerializedName("SubjectID")
    @Expose
    private String subjectId;
    @SerializedName("VideoCount")
    @Expose
    private Integer videoCount;
    @SerializedName("Image")
    @Expose
    private String image;

    public String getSubjectName() {
        return subjectName;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public String getImage() {
        return image;
    }

    /**
     * There is no no-argument constructor, so Gson creates instances without running this one and
     * then sets the fields directly.
     */
    public VideoList(String subjectName, String videoId, String subjectId, Integer videoCount, String image) {
        this.subjectName = subjectName;
        this.videoId = videoId;
        this.subjectId = subjectId;
        this.videoCount = videoCount;
        this.image = image;
    }
}
