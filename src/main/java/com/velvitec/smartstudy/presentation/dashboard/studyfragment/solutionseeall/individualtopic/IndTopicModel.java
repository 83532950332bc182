/*
 * Holds one exercise topic of a textbook chapter, as built from a server row or read from the
 * study database. The adapter shows it and the activity uses its ids.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualtopic;

public class IndTopicModel {

    private String topic;
    private String pageNum, topicId;
    private String chapterId;
    private String textbookId;
    private int displayIndex;
    /**
     * Not set by the constructor, so it stays 0 until setIsDownloaded is called; the adapter shows
     * the eye icon only for the value 1.
     */
    private int isDownloaded;



    public IndTopicModel(String topic, String pageNum, String topicId, String chapterId, String textbookId, int displayIndex) {
        this.topic = topic;
        this.pageNum = pageNum;
        this.topicId = topicId;
        this.chapterId = chapterId;
        this.textbookId = textbookId;
        this.displayIndex = displayIndex;
    }

    public String getTopic() {
        return topic;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public int getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(int isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }
}
