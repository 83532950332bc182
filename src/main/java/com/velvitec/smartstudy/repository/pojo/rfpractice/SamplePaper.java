/*
 * Holds one subject's sample-paper or worksheet entry as Gson binds it from JSON: the subject's
 * ID, name and code, prices with currency IDs, the purchase and institute flags, and two lists of
 * Samplepaper items. samplePaperCount and typeSamplePaperAndWorkSheet carry no Gson annotations,
 * so under a Gson that keeps only exposed fields they stay at 0 and null until set through their
 * setters. Selling prices are primitives while market prices are boxed, which changes what a
 * missing key reads as.
 */
package com.velvitec.smartstudy.repository.pojo.rfpractice;

import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.Samplepaper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SamplePaper {

    /**
     * Sits beside two separate lists, paperSetMaster from PaperSetMaster and
     * institutePaperSetMaster from InstitutePaperSetMaster; either list stays null when its key is
     * missing.
     */
    @SerializedName("isInstitutePaper")
    @Expose
    public boolean isInstitutePaper;
    @SerializedName("PaperSetMaster")
    @Expose
    public List<Samplepaper> paperSetMaster;
    @SerializedName("InstitutePaperSetMaster")
    @Expose
    public List<Samplepaper> institutePaperSetMaster;

    @SerializedName("SubjectName")
    @Expose
    public String subjectName;
    @SerializedName("SubjectCode")
    @Expose
    public String subjectCode;

    @SerializedName("SubjectID")
    @Expose
    public String subjectID;

    @SerializedName("INRCurrencyID")
    @Expose
    public String iNRCurrencyID;
    /**
     * Primitive double, so a missing INR_PaperSet or USD_PaperSet reads as 0.0, while the Market
     * prices below are boxed and read as null.
     */
    @SerializedName("INR_PaperSet")
    @Expose
    public double iNRSamplePaper;
    @SerializedName("USD_PaperSet")
    @Expose
    public double uSDSamplePaper;
    @SerializedName("USDCurrencyID")
    @Expose
    public String uSDCurrencyID;
    @SerializedName("isUserBuySubject")
    @Expose
    public boolean isUserBuySubject;

    public int samplePaperCount;

    @SerializedName("INR_PaperSetMarket")
    @Expose
    public Double INR_PaperSetMarket;
    @SerializedName("USD_PaperSetMarket")
    @Expose
    public Double USD_PaperSetMarket;

    private String typeSamplePaperAndWorkSheet;

    public Double getINR_PaperSetMarket() {
        return INR_PaperSetMarket;
    }

    public void setINR_PaperSetMarket(Double INR_PaperSetMarket) {
        this.INR_PaperSetMarket = INR_PaperSetMarket;
    }

    public Double getUSD_PaperSetMarket() {
        return USD_PaperSetMarket;
    }

    public void setUSD_PaperSetMarket(Double USD_PaperSetMarket) {
        this.USD_PaperSetMarket = USD_PaperSetMarket;
    }

    public String getTypeSamplePaperAndWorkSheet() {
        return typeSamplePaperAndWorkSheet;
    }

    public void setTypeSamplePaperAndWorkSheet(String typeSamplePaperAndWorkSheet) {
        this.typeSamplePaperAndWorkSheet = typeSamplePaperAndWorkSheet;
    }

    public boolean getInstitutePaper() {
        return isInstitutePaper;
    }

    /**
     * Takes a boxed Boolean but stores a primitive, so passing null throws NullPointerException
     * during unboxing.
     */
    public void setInstitutePaper(Boolean institutePaper) {
        isInstitutePaper = institutePaper;
    }

    public List<Samplepaper> getPaperSetMaster() {
        return paperSetMaster;
    }

    public void setPaperSetMaster(List<Samplepaper> paperSetMaster) {
        this.paperSetMaster = paperSetMaster;
    }

    public List<Samplepaper> getInstitutePaperSetMaster() {
        return institutePaperSetMaster;
    }

    public void setInstitutePaperSetMaster(List<Samplepaper> institutePaperSetMaster) {
        this.institutePaperSetMaster = institutePaperSetMaster;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getSamplePaperCount() {
        return samplePaperCount;
    }

    public void setSamplePaperCount(int samplePaperCount) {
        this.samplePaperCount = samplePaperCount;
    }

    /**
     * Accessor names like getiNRSamplePaper keep the field's lower-case first letter after get.
     */
    public double getiNRSamplePaper() {
        return iNRSamplePaper;
    }

    public void setiNRSamplePaper(double iNRSamplePaper) {
        this.iNRSamplePaper = iNRSamplePaper;
    }

    public double getuSDSamplePaper() {
        return uSDSamplePaper;
    }

    public void setuSDSamplePaper(double uSDSamplePaper) {
        this.uSDSamplePaper = uSDSamplePaper;
    }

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

    /**
     * Boxes the primitive on return, so the result is never null; setUserBuySubject, like
     * setInstitutePaper, throws on a null argument.
     */
    public Boolean getUserBuySubject() {
        return isUserBuySubject;
    }

    public void setUserBuySubject(Boolean userBuySubject) {
        isUserBuySubject = userBuySubject;
    }
}
