package com.velvitec.smartstudy.myassignment.model;

/**
 * One file in the gallery pickers: display name, path and kind ("image" or "pdf").
 */
public class PDFGalleryModel {
    private String name;
    private String path;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }
}
