/*
 * Gson data holder for one chapter or topic of a textbook, filled from the JSON keys named in
 * @SerializedName and read back through plain getters.
 */
package com.velvitec.smartstudy.repository.pojo.rfsignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextBookChapter {

@SerializedName("ChapterTopicID")
@Expose
public String chapterTopicID;
@SerializedName("TextBookID")
@Expose
public String textBookID;
/**
 * Boxed Boolean, so getShowAnswers returns null rather than false when the key is absent.
 */
@SerializedName("ShowAnswers")
@Expose
public Boolean showAnswers;
@SerializedName("ChapterTopicName")
@Expose
public String chapterTopicName;

public String getChapterTopicID() {
return chapterTopicID;
}

public String getChapterTopicName() {
    return chapterTopicName;
}

public String getTextBookID() {
return textBookID;
}

public Boolean getShowAnswers() {
return showAnswers;
}

}
