/*
 * Bundles the chosen board, medium and class ids, set once through the constructor with no
 * getters, and toString renders each one in quotes, so a null id appears as 'null'.
 */
package com.velvitec.smartstudy.presentation.boardselection.chooseclass;

public class SubmitCourseModel {

    String BoardID;
    String MediumID;
    String ClassID;

    public SubmitCourseModel(String boardId, String mediumId, String classId) {

        BoardID = boardId;
        MediumID = mediumId;
        ClassID = classId;

    }

    @Override
    public String toString() {
        return "SubmitCourseModel{" +
                "BoardID='" + BoardID + '\'' +
                ", MediumID='" + MediumID + '\'' +
                ", ClassID='" + ClassID + '\'' +

                '}';
    }
}
