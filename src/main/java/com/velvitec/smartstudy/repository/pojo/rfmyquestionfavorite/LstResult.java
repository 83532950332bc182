/*
 * Describes one subject group of a response: its id, name and question count, plus the nested list
 * of FavoriteQuestion entries.
 */
package com.velvitec.smartstudy.repository.pojo.rfmyquestionfavorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LstResult {

    @SerializedName("SubjectID")
    @Expose
    private String subjectID;
    @SerializedName("Subject")
    @Expose
    private String subject;
    /**
     * Boxed, so it is null when the key is missing, and unboxing it then throws.
     */
    @SerializedName("NumberOfQuestion")
    @Expose
    private Integer numberOfQuestion;
    private String image;
    /**
     * The key must keep its spelling as written because Gson matches it exactly. The setter lets a
     * caller replace the parsed list.
     */
    @SerializedName("MyQuestioAndAnswers")
    @Expose
    private List<FavoriteQuestion> myQuestioAndAnswers;

    public String getSubjectID() {
        return subjectID;
    }

    public String getSubject() {
        return subject;
    }

    public Integer getNumberOfQuestion() {
        return numberOfQuestion;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<FavoriteQuestion> getMyQuestioAndAnswers() {
        return myQuestioAndAnswers;
    }

    public void setMyQuestioAndAnswers(List<FavoriteQuestion> myQuestioAndAnswers) {
        this.myQuestioAndAnswers = myQuestioAndAnswers;
    }
}
