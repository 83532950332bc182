/*
 * One exercise entry of the textbook-exercise reply, mapped by Gson from the key in each
 * annotation and exposed through read-only getters.
 */
package com.velvitec.smartstudy.repository.pojo.rftextbookexercise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExcerciseList {

    @SerializedName("ChapterTopicID")
    @Expose
    public String chapterTopicID;
    @SerializedName("ChapterTopicName")
    @Expose
    public String chapterTopicName;
    /**
     * TopicPageNumber is held as text, not a number, so any arithmetic on it needs parsing first.
     */
    @SerializedName("TopicPageNumber")
    @Expose
    public String topicPageNumber;
    /**
     * Integer, so null when DisplayIndex is absent from the JSON.
     */
    @SerializedName("DisplayIndex")
    @Expose
    public Integer displayIndex;
    /**
     * ChapterID is a separate key from ChapterTopicID; the two values are stored and returned
     * apart.
     */
    @SerializedName("ChapterID")
    @Expose
    public String chapterID;
    @SerializedName("TextBookId")
    @Expose
    public String textBookId;

    public String getChapterTopicID() {
        return chapterTopicID;
    }


    public String getChapterTopicName() {
        return chapterTopicName;
    }


    public String getTopicPageNumber() {
        return topicPageNumber;
    }


    public String getChapterID() {
        return chapterID;
    }


    public String getTextBookId() {
        return textBookId;
    }


    public Integer getDisplayIndex() {
        return displayIndex;
    }

}
