/*
 * Represents one sample paper listing as Gson parses it: identifier, name, question count, USD and
 * INR prices, marks, PDF paths, institute code, duration, and solved and institute flags. The
 * fields without @SerializedName (chapter count, currency IDs, subject, download state, answer-PDF
 * status, type, module and header name) have no JSON key of their own and are read and written
 * through the setters. SamplePaperMainModel groups these objects under a header.
 */
package com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Samplepaper {

    /**
     * Gson stores "PaperSetID" here and "Questionpdf" in samplePaperPdfPath below; the Java names
     * differ from the keys, so only the annotation values need to match the server.
     */
    @SerializedName("PaperSetID")
    @Expose
    public String samplePaperId;

    @SerializedName("PaperSetName")
    @Expose
    public String samplePaperName;

    @SerializedName("QuestionCount")
    @Expose
    public Integer quesCount;

    public Integer chapterCount;
    public String uSDCurrencyID;

    /**
     * The prices are Integer, and Gson reads them with nextInt, so a whole-number JSON value such
     * as 250 parses, while a fractional one such as 9.5 fails the whole parse with a
     * JsonSyntaxException.
     */
    @SerializedName("PriceUsd")
    @Expose
    public Integer uSDSamplePaperPrice;


    public String iNRCurrencyID;

    @SerializedName("PriceInr")
    @Expose
    public Integer iNRSamplePaperPrice;

    @SerializedName("PaperSetCode")
    @Expose
    public String paperCode;

    @SerializedName("PaperTotalMarks")
    @Expose
    public Integer totalMarks;

    @SerializedName("PaperPassMark")
    @Expose
    public Integer passingMarks;

    @SerializedName("Questionpdf")
    @Expose
    public String samplePaperPdfPath;

    @SerializedName("Answerpdf")
    @Expose
    public String answerpdf;

    @SerializedName("InstituteCode")
    @Expose
    public String instituteCode;

    /**
     * Kept as the raw string from PaperDuration; nothing here converts it into a number or a time
     * unit.
     */
    @SerializedName("PaperDuration")
    @Expose
    public String duration;

    String subjectId;

    /**
     * As a primitive boolean, it is false until setDownloaded(true) is called, and its accessor is
     * isDownloaded().
     */
    boolean isDownloaded;

    /**
     * These are Boolean wrappers, so an absent IsSolved or isInstitutePaper yields null, and using
     * getSolved() or getInstitutePaper() directly in a condition throws a NullPointerException
     * when unset.
     */
    @SerializedName("IsSolved")
    @Expose
    public Boolean isSolved;

    /**
     * As a primitive int, it reads 0 until setAnsPdfStatus is called; the class gives no meaning
     * to particular values.
     */
    int ansPdfStatus;

    @SerializedName("isInstitutePaper")
    @Expose
    public Boolean isInstitutePaper;

    /**
     * These are private fields with no JSON annotation: typeWorksheetSamplePaper reads 0, and the
     * two strings read null, until their setters are called.
     */
    private int typeWorksheetSamplePaper;

    private String typeModule;

    private String headerName;

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public Boolean getInstitutePaper() {
        return isInstitutePaper;
    }

    public void setInstitutePaper(Boolean institutePaper) {
        isInstitutePaper = institutePaper;
    }

    public int getTypeWorksheetSamplePaper() {
        return typeWorksheetSamplePaper;
    }

    public void setTypeWorksheetSamplePaper(int typeWorksheetSamplePaper) {
        this.typeWorksheetSamplePaper = typeWorksheetSamplePaper;
    }

    public String getTypeModule() {
        return typeModule;
    }

    public void setTypeModule(String typeModule) {
        this.typeModule = typeModule;
    }

    public int getAnsPdfStatus() {
        return ansPdfStatus;
    }

    public void setAnsPdfStatus(int ansPdfStatus) {
        this.ansPdfStatus = ansPdfStatus;
    }

    public String getAnswerpdf() {
        return answerpdf;
    }

    public void setAnswerpdf(String answerpdf) {
        this.answerpdf = answerpdf;
    }

    public String getSamplePaperId() {
        return samplePaperId;
    }

    public void setSamplePaperId(String samplePaperId) {
        this.samplePaperId = samplePaperId;
    }

    public String getSamplePaperName() {
        return samplePaperName;
    }

    public void setSamplePaperName(String samplePaperName) {
        this.samplePaperName = samplePaperName;
    }

    public Integer getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(Integer chapterCount) {
        this.chapterCount = chapterCount;
    }

    public Integer getQuesCount() {
        return quesCount;
    }

    public void setQuesCount(Integer quesCount) {
        this.quesCount = quesCount;
    }

    /**
     * The accessor names keep the field's lowercase letter after "get", as in getiNRCurrencyID, so
     * callers must use that exact spelling.
     */
    public String getiNRCurrencyID() {
        return iNRCurrencyID;
    }

    public void setiNRCurrencyID(String iNRCurrencyID) {
        this.iNRCurrencyID = iNRCurrencyID;
    }

    public String getuSDCurrencyID() {
        return uSDCurrencyID;
    }

    public void setuSDCurrencyID(String uSDCurrencyID) {
        this.uSDCurrencyID = uSDCurrencyID;
    }

    public Integer getiNRSamplePaperPrice() {
        return iNRSamplePaperPrice;
    }

    public void setiNRSamplePaperPrice(Integer iNRSamplePaperPrice) {
        this.iNRSamplePaperPrice = iNRSamplePaperPrice;
    }

    public Integer getuSDSamplePaperPrice() {
        return uSDSamplePaperPrice;
    }

    public void setuSDSamplePaperPrice(Integer uSDSamplePaperPrice) {
        this.uSDSamplePaperPrice = uSDSamplePaperPrice;
    }

    public String getInstituteCode() {
        return instituteCode;
    }

    public void setInstituteCode(String instituteCode) {
        this.instituteCode = instituteCode;
    }

    public Integer getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(Integer totalMarks) {
        this.totalMarks = totalMarks;
    }

    public Integer getPassingMarks() {
        return passingMarks;
    }

    public void setPassingMarks(Integer passingMarks) {
        this.passingMarks = passingMarks;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSamplePaperPdfPath() {
        return samplePaperPdfPath;
    }

    public void setSamplePaperPdfPath(String samplePaperPdfPath) {
        this.samplePaperPdfPath = samplePaperPdfPath;
    }


    public Boolean getSolved() {
        return isSolved;
    }

    public void setSolved(Boolean solved) {
        isSolved = solved;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }
}
