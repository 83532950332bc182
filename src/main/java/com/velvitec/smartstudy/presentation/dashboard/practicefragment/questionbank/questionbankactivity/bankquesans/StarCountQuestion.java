/*
 * Holds three string values for a board (its id, name and year display text) behind plain getters
 * and setters; each field stays null until its setter is called, and the setters do no validation.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.bankquesans;

public class StarCountQuestion {
    private String BoardID ;
    private String BoardName ;
    private String YearCodeDisp ;

    public String getBoardID() {
        return BoardID;
    }

    public void setBoardID(String boardID) {
        BoardID = boardID;
    }

    public String getYearCodeDisp() {
        return YearCodeDisp;
    }

    public void setYearCodeDisp(String yearCodeDisp) {
        YearCodeDisp = yearCodeDisp;
    }

    public String getBoardName() {
        return BoardName;
    }

    public void setBoardName(String boardName) {
        BoardName = boardName;
    }
}
