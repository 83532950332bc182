/*
 * Holds the single sample paper id sent as a request body; Gson maps the samplePaperId field to
 * and from the JSON key PaperId.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarkSolvedModel {
    @SerializedName("PaperId")
    @Expose
    public String samplePaperId;

    public String getSamplePaperId() {
        return samplePaperId;
    }

    public void setSamplePaperId(String samplePaperId) {
        this.samplePaperId = samplePaperId;
    }
}
