/*
 * Carries one question entry: subject name, question text, view count and the asked value, all as
 * strings. The constructor sets all four and only getters follow, so values stay fixed after
 * construction.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.model;

public class ImportantQModel {

    private String subName;
    private String question;
    private String views;
    private String asked;

    public ImportantQModel(String subName, String question, String views, String asked) {
        this.subName = subName;
        this.question = question;
        this.views = views;
        this.asked = asked;
    }

    public String getSubName() {
        return subName;
    }

    public String getQuestion() {
        return question;
    }

    public String getViews() {
        return views;
    }

    public String getAsked() {
        return asked;
    }
}
