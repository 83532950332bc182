/*
 * Gson model of one exercise group in RfSolutionQuesAns: an exercise name, its chapter or topic
 * id, and the SBQTMasterQuestionsViewList rows that belong to it.
 */
package com.velvitec.smartstudy.repository.pojo.rfsolutionquesans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SolutionQuestionList {

/**
 * The JSON key keeps the spelling "ExcerciseName", and getExerciseName reads this field.
 */
@SerializedName("ExcerciseName")
@Expose
public String excerciseName;

@SerializedName("ChapterTopicID")
@Expose
public String chapterTopicId;

@SerializedName("SBQT_MasterQuestionsViewList")
@Expose
public List<SBQTMasterQuestionsViewList> sBQTMasterQuestionsViewList = null;

public String getExerciseName() {
    return excerciseName;
}

/**
 * Can return null when the key is absent, unlike RfSolutionQuesAns.getImages.
 */
public List<SBQTMasterQuestionsViewList> getsBQTMasterQuestionsViewList() {
    return sBQTMasterQuestionsViewList;
}

public String getChapterTopicId() {
    return chapterTopicId;
}
}
