/*
 * Describes one row of the comment screen. Gson fills the JSON-named fields from one comment of
 * the response, and a caller builds the header row by hand through the setters of the unnamed
 * fields. Most server fields have only getters. createDate, userProfileImage and userName also
 * have setters, so both kinds of row can fill them.
 */
package com.velvitec.smartstudy.repository.pojo.rfgetcomment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One comment in the "data" list of RfGetComment. The fields without a JSON name belong to the
 * question header row the screen builds itself (stType 1; comments are stType 2).
 */
public class GetComment {

    @SerializedName("Comment")
    @Expose
    private String comment;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("UserProfileImage")
    @Expose
    private String userProfileImage;
    /**
     * Boxed, so it stays null when the key is missing. Unboxing it to an int in that case throws a
     * NullPointerException.
     */
    @SerializedName("IsCommentCreatedByUser")
    @Expose
    private Integer isCommentCreatedByUser;
    @SerializedName("FeedCommentId")
    @Expose
    private String feedCommentId;
    @SerializedName("FeedId")
    @Expose
    private String feedId;
    @SerializedName("AnswerImage")
    @Expose
    private String answerImage;
    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * The header row's picture is kept apart from the server's userProfileImage, so setting one
     * never changes the other.
     */
    private String profileImage;
    private String question;
    private String rollName;
    private String questionImage;
    /**
     * Primitive, so a row whose type was never set reads 0, which is neither the header (1) nor a
     * comment (2).
     */
    private int stType;

    public String getComment() {
        return comment;
    }

    public String getName() {
        return name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public Integer getIsCommentCreatedByUser() {
        return isCommentCreatedByUser;
    }

    public String getFeedCommentId() {
        return feedCommentId;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getAnswerImage() {
        return answerImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRollName(String rollName) {
        this.rollName = rollName;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public int getStType() {
        return stType;
    }

    public void setStType(int stType) {
        this.stType = stType;
    }
}
