/*
 * Serializable holder pairing a page index, kept as a string, with the list of
 * SamplePaperQuesAnsModel questions for that page; it only stores and returns both values.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans.samplegridview;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.samplequesans.SamplePaperQuesAnsModel;

import java.io.Serializable;
import java.util.ArrayList;

public class SampleQuesAnsModelMain implements Serializable {

    private String pageIndexNumber;
    /**
     * Package-private and returned as is by the getter, so callers share the same list;
     * serialization succeeds only if its elements are serializable too.
     */
    ArrayList<SamplePaperQuesAnsModel> samplePaperQuesAnsModels;

    public String getPageIndexNumber() {
        return pageIndexNumber;
    }

    public void setPageIndexNumber(String pageIndexNumber) {
        this.pageIndexNumber = pageIndexNumber;
    }

    public ArrayList<SamplePaperQuesAnsModel> getSamplePaperQuesAnsModels() {
        return samplePaperQuesAnsModels;
    }

    public void setSamplePaperQuesAnsModels(ArrayList<SamplePaperQuesAnsModel> samplePaperQuesAnsModels) {
        this.samplePaperQuesAnsModels = samplePaperQuesAnsModels;
    }
}
