/*
 * Holds one filter option: a display title, a selection flag that the adapters change in place,
 * and either a subject ID or an int id, depending on the constructor used. It implements
 * Serializable.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.model;

import java.io.Serializable;

public class FilterSearch implements Serializable {
    private String title;

    private boolean isSelected;

    private String subjectID;
    private int id;

    /**
     * The first argument becomes the title. A field that a constructor leaves unset keeps its
     * default: subjectID stays null and id stays 0.
     */
    public FilterSearch(String player, String subjectID, boolean selected) {
        this.title = player;
        this.isSelected = selected;
        this.subjectID = subjectID;
    }

    public FilterSearch(String player, boolean selected) {
        this.title = player;
        this.isSelected = selected;
    }

    public FilterSearch(String player, boolean selected, int id) {
        this.title = player;
        this.isSelected = selected;
        this.id = id;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public int getId() {
        return id;
    }

    /**
     * Includes only the selection flag, not the title or ids.
     */
    @Override
    public String toString() {
        return "FilterSearch{" +
                ", isSelected=" + isSelected +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
