/*
 * Gson response holder for a solution question-and-answer call: a success flag, the
 * SolutionQuestionList groups that carry the questions, and a list of Image entries.
 */
package com.velvitec.smartstudy.repository.pojo.rfsolutionquesans;

import com.velvitec.smartstudy.repository.pojo.common.Image;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RfSolutionQuesAns {

@SerializedName("success")
@Expose
public Boolean success;
@SerializedName("SolutionQuestionList")
@Expose
public List<SolutionQuestionList> solutionQuestionList = null;

@SerializedName("Images")
@Expose
public List<Image> images = null;

public Boolean getSuccess() {
return success;
}

public List<SolutionQuestionList> getSolutionQuestionList() {
return solutionQuestionList;
}

/**
 * A missing or null Images key yields a new empty list here, so callers can loop without a null
 * check; getSolutionQuestionList has no such guard and can return null.
 */
public List<Image> getImages() {
    return images == null ? new ArrayList<>() : images;
}
}
