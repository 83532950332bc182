/*
 * Holds one chapter entry of a textbook: exercise count, chapter name and id, display index and
 * owning textbook id, set once in the constructor and read only through getters.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualchapter;

public class IndChapModel {

    private int numExercise;
    private String chapterName;
    private String chapterId;
    private int displayIndex;
    private String textbookId;

    /**
     * Argument order puts the exercise count first, then name and id; the activity builds each
     * entry from a server chapter row in this order.
     */
    public IndChapModel(int numExercise, String chapterName, String chapterId, int displayIndex, String textbookId) {
        this.numExercise = numExercise;
        this.chapterName = chapterName;
        this.chapterId = chapterId;
        this.displayIndex = displayIndex;
        this.textbookId = textbookId;
    }

    public int getNumExercise() {
        return numExercise;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public String getTextbookId() {
        return textbookId;
    }
}
