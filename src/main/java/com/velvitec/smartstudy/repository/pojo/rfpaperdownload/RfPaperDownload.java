/*
 * Wraps a paper download response: Gson fills formResult from "FormResult" and lstResult from
 * "lstResult", a list of this package's LstResult entries. Both stay null when their key is
 * missing, and the accessors return or assign the fields as they are.
 */
package com.velvitec.smartstudy.repository.pojo.rfpaperdownload;

import com.velvitec.smartstudy.repository.pojo.FormResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfPaperDownload
{

    @SerializedName("FormResult")
    @Expose
    public FormResult formResult;

    public FormResult getFormResult()
    {
        return formResult;
    }

    public void setFormResult(FormResult formResult)
    {
        this.formResult = formResult;
    }

    public List<LstResult> getLstResult()
    {
        return lstResult;
    }

    public void setLstResult(List<LstResult> lstResult)
    {
        this.lstResult = lstResult;
    }

    @SerializedName("lstResult")
    @Expose
    public List<LstResult> lstResult = null;



}
