/*
 * Wraps a favourite-questions response: Gson fills lstResult from the "data" key and success from
 * "success". lstResult starts null and stays null when the key is missing, so callers must check
 * it before iterating; success is likewise null when absent.
 */
package com.velvitec.smartstudy.repository.pojo.rfmyquestionfavorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfMyFavoriteQuestion
{

    @SerializedName("data")
    @Expose
    public List<LstResult> lstResult = null;
    @SerializedName("success")
    @Expose
    public Boolean success;

    public List<LstResult> getLstResult()
    {
        return lstResult;
    }

    public void setLstResult(List<LstResult> lstResult)
    {
        this.lstResult = lstResult;
    }

    public Boolean getSuccess()
    {
        return success;
    }

    public void setSuccess(Boolean success)
    {
        this.success = success;
    }

}
