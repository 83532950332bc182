/*
 * Gson target for a search reply. It holds a success flag and the "data" array, and each element
 * of the array is read into a question-and-answer record.
 */
package com.velvitec.smartstudy.repository.pojo.rfsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfSearch {

    /**
     * This is a primitive, so a reply without "success" reads as false.
     */
    @SerializedName("success")
    @Expose
    public boolean isSuccess ;
    /**
     * Stays null, not empty, when the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    public List<LstOCRQuestion> lstOCRQuestion = null;

    /**
     * 
     * @return
     *     The data
     */
    public List<LstOCRQuestion> getLstOCRQuestion() {
        return lstOCRQuestion;
    }

    /**
     * 
     * @return
     *     The success
     */
    public boolean isSuccess() {
        return isSuccess;
    }


}
