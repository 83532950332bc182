/*
 * Wraps a paper question-and-answer response; data is private and has no setter, so only Gson
 * fills it, by setting it through reflection from the "data" key.
 */
package com.velvitec.smartstudy.repository.pojo.rfpaperquesans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfPaperQuesAns
{

    @SerializedName("data")
    @Expose
    private Data data = null;
    @SerializedName("success")
    @Expose
    public Boolean success;

    public Data getData() {
        return data;
    }

    public Boolean getSuccess()
    {
        return success;
    }

}
