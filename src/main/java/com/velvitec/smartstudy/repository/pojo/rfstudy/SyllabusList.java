/*
 * Subject entry in RfStudy.SyllabusList. Gson fills the subject id, names, both syllabus texts and
 * the subject code, while image, PDF path and download flag carry no annotations and are held
 * through their setters. The two-argument constructor builds an entry by hand from a name and an
 * id.
 */
package com.velvitec.smartstudy.repository.pojo.rfstudy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyllabusList {

@SerializedName("SubjectID")
@Expose
public String subId;

public String getSubId() {
    return subId;
}

public void setSubId(String subId) {
    this.subId = subId;
}

@SerializedName("SubjectName")
@Expose
public String subName;

public String getSubName() {
    return subName;
}

public void setSubName(String subName) {
    this.subName = subName;
}

/**
 * The lowercase "syllabus" key and "SubjectSyllabus" below are separate JSON keys, each kept in
 * its own field.
 */
@SerializedName("syllabus")
@Expose
public String syllabus;

public String getSyllabus() {
    return syllabus;
}

public void setSyllabus(String syllabus) {
    this.syllabus = syllabus;
}

@SerializedName("SubjectNameDisp")
@Expose
public String subNameDisplay;

public String getSubNameDisplay() {
    return subNameDisplay;
}

public void setSubNameDisplay(String subNameDisplay) {
    this.subNameDisplay = subNameDisplay;
}

@SerializedName("SubjectSyllabus")
@Expose
public String SubjectSyllabus;

public String getSubjectSyllabus() {
    return SubjectSyllabus;
}

public void setSubjectSyllabus(String subjectSyllabus) {
    SubjectSyllabus = subjectSyllabus;
}

private String image;
private String pdfPath;
/**
 * An int, so it reads 0 until setIsDownload is called.
 */
private int isDownload;

public int getIsDownload() {
    return isDownload;
}

public void setIsDownload(int isDownload) {
    this.isDownload = isDownload;
}

public String getPdfPath() {
    return pdfPath;
}

public void setPdfPath(String pdfPath) {
    this.pdfPath = pdfPath;
}

public String getImage() {
    return image;
}

public void setImage(String image) {
    this.image = image;
}

/**
 * Declaring this constructor removes the implicit no-argument one, so Gson allocates instances
 * without calling it. Entries built here have only the name and id set; the other Strings stay
 * null, the code null and isDownload 0.
 */
public SyllabusList(String subName, String subId) {
    this.subName = subName;
    this.subId = subId;
}

/**
 * Boxed, so null when the key is absent, unlike the primitive isDownload.
 */
@SerializedName("SubjectCode")
@Expose
public Integer subjectCode;

public Integer getSubjectCode() {
    return subjectCode;
}

public void setSubjectCode(Integer subjectCode) {
    this.subjectCode = subjectCode;
}
}
