/*
 * One chapter entry of the chapter-solution reply, filled by Gson from the JSON key named in each
 * annotation and read back through getters.
 */
package com.velvitec.smartstudy.repository.pojo.rftextbookchaptersolution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextBookSolutionChapterList {

    @SerializedName("ChapterTopicID")
    @Expose
    public String chapterTopicID;
    @SerializedName("ChapterTopicName")
    @Expose
    public String chapterTopicName;
    /**
     * Boxed Integer, so an absent ExerciseCount stays null rather than 0, and unboxing it then
     * throws NullPointerException.
     */
    @SerializedName("ExerciseCount")
    @Expose
    public Integer exerciseCount;
    @SerializedName("DisplayIndex")
    @Expose
    public Integer displayIndex;
    @SerializedName("TextBookId")
    @Expose
    public String textBookId;

    /**
     * Returns chapterTopicName; the getter drops the word Topic, as getChapterID does for
     * chapterTopicID.
     */
    public String getChapterName() {
        return chapterTopicName;
    }

    public Integer getExerciseCount() {
        return exerciseCount;
    }

    public String getChapterID() {
        return chapterTopicID;
    }

    public Integer getDisplayIndex() {
        return displayIndex;
    }

    public String getTextBookId() {
        return textBookId;
    }
}
