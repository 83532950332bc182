/*
 * Holds eleven int values and a currentDate string, filled either all at once through the
 * twelve-argument constructor or one at a time through setters. Until they are set, the ints
 * default to 0 and currentDate to null. FireBaseModel keeps similarly named values as String.
 */
package com.velvitec.smartstudy.firebase;

public class FireBaseUserInfo {
    private int totalSession,totalQuestionView,videosWatched,tbDownLoad;
    private int  tbQuestion_View,ppQuestion_view ,qbView,importantQuestionView;
    private int syllbusDownLoad,questionSearch,favoriteMark;
    private String currentDate;
    /**
     * Java drops the implicit no-arg constructor once another constructor is declared, so this
     * empty one is written out for code that creates an instance first and sets its fields
     * afterwards.
     */
    public FireBaseUserInfo(){}

    /**
     * Eleven of the twelve parameters are int, so swapping two of them still compiles; callers
     * must keep this exact order, with currentDate last.
     */
    public FireBaseUserInfo(int totalSession, int totalQuestionView, int videosWatched, int tbDownLoad,
                            int tbQuestion_View, int ppQuestion_view, int qbView, int importantQuestionView,
                            int syllbusDownLoad, int questionSearch, int favoriteMark, String currentDate) {
        this.totalSession = totalSession;
        this.totalQuestionView = totalQuestionView;
        this.videosWatched = videosWatched;
        this.tbDownLoad = tbDownLoad;
        this.tbQuestion_View = tbQuestion_View;
        this.ppQuestion_view = ppQuestion_view;
        this.qbView = qbView;
        this.importantQuestionView = importantQuestionView;
        this.syllbusDownLoad = syllbusDownLoad;
        this.questionSearch = questionSearch;
        this.favoriteMark = favoriteMark;
        this.currentDate = currentDate;
    }

    public int getTotalSession() {
        return totalSession;
    }

    public void setTotalSession(int totalSession) {
        this.totalSession = totalSession;
    }

    public int getTotalQuestionView() {
        return totalQuestionView;
    }

    public void setTotalQuestionView(int totalQuestionView) {
        this.totalQuestionView = totalQuestionView;
    }

    public int getVideosWatched() {
        return videosWatched;
    }

    public void setVideosWatched(int videosWatched) {
        this.videosWatched = videosWatched;
    }

    public int getTbDownLoad() {
        return tbDownLoad;
    }

    public void setTbDownLoad(int tbDownLoad) {
        this.tbDownLoad = tbDownLoad;
    }

    /**
     * Getter names keep the fields' mixed underscores and casing, e.g. getTbQuestion_View and
     * getPpQuestion_view, so bean property names derived from them keep those spellings too.
     */
    public int getTbQuestion_View() {
        return tbQuestion_View;
    }

    public void setTbQuestion_View(int tbQuestion_View) {
        this.tbQuestion_View = tbQuestion_View;
    }

    public int getPpQuestion_view() {
        return ppQuestion_view;
    }

    public void setPpQuestion_view(int ppQuestion_view) {
        this.ppQuestion_view = ppQuestion_view;
    }

    public int getQbView() {
        return qbView;
    }

    public void setQbView(int qbView) {
        this.qbView = qbView;
    }

    public int getImportantQuestionView() {
        return importantQuestionView;
    }

    public void setImportantQuestionView(int importantQuestionView) {
        this.importantQuestionView = importantQuestionView;
    }

    public int getSyllbusDownLoad() {
        return syllbusDownLoad;
    }

    public void setSyllbusDownLoad(int syllbusDownLoad) {
        this.syllbusDownLoad = syllbusDownLoad;
    }

    public int getQuestionSearch() {
        return questionSearch;
    }

    public void setQuestionSearch(int questionSearch) {
        this.questionSearch = questionSearch;
    }

    public int getFavoriteMark() {
        return favoriteMark;
    }

    public void setFavoriteMark(int favoriteMark) {
        this.favoriteMark = favoriteMark;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }
}
