/*
 * Persists and reads back the study screens' catalogue data in local tables reached through the
 * DBHelper singleton: textbook solutions, their chapters and exercises, textbooks, syllabi and
 * video subjects. Most tables follow one pattern: an existence check keyed on one ID column, an
 * update when the row exists and an insert otherwise, and a reader that walks a cursor into model
 * objects. The solution and textbook writers store only items whose mirror value falls in an
 * accepted set, while the chapter, syllabus, video and exercise writers store every item. A few
 * narrow updaters change only download, PDF or Adobe columns. Exceptions are caught and printed
 * inside each method, so callers get an empty or partial list, a false check, or a skipped write
 * instead of an error.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualchapter.IndChapModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualtopic.IndTopicModel;
import com.velvitec.smartstudy.repository.pojo.rfstudy.SyllabusList;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBook;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBookSolution;
import com.velvitec.smartstudy.repository.pojo.rfstudy.VideoList;
import com.velvitec.smartstudy.utility.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no table state of its own; every method fetches the DBHelper instance with the stored
 * context on each call, so all reads and writes go through that one helper.
 */
public class StudyDBController implements DBConstant {

    /**
     * Single shared instance, created on the first getInstance call and reused after that.
     */
    private static StudyDBController instance;
    /**
     * Context handed to DBHelper.getInstance by every method; it is the one from the first
     * getInstance call, since later calls return the existing instance without replacing it.
     */
    private Context context = null;
    /**
     * Prefix for console and Logging output; the trailing space separates it from the method name
     * appended after it.
     */
    String TAG = "StudyDBController ";
    private StudyDBController(Context context) {
        this.context = context;
    }

    /**
     * Returns the shared controller, building it only when none exists; a context passed after the
     * first call is ignored, so the first caller decides which context the helper receives.
     */
    public static StudyDBController getInstance(Context context) {
        if (instance == null) {
            instance = new StudyDBController(context);
        }
        return instance;
    }

    /* -------------------------------------------------- Study Solution Table ----------------------------------------- */

    public ArrayList<TextBookSolution> getTextBookSolutionList() {
        System.out.println(TAG + "getTextBookSolutionList()");
        // Reads every StudySolutionList row ordered by displayIndex ascending and turns each into
        // a TextBookSolution; an empty table gives an empty list because moveToFirst returns false
        // and the loop never runs.
        ArrayList<TextBookSolution> textBookSolutionList = new ArrayList<>();
        // The cursor is opened outside the try so the close after the catch can reach it; it is
        // closed whether the loop ends normally or through an exception.
        Cursor cursor = DBHelper.getInstance(context).selectAllOrderBy("StudySolutionList", "displayIndex", " ASC");
        try {
            if (cursor.moveToFirst()) {
                do {
                    String textBookName = cursor.getString(cursor.getColumnIndex("TextBookName"));
                    String mTextBookID = cursor.getString(cursor.getColumnIndex("TextBookID"));
                    String mTextBookCount = cursor.getString(cursor.getColumnIndex("TextBookCount"));
                    int displayIndex = cursor.getInt(cursor.getColumnIndex("displayIndex"));
                    int isMirrorFor = cursor.getInt(cursor.getColumnIndex("TextBookMirrorFor"));

                    // TextBookCount is read as text and parsed with Integer.valueOf; a null or
                    // non-numeric value throws, the catch ends the loop, and rows read before it
                    // stay in the list. For example, counts "12", "x", "5" return only the first
                    // solution.
                    TextBookSolution textBookSolution = new TextBookSolution(textBookName, mTextBookID, Integer.valueOf(mTextBookCount).intValue(),displayIndex,isMirrorFor);
                    textBookSolutionList.add(textBookSolution);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return textBookSolutionList;
    }

    /**
     * Upserts a batch of solutions keyed on TextBookID: existing IDs go through
     * updateStudyTextBookSolution, new IDs are inserted only when their mirror value is 2 or 3,
     * and any other new item is skipped without notice.
     */
    public void insertStudyTextBookSolution(List<TextBookSolution> textBookSolutionList) {
        System.out.println(TAG + "getTextBookSolutionList()");
        try {
            // One ContentValues is reused for every insert; each insert puts the same five keys,
            // so every value from the previous item is overwritten before the next insert.
            ContentValues values = new ContentValues();
            for (int i = 0; i < textBookSolutionList.size(); i++) {
                // Existence is checked against the table for each item, so if one batch holds the
                // same new ID twice, the first is inserted and the second finds that row and takes
                // the update path.
                if (isTBSolutionExist(textBookSolutionList.get(i))) {
                    updateStudyTextBookSolution(textBookSolutionList.get(i));
                } else {
                    if(textBookSolutionList.get(i).getTextBookMirrorFor() == 2 || textBookSolutionList.get(i).getTextBookMirrorFor() == 3){
                        values.put("TextBookID", textBookSolutionList.get(i).getTextBookId());
                        values.put("TextBookCount", textBookSolutionList.get(i).getChapterCount());
                        values.put("displayIndex", textBookSolutionList.get(i).getTextBookDisplayIndex());
                        values.put("TextBookName", textBookSolutionList.get(i).getTextBookName());
                        values.put("TextBookMirrorFor", textBookSolutionList.get(i).getTextBookMirrorFor());
                        DBHelper.getInstance(context).insert("StudySolutionList", values);
                    }

                }

            }
        } catch (Exception e) {
            // A failure on one item ends the whole loop through this shared catch, so items after
            // it are not written while those before it stay stored.
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the StudySolutionList row whose TextBookID matches, but only when the item's mirror
     * value is 2 or 3; with any other value nothing is written and the stored row keeps its old
     * fields.
     */
    public void updateStudyTextBookSolution(TextBookSolution textBookSolution) {
        Logging.d(TAG, "updateSolvedPaperIndex()");
        try {
            ContentValues values = new ContentValues();
            if(textBookSolution.getTextBookMirrorFor() == 2 || textBookSolution.getTextBookMirrorFor() == 3) {
                values.put("TextBookID", textBookSolution.getTextBookId());
                values.put("TextBookCount", textBookSolution.getChapterCount());
                values.put("displayIndex", textBookSolution.getTextBookDisplayIndex());
                values.put("TextBookName", textBookSolution.getTextBookName());
                values.put("TextBookMirrorFor", textBookSolution.getTextBookMirrorFor());
                // TextBookID is also among the values, but it equals the WHERE argument, so the
                // key column keeps its value.
                DBHelper.getInstance(context).update("StudySolutionList", values, "TextBookID= ?", new String[]{textBookSolution.getTextBookId()});
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether any StudySolutionList row has this item's TextBookID; the parameter is a
     * single solution despite its name.
     */
    public boolean isTBSolutionExist(TextBookSolution textBookSolutionList) {
        System.out.println(TAG + "isTextBookSolutionExist()");
        boolean status = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("StudySolutionList", "TextBookID = ?", new String[]{textBookSolutionList.getTextBookId()});
            // A fresh cursor sits before the first row, so moveToNext returns true exactly when at
            // least one row matched; a query exception leaves status false, which sends callers
            // down the insert path.
            status = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }


    /* -------------------------------------------------- TextBook Solution Chapter Table ----------------------------------------- */

    public void insertTextBookChapterSolution(IndChapModel textBookSolutionList) {
        // Upserts one chapter keyed on chapterID; unlike the solution and textbook writers it
        // stores the chapter without checking any mirror value.
        System.out.println(TAG + "insertTextBookChapterSolution()");
        try {
            ContentValues values = new ContentValues();
            if (isTBChapterExist(textBookSolutionList)) {
                updateTextBookChapterSolution(textBookSolutionList);
            } else {
                values.put("chapterID", textBookSolutionList.getChapterId());
                values.put("chapterName", textBookSolutionList.getChapterName());
                values.put("numberExercises", textBookSolutionList.getNumExercise());
                values.put("displayIndex", textBookSolutionList.getDisplayIndex());
                // TextBookID links the chapter to its parent solution, and
                // getChapterListByTextbookId filters on this column.
                values.put("TextBookID", textBookSolutionList.getTextbookId());
                DBHelper.getInstance(context).insert("StudySolutionChapterList", values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same existence test as isTBSolutionExist, applied to StudySolutionChapterList by chapterID.
     */
    public boolean isTBChapterExist(IndChapModel textBookSolutionList) {
        System.out.println(TAG + "isTextBookSolutionExist()");
        boolean status = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("StudySolutionChapterList", "chapterID = ?", new String[]{textBookSolutionList.getChapterId()});
            status = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Overwrites all five columns of the row matched by chapterID, including TextBookID, so a
     * chapter sent again under another textbook is listed under that textbook afterwards.
     */
    public void updateTextBookChapterSolution(IndChapModel textBookSolution) {
        System.out.println(TAG + "insertTextBookChapterSolution()");
        try {
            ContentValues values = new ContentValues();
            values.put("chapterID", textBookSolution.getChapterId());
            values.put("chapterName", textBookSolution.getChapterName());
            values.put("numberExercises", textBookSolution.getNumExercise());
            values.put("displayIndex", textBookSolution.getDisplayIndex());
            values.put("TextBookID", textBookSolution.getTextbookId());
            DBHelper.getInstance(context).update("StudySolutionChapterList", values, "chapterID= ?", new String[]{textBookSolution.getChapterId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the chapters of one textbook sorted on displayIndex; an ID with no chapters gives an
     * empty list.
     */
    public ArrayList<IndChapModel> getChapterListByTextbookId(String textBookId) {
        System.out.println(TAG + "getTextBookList()");
        ArrayList<IndChapModel> chapterList = new ArrayList<>();
        Cursor cursor = DBHelper.getInstance(context).selectWhereOrderBy("StudySolutionChapterList", "TextBookID = ?", new String[]{textBookId}, "displayIndex");
        try {
            // The count check and moveToFirst both guard the loop against an empty result; either
            // one alone would skip it for zero rows.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String mChapterId = cursor.getString(cursor.getColumnIndex("chapterID"));
                        String mChapterName = cursor.getString(cursor.getColumnIndex("chapterName"));
                        int mNumberExercise = cursor.getInt(cursor.getColumnIndex("numberExercises"));
                        int indexDisplay = cursor.getInt(cursor.getColumnIndex("displayIndex"));
                        String mTextbookId = cursor.getString(cursor.getColumnIndex("TextBookID"));
                        // The constructor takes the exercise count first, then name, chapter ID,
                        // display index and textbook ID, which differs from the column read order
                        // above.
                        IndChapModel studyTextBookSolution = new IndChapModel(mNumberExercise, mChapterName, mChapterId, indexDisplay,mTextbookId);
                        chapterList.add(studyTextBookSolution);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return chapterList;
    }
    /* -------------------------------------------------- Text Book Table ----------------------------------------- */

    public ArrayList<TextBook> getTextBookList() {
        // Reads every tableTextbookList row ordered by displayIndex ascending into TextBook
        // objects carrying their PDF, description, size, download, image, Adobe and mirror fields.
        System.out.println(TAG + "getTextBookList()");
        ArrayList<TextBook> textBookList = new ArrayList<>();
        Cursor cursor = DBHelper.getInstance(context).selectAllOrderBy("tableTextbookList", "displayIndex", " ASC");
        try {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String bookName = cursor.getString(cursor.getColumnIndex("tbName"));
                        String bookId = cursor.getString(cursor.getColumnIndex("tbId"));
                        String bookCount = cursor.getString(cursor.getColumnIndex("tbCount"));
                        // tbCount is parsed with Integer.valueOf, so a null or non-numeric count
                        // stops the loop through the catch and only the books read before it are
                        // returned.
                        TextBook textBook = new TextBook(bookName, bookId, Integer.valueOf(bookCount));
                        textBook.setPdfLink(cursor.getString(cursor.getColumnIndex("tbPdf")));
                        textBook.setIsAdobeFirstTime(cursor.getString(cursor.getColumnIndex("tbAdobe")));
                        textBook.setTbDesc(cursor.getString(cursor.getColumnIndex("tbDesc")));
                        textBook.setTbSize(cursor.getString(cursor.getColumnIndex("tbSize")));
                        textBook.setIsDownload(cursor.getString(cursor.getColumnIndex("tbDownload")));
                        textBook.setImage(cursor.getString(cursor.getColumnIndex("tbImage")));
                        textBook.setTextBookDisplayIndex(cursor.getInt(cursor.getColumnIndex("displayIndex")));
                        textBook.setTextBookMirrorFor(cursor.getInt(cursor.getColumnIndex("TextBookPdfMirrorFor")));
                        textBookList.add(textBook);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        cursor.close();
        return textBookList;
    }

    /**
     * Upserts textbooks keyed on tbId; new books are inserted only when their mirror value is 1 or
     * 3, a different accepted set from the solution table's 2 or 3. For example, mirror 3 is
     * stored in both tables, 1 only here and 2 only among solutions.
     */
    public void insertTextBook(List<TextBook> textBookList) {
        System.out.println(TAG + "insertTextBook()");
        try {
            // As in the solution writer, the reused ContentValues receives all eleven keys on each
            // insert, so no value from the previous book carries over.
            ContentValues values = new ContentValues();
            for (int i = 0; i < textBookList.size(); i++) {
                if (isTextBookExist(textBookList.get(i))) {
                    updateTextBook(textBookList.get(i));
                } else {
                    if(textBookList.get(i).getTextBookMirrorFor() == 1 || textBookList.get(i).getTextBookMirrorFor() == 3){
                        values.put("tbId", textBookList.get(i).getBookId());
                        values.put("tbName", textBookList.get(i).getBookName());
                        values.put("tbCount", textBookList.get(i).getBookCount());
                        values.put("tbPdf", textBookList.get(i).getPdfLink());
                        values.put("tbDesc", textBookList.get(i).getTbDesc());
                        values.put("tbSize", textBookList.get(i).getTbSize());
                        values.put("tbDownload", textBookList.get(i).getIsDownload());
                        values.put("tbAdobe", textBookList.get(i).getIsAdobeFirstTime());
                        values.put("tbImage", textBookList.get(i).getImage());
                        values.put("displayIndex", textBookList.get(i).getTextBookDisplayIndex());
                        values.put("TextBookPdfMirrorFor", textBookList.get(i).getTextBookMirrorFor());
                        DBHelper.getInstance(context).insert("tableTextbookList", values);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks tableTextbookList for a row with this book's tbId, using the moveToNext test
     * described for isTBSolutionExist.
     */
    public boolean isTextBookExist(TextBook textBookSolutionList) {
        System.out.println(TAG + "isTextBookSolutionExist()");
        boolean status = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableTextbookList", "tbId = ?", new String[]{textBookSolutionList.getBookId()});
            status = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Rewrites the book matched by tbId when its mirror value is 1 or 3; tbId is not put because
     * it only selects the row. tbDownload, tbPdf and tbAdobe come from the incoming object, so a
     * sync replaces values set earlier by updateTbDownLoadStatus and updateTbAdobeStatus.
     */
    public void updateTextBook(TextBook textBookSolution) {
        System.out.println(TAG + "insertTextBook()");
        try {
            ContentValues values = new ContentValues();
            if(textBookSolution.getTextBookMirrorFor() == 1 || textBookSolution.getTextBookMirrorFor() == 3) {
                values.put("tbName", textBookSolution.getBookName());
                values.put("tbCount", textBookSolution.getBookCount());
                values.put("tbPdf", textBookSolution.getPdfLink());
                values.put("tbDesc", textBookSolution.getTbDesc());
                values.put("tbSize", textBookSolution.getTbSize());
                values.put("tbDownload", textBookSolution.getIsDownload());
                values.put("tbAdobe", textBookSolution.getIsAdobeFirstTime());
                values.put("tbImage", textBookSolution.getImage());
                values.put("displayIndex", textBookSolution.getTextBookDisplayIndex());
                values.put("TextBookPdfMirrorFor", textBookSolution.getTextBookMirrorFor());
                DBHelper.getInstance(context).update("tableTextbookList", values, "tbId= ?", new String[]{textBookSolution.getBookId()});
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Records a download result for one book by storing the status and PDF path together in the
     * row matched by tbId.
     */
    public void updateTbDownLoadStatus(String tbId, String tbPdfLink, String downloadStatus) {
        System.out.println(TAG + "updateTbDownLoadStatus()");
        try {
            ContentValues values = new ContentValues();
            values.put("tbDownload", downloadStatus);
            values.put("tbPdf", tbPdfLink);
            // When the status is "0" the Adobe flag is set to "0" as well, so clearing a download
            // also clears that flag; any other status leaves tbAdobe as it is. A null status
            // throws here and the catch skips the whole update.
            if (downloadStatus.equals("0")) {
                values.put("tbAdobe", downloadStatus);
            }
            DBHelper.getInstance(context).update("tableTextbookList", values, "tbId= ?", new String[]{tbId});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only tbAdobe for the book matched by tbId; no other column is put into the values.
     */
    public void updateTbAdobeStatus(String tbId, String adobeStatus) {
        System.out.println(TAG + "getTextBookSolutionList()");
        try {
            ContentValues values = new ContentValues();
            values.put("tbAdobe", adobeStatus);
            DBHelper.getInstance(context).update("tableTextbookList", values, "tbId= ?", new String[]{tbId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*-------------------------------------------------- Syllabus Table ----------------------------------------- */

    public ArrayList<SyllabusList> getStudySyllabusList() {
        System.out.println(TAG + "getTextBookSolutionList()");
        // Reads all syllabus rows ordered by subjectCode ascending into SyllabusList objects with
        // their path, download state, display name, image, subject status and code.
        ArrayList<SyllabusList> syllabusLists = new ArrayList<>();
        // Declared before the try so the catch can close a cursor opened before a failure; if the
        // query itself throws, cursor stays null and nothing is closed.
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).selectAllOrderBy("tableSyllabusList", "subjectCode", " ASC");
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(cursor.getColumnIndex("syllabusName"));
                    String Id = cursor.getString(cursor.getColumnIndex("syllabusId"));
                    SyllabusList syllabusList = new SyllabusList(name, Id);
                    syllabusList.setPdfPath(cursor.getString(cursor.getColumnIndex("syllabusTablePdf")));
                    // Download status and subject code are parsed with Integer.valueOf; a null or
                    // non-numeric value ends the loop through the catch, which closes the cursor
                    // and returns the syllabi read so far.
                    syllabusList.setIsDownload(Integer.valueOf(cursor.getString(cursor.getColumnIndex("syllabusDownloadStatus"))));
                    syllabusList.setSubNameDisplay(cursor.getString(cursor.getColumnIndex("syllabusNameDisplay")));
                    syllabusList.setImage(cursor.getString(cursor.getColumnIndex("syllabusListImage")));
                    syllabusList.setSubjectSyllabus(cursor.getString(cursor.getColumnIndex("syllabusSubjectStatusDownlaod")));
                        syllabusList.setSubjectCode(Integer.valueOf(cursor.getString(cursor.getColumnIndex("subjectCode"))));
                    syllabusLists.add(syllabusList);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return syllabusLists;
    }

    /**
     * Upserts syllabi keyed on syllabusId without any mirror filter; existing IDs are rewritten by
     * updateSyllabusList.
     */
    public void insertSyllabusList(List<SyllabusList> syllabusLists) {
        System.out.println(TAG + "getTextBookSolutionList()");
        try {
            ContentValues values = new ContentValues();
            for (int i = 0; i < syllabusLists.size(); i++) {
                if (isSyllabusExist(syllabusLists.get(i))) {
                    updateSyllabusList(syllabusLists.get(i));
                } else {
                    values.put("syllabusId", syllabusLists.get(i).getSubId());
                    values.put("syllabusNameDisplay", syllabusLists.get(i).getSubNameDisplay());
                    values.put("syllabusName", syllabusLists.get(i).getSubName());
                    values.put("syllabusTablePdf", syllabusLists.get(i).getPdfPath());
                    values.put("syllabusListImage", syllabusLists.get(i).getImage());
                    values.put("syllabusDownloadStatus", syllabusLists.get(i).getIsDownload());
                    values.put("syllabusSubjectStatusDownlaod", syllabusLists.get(i).getSubjectSyllabus());
                    values.put("subjectCode", syllabusLists.get(i).getSubjectCode());
                    DBHelper.getInstance(context).insert("tableSyllabusList", values);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Overwrites all eight syllabus columns from the incoming object, including the download
     * status and PDF path that updateDownloadedSyllabusStatus sets.
     */
    public void updateSyllabusList(SyllabusList syllabusLists) {
        System.out.println(TAG + "getTextBookSolutionList()");
        try {
            ContentValues values = new ContentValues();
            values.put("syllabusId", syllabusLists.getSubId());
            values.put("syllabusNameDisplay", syllabusLists.getSubNameDisplay());
            values.put("syllabusName", syllabusLists.getSubName());
            values.put("syllabusTablePdf", syllabusLists.getPdfPath());
            values.put("syllabusListImage", syllabusLists.getImage());
            values.put("syllabusDownloadStatus", syllabusLists.getIsDownload());
            values.put("syllabusSubjectStatusDownlaod", syllabusLists.getSubjectSyllabus());
            values.put("subjectCode", syllabusLists.getSubjectCode());
            DBHelper.getInstance(context).update("tableSyllabusList", values, "syllabusId= ?", new String[]{syllabusLists.getSubId()});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Existence test on syllabusId using the moveToNext check; a failed query reports false.
     */
    public boolean isSyllabusExist(SyllabusList syllabusLists) {
        boolean status = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableSyllabusList", "syllabusId = ?", new String[]{syllabusLists.getSubId()});
            status = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Stores the download flag and PDF path for the syllabus matched by syllabusId, leaving its
     * other columns untouched.
     */
    public void updateDownloadedSyllabusStatus(String syllabusId, int isDownloaded, String pdfPath) {
        System.out.println(TAG + "getTextBookSolutionList()");
        try {
            ContentValues values = new ContentValues();
            values.put("syllabusDownloadStatus", isDownloaded);
            values.put("syllabusTablePdf", pdfPath);
            DBHelper.getInstance(context).update("tableSyllabusList", values, "syllabusId= ?", new String[]{syllabusId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*-------------------------------------------------- Video Study List  Table ----------------------------------------- */

    public ArrayList<VideoList> getVideoStudyList() {
        // Reads every video subject row without requesting an order, so the list follows whatever
        // order the query returns.
        ArrayList<VideoList> videoLists = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).selectAll("tableVideoStudyList");
            if (cursor.moveToFirst()) {
                do {
                    String subId = cursor.getString(cursor.getColumnIndex("videoStudySubjectId"));
                    String studyId = cursor.getString(cursor.getColumnIndex("videoStudyId"));
                    String image = cursor.getString(cursor.getColumnIndex("studyVideoImage"));
                    String videoCount = cursor.getString(cursor.getColumnIndex("studyVideoCount"));
                    String videoSubjectName = cursor.getString(cursor.getColumnIndex("studyVideoSubName"));
                    // studyVideoCount is parsed with Integer.valueOf; a null or non-numeric count
                    // ends the loop through the catch, which closes the cursor and keeps the rows
                    // already read.
                    VideoList videoList = new VideoList(videoSubjectName, studyId, subId, Integer.valueOf(videoCount), image);
                    videoLists.add(videoList);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return videoLists;
    }

    /**
     * Upserts video subjects, but the existence test keys on videoStudySubjectId rather than
     * videoStudyId, so this path keeps at most one row per subject ID.
     */
    public void insertVideoStudyList(List<VideoList> videoLists) {
        System.out.println(TAG + "getTextBookSolutionList()");
        try {
            ContentValues values = new ContentValues();
            for (int i = 0; i < videoLists.size(); i++) {
                if (isVideoExist(videoLists.get(i))) {
                    updateVideoStudyList(videoLists.get(i));
                } else {
                    values.put("videoStudyId", videoLists.get(i).getVideoId());
                    values.put("videoStudySubjectId", videoLists.get(i).getSubjectId());
                    values.put("studyVideoCount", videoLists.get(i).getVideoCount());
                    values.put("studyVideoSubName", videoLists.get(i).getSubjectName());
                    values.put("studyVideoImage", videoLists.get(i).getImage());
                    DBHelper.getInstance(context).insert("tableVideoStudyList", values);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on videoStudySubjectId, the same column updateVideoStudyList uses to pick its row.
     */
    public boolean isVideoExist(VideoList videoLists) {
        System.out.println(TAG + "isVideoExist()");
        boolean status = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableVideoStudyList", "videoStudySubjectId = ?", new String[]{videoLists.getSubjectId()});
            status = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Updates count, subject name and image for the row with this subject ID; videoStudyId is not
     * put, so it keeps the value written at insert time.
     */
    public void updateVideoStudyList(VideoList videoLists) {
        System.out.println(TAG + "getTextBookSolutionList()");
        try {
            ContentValues values = new ContentValues();
            values.put("videoStudySubjectId", videoLists.getSubjectId());
            values.put("studyVideoCount", videoLists.getVideoCount());
            values.put("studyVideoSubName", videoLists.getSubjectName());
            values.put("studyVideoImage", videoLists.getImage());
            DBHelper.getInstance(context).update("tableVideoStudyList", values, "videoStudySubjectId= ?", new String[]{videoLists.getSubjectId()});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* -------------------------------------------------- Table Exercise List ------------------------------------------ */

        public void insertUpdateExerciseId (List < IndTopicModel > IndTopicModelList){
            System.out.println(TAG + "insertUpdateFav()");
            // Upserts each exercise keyed on Id; this loop has no try of its own, but every method
            // it calls catches its own errors, so one failing exercise does not stop the rest of
            // the batch.
            for (int i = 0; i < IndTopicModelList.size(); i++) {
                if (isExerciseIdAlreadyExist(IndTopicModelList.get(i))) {
                    updateExerciseId(IndTopicModelList.get(i));
                } else {
                    insertExerciseId(IndTopicModelList.get(i));
                }

            }
        }

        /**
         * Checks ExerciseList for a row whose Id equals the topic ID, using the moveToNext check.
         */
        public boolean isExerciseIdAlreadyExist (IndTopicModel indTopicModel){
            System.out.println(TAG + "isFavIdAlreadyExist()");
            boolean status = false;
            try {
                Cursor cursor = DBHelper.getInstance(context).selectAllWhere("ExerciseList", "Id = ?", new String[]{indTopicModel.getTopicId()});
                status = cursor.moveToNext();
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }

        /**
         * Rewrites page, name, chapter, textbook and display index; isDownload is not put, so an
         * exercise synced again keeps the flag set by updateExerciseDownloadStatus.
         */
        public void updateExerciseId (IndTopicModel indTopicModels){
            System.out.println(TAG + "updateFavValue()");
            try {
                ContentValues values = new ContentValues();
                values.put("Id", indTopicModels.getTopicId());
                values.put("exercise_page_no", indTopicModels.getPageNum());
                values.put("exercise_name", indTopicModels.getTopic());
                values.put("chapterID", indTopicModels.getChapterId());
                values.put("TextBookID", indTopicModels.getTextbookId());
                values.put("displayIndex", indTopicModels.getDisplayIndex());
                DBHelper.getInstance(context).update("ExerciseList", values, "Id= ?", new String[]{indTopicModels.getTopicId()});
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Inserts one exercise row without writing isDownload; within this class only
         * updateExerciseDownloadStatus sets that column.
         */
        public void insertExerciseId (IndTopicModel indTopicModelList){
            System.out.println(TAG + "insertExerciseList()");
            try {
                ContentValues values = new ContentValues();
                values.put("Id", indTopicModelList.getTopicId());
                values.put("exercise_page_no", indTopicModelList.getPageNum());
                values.put("exercise_name", indTopicModelList.getTopic());
                values.put("chapterID", indTopicModelList.getChapterId());
                values.put("TextBookID", indTopicModelList.getTextbookId());
                values.put("displayIndex", indTopicModelList.getDisplayIndex());
                DBHelper.getInstance(context).insert("ExerciseList", values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns every exercise of a chapter sorted on displayIndex, whether downloaded or not.
         */
        public ArrayList<IndTopicModel> getExerciseListByChapterId (String chapterId){
            System.out.println(TAG + "getExerciseListByChapterId()");
            ArrayList<IndTopicModel> exercisesList = new ArrayList<>();
            Cursor cursor = DBHelper.getInstance(context).selectWhereOrderBy("ExerciseList", "chapterID = ?", new String[]{chapterId}, "displayIndex");
            try {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            IndTopicModel indTopicModel = cursorToIndTopicModel(cursor);
                            exercisesList.add(indTopicModel);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
            return exercisesList;
        }

        /**
         * Works like getExerciseListByChapterId but keeps only rows whose isDownload is 1, which
         * are the ones marked by updateExerciseDownloadStatus.
         */
        public ArrayList<IndTopicModel> getOfflineExerciseListByChapterId (String chapterId){
            System.out.println(TAG + "getExerciseListByChapterId()");
            ArrayList<IndTopicModel> exercisesList = new ArrayList<>();
            // The flag is passed as the string "1" because selection arguments are bound as
            // strings.
            Cursor cursor = DBHelper.getInstance(context).selectWhereOrderBy("ExerciseList", "chapterID = ? AND isDownload = ? ", new String[]{chapterId, "1"}, "displayIndex");
            try {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            IndTopicModel topicModel = cursorToIndTopicModel(cursor);
                            exercisesList.add(topicModel);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
            return exercisesList;
        }

        /**
         * Maps the cursor's current row to an IndTopicModel, so the caller must have the cursor on
         * a row; both exercise readers share it and return the same fields. The constructor takes
         * name, page, ID, chapter, textbook and display index in that order, and the download flag
         * is set separately.
         */
        private IndTopicModel cursorToIndTopicModel (Cursor cursor){
            String exerciseId = cursor.getString(cursor.getColumnIndex("Id"));
            String pageNo = cursor.getString(cursor.getColumnIndex("exercise_page_no"));
            String exerciseName = cursor.getString(cursor.getColumnIndex("exercise_name"));
            String textBookId = cursor.getString(cursor.getColumnIndex("TextBookID"));
            String chapterId = cursor.getString(cursor.getColumnIndex("chapterID"));
            int isDownload = cursor.getInt(cursor.getColumnIndex("isDownload"));
            int displayIndex = cursor.getInt(cursor.getColumnIndex("displayIndex"));
            IndTopicModel topicModel = new IndTopicModel(exerciseName, pageNo, exerciseId, chapterId, textBookId, displayIndex);
            topicModel.setIsDownloaded(isDownload);
            return topicModel;
        }

        /**
         * Marks one exercise as downloaded by setting isDownload to 1; no method in this class
         * sets it back to 0.
         */
        public void updateExerciseDownloadStatus (String exerciseId){
            try {
                ContentValues values = new ContentValues();
                values.put("isDownload", 1);
                DBHelper.getInstance(context).update("ExerciseList", values, "Id= ?", new String[]{exerciseId});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
