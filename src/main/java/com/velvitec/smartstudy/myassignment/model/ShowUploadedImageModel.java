package com.velvitec.smartstudy.myassignment.model;

/**
 * A file picked for upload: its path and its size in MB.
 */
public class ShowUploadedImageModel {
    private String filePath;
    private double fileSize;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public double getFileSize() {
        return fileSize;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }
}
