/*
 * Holds the Gson-parsed reply for a textbook's chapter-solution list: a success flag plus the
 * chapter entries as TextBookSolutionChapterList items, each read through its getter.
 */
package com.velvitec.smartstudy.repository.pojo.rftextbookchaptersolution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfChapterSolution {

    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * The key begins with a capital T and must match exactly; a missing key leaves the list null,
     * so check before iterating.
     */
    @SerializedName("TextBookSolutionChapterList")
    @Expose
    public List<TextBookSolutionChapterList> textBookSolutionChapterList = null;

    public Boolean getSuccess() {
        return success;
    }

    public List<TextBookSolutionChapterList> getTextBookSolutionChapterList() {
        return textBookSolutionChapterList;
    }
}
