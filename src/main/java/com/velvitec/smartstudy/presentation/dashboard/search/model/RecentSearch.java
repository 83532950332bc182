/*
 * Records one recent search as its search text and an image URI, plus timestamp, image text, file
 * and image bitmap strings that are filled in afterwards through setters; it is Serializable like
 * the search result model.
 */
package com.velvitec.smartstudy.presentation.dashboard.search.model;

import java.io.Serializable;

public class RecentSearch implements Serializable {
    private String timeStamp;
    private String imageText;
    private String file;
    private String imageBitmap;
    private String recentSerachText;
    private String imageUri;

    /**
     * This is the only constructor, so the text and URI are assigned on every instance, though
     * either may be null if passed so; the other four fields stay null until their setters run.
     */
    public RecentSearch(String recentSerachText, String imageUri) {
        this.recentSerachText = recentSerachText;
        this.imageUri = imageUri;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getImageText() {
        return imageText;
    }

    public void setImageText(String imageText) {
        this.imageText = imageText;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(String imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public String getRecentSerachText() {
        return recentSerachText;
    }

    public void setRecentSerachText(String recentSerachText) {
        this.recentSerachText = recentSerachText;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
