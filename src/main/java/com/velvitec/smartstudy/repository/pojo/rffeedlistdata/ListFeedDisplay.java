/*
 * Groups the sections of a feed response, each read by Gson from its own JSON key into a list of
 * FeedList, plus promotions as a single FeedList object. A list stays null when its key is absent,
 * and each getter hands back that same reference, so every section needs its own null check before
 * iteration. RfFeedListData reaches this object through its "data" key.
 */
package com.velvitec.smartstudy.repository.pojo.rffeedlistdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListFeedDisplay {

    @SerializedName("TopThreeQuestions")
    @Expose
    public List<FeedList> topThreeQuestions = null;
    /**
     * A single object, not a list. The JSON "Promotions" value must therefore be an object; an
     * array there makes Gson throw JsonSyntaxException.
     */
    @SerializedName("Promotions")
    @Expose
    public FeedList promotions;
    @SerializedName("Top5_6Questions")
    @Expose
    public List<FeedList> top56Questions = null;
    @SerializedName("TopFiveVideo")
    @Expose
    public List<FeedList> topFiveVideo = null;
    @SerializedName("TopFiveBlogs")
    @Expose
    public List<FeedList> topFiveBlogs = null;
    /**
     * The key "Top9_t0_15Questions" maps to top9T015Questions. Gson matches only the literal
     * annotation value, so the spelling must equal the server key exactly.
     */
    @SerializedName("Top9_t0_15Questions")
    @Expose
    public List<FeedList> top9T015Questions = null;
    @SerializedName("NextFiveVideo")
    @Expose
    public List<FeedList> nextFiveVideo = null;
    @SerializedName("Top17_t0_18Questions")
    @Expose
    public List<FeedList> top17T018Questions = null;
    @SerializedName("TopFiveSuggestion_Tip")
    @Expose
    public List<FeedList> topFiveSuggestionTip = null;
    @SerializedName("Top20Questions")
    @Expose
    public List<FeedList> top20Questions = null;
    /**
     * Holds the entries under the plain "FeedList" key; its element type and null rules match the
     * sections above.
     */
    @SerializedName("FeedList")
    @Expose
    public List<FeedList> feedList = null;

    public List<FeedList> getTopThreeQuestions() {
        return topThreeQuestions;
    }

    /**
     * Setters replace the list reference outright without copying or merging, so a caller holding
     * the old list keeps seeing the old data.
     */
    public void setTopThreeQuestions(List<FeedList> topThreeQuestions) {
        this.topThreeQuestions = topThreeQuestions;
    }

    public FeedList getPromotions() {
        return promotions;
    }

    public void setPromotions(FeedList promotions) {
        this.promotions = promotions;
    }

    public List<FeedList> getTop56Questions() {
        return top56Questions;
    }

    public void setTop56Questions(List<FeedList> top56Questions) {
        this.top56Questions = top56Questions;
    }

    public List<FeedList> getTopFiveVideo() {
        return topFiveVideo;
    }

    public void setTopFiveVideo(List<FeedList> topFiveVideo) {
        this.topFiveVideo = topFiveVideo;
    }

    public List<FeedList> getTopFiveBlogs() {
        return topFiveBlogs;
    }

    public void setTopFiveBlogs(List<FeedList> topFiveBlogs) {
        this.topFiveBlogs = topFiveBlogs;
    }

    public List<FeedList> getTop9T015Questions() {
        return top9T015Questions;
    }

    public void setTop9T015Questions(List<FeedList> top9T015Questions) {
        this.top9T015Questions = top9T015Questions;
    }

    public List<FeedList> getNextFiveVideo() {
        return nextFiveVideo;
    }

    public void setNextFiveVideo(List<FeedList> nextFiveVideo) {
        this.nextFiveVideo = nextFiveVideo;
    }

    public List<FeedList> getTop17T018Questions() {
        return top17T018Questions;
    }

    public void setTop17T018Questions(List<FeedList> top17T018Questions) {
        this.top17T018Questions = top17T018Questions;
    }

    public List<FeedList> getTopFiveSuggestionTip() {
        return topFiveSuggestionTip;
    }

    public void setTopFiveSuggestionTip(List<FeedList> topFiveSuggestionTip) {
        this.topFiveSuggestionTip = topFiveSuggestionTip;
    }

    public List<FeedList> getTop20Questions() {
        return top20Questions;
    }

    public void setTop20Questions(List<FeedList> top20Questions) {
        this.top20Questions = top20Questions;
    }

    public List<FeedList> getFeedList() {
        return feedList;
    }

    public void setFeedList(List<FeedList> feedList) {
        this.feedList = feedList;
    }


}
