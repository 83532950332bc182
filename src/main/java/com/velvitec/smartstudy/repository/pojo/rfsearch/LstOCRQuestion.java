/*
 * Holds one question and its answer text, which Gson fills from the "QuestionText" and "Answer"
 * JSON keys.
 */
package com.velvitec.smartstudy.repository.pojo.rfsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstOCRQuestion {

@SerializedName("Answer")
@Expose
public String answer;
@SerializedName("QuestionText")
@Expose
public String questionText;

}
