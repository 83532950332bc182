/*
 * Gson target for one textbook entry. It holds an ID, a name, a visibility flag and a nested list
 * of chapter records, all parsed in the same pass.
 */
package com.velvitec.smartstudy.repository.pojo.rfsignup;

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
 * Primitive boolean, so an absent "IsTextbookVisible" reads as false through getTextbookVisible.
 */
@SerializedName("IsTextbookVisible")
@Expose
public boolean isTextbookVisible;
/**
 * Null when the key is absent; an empty JSON array gives an empty list instead.
 */
@SerializedName("TextBookChapters")
@Expose
public List<TextBookChapter> textBookChapters = null;

    public String getTextBookID() {
        return textBookID;
    }

    public String getTextBookName() {
        return textBookName;
    }

    public boolean getTextbookVisible() {
        return isTextbookVisible;
    }

    public List<TextBookChapter> getTextBookChapters() {
        return textBookChapters;
    }
}
