/*
 * Wraps the textbook-exercise reply: Gson sets the success flag and the ExcerciseList array, which
 * getExcerciseList hands back as ExcerciseList items.
 */
package com.velvitec.smartstudy.repository.pojo.rftextbookexercise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfTbExercise {
    
    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * The key is spelled ExcerciseList and must match the JSON exactly; without it the list stays
     * null.
     */
    @SerializedName("ExcerciseList")
    @Expose
    public List<ExcerciseList> excerciseList = null;

    /**
     * 
     * @return
     *     The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * 
     * @return
     *     The excerciseList
     */
    public List<ExcerciseList> getExcerciseList() {
        return excerciseList;
    }

}
