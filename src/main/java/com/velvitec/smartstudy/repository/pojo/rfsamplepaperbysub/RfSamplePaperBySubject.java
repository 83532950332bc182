/*
 * Top-level Gson shape of a sample-paper-by-subject response: a success flag and a Data object
 * that holds the question lists.
 */
package com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfSamplePaperBySubject {

    @SerializedName("data")
    @Expose
    public Data data = null;
    @SerializedName("success")
    @Expose
    public Boolean success;


    public Boolean getSuccess() {
        return success;
    }


    public Data getData() {
        return data;
    }
}
