/*
 * Carries a board name, board ID and year display text from one JSON object; LstQuestionBank holds
 * a list of these under the ListStarCountInfoMember key, and they are exposed here only through
 * getters.
 */
package com.velvitec.smartstudy.repository.pojo.rfchapterquestype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListStarCountInfoMember {
    @SerializedName("BoardName")
    @Expose
    public String boardName;
    @SerializedName("BoardID")
    @Expose
    public String boardID;
    @SerializedName("YearCodeDisp")
    @Expose
    public String yearCodeDisp;

    public String getBoardID() {
        return boardID;
    }

    public String getYearCodeDisp() {
        return yearCodeDisp;
    }

    public String getBoardName() {
        return boardName;
    }
}
