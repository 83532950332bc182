/*
 * Maps one entry of a paper download result: the "PaperSetID" and "FileNameID" keys fill two
 * public strings, each null when its key is absent.
 */
package com.velvitec.smartstudy.repository.pojo.rfpaperdownload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstResult
{

    @SerializedName("PaperSetID")
    @Expose
    public String paperSetID;
    @SerializedName("FileNameID")
    @Expose
    public String fileNameID;

    public String getPaperSetID() {
        return paperSetID;
    }

    public String getFileNameID()
    {
        return fileNameID;
    }
}
