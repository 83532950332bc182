/*
 * Holds three lists of FeedList entries that Gson reads from the keys lstQuestionAsked,
 * lstAnwerGiven and lstTipsShared. Each list stays null when its key is missing from the JSON, and
 * each getter returns that reference unchanged, so callers must null-check before iterating.
 */
package com.velvitec.smartstudy.repository.pojo.rfcommunitystats;

import com.velvitec.smartstudy.repository.pojo.rffeedlistdata.FeedList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("lstQuestionAsked")
    @Expose
    private List<FeedList> lstQuestionAsked = null;
    @SerializedName("lstAnwerGiven")
    @Expose
    private List<FeedList> lstAnwerGiven = null;
    @SerializedName("lstTipsShared")
    @Expose
    private List<FeedList> lstTipsShared = null;

    public List<FeedList> getLstQuestionAsked() {
        return lstQuestionAsked;
    }

    public void setLstQuestionAsked(List<FeedList> lstQuestionAsked) {
        this.lstQuestionAsked = lstQuestionAsked;
    }

    public List<FeedList> getLstAnwerGiven() {
        return lstAnwerGiven;
    }

    public void setLstAnwerGiven(List<FeedList> lstAnwerGiven) {
        this.lstAnwerGiven = lstAnwerGiven;
    }

    public List<FeedList> getLstTipsShared() {
        return lstTipsShared;
    }

    public void setLstTipsShared(List<FeedList> lstTipsShared) {
        this.lstTipsShared = lstTipsShared;
    }
}
