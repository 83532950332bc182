/*
 * Textbook entry in RfStudy.TextBook. Gson fills the id, name, description, size label, chapter
 * count, display index, mirror value, subject display name and face name from JSON. Download
 * state, first-open flag, PDF link and image are unannotated private fields kept for local use
 * through their setters. The three-argument constructor builds an entry by hand.
 */
package com.velvitec.smartstudy.repository.pojo.rfstudy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextBook {

@SerializedName("TextBookID")
@Expose
public String bookId;

@SerializedName("TextBookName")
@Expose
public String bookName;
@SerializedName("TextBookDescription")
@Expose
public String tbDesc;

@SerializedName("TextBookSizeLabel")
@Expose
public String tbSize;

/**
 * Named bookCount but filled from "TextBookChaptersCount"; boxed, so it is null when absent, and
 * unboxing it then throws NullPointerException.
 */
@SerializedName("TextBookChaptersCount")
@Expose
public Integer bookCount;
@SerializedName("TextBookDisplayIndex")
@Expose
public Integer textBookDisplayIndex;
/**
 * A primitive int, so a missing key reads as 0, unlike the boxed display index above.
 */
@SerializedName("TextBookMirrorFor")
@Expose
public int textBookMirrorFor;

public int getTextBookMirrorFor() {
return textBookMirrorFor;
}

public void setTextBookMirrorFor(int textBookMirrorFor) {
this.textBookMirrorFor = textBookMirrorFor;
}

@SerializedName("SubjectNameDisp")
@Expose
public String subjectNameDisp;

@SerializedName("BookFaceName")
@Expose
public String bookFaceName;

public String getBookId() {
    return bookId;
}

public String getBookName() {
    return bookName;
}

public void setBookName(String bookName) {
    this.bookName = bookName;
}

public String getTbDesc() {
    return tbDesc;
}

public void setTbDesc(String tbDesc) {
    this.tbDesc = tbDesc;
}

public void setTextBookDisplayIndex(Integer textBookDisplayIndex) {
    this.textBookDisplayIndex = textBookDisplayIndex;
}

public String getTbSize() {
    return tbSize;
}

public void setTbSize(String tbSize) {
    this.tbSize = tbSize;
}

public Integer getBookCount() {
    return bookCount;
}

/**
 * A String here, whereas SyllabusList keeps its download flag as an int; callers must use the type
 * that matches each class.
 */
private String isDownload;

public String getIsDownload() {
    return isDownload;
}

public void setIsDownload(String isDownload) {
    this.isDownload = isDownload;
}

private String isAdobeFirstTime;

public String getIsAdobeFirstTime() {
    return isAdobeFirstTime;
}

public void setIsAdobeFirstTime(String isAdobeFirstTime) {
    this.isAdobeFirstTime = isAdobeFirstTime;
}

private String pdfLink;

public String getPdfLink() {
    return pdfLink;
}

public void setPdfLink(String pdfLink) {
    this.pdfLink = pdfLink;
}

private String image;

public String getImage() {
    return image;
}

public void setImage(String image) {
    this.image = image;
}

/**
 * The int count is autoboxed into the Integer field. Entries built here leave the description,
 * size, display index and other Strings null and the mirror value 0. Because no no-argument
 * constructor exists, Gson allocates instances without running this one.
 */
public TextBook(String bookName, String bookId, int bookCount){
    this.bookName = bookName;
    this.bookId = bookId;
    this.bookCount = bookCount;
}

public Integer getTextBookDisplayIndex() {
    return textBookDisplayIndex;
}

public String getSubjectNameDisp() {
    return subjectNameDisp;
}

public String getBookFaceName() {
    return bookFaceName;
}
}
