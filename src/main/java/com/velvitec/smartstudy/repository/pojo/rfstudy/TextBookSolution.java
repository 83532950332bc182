/*
 * Textbook-solution entry in RfStudy.TextBookSolution. Gson fills the id, name, chapter count,
 * display index and mirror value from JSON, and the five-argument constructor sets the same five
 * values when an entry is built by hand.
 */
package com.velvitec.smartstudy.repository.pojo.rfstudy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextBookSolution {

@SerializedName("TextBookID")
@Expose
public String textBookId;

@SerializedName("TextBookName")
@Expose
public String textBookName;

public String getTextBookId() {
    return textBookId;
}

public void setTextBookId(String textBookId) {
    this.textBookId = textBookId;
}

public void setTextBookName(String textBookName) {
    this.textBookName = textBookName;
}

/**
 * Writes a field declared further down the class, which Java allows.
 */
public void setTextBookDisplayIndex(Integer textBookDisplayIndex) {
    this.textBookDisplayIndex = textBookDisplayIndex;
}

/**
 * Boxed, so a parsed entry without this key has a null count.
 */
@SerializedName("TextBookChaptersCount")
@Expose
public Integer chapterCount;



@SerializedName("TextBookDisplayIndex")
@Expose
public Integer textBookDisplayIndex;
/**
 * A primitive int, so it is 0 when the key is missing.
 */
@SerializedName("TextBookMirrorFor")
@Expose
public int textBookMirrorFor;

public String getTextBookName() {
    return textBookName;
}

public Integer getChapterCount() {
    return chapterCount;
}

public Integer getTextBookDisplayIndex() {
    return textBookDisplayIndex;
}

public void setChapterCount(Integer chapterCount) {
    this.chapterCount = chapterCount;
}

public int getTextBookMirrorFor() {
    return textBookMirrorFor;
}

/**
 * Takes an Integer and unboxes it into the int field, so passing null throws NullPointerException.
 */
public void setTextBookMirrorFor(Integer textBookMirrorFor) {
    this.textBookMirrorFor = textBookMirrorFor;
}

/**
 * The int arguments are autoboxed into the Integer fields, so entries built here never have a null
 * chapter count or display index. Gson finds no no-argument constructor and allocates instances
 * without calling this one.
 */
public TextBookSolution(String textBookName, String textBookId, int chapterCount,int textBookDisplayIndex, int mirror){
    this.textBookName = textBookName;
    this.textBookId = textBookId;
    this.chapterCount = chapterCount;
    this.textBookDisplayIndex = textBookDisplayIndex;
    this.textBookMirrorFor = mirror;
}
}
