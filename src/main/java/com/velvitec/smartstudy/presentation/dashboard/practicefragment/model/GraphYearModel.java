package com.velvitec.smartstudy.presentation.dashboard.practicefragment.model;

/**
 * One paper year of the exam-analysis graph, read from GraphTable: its id and its code (the name
 * shown).
 */
public class GraphYearModel {
    private String yearId;
    private String yearName;

    public GraphYearModel(String yearId, String yearName) {
        this.yearId = yearId;
        this.yearName = yearName;
    }

    public String getYearId() {
        return yearId;
    }

    public String getYearName() {
        return yearName;
    }
}
