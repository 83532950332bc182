/*
 * One chapter inside a DataTextBookMaster's chapter list, giving the chapter's ID and name, the
 * textbook it belongs to and whether answers are shown, each set by Gson.
 */
package com.velvitec.smartstudy.repository.pojo.rftoken;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextBookChapter {

    @SerializedName("ChapterTopicID")
    @Expose
    public String chapterTopicID;
    @SerializedName("ChapterTopicName")
    @Expose
    public String chapterTopicName;
    /**
     * Carries the parent textbook's ID again, under the same TextBookID key that
     * DataTextBookMaster uses.
     */
    @SerializedName("TextBookID")
    @Expose
    public String textBookID;
    /**
     * Boxed Boolean; null when ShowAnswers is absent, so test it with Boolean.TRUE.equals rather
     * than by unboxing.
     */
    @SerializedName("ShowAnswers")
    @Expose
    public Boolean showAnswers;

    /**
     * 
     * @return
     *     The chapterTopicID
     */
    public String getChapterTopicID() {
        return chapterTopicID;
    }

    /**
     * 
     * @return
     *     The chapterTopicName
     */
    public String getChapterTopicName() {
        return chapterTopicName;
    }

    /**
     * 
     * @return
     *     The textBookID
     */
    public String getTextBookID() {
        return textBookID;
    }

    /**
     * 
     * @return
     *     The showAnswers
     */
    public Boolean getShowAnswers() {
        return showAnswers;
    }

}
