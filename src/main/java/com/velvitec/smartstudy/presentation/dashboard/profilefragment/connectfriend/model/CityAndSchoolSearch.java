package com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.model;

/**
 * One city or school in the connect-friends search lists (type "city" or "school").
 */
public class CityAndSchoolSearch {
    private String name;
    private boolean selected;
    private int id;
    private String type;

    public CityAndSchoolSearch(String name, boolean selected, int id, String type) {
        this.name = name;
        this.selected = selected;
        this.id = id;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
