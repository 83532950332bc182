/*
 * Describes one board and medium pairing read from JSON, with four flags saying whether the board
 * and the medium are shown in the app and in the portal. Gson fills the annotated public fields.
 * The id and selected fields carry no annotation, so they are left to calling code through their
 * setters.
 */
package com.velvitec.smartstudy.repository.pojo.rfboardmedium;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LstBoardMediumInfoMember {

    private int id;
    @SerializedName("BoardNameDisp")
    @Expose
    public String boardNameDisp;

    @SerializedName("BoardID")
    @Expose
    public String boardID;
    @SerializedName("MediumID")
    @Expose
    public String mediumID;

    @SerializedName("MediumName")
    @Expose
    public String mediumName;

    private boolean selected;

    /**
     * Primitive boolean, so a missing key leaves it false rather than null.
     */
    @SerializedName("IsMediumShowInPortal")
    @Expose
    public boolean isMediumShowInPortal;

    @SerializedName("IsMediumShowInApp")
    @Expose
    public boolean isMediumShowInApp;


    @SerializedName("IsBoardShowInApp")
    @Expose
    public boolean isBoardShowInApp;


    @SerializedName("IsBoardShowInPortal")
    @Expose
    public boolean isBoardShowInPortal;

    public boolean isMediumShowInApp() {
        return isMediumShowInApp;
    }

    /**
     * Bean-style setter that drops the is prefix; it writes the same public field that Gson fills.
     */
    public void setMediumShowInApp(boolean mediumShowInApp) {
        isMediumShowInApp = mediumShowInApp;
    }

    public boolean isMediumShowInPortal() {
        return isMediumShowInPortal;
    }

    public void setMediumShowInPortal(boolean mediumShowInPortal) {
        isMediumShowInPortal = mediumShowInPortal;
    }

    public boolean isBoardShowInApp() {
        return isBoardShowInApp;
    }

    public void setBoardShowInApp(boolean boardShowInApp) {
        isBoardShowInApp = boardShowInApp;
    }

    public boolean isBoardShowInPortal() {
        return isBoardShowInPortal;
    }

    public void setBoardShowInPortal(boolean boardShowInPortal) {
        isBoardShowInPortal = boardShowInPortal;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBoardNameDisp() {
        return boardNameDisp;
    }

    public void setBoardNameDisp(String boardNameDisp) {
        this.boardNameDisp = boardNameDisp;
    }

    public String getBoardID() {
        return boardID;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public String getMediumID() {
        return mediumID;
    }

    public void setMediumID(String mediumID) {
        this.mediumID = mediumID;
    }

    public String getMediumName() {
        return mediumName;
    }

    public void setMediumName(String mediumName) {
        this.mediumName = mediumName;
    }

}
