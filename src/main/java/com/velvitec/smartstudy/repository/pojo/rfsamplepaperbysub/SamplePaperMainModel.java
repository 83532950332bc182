/*
 * Groups a header string with a list of Samplepaper items and an int field, all set and read
 * through plain accessors with no JSON annotations.
 */
package com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub;

import java.util.ArrayList;

public class SamplePaperMainModel {

    private String header;

    /**
     * Package-private and null until setSamplepaperArrayList is called, so getSamplepaperArrayList
     * can return null.
     */
    ArrayList<Samplepaper> samplepaperArrayList;

    private int institudePaperAndSmartStudyApp;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<Samplepaper> getSamplepaperArrayList() {
        return samplepaperArrayList;
    }

    public void setSamplepaperArrayList(ArrayList<Samplepaper> samplepaperArrayList) {
        this.samplepaperArrayList = samplepaperArrayList;
    }

    public int getInstitudePaperAndSmartStudyApp() {
        return institudePaperAndSmartStudyApp;
    }

    public void setInstitudePaperAndSmartStudyApp(int institudePaperAndSmartStudyApp) {
        this.institudePaperAndSmartStudyApp = institudePaperAndSmartStudyApp;
    }
}
