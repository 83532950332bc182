package com.velvitec.smartstudy.model;

/**
 * One queued download of tblDownloadData: the id of the item, its title, the file's URL (the
 * local path once fetched) and the download type.
 */
public class DownloadDataModel {

    private String id;
    private String title;
    private String downloadPath;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DownloadDataModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
