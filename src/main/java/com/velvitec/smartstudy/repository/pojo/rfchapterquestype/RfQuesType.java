/*
 * Wraps a question-bank response: a success flag, a data list of LstQuestionBank entries, and a
 * separate Images list of Image objects.
 */
package com.velvitec.smartstudy.repository.pojo.rfchapterquestype;

import com.velvitec.smartstudy.repository.pojo.common.Image;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfQuesType {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<LstQuestionBank> lstQuestionBank = null;

    @SerializedName("Images")
    @Expose
    public List<Image> images = null;

    public List<LstQuestionBank> getLstQuestionBank() {
        return lstQuestionBank;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Unboxes success into a boolean, so a response that lacks a success value throws
     * NullPointerException here.
     */
    public boolean getSuccess() {
        return success;
    }
}
