/*
 * Plain holder of thirteen String fields: a user id, a date string and eleven other values, each
 * with its own getter and setter. It declares no constructor, so Java supplies a public no-arg
 * one, and every field starts as null until its setter is called. FireBaseUserInfo keeps similarly
 * named values as int, so moving data between the two classes needs explicit conversion in each
 * direction.
 */
package com.velvitec.smartstudy.firebase;

public class FireBaseModel {
    private String userID;
    /**
     * Several fields share one declaration, so a field added to one of these lines is a String
     * like the rest, and its getter and setter must be written by hand.
     */
    private String total_Session,total_QuestionView,videos_Watched,tb_DownLoad;
    private String tb_Question_View,pre_paper_Question_view,question_Bank_View,important_Question_view;
    private String syllbus_DownLoad,question_search,favorite_mark,currentDate;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Bean property names follow the getters exactly, underscores and casing included, e.g.
     * getTotal_Session gives "total_Session", so renaming a getter changes that name for any tool
     * that maps objects by property.
     */
    public String getTotal_Session() {
        return total_Session;
    }

    public void setTotal_Session(String total_Session) {
        this.total_Session = total_Session;
    }

    public String getTotal_QuestionView() {
        return total_QuestionView;
    }

    public void setTotal_QuestionView(String total_QuestionView) {
        this.total_QuestionView = total_QuestionView;
    }

    public String getVideos_Watched() {
        return videos_Watched;
    }

    public void setVideos_Watched(String videos_Watched) {
        this.videos_Watched = videos_Watched;
    }

    public String getTb_DownLoad() {
        return tb_DownLoad;
    }

    public void setTb_DownLoad(String tb_DownLoad) {
        this.tb_DownLoad = tb_DownLoad;
    }

    public String getTb_Question_View() {
        return tb_Question_View;
    }

    public void setTb_Question_View(String tb_Question_View) {
        this.tb_Question_View = tb_Question_View;
    }

    public String getPre_paper_Question_view() {
        return pre_paper_Question_view;
    }

    public void setPre_paper_Question_view(String pre_paper_Question_view) {
        this.pre_paper_Question_view = pre_paper_Question_view;
    }

    public String getQuestion_Bank_View() {
        return question_Bank_View;
    }

    public void setQuestion_Bank_View(String question_Bank_View) {
        this.question_Bank_View = question_Bank_View;
    }

    public String getImportant_Question_view() {
        return important_Question_view;
    }

    public void setImportant_Question_view(String important_Question_view) {
        this.important_Question_view = important_Question_view;
    }

    public String getSyllbus_DownLoad() {
        return syllbus_DownLoad;
    }

    public void setSyllbus_DownLoad(String syllbus_DownLoad) {
        this.syllbus_DownLoad = syllbus_DownLoad;
    }

    public String getQuestion_search() {
        return question_search;
    }

    public void setQuestion_search(String question_search) {
        this.question_search = question_search;
    }

    public String getFavorite_mark() {
        return favorite_mark;
    }

    public void setFavorite_mark(String favorite_mark) {
        this.favorite_mark = favorite_mark;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * currentDate is stored exactly as given; no date format is checked or applied here.
     */
    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }
}
