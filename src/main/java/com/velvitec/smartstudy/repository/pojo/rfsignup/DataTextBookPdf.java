/*
 * Gson target for one textbook's PDF entry, holding an ID, a name and a visibility flag, each read
 * through a getter.
 */
package com.velvitec.smartstudy.repository.pojo.rfsignup;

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
 * Boxed Boolean, so an absent key leaves null, and unboxing getPDFVisible() then throws.
 */
@SerializedName("IsPDFVisible")
@Expose
public Boolean isPDFVisible;

    public String getTextBookID() {
        return textBookID;
    }

    public String getTextBookName() {
        return textBookName;
    }

    public Boolean getPDFVisible() {
        return isPDFVisible;
    }
}
