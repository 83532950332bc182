/*
 * Gson model of one class entry: its "ClassID", "ClassName" and "IsClassShowInApp" flag, with a
 * missing flag read as false. id and selected carry no annotations.
 */
package com.velvitec.smartstudy.repository.pojo.rfclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VarResult {

    @SerializedName("ClassID")
    @Expose
    private String classId;
    @SerializedName("ClassName")
    @Expose
    private String className;
    @SerializedName("IsClassShowInApp")
    @Expose
    private boolean showInApp;
    /**
     * Under ApiClient's default Gson these map to JSON keys of the same name; absent keys leave 0
     * and false, and setId lets the app assign id.
     */
    private int id;
    private boolean selected;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public boolean getShowInApp() {
        return showInApp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }
}
