/*
 * One textbook from the token reply, with its ID, name, a visibility flag and its chapters as
 * TextBookChapter items, all filled by Gson from the annotated keys.
 */
package com.velvitec.smartstudy.repository.pojo.rftoken;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataTextBookMaster {

    @SerializedName("TextBookID")
    @Expose
    public String textBookID;
    @SerializedName("TextBookName")
    @Expose
    public String textBookName;
    /**
     * Primitive boolean, so an absent IsTextbookVisible reads as false, never null;
     * getTextbookVisible returns it as is.
     */
    @SerializedName("IsTextbookVisible")
    @Expose
    public boolean isTextbookVisible;
    /**
     * Null when the TextBookChapters key is missing; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("TextBookChapters")
    @Expose
    public List<TextBookChapter> textBookChapters = null;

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
     *     the textbookVisible flag
     */
    public boolean getTextbookVisible(){
        return isTextbookVisible;
    }

    /**
     * 
     * @return
     *     The textBookChapters
     */
    public List<TextBookChapter> getTextBookChapters() {
        return textBookChapters;
    }

}
