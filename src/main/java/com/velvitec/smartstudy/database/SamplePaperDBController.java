/*
 * Keeps sample papers and worksheets, their questions and their favourites in local tables for
 * offline use, reaching the database through DBHelper.getInstance(context). Papers and questions
 * are stored by upsert: a select on a composite key (paper id with module type, or question id
 * with paper id) decides between update and insert. Reads map cursor columns back onto Samplepaper
 * and SampleQuesAnsModel, ordered by row id or question index. Boolean fields are written from
 * booleans and read back as integer greater than zero. Every method catches Exception and prints
 * the stack trace, so a failure shows as an empty list or an unchanged row.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.model.SampleQuesAnsModel;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.SamplePaperQuestionList;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.Samplepaper;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample paper and worksheet cache: the papers of a subject (samplePapersData1, one row per paper
 * and module type) and their questions (samplePaperQueAns). ansStatus is the answer PDF's download
 * state (0 none, 2 downloading, 1 saved). Favourites go to tableFavourite with question type 6.
 */
public class SamplePaperDBController implements DBConstant {

    /**
     * Set once, by the first getInstance call, and used for every DBHelper lookup afterwards.
     */
    private Context context = null;
    String TAG = "SamplePaperDBController ";
    private static SamplePaperDBController instance = null;

    private SamplePaperDBController(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static SamplePaperDBController getInstance(Context context) {
        if (instance == null) {
            instance = new SamplePaperDBController(context);
        }
        return instance;
    }

    /*----------------------------------- Papers -----------------------------------*/

    public void insertSamplePaper(ArrayList<Samplepaper> samplePapers, String type) {
        // Each paper is upserted under its own id together with type. The same paper stored under
        // two module types therefore has two rows. An exception stops the loop and leaves earlier
        // papers stored.
        try {
            for (int i = 0; i < samplePapers.size(); i++) {
                Samplepaper samplepaper = samplePapers.get(i);
                ContentValues values = new ContentValues();
                values.put("SubjectID", samplepaper.getSubjectId());
                values.put("samplePaperID", samplepaper.getSamplePaperId());
                values.put("isSolved", samplepaper.getSolved());
                // Stored from a boolean and read back in getChapterTypeList as an integer greater
                // than zero.
                values.put("isDownloaded", samplepaper.isDownloaded());
                values.put("paperName", samplepaper.getSamplePaperName());
                values.put("totalMarks", samplepaper.getTotalMarks());
                values.put("ansStatus", samplepaper.getAnsPdfStatus());
                values.put("passingMarks", samplepaper.getPassingMarks());
                values.put("paperCode", samplepaper.getPaperCode());
                values.put("duration", samplepaper.getDuration());
                values.put("chapterCount", samplepaper.getChapterCount());
                values.put("paperUrl", samplepaper.getSamplePaperPdfPath());
                values.put("ansUrl", samplepaper.getAnswerpdf());
                // The module type is part of the row's key, and getChapterTypeList filters on it.
                values.put("type_module", type);
                values.put("isInstitutePaper", samplepaper.getInstitutePaper());
                values.put("queCount", samplepaper.getQuesCount());
                String[] key = new String[]{samplepaper.getSamplePaperId(), type};
                // On a fresh cursor moveToNext moves to the first row, so isExist is true when at
                // least one row has this paper id and type.
                Cursor cursor = DBHelper.getInstance(context).selectAllWhere("samplePapersData1", "samplePaperID = ? AND type_module = ?", key);
                boolean isExist = cursor.moveToNext();
                cursor.close();
                if (isExist) {
                    // The update rewrites all listed columns, including ansStatus, with the
                    // incoming paper's values.
                    DBHelper.getInstance(context).update("samplePapersData1", values, "samplePaperID = ? AND type_module = ?", key);
                } else {
                    DBHelper.getInstance(context).insert("samplePapersData1", values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The papers of a subject stored under one module type, in the order they were first stored.
     */
    public ArrayList<Samplepaper> getChapterTypeList(String subjectId, String type) {
        ArrayList<Samplepaper> list = new ArrayList<>();
        try {
            // Id ascending keeps insertion order, because later upserts update rows in place
            // rather than adding new ones.
            Cursor cursor = DBHelper.getInstance(context).selectWhereOrderBy("samplePapersData1", "SubjectID = ? AND type_module = ?", new String[]{subjectId, type}, "Id ASC");
            // An empty result skips the loop and returns an empty list.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    Samplepaper samplepaper = new Samplepaper();
                    samplepaper.setSubjectId(cursor.getString(cursor.getColumnIndex("SubjectID")));
                    samplepaper.setSamplePaperId(cursor.getString(cursor.getColumnIndex("samplePaperID")));
                    // The boolean columns are read as integers; any value above zero becomes true.
                    samplepaper.setSolved(cursor.getInt(cursor.getColumnIndex("isSolved")) > 0);
                    samplepaper.setDownloaded(cursor.getInt(cursor.getColumnIndex("isDownloaded")) > 0);
                    samplepaper.setSamplePaperName(cursor.getString(cursor.getColumnIndex("paperName")));
                    samplepaper.setTotalMarks(cursor.getInt(cursor.getColumnIndex("totalMarks")));
                    samplepaper.setAnsPdfStatus(cursor.getInt(cursor.getColumnIndex("ansStatus")));
                    samplepaper.setPassingMarks(cursor.getInt(cursor.getColumnIndex("passingMarks")));
                    samplepaper.setPaperCode(cursor.getString(cursor.getColumnIndex("paperCode")));
                    samplepaper.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                    samplepaper.setChapterCount(cursor.getInt(cursor.getColumnIndex("chapterCount")));
                    samplepaper.setSamplePaperPdfPath(cursor.getString(cursor.getColumnIndex("paperUrl")));
                    samplepaper.setAnswerpdf(cursor.getString(cursor.getColumnIndex("ansUrl")));
                    samplepaper.setTypeModule(cursor.getString(cursor.getColumnIndex("type_module")));
                    samplepaper.setInstitutePaper(cursor.getInt(cursor.getColumnIndex("isInstitutePaper")) > 0);
                    samplepaper.setQuesCount(cursor.getInt(cursor.getColumnIndex("queCount")));
                    list.add(samplepaper);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Matches on paper id alone, so the paper is marked solved under every module type it is
     * stored with.
     */
    public void updateSolved(String samplePaperId) {
        try {
            ContentValues values = new ContentValues();
            // Boolean true is stored as 1, which getChapterTypeList reads back as solved.
            values.put("isSolved", true);
            DBHelper.getInstance(context).update("samplePapersData1", values, "samplePaperID = ?", new String[]{samplePaperId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download state of the paper's answer PDF (0, 2 while downloading, 1 when saved).
     */
    public void updateDownloadStatusByChapter(String samplePaperId, int status) {
        // Matches on paper id alone, so every module-type row of the paper gets the same
        // ansStatus.
        try {
            ContentValues values = new ContentValues();
            values.put("ansStatus", status);
            DBHelper.getInstance(context).update("samplePapersData1", values, "samplePaperID = ?", new String[]{samplePaperId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*----------------------------------- Questions -----------------------------------*/

    /**
     * Upsert keyed on the question id within its paper.
     */
    public void insertUpdateBankList(ArrayList<SamplePaperQuestionList> list) {
        // Rows are keyed by question id together with paper id. A question shared by two papers
        // keeps one row per paper, and each is updated separately.
        Logging.d(TAG, "insertUpdateBankList()");
        try {
            for (int i = 0; i < list.size(); i++) {
                SamplePaperQuestionList question = list.get(i);
                ContentValues values = new ContentValues();
                values.put("chapterName", question.getChapterName());
                values.put("isFAv", question.getIsFavourite());
                values.put("paperSetId", question.getPaperSetId());
                values.put("paperSetName", question.getPaperSetName());
                values.put("answer", question.getQuesAns());
                values.put("description", question.getQuesDesc());
                values.put("isDownload", question.getIsDownloaded());
                values.put("questionId", question.getQuestionId());
                values.put("year", question.getYear());
                values.put("quesIndex", question.getQuestionIndex());
                values.put("TextBookID", question.getTextBookId());
                values.put("queMark", question.getQuestionMark());
                values.put("SubjectID", question.getTextBookId());
                values.put("syncStatus", question.getSyncStatus());
                values.put("subjectName", question.getSubName());
                values.put("questionType", question.getQuesType());
                values.put("user_id", question.getUserId());
                values.put("quesTypeName", question.getQuesTypeName());
                values.put("sampleID", question.getSamplePaperId());
                values.put("isSamplePaper", question.getIsSamplePaper());
                values.put("imp_text", question.getImpText());
                values.put("star_count", question.getStarCount());
                values.put("chapterID", question.getChapterId());
                // The same key array is used for the existence check and the update, so both
                // address the same rows.
                String[] key = new String[]{question.getQuestionId(), question.getSamplePaperId()};
                Cursor cursor = DBHelper.getInstance(context).selectAllWhere("samplePaperQueAns", "questionId = ? AND sampleID = ?", key);
                boolean isExist = cursor.moveToNext();
                cursor.close();
                // The update rewrites every listed column, including isFAv and syncStatus, with
                // the incoming values.
                if (isExist) {
                    DBHelper.getInstance(context).update("samplePaperQueAns", values, "questionId = ? AND sampleID = ?", key);
                } else {
                    DBHelper.getInstance(context).insert("samplePaperQueAns", values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The questions of one paper in question order.
     */
    public List<SampleQuesAnsModel> getQuestionBank(String samplePaperId, String subjectId) {
        List<SampleQuesAnsModel> list = new ArrayList<>();
        try {
            // Filters by paper id and the SubjectID column, and orders by quesIndex ascending. An
            // empty result, or a failed query, gives an empty list.
            Cursor cursor = DBHelper.getInstance(context).selectWhereOrderBy("samplePaperQueAns", "sampleID = ? AND SubjectID = ?", new String[]{samplePaperId, subjectId}, "quesIndex ASC");
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    SampleQuesAnsModel model = new SampleQuesAnsModel();
                    model.setChapterName(cursor.getString(cursor.getColumnIndex("chapterName")));
                    model.setIsFavourite(cursor.getInt(cursor.getColumnIndex("isFAv")));
                    model.setPaperSetId(cursor.getString(cursor.getColumnIndex("paperSetId")));
                    model.setPaperSetName(cursor.getString(cursor.getColumnIndex("paperSetName")));
                    model.setQuesAns(cursor.getString(cursor.getColumnIndex("answer")));
                    model.setQuesDesc(cursor.getString(cursor.getColumnIndex("description")));
                    model.setIsDownloaded(cursor.getInt(cursor.getColumnIndex("isDownload")));
                    model.setQuestionId(cursor.getString(cursor.getColumnIndex("questionId")));
                    model.setTopicId(cursor.getString(cursor.getColumnIndex("topicId")));
                    model.setYearID(cursor.getString(cursor.getColumnIndex("yearId")));
                    model.setYear(cursor.getInt(cursor.getColumnIndex("year")));
                    model.setQuestionIndex(cursor.getInt(cursor.getColumnIndex("quesIndex")));
                    model.setTextBookId(cursor.getString(cursor.getColumnIndex("TextBookID")));
                    model.setQuestionMark(cursor.getInt(cursor.getColumnIndex("queMark")));
                    model.setSubjectId(cursor.getString(cursor.getColumnIndex("SubjectID")));
                    model.setSyncStatus(cursor.getString(cursor.getColumnIndex("syncStatus")));
                    model.setSubjectName(cursor.getString(cursor.getColumnIndex("subjectName")));
                    model.setQuesType(cursor.getString(cursor.getColumnIndex("questionType")));
                    model.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    model.setQuesTypeName(cursor.getString(cursor.getColumnIndex("quesTypeName")));
                    model.setSamplePaperId(cursor.getString(cursor.getColumnIndex("sampleID")));
                    model.setIsSamplePaper(cursor.getString(cursor.getColumnIndex("isSamplePaper")));
                    model.setImpText(cursor.getString(cursor.getColumnIndex("imp_text")));
                    model.setStarCount(cursor.getInt(cursor.getColumnIndex("star_count")));
                    model.setChapterId(cursor.getString(cursor.getColumnIndex("chapterID")));
                    list.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /*----------------------------------- Favourites -----------------------------------*/

    public void insertUpdateFavForBank(SampleQuesAnsModel model) {
        // Upsert into tableFavourite keyed by favQuestionId alone. A new row carries paper-set
        // columns where the question bank stores chapter ids.
        Logging.d(TAG, "insertUpdateFavForBank()");
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableFavourite", "favQuestionId = ?", new String[]{model.getQuestionId()});
            boolean isExist = cursor.moveToNext();
            cursor.close();
            ContentValues values = new ContentValues();
            values.put("favSyncStatus", model.getSyncStatus());
            values.put("isFavColumn", model.getIsFavourite());
            // For an existing row only the sync status and favourite flag change. The rest keeps
            // its first stored values.
            if (isExist) {
                DBHelper.getInstance(context).update("tableFavourite", values, "favQuestionId = ?", new String[]{model.getQuestionId()});
            } else {
                // favQuestionType comes from getQuesType. getFavouriteBankNonSyncList finds only
                // rows whose type is "6".
                values.put("favQuestionType", model.getQuesType());
                values.put("favQuestionId", model.getQuestionId());
                values.put("favPaperSetId", model.getPaperSetId());
                values.put("favPaperSetName", model.getPaperSetName());
                values.put("favChapterTopicName", model.getChapterName());
                values.put("favUserId", model.getUserId());
                values.put("favQuesDesc", model.getQuesDesc());
                values.put("favAnsDesc", model.getQuesAns());
                values.put("favQuesMark", model.getQuestionMark());
                values.put("favSubId", model.getSubjectId());
                values.put("favColSubName", model.getSubjectName());
                values.put("favHeading", model.getFavInfoHeading());
                values.put("favDescription", model.getFavInfoDesc());
                DBHelper.getInstance(context).insert("tableFavourite", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sample-paper favourites whose mark or unmark has not reached the server yet.
     */
    public List<SampleQuesAnsModel> getFavouriteBankNonSyncList() {
        List<SampleQuesAnsModel> list = new ArrayList<>();
        try {
            // Rows still at FAILURE_STATUS are returned whatever isFavColumn holds, so both
            // pending marks and pending unmarks are returned.
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableFavourite", "favSyncStatus = ? AND favQuestionType = ?", new String[]{Constant.FAILURE_STATUS, "6"});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // Fills only the id, sync status, favourite flag and type.
                    SampleQuesAnsModel model = new SampleQuesAnsModel();
                    model.setQuestionId(cursor.getString(cursor.getColumnIndex("favQuestionId")));
                    model.setSyncStatus(cursor.getString(cursor.getColumnIndex("favSyncStatus")));
                    model.setIsFavourite(cursor.getInt(cursor.getColumnIndex("isFavColumn")));
                    model.setQuesType(cursor.getString(cursor.getColumnIndex("favQuestionType")));
                    list.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Matches on question id alone, so the favourite state reaches that question's row in every
     * paper it belongs to.
     */
    public void updateFavSyncBankIndex(SampleQuesAnsModel model) {
        try {
            ContentValues values = new ContentValues();
            values.put("isFAv", model.getIsFavourite());
            values.put("syncStatus", model.getSyncStatus());
            DBHelper.getInstance(context).update("samplePaperQueAns", values, "questionId = ?", new String[]{model.getQuestionId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
