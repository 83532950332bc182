/*
 * Holds one popular-search entry as Gson binds it from JSON, mapping capitalised keys such as
 * SearchCount and QuestionAnswer onto public fields that the getters return unchanged; with no
 * setters, values come only from parsing or direct field writes.
 */
package com.velvitec.smartstudy.repository.pojo.rfpopularsearchocr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularSearch {

    @SerializedName("SearchCount")
    @Expose
    public Integer searchCount;
    @SerializedName("SubjectNameDisp")
    @Expose
    public String subjectNameDisp;
    @SerializedName("QuestionDescription")
    @Expose
    public String questionDescription;
    @SerializedName("QuestionAnswer")
    @Expose
    public String questionAnswer;

    /**
     * Boxed Integer, so null when SearchCount is absent; unboxing it to int would then throw.
     */
    public Integer getSearchCount() {
        return searchCount;
    }

    public String getSubjectNameDisp() {
        return subjectNameDisp;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }
}
