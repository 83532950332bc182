/*
 * A textbook's PDF entry from the token reply: its ID, its name and a PDF visibility flag, set by
 * Gson and read through getters.
 */
package com.velvitec.smartstudy.repository.pojo.rftoken;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataTextBookPdf {

    @SerializedName("TextBookID")
    @Expose
    public String textBookID;
    @SerializedName("TextBookName")
    @Expose
    public String textBookName;
    /**
     * Boxed Boolean, unlike the primitive flag in DataTextBookMaster, so it can be null; unboxing
     * getPDFVisible in a condition then throws NullPointerException.
     */
    @SerializedName("IsPDFVisible")
    @Expose
    public Boolean isPDFVisible;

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
     *     The textBookName
     */
    public String getTextBookName() {
        return textBookName;
    }

    /**
     * 
     * @return
     *     The isPDFVisible
     */
    public Boolean getPDFVisible() {
        return isPDFVisible;
    }

}
