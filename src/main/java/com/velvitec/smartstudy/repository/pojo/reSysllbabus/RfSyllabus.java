/*
 * Gson model of the syllabus answer. The "data" array fills syllabusList and stays null when
 * absent, and "success" is a nullable Boolean.
 */
package com.velvitec.smartstudy.repository.pojo.reSysllbabus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RfSyllabus {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<SyllabusList> syllabusList;

    public Boolean getSuccess() {
        return success;
    }

    public List<SyllabusList> getSyllabusList() {
        return syllabusList;
    }
}
