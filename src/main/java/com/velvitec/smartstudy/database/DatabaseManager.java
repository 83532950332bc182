/*
 * Keeps the app's offline study data in the SQLite tables behind DBHelper and turns cursor rows
 * into the screen models. Solved paper sets and textbook exercises share
 * tableQuestionSolutionList. Their questions live in tableQuestionSolutionIndexList, linked to a
 * set by paperSetIdIndex or to an exercise by solIndexChapterTopicId. Favourites go to
 * tableFavourite, cart lines to TblCart, and there are two small tables for recent searches and
 * image paths. Writes first look for an existing row and then either update it or insert a new
 * one. Reads fill each parent model with its question list through a second, nested query.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.search.model.RecentSearch;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionGridModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionIndexModel;
import com.velvitec.smartstudy.repository.pojo.common.Image;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One shared instance serves every caller. Each read and write asks DBHelper.getInstance(context)
 * for the database and names tables and columns as string literals. A renamed column therefore has
 * to be changed in every insert, update and read below that spells it.
 */
public class DatabaseManager implements DBConstant {
    String TAG = "DatabaseManager ";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DatabaseManager instance = null;
    /**
     * Held only so it can be handed to DBHelper.getInstance on every call.
     */
    private Context context = null;

    private DatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored. Later calls return the same object and ignore the
     * context they pass, so every method uses the context of whoever called first.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }


    //SOLVED PAPER PRACTICE QUESTION PAPER TABLE

    /*** Insert and update solved paper SET to database*/
    public void insertUpdateSolvedPaperSet(List<QuestionGridModel> questionPaperList) {
        // Upserts by paper set id. Each model is looked up in tableQuestionSolutionList and then
        // updated if found or inserted if not. Passing the same list twice rewrites the same rows
        // rather than adding a second copy. A null list throws here, because this loop has no try
        // block.
        Logging.d(TAG, "insertUpdateSolvedPaperSet()");
        for (int i = 0; i < questionPaperList.size(); i++) {
            QuestionGridModel questionPaperModel = questionPaperList.get(i);
            if (isSolvedPaperAlreadyExist(questionPaperModel)) {
                updateSolvedPaperIndex(questionPaperModel);
            } else {
                insertSolvedPaperSet(questionPaperModel);
            }
        }
    }

    public void deletePaperSetTable() {
        // Removes every question row of tableQuestionSolutionIndexList, both paper and textbook.
        // The paper set rows in tableQuestionSolutionList stay, so getPaperSetListByYearId
        // afterwards returns the sets with empty question lists.
        DBHelper.getInstance(context).delete("tableQuestionSolutionIndexList");
    }

    private boolean isSolvedPaperAlreadyExist(QuestionGridModel CartModel) {
        Logging.d(TAG, "isSolvedPaperAlreadyExist");
        boolean flag = false;
        try {
            // moveToNext returns true as soon as one row matches, which is all the check needs. If
            // the query throws, flag stays false and the caller falls through to an insert.
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableQuestionSolutionList",
                    "quesPaperSetId = ?", new String[]{CartModel.getPaperSetId()});
            flag = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /*** update solved paper SET to database*/
    public void updateSolvedPaperIndex(QuestionGridModel questionGridModel) {
        Logging.d(TAG, "updateSolvedPaperIndex()");
        try {
            // Only six columns are rewritten. The pdf paths, isDownload and isDownloadPaperSet are
            // left out, so refreshing a set from the server keeps the download flags the device
            // has already recorded.
            ContentValues values = new ContentValues();
            values.put("quesPaperSetId", questionGridModel.getPaperSetId());
            values.put("quesPaperSetName", questionGridModel.getPaperSetName());
            values.put("completeAnswer", questionGridModel.isCompleteAnswer());
            values.put("paper_subject_id", questionGridModel.getSubjectId());
            values.put("topper_ans_pdf_status", questionGridModel.getTopperAnsPdfStatus());
            values.put("yearId", questionGridModel.getYearId());

            DBHelper.getInstance(context).update("tableQuestionSolutionList", values,
                    "quesPaperSetId= ?", new String[]{questionGridModel.getPaperSetId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** Insert solved paper SET to database*/
    public void insertSolvedPaperSet(QuestionGridModel questionGridModel) {
        Logging.d(TAG, "insertSolvedPaperSet()");
        try {
            // The insert path, unlike the update above, also writes the pdf paths and both
            // download flags, taking them from the incoming model.
            ContentValues values = new ContentValues();
            values.put("quesPaperSetId", questionGridModel.getPaperSetId());
            values.put("quesPaperSetName", questionGridModel.getPaperSetName());
            values.put("completeAnswer", questionGridModel.isCompleteAnswer());
            values.put("yearId", questionGridModel.getYearId());
            values.put("topper_ans_pdf", questionGridModel.getToppersAns());
            values.put("topper_ans_pdf_status", questionGridModel.getTopperAnsPdfStatus());
            values.put("paper_que_pdf", questionGridModel.getPaperSetPdf());
            values.put("paper_subject_id", questionGridModel.getSubjectId());
            values.put("isDownload", questionGridModel.getIsDownloaded());
            values.put("isDownloadPaperSet", questionGridModel.getIsDownLoadPaperSet());
            DBHelper.getInstance(context).insert("tableQuestionSolutionList", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**SOLVED PAPER INDEX LIST**/

    /*** Insert solved paper index to database, existing rows are updated while not downloaded*/
    public void insertUpdateSolvedIndex(List<QuestionIndexModel> questionIndexList) {
        // Existing rows are refreshed inside isQuesPaperAlreadyExist itself, so this loop only has
        // to insert when that method reports false. For example, question q7 of set s2 is inserted
        // if absent, updated if stored with isDownload 0, and left as stored if isDownload is 1.
        Logging.d(TAG, "insertUpdateSolvedIndex()");
        for (int i = 0; i < questionIndexList.size(); i++) {
            QuestionIndexModel questionIndexModel = questionIndexList.get(i);
            if (!isQuesPaperAlreadyExist(questionIndexModel)) {
                insertQuestionPaperIndex(questionIndexModel);
            }
        }
    }

    /**
     * Besides answering whether the row exists, this method updates a matching row that is not
     * downloaded. Callers that only want the answer still trigger that write.
     */
    public boolean isQuesPaperAlreadyExist(QuestionIndexModel CartModel) {
        Logging.d(TAG, "isQuesPaperAlreadyExist()");
        boolean flag = false;
        try {
            // A row matches on the pair of question id and paper set id. The same question id
            // under another paper set counts as a different row.
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableQuestionSolutionIndexList",
                    "QuesSolQuesId = ? and paperSetIdIndex = ?",
                    new String[]{CartModel.getQuestionId(), CartModel.getPaperSetId()});
            if(cursor.moveToNext()){
                flag= true;
                // getInt gives 0 for a NULL column, so a row whose download flag was never set is
                // treated as not downloaded and gets refreshed. Only the value 1 protects a row's
                // stored content.
                int downloadStatus=cursor.getInt(cursor.getColumnIndex("isDownload"));
                if(downloadStatus!=1){
                    updateQuestionPaperIndex(CartModel);
                }
                flag=true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the query throws, the method returns false, and insertUpdateSolvedIndex then inserts
        // the model as a new row.
        return flag;
    }

    /*** update solved paper index to database*/
    public void updateQuestionPaperIndex(QuestionIndexModel questionIndexModel) {
        Logging.d(TAG, "updateQuestionPaperIndex() papersetId " + questionIndexModel.getPaperSetId() + " que Id " + questionIndexModel.getQuestionId());
        try {
            // Every column that the insert writes is rewritten here, including favourite and sync
            // status. The isDownload column is not touched, because the caller only reaches this
            // point for rows that are not downloaded.
            ContentValues values = new ContentValues();
            values.put("paperSetIdIndex", questionIndexModel.getPaperSetId());
            values.put("paperSetNameIndex", questionIndexModel.getPaperSetName());
            values.put("QuesSolQuesId", questionIndexModel.getQuestionId());
            values.put("QuesSolDesc", questionIndexModel.getQuesDesc());
            values.put("QuesSolAnsDesc", questionIndexModel.getQuesAns());
            values.put("QuesSolMark", questionIndexModel.getQuestionMark());
            values.put("QuesSolIndex", questionIndexModel.getQuestionIndex());
            values.put("displayIndex", questionIndexModel.getDisplayIndex());
            values.put("paperIsSubQuestion", questionIndexModel.isSubQuestion());
            values.put("paperIndexSubQuesCount", questionIndexModel.getSubQuestionCount());
            values.put("SolutionSyncStatus", questionIndexModel.getSyncStatus());
            values.put("PaperUserId", questionIndexModel.getUserId());
            values.put("QuesSolIsFav", questionIndexModel.getIsFavourite());
            values.put("displayIndex", questionIndexModel.getDisplayIndex());
            values.put("paper_BookMasterID", questionIndexModel.getBookMasterID());
            values.put("paper_topic_id", questionIndexModel.getTopicID());
            values.put("paper_chapter_id", questionIndexModel.getChapterID());
            values.put("paper_year_id", questionIndexModel.getYearID());
            // The update is matched on QuesSolQuesId and paperSetIdIndex, the same pair the lookup
            // checked, so copies of this question under other paper sets are left as they are.
            DBHelper.getInstance(context).update("tableQuestionSolutionIndexList", values,
                    "QuesSolQuesId= ? and paperSetIdIndex= ?",
                    new String[]{questionIndexModel.getQuestionId(), questionIndexModel.getPaperSetId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** Insert solved paper index to database*/
    public void insertQuestionPaperIndex(QuestionIndexModel questionIndexModel) {
        Logging.d(TAG, "insertQuestionPaperIndex() papersetId " + questionIndexModel.getPaperSetId() + " que Id " + questionIndexModel.getQuestionId());
        try {
            ContentValues values = new ContentValues();
            // This writes the full question row for one paper set. isDownload is not set here.
            // updatePaperSetDownload marks the parent set as downloaded, not these rows.
            values.put("paperSetIdIndex", questionIndexModel.getPaperSetId());
            values.put("paperSetNameIndex", questionIndexModel.getPaperSetName());
            values.put("QuesSolQuesId", questionIndexModel.getQuestionId());
            values.put("QuesSolDesc", questionIndexModel.getQuesDesc());
            values.put("QuesSolAnsDesc", questionIndexModel.getQuesAns());
            values.put("QuesSolMark", questionIndexModel.getQuestionMark());
            values.put("QuesSolIndex", questionIndexModel.getQuestionIndex());
            values.put("displayIndex", questionIndexModel.getDisplayIndex());
            values.put("paperIsSubQuestion", questionIndexModel.isSubQuestion());
            values.put("paperIndexSubQuesCount", questionIndexModel.getSubQuestionCount());
            values.put("QuesSolIsFav", questionIndexModel.getIsFavourite());
            values.put("SolutionSyncStatus", questionIndexModel.getSyncStatus());
            values.put("PaperUserId", questionIndexModel.getUserId());
            values.put("paper_BookMasterID", questionIndexModel.getBookMasterID());
            values.put("paper_topic_id",questionIndexModel.getTopicID());
            values.put("paper_chapter_id", questionIndexModel.getChapterID());
            values.put("paper_year_id",questionIndexModel.getYearID());
            values.put("displayIndex", questionIndexModel.getDisplayIndex());
           DBHelper.getInstance(context).insert("tableQuestionSolutionIndexList", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** update tableQuestionSolutionList download status to database*/
    public void updatePaperSetDownload(String paperIdIndex, int isDownload_status) {
        // Sets the download flag on the paper set row. getOfflinePaperSetListByYearId returns a
        // set only while this flag is 1, so passing 1 makes the set appear offline and 0 hides it.
        // The logged count is the number of rows the update changed.
        Logging.d(TAG, "updateQuestionSolutionIndex()");
        try {
            ContentValues values = new ContentValues();
            values.put("isDownload", isDownload_status);
            long rowUpdated = DBHelper.getInstance(context).update("tableQuestionSolutionList", values,
                    "quesPaperSetId= ?", new String[]{paperIdIndex});
            Logging.d("rowUpdated", rowUpdated + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*** update topper answer pdf download status of a paper set to database*/
    public void updateTopperPdfDownload(String setId , int isDownload_status) {
        // Writes the same topper_ans_pdf_status column that updateSolvedPaperIndex refreshes from
        // the server model. A later upsert of that set overwrites whatever value is stored here.
        Logging.d(TAG, "updateQuestionSolutionIndex()");
        try {
            ContentValues values = new ContentValues();
            values.put("topper_ans_pdf_status", isDownload_status);
            long rowUpdated = DBHelper.getInstance(context).update("tableQuestionSolutionList", values,
                    "quesPaperSetId= ?", new String[]{setId});
            Logging.d("rowUpdated", rowUpdated + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<QuestionGridModel> getOfflinePaperSetListByYearId(String inputYearId, String subId) {
        Logging.d(TAG, "getOfflineQuestionListByYearId()");
        ArrayList<QuestionGridModel> questionGridModels = new ArrayList<>();
        try {
            // Only rows of this year and subject with isDownload equal to 1 are read. The flag is
            // passed as the string argument "1".
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableQuestionSolutionList",
                    "yearId = ? AND paper_subject_id = ? AND isDownload = ? ", new String[]{inputYearId, subId, "1"});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String inputyearId = cursor.getString(cursor.getColumnIndex("yearId"));
                        String inputpaperSetId = cursor.getString(cursor.getColumnIndex("quesPaperSetId"));
                        String inputpaperSetName = cursor.getString(cursor.getColumnIndex("quesPaperSetName"));
                        String inputcompleteAnswer = cursor.getString(cursor.getColumnIndex("completeAnswer"));
                        String inputsubjectId = cursor.getString(cursor.getColumnIndex("paper_subject_id"));
                        int isPaperDownload = cursor.getInt(cursor.getColumnIndex("isDownload"));
                        String inputtoppersAns = cursor.getString(cursor.getColumnIndex("topper_ans_pdf"));
                        String inputpaperSetPdf = cursor.getString(cursor.getColumnIndex("paper_que_pdf"));
                        int inputtopperAnsPdfStatus = cursor.getInt(cursor.getColumnIndex("topper_ans_pdf_status"));
                        int isPaperSetDownload = cursor.getInt(cursor.getColumnIndex("isDownloadPaperSet"));

                        // The model starts with just the id and name. The remaining fields are
                        // copied only if the set turns out to have questions.
                        QuestionGridModel questionGridModel = new QuestionGridModel(inputpaperSetId, inputpaperSetName);
                        // getQuesIndexListByPaperSetId always returns a list, never null, and it
                        // runs a fresh query each time it is called here. A downloaded set with no
                        // stored questions is dropped from the result.
                        if(getQuesIndexListByPaperSetId(inputpaperSetId) != null && getQuesIndexListByPaperSetId(inputpaperSetId).size() > 0){
                            questionGridModel.setQuestions(getQuesIndexListByPaperSetId(inputpaperSetId));
                            questionGridModel.setYearId(inputyearId);
                            questionGridModel.setSubjectId(inputsubjectId);
                            questionGridModel.setCompleteAnswer(inputcompleteAnswer);
                            questionGridModel.setTopperAnsPdfStatus(inputtopperAnsPdfStatus);
                            questionGridModel.setToppersAns(inputtoppersAns);
                            questionGridModel.setPaperSetPdf(inputpaperSetPdf);
                            questionGridModel.setIsDownloaded(isPaperDownload);
                            questionGridModel.setIsDownLoadPaperSet(isPaperSetDownload );
                            questionGridModels.add(questionGridModel);
                        }

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, " getOfflineQuestionListByYearId " + questionGridModels.size());
        return questionGridModels;
    }

    /**
     * Returns every set of the year and subject, downloaded or not. With isQuestionCheck true,
     * only sets holding at least one question are kept: a year with sets A (3 questions) and B (0)
     * gives [A] with the flag on and [A, B] with it off.
     */
    public ArrayList<QuestionGridModel> getPaperSetListByYearId(String inputYearId, String subId, boolean isQuestionCheck) {
        Logging.d(TAG, "getPaperSetListByYearId()");
        ArrayList<QuestionGridModel> questionGridModels = new ArrayList<>();
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableQuestionSolutionList",
                    "yearId = ? AND paper_subject_id = ?",
                    new String[]{inputYearId, subId});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String inputyearId = cursor.getString(cursor.getColumnIndex("yearId"));
                        String inputpaperSetId = cursor.getString(cursor.getColumnIndex("quesPaperSetId"));
                        String inputpaperSetName = cursor.getString(cursor.getColumnIndex("quesPaperSetName"));
                        String inputcompleteAnswer = cursor.getString(cursor.getColumnIndex("completeAnswer"));
                        String inputsubjectId = cursor.getString(cursor.getColumnIndex("paper_subject_id"));
                        String inputtoppersAns = cursor.getString(cursor.getColumnIndex("topper_ans_pdf"));
                        String inputpaperSetPdf = cursor.getString(cursor.getColumnIndex("paper_que_pdf"));
                        int inputtopperAnsPdfStatus = cursor.getInt(cursor.getColumnIndex("topper_ans_pdf_status"));
                        int isPaperDownload = cursor.getInt(cursor.getColumnIndex("isDownload"));
                        int isPaperSetDownload = cursor.getInt(cursor.getColumnIndex("isDownloadPaperSet"));

                        QuestionGridModel questionGridModel = new QuestionGridModel(inputpaperSetId, inputpaperSetName);
                        // With a null or empty id, no question query is made and the model keeps
                        // whatever question list its constructor gave it. The isQuestionCheck test
                        // below then decides whether it is kept.
                        if (inputpaperSetId != null && inputpaperSetId.length() > 0) {
                            questionGridModel.setQuestions(getQuesIndexListByPaperSetId(inputpaperSetId));
                        }
                        questionGridModel.setYearId(inputyearId);
                        questionGridModel.setCompleteAnswer(inputcompleteAnswer);
                        questionGridModel.setSubjectId(inputsubjectId);
                        questionGridModel.setToppersAns(inputtoppersAns);
                        questionGridModel.setTopperAnsPdfStatus(inputtopperAnsPdfStatus);
                        questionGridModel.setPaperSetPdf(inputpaperSetPdf);
                        questionGridModel.setIsDownloaded(isPaperDownload);
                        questionGridModel.setIsDownLoadPaperSet(isPaperSetDownload);
                        if (isQuestionCheck) {
                            if (questionGridModel.getQuestions() != null && questionGridModel.getQuestions().size() > 0) {
                                questionGridModels.add(questionGridModel);
                            }
                        } else {
                            questionGridModels.add(questionGridModel);
                        }
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, " getPaperSetListByYearId " + questionGridModels.size());
        return questionGridModels;
    }

    /**
     * Returns the questions of one paper set sorted by QuesSolIndex, rebuilt into the paper-style
     * QuestionIndexModel. An unknown id gives an empty list.
     */
    public List<QuestionIndexModel> getQuesIndexListByPaperSetId(String inputPaperId) {
        Logging.d(TAG, "getQuesIndexListByPaperSetId()");
        List<QuestionIndexModel> questionIndexModelList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The sort is on QuesSolIndex ascending, so the question order comes from the stored
            // index and not from insertion order.
            cursor = DBHelper.getInstance(context).selectWhereOrderBy("tableQuestionSolutionIndexList",
                    "paperSetIdIndex = ?", new String[]{inputPaperId}, "QuesSolIndex", " ASC");
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String paperSetId = cursor.getString(cursor.getColumnIndex("paperSetIdIndex"));
                        String paperSetName = cursor.getString(cursor.getColumnIndex("paperSetNameIndex"));
                        String quesNameId = cursor.getString(cursor.getColumnIndex("QuesSolQuesId"));
                        String quesdesc = cursor.getString(cursor.getColumnIndex("QuesSolDesc"));
                        String quesAns = cursor.getString(cursor.getColumnIndex("QuesSolAnsDesc"));
                        String questionMark = cursor.getString(cursor.getColumnIndex("QuesSolMark"));
                        int questionIndex = cursor.getInt(cursor.getColumnIndex("QuesSolIndex"));
                        String displayIndexvalue = cursor.getString(cursor.getColumnIndex("displayIndex"));

                        String tableQuestionSolutionIndexListIsFav = cursor.getString(cursor.getColumnIndex("QuesSolIsFav"));
                        String stringSyncStatus = cursor.getString(cursor.getColumnIndex("SolutionSyncStatus"));
                        String isSubQuestion = cursor.getString(cursor.getColumnIndex("paperIsSubQuestion"));
                        String subQuestionCount = cursor.getString(cursor.getColumnIndex("paperIndexSubQuesCount"));
                        String stringUserId = cursor.getString(cursor.getColumnIndex("PaperUserId"));
                        boolean isSubQuestionIndex = false;
                        // A boolean put into ContentValues is stored by Android's SQLite layer as
                        // 1 or 0, so it reads back as the text "1" for true. A NULL in this column
                        // makes equals throw, which ends the read.
                        if (isSubQuestion.equals("1")) {
                            isSubQuestionIndex = true;
                        }
                        // Integer.valueOf throws for a NULL or non-numeric mark, sub-question
                        // count or favourite value. The catch below then returns only the rows
                        // built before the bad one.
                        QuestionIndexModel questionIndexModel = new QuestionIndexModel(paperSetId, paperSetName, quesNameId, quesdesc, quesAns, Integer.valueOf(questionMark), questionIndex,
                                isSubQuestionIndex, Integer.valueOf(subQuestionCount), Integer.valueOf(tableQuestionSolutionIndexListIsFav));
                        questionIndexModel.setUserId(stringUserId);
                        questionIndexModel.setSyncStatus(stringSyncStatus);
                        questionIndexModel.setDisplayIndex(displayIndexvalue);
                        questionIndexModelList.add(questionIndexModel);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On the failure path the cursor is closed here, because the close in the try block
            // was skipped.
            if (cursor != null) {
                cursor.close();
            }
            Logging.d(TAG, e.getMessage());
        }
        return questionIndexModelList;
    }

    /**
     * Copies only the model's isDownload flag onto its paper set row. The isDownloadPaperSet flag
     * is kept separately by the next method, and neither write changes the other.
     */
    public void updatePaperDownloadStatus(QuestionGridModel questionPaperModel) {
        Logging.d(TAG, "updatePaperDownloadStatus()");
        try {
            ContentValues values = new ContentValues();
            values.put("isDownload", questionPaperModel.getIsDownloaded());
            DBHelper.getInstance(context).update("tableQuestionSolutionList", values,
                    "quesPaperSetId= ?", new String[]{questionPaperModel.getPaperSetId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the second download flag, isDownloadPaperSet, which the list reads return alongside
     * isDownload.
     */
    public void updatePaperDownloadStatusPaper(QuestionGridModel questionPaperModel) {
        Logging.d(TAG, "updatePaperDownloadStatus()");
        try {
            ContentValues values = new ContentValues();
            values.put("isDownloadPaperSet", questionPaperModel.getIsDownLoadPaperSet());
            DBHelper.getInstance(context).update("tableQuestionSolutionList", values,
                    "quesPaperSetId= ?", new String[]{questionPaperModel.getPaperSetId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every row of tableQuestionSolutionList, textbook exercises included. Rows with a null
     * or empty quesPaperSetId are skipped below, which covers rows written by
     * insertTextbookSolChapter because it sets no paper set id. resetPaperSetQuesList uses this
     * list to decide what to delete.
     */
    public ArrayList<QuestionGridModel> getPaperYearIndexList() {
        Logging.d(TAG, "getPaperYearIndexList()");
        ArrayList<QuestionGridModel> questionGridModels = new ArrayList<>();
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAll("tableQuestionSolutionList");
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String inputpaperSetId = cursor.getString(cursor.getColumnIndex("quesPaperSetId"));
                        String inputpaperSetName = cursor.getString(cursor.getColumnIndex("quesPaperSetName"));
                        String inputcompleteAnswer = cursor.getString(cursor.getColumnIndex("completeAnswer"));
                        String inputsubjectId = cursor.getString(cursor.getColumnIndex("paper_subject_id"));
                        String inputyearId = cursor.getString(cursor.getColumnIndex("yearId"));
                        int inputisDownload = cursor.getInt(cursor.getColumnIndex("isDownload"));
                        int isPaperSetDownload = cursor.getInt(cursor.getColumnIndex("isDownloadPaperSet"));
                        QuestionGridModel questionGridModel = new QuestionGridModel(inputpaperSetId, inputpaperSetName);
                        questionGridModel.setYearId(inputyearId);
                        questionGridModel.setSubjectId(inputsubjectId);
                        questionGridModel.setIsDownloaded(inputisDownload);
                        questionGridModel.setIsDownLoadPaperSet(isPaperSetDownload);
                        questionGridModel.setCompleteAnswer(inputcompleteAnswer);
                        if (inputpaperSetId != null && inputpaperSetId.length() > 0) {
                            questionGridModel.setQuestions(getQuesIndexListByPaperSetId(inputpaperSetId));
                            // A model is added only inside the id check, so every returned set has
                            // a non-empty id and a queried question list, possibly empty.
                            questionGridModels.add(questionGridModel);
                        }
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Logging.d(TAG, e.getMessage());
        }
        Log.d("insert", " getPaperYearIndexList() " + questionGridModels.size());
        return questionGridModels;
    }

    /**
     * Builds a model for every question row in the index table, whatever paper set or chapter
     * topic it belongs to, with no ordering requested.
     */
    private List<QuestionIndexModel> getPaperQuesIndexList() {
        List<QuestionIndexModel> questionIndexModelList = new ArrayList<>();
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAll("tableQuestionSolutionIndexList");
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String inputPaperId = cursor.getString(cursor.getColumnIndex("paperSetIdIndex"));
                        String inputPaperName = cursor.getString(cursor.getColumnIndex("paperSetNameIndex"));
                        String inputQuesDesc = cursor.getString(cursor.getColumnIndex("QuesSolDesc"));
                        String inputQuesID = cursor.getString(cursor.getColumnIndex("QuesSolQuesId"));
                        String inputQuesAns = cursor.getString(cursor.getColumnIndex("QuesSolAnsDesc"));
                        String inputQuesMark = cursor.getString(cursor.getColumnIndex("QuesSolMark"));
                        int inputQuesIndex = cursor.getInt(cursor.getColumnIndex("QuesSolIndex"));
                        String inputQuesSubQues = cursor.getString(cursor.getColumnIndex("paperIsSubQuestion"));
                        String inputQuesSubCount = cursor.getString(cursor.getColumnIndex("paperIndexSubQuesCount"));
                        String inputSyncStatus = cursor.getString(cursor.getColumnIndex("SolutionSyncStatus"));
                        String inputIsFav = cursor.getString(cursor.getColumnIndex("QuesSolIsFav"));
                        String inputUserId = cursor.getString(cursor.getColumnIndex("PaperUserId"));
                        String displayIndexvalue = cursor.getString(cursor.getColumnIndex("displayIndex"));
                        // Boolean.valueOf gives true only for the text "true", ignoring case, so
                        // this flag depends on how the column's value reads back as a string.
                        QuestionIndexModel questionIndexModel = new QuestionIndexModel(inputPaperId, inputPaperName, inputQuesID, inputQuesDesc, inputQuesAns, Integer.valueOf(inputQuesMark),
                                inputQuesIndex, Boolean.valueOf(inputQuesSubQues), Integer.valueOf(inputQuesSubCount), Integer.valueOf(inputIsFav));
                        questionIndexModel.setUserId(inputUserId);
                        questionIndexModel.setDisplayIndex(displayIndexvalue);
                        questionIndexModel.setSyncStatus(inputSyncStatus);
                        questionIndexModelList.add(questionIndexModel);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionIndexModelList;
    }

    ///Textbook Solution

    /***
     * Insert and update textbook solution chapters to database
     */
    public void insertUpdateTextbookSolChapter(List<QuestionGridModel> questionGridModelList) {
        // Upserts by chapter topic id in the same list table the paper sets use. Each exercise is
        // either updated in place or inserted once, so re-sending a chapter's exercises does not
        // duplicate them.
        Logging.d(TAG, "insertUpdateTextbookSolChapter()");
        for (int i = 0; i < questionGridModelList.size(); i++) {
            QuestionGridModel questionGridModel = questionGridModelList.get(i);
            if (isTextbookSolChapterIdAlreadyExist(questionGridModel)) {
                updateTextbookSolChapterIndex(questionGridModel);
            } else {
                insertTextbookSolChapter(questionGridModel);
            }
        }
    }

    public boolean isTextbookSolChapterIdAlreadyExist(QuestionGridModel questionGridModel) {
        Logging.d(TAG, "isTextbookSolChapterIdAlreadyExist()");
        boolean flag = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableQuestionSolutionList",
                    "chapterTopicIdSolutionList = ?", new String[]{String.valueOf(questionGridModel.getChapterTopicId())});
            flag = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /***
     * Update textbook solution chapter in database
     */
    public void updateTextbookSolChapterIndex(QuestionGridModel questionGridModel) {
        Logging.d(TAG, "updateTextbookSolChapterIndex()");
        try {
            // The update rewrites only the topic id and exercise name. The stored chapterID and
            // isDownload stay as they are, which keeps a downloaded exercise marked as downloaded
            // after a refresh.
            ContentValues values = new ContentValues();
            values.put("chapterTopicIdSolutionList", questionGridModel.getChapterTopicId());
            values.put("QuesSolExerciseName", questionGridModel.getExerciseName());
            DBHelper.getInstance(context).update("tableQuestionSolutionList", values,
                    "chapterTopicIdSolutionList= ?", new String[]{questionGridModel.getChapterTopicId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Insert textbook solution chapter to database
     */
    private void insertTextbookSolChapter(QuestionGridModel questionGridModel) {
        try {
            ContentValues values = new ContentValues();
            // The insert is the only path in this class that writes chapterID, which
            // getQuestionListByChapterId filters on.
            values.put("chapterTopicIdSolutionList", questionGridModel.getChapterTopicId());
            values.put("QuesSolExerciseName", questionGridModel.getExerciseName());
            values.put("chapterID", questionGridModel.getChapterId());
            values.put("isDownload", questionGridModel.getIsDownloaded());
            DBHelper.getInstance(context).insert("tableQuestionSolutionList", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Get all question grid data from database
     */
    public ArrayList<QuestionGridModel> getTextbookSolChapterIndexList() {
        Logging.d(TAG, "getTextbookSolChapterIndexList()");
        ArrayList<QuestionGridModel> questionGridModelList = new ArrayList<>();
        try {
            // Every row of the shared list table is read. Paper set rows, which have no
            // chapterTopicIdSolutionList, are dropped by the id check below.
            Cursor cursor = DBHelper.getInstance(context).selectAll("tableQuestionSolutionList");
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String inputTopicID = cursor.getString(cursor.getColumnIndex("chapterTopicIdSolutionList"));
                        String inputExerciseName = cursor.getString(cursor.getColumnIndex("QuesSolExerciseName"));
                        String inputchapterId = cursor.getString(cursor.getColumnIndex("chapterID"));
                        int inputIsDownload = cursor.getInt(cursor.getColumnIndex("isDownload"));
                        QuestionGridModel questionGridModel = new QuestionGridModel(inputTopicID, inputExerciseName, inputchapterId);
                        if (inputTopicID != null && inputTopicID.length() > 0) {
                            // Each exercise gets its questions through a separate query on
                            // solIndexChapterTopicId. The result feeds resetTbSolutionQuesList as
                            // well as the screens.
                            questionGridModel.setQuestions(getQuesIndexListByChapterTopicId(inputTopicID));
                            questionGridModel.setIsDownloaded(inputIsDownload);
                            questionGridModelList.add(questionGridModel);
                        }
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            Logging.d(TAG, e.getMessage());
            e.printStackTrace();
        }
        return questionGridModelList;
    }

    /***
     * Update download status of a textbook solution chapter
     */
    public void updateTbQuesDownloadStatus(QuestionGridModel questionGridModel) {
        // Writes isDownload on the exercise row matched by chapter topic id. The offline chapter
        // reads and resetTbSolutionQuesList both use this flag.
        try {
            ContentValues values = new ContentValues();
            values.put("isDownload", questionGridModel.getIsDownloaded());
            DBHelper.getInstance(context).update("tableQuestionSolutionList", values,
                    "chapterTopicIdSolutionList= ?", new String[]{questionGridModel.getChapterTopicId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Update question and answer text of a textbook question
     */
    public void updateTbQuesAnswer(QuestionIndexModel questionIndexModel) {
        // Matches on question id alone, so every index row with that id gets the new question and
        // answer text, whether it is under a chapter topic or a paper set.
        try {
            ContentValues values = new ContentValues();
            values.put("QuesSolAnsDesc", questionIndexModel.getQuesAns());
            values.put("QuesSolDesc", questionIndexModel.getQuesDesc());
            DBHelper.getInstance(context).update("tableQuestionSolutionIndexList", values,
                    "QuesSolQuesId= ?", new String[]{questionIndexModel.getQuestionId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Insert question solution index to database, existing rows are updated while not downloaded
     */
    public void insertUpdateSolutionIndex(List<QuestionIndexModel> questionIndexModelList) {
        // Same pattern as insertUpdateSolvedIndex: isQuestionSolIdAlreadyExist refreshes an
        // existing, not-downloaded row itself, so the loop only inserts when the id is absent.
        Logging.d(TAG, "insertUpdateSolutionIndex()");
        for (int i = 0; i < questionIndexModelList.size(); i++) {
            QuestionIndexModel questionIndexModel = questionIndexModelList.get(i);
            if(!isQuestionSolIdAlreadyExist(questionIndexModel)) {
                insertQuestionSolutionIndex(questionIndexModel);
            }
        }
    }

    private boolean isQuestionSolIdAlreadyExist(QuestionIndexModel questionIndexModel) {
        Logging.d(TAG, "isQuestionSolIdAlreadyExist()");
        boolean flag = false;
        try {
            // The lookup uses the question id alone, so a row stored for a paper set with the same
            // id also counts as existing and is the one that gets refreshed.
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableQuestionSolutionIndexList",
                    "QuesSolQuesId = ?" , new String[]{questionIndexModel.getQuestionId()});

            if(cursor.moveToNext()){
                flag= true;
                // A stored isDownload of 1, set by updateQuestionDownload, blocks the refresh. Any
                // other value, including NULL read as 0, lets the server copy overwrite the row.
                int downloadStatus=cursor.getInt(cursor.getColumnIndex("isDownload"));
                if(downloadStatus!=1){
                    updateQuestionSolutionIndex(questionIndexModel);
                }
                flag=true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /***
     * update question solution index to database
     */
    public void updateQuestionSolutionIndex(QuestionIndexModel questionIndexModel) {
        Logging.d(TAG, "updateQuestionSolutionIndex()");
        try {
            ContentValues values = new ContentValues();
            // QuesSolIsFav and SolutionSyncStatus are not in this update, so refreshing from the
            // server keeps the favourite and sync state set locally through
            // updateFavSyncQuestionIndex.
            values.put("solIndexChapterTopicId", questionIndexModel.getChapterTopicId());
            values.put("SolIndexChapterExerciseName", questionIndexModel.getExerciseName());
            values.put("chapterTopicIdIndexList", questionIndexModel.getChapterTopicName());
            values.put("QuesSolQuesId", questionIndexModel.getQuestionId());
            values.put("QuesSolDesc", questionIndexModel.getQuesDesc());
            values.put("QuesSolAnsDesc", questionIndexModel.getQuesAns());
            values.put("QuesSolIsAnswered", questionIndexModel.getHasAnswered());
            values.put("QuesSolMark", questionIndexModel.getQuestionMark());
            values.put("QuesSolIndex", questionIndexModel.getQuestionIndex());
            values.put("displayIndex", questionIndexModel.getDisplayIndex());
            values.put("QuesSolType", questionIndexModel.getQuestionType());
            values.put("QuesSolSubDisplay", questionIndexModel.getSubNameDisplay());
            values.put("questionSolUserId", questionIndexModel.getUserId());
            values.put("SolutionSubID", questionIndexModel.getSubId());
            values.put("paper_BookMasterID", questionIndexModel.getBookMasterID());
            values.put("paper_topic_id", questionIndexModel.getTopicID());
            values.put("paper_chapter_id", questionIndexModel.getChapterID());
            values.put("paper_year_id", questionIndexModel.getYearID());
            values.put("solutionPageNumber", questionIndexModel.getPageNo());
            values.put("IsToShowQuestion", questionIndexModel.isToShowQuestion());
            DBHelper.getInstance(context).update("tableQuestionSolutionIndexList", values,
                    "QuesSolQuesId= ?", new String[]{questionIndexModel.getQuestionId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * insert question solution index to database
     */
    public void insertQuestionSolutionIndex(QuestionIndexModel questionIndexModel) {
        try {
            ContentValues values = new ContentValues();
            // The insert, unlike the update, also seeds QuesSolIsFav and SolutionSyncStatus from
            // the model. Only the first copy of a question brings these values from outside.
            values.put("solIndexChapterTopicId", questionIndexModel.getChapterTopicId());
            values.put("SolIndexChapterExerciseName", questionIndexModel.getExerciseName());
            values.put("chapterTopicIdIndexList", questionIndexModel.getChapterTopicName());
            values.put("QuesSolQuesId", questionIndexModel.getQuestionId());
            values.put("QuesSolDesc", questionIndexModel.getQuesDesc());
            values.put("QuesSolAnsDesc", questionIndexModel.getQuesAns());
            values.put("QuesSolIsAnswered", questionIndexModel.getHasAnswered());
            values.put("QuesSolMark", questionIndexModel.getQuestionMark());
            values.put("QuesSolIndex", questionIndexModel.getQuestionIndex());
            values.put("displayIndex", questionIndexModel.getDisplayIndex());
            values.put("QuesSolType", questionIndexModel.getQuestionType());
            values.put("QuesSolSubDisplay", questionIndexModel.getSubNameDisplay());
            values.put("QuesSolIsFav", questionIndexModel.getIsFavourite());
            values.put("SolutionSyncStatus", questionIndexModel.getSyncStatus());
            values.put("questionSolUserId", questionIndexModel.getUserId());
            values.put("SolutionSubID", questionIndexModel.getSubId());
            values.put("paper_BookMasterID", questionIndexModel.getBookMasterID());
            values.put("paper_topic_id", questionIndexModel.getTopicID());
            values.put("paper_chapter_id", questionIndexModel.getChapterID());
            values.put("paper_year_id", questionIndexModel.getYearID());
            values.put("solutionPageNumber", questionIndexModel.getPageNo());
            values.put("IsToShowQuestion", questionIndexModel.isToShowQuestion());
            DBHelper.getInstance(context).insert("tableQuestionSolutionIndexList", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** update tableQuestionSolutionIndexList download status to database*/
    public void updateQuestionDownload(String topicId) {
        // Marks every question of one chapter topic as downloaded. From then on
        // isQuestionSolIdAlreadyExist stops refreshing those rows.
        Logging.d(TAG, "updateQuestionSolutionIndex()");
        try {
            ContentValues values = new ContentValues();
            values.put("isDownload", 1);
            long rowUpdated = DBHelper.getInstance(context).update("tableQuestionSolutionIndexList", values,
                    "solIndexChapterTopicId= ?", new String[]{topicId});
            Logging.d("rowUpdated", rowUpdated + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Return all question index by chapterTopicId from database, ordered by QuesSolIndex
     */
    public List<QuestionIndexModel> getQuesIndexListByChapterTopicId(String topicId) {
        Logging.d(TAG, "getQuesIndexListByChapterTopicId()");
        List<QuestionIndexModel> questionIndexModelList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Sorted by QuesSolIndex ascending, which gives the display order of an exercise's
            // questions.
            cursor = DBHelper.getInstance(context).selectWhereOrderBy("tableQuestionSolutionIndexList",
                    "solIndexChapterTopicId = ?", new String[]{topicId}, "QuesSolIndex", " ASC");
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String tableQuestionSolutionIndexListChapterTopicId = cursor.getString(cursor.getColumnIndex("solIndexChapterTopicId"));
                        String tableQuestionSolutionIndexListExerciseName = cursor.getString(cursor.getColumnIndex("SolIndexChapterExerciseName"));
                        String tableQuestionSolutionIndexListChapterTopicName = cursor.getString(cursor.getColumnIndex("chapterTopicIdIndexList"));
                        String tableQuestionSolutionIndexListQuestionId = cursor.getString(cursor.getColumnIndex("QuesSolQuesId"));
                        String tableQuestionSolutionIndexListDesc = cursor.getString(cursor.getColumnIndex("QuesSolDesc"));
                        String tableQuestionSolutionIndexListAnswerDesc = cursor.getString(cursor.getColumnIndex("QuesSolAnsDesc"));
                        String tableQuestionSolutionIndexListIsAnswered = cursor.getString(cursor.getColumnIndex("QuesSolIsAnswered"));
                        String tableQuestionSolutionIndexListQuestionMark = cursor.getString(cursor.getColumnIndex("QuesSolMark"));
                        int tableQuestionSolutionIndexListQuestionIndex = cursor.getInt(cursor.getColumnIndex("QuesSolIndex"));
                        String tableQuestionSolutionIndexListQuestionType = cursor.getString(cursor.getColumnIndex("QuesSolType"));
                        String tableQuestionSolutionIndexListQuestionSubName = cursor.getString(cursor.getColumnIndex("QuesSolSubDisplay"));
                        String tableQuestionSolutionIndexListIsFav = cursor.getString(cursor.getColumnIndex("QuesSolIsFav"));
                        String stringSyncStatus = cursor.getString(cursor.getColumnIndex("SolutionSyncStatus"));
                        String stringUserId = cursor.getString(cursor.getColumnIndex("questionSolUserId"));
                        String stringSubId = cursor.getString(cursor.getColumnIndex("SolutionSubID"));
                        String solution_page_number = cursor.getString(cursor.getColumnIndex("solutionPageNumber"));
                        String displayIndexvalue = cursor.getString(cursor.getColumnIndex("displayIndex"));

                        // Boolean.valueOf is true only for the text "true", ignoring case, so the
                        // answered flag depends on how this column reads back as a string.
                        Boolean isQuestionAnswered = Boolean.valueOf(tableQuestionSolutionIndexListIsAnswered);
                        // A NULL or non-numeric mark, type or favourite value makes
                        // Integer.valueOf throw. The catch then returns the questions read so far,
                        // in index order.
                        int questionMark = Integer.valueOf(tableQuestionSolutionIndexListQuestionMark);
                        int questionType = Integer.valueOf(tableQuestionSolutionIndexListQuestionType);
                        int questionIsFav = Integer.valueOf(tableQuestionSolutionIndexListIsFav);
                        QuestionIndexModel questionIndexModel = new QuestionIndexModel(tableQuestionSolutionIndexListChapterTopicId,
                                tableQuestionSolutionIndexListExerciseName, tableQuestionSolutionIndexListChapterTopicName,
                                tableQuestionSolutionIndexListQuestionId, tableQuestionSolutionIndexListDesc, tableQuestionSolutionIndexListAnswerDesc,
                                isQuestionAnswered, questionMark, tableQuestionSolutionIndexListQuestionIndex,
                                questionType, tableQuestionSolutionIndexListQuestionSubName, questionIsFav,displayIndexvalue);
                        questionIndexModel.setUserId(stringUserId);
                        questionIndexModel.setSubId(stringSubId);
                        questionIndexModel.setSyncStatus(stringSyncStatus);
                        questionIndexModel.setPageNo(solution_page_number);
                        // These optional ids are set straight from the cursor without parsing, so
                        // NULLs pass through as null instead of ending the read.
                        questionIndexModel.setBookMasterID(cursor.getString(cursor.getColumnIndex("paper_BookMasterID")));
                        questionIndexModel.setTopicID(cursor.getString(cursor.getColumnIndex("paper_topic_id")));
                        questionIndexModel.setChapterID(cursor.getString(cursor.getColumnIndex("paper_chapter_id")));
                        questionIndexModel.setYearID(cursor.getString(cursor.getColumnIndex("paper_year_id")));
                        questionIndexModel.setToShowQuestion(cursor.getString(cursor.getColumnIndex("IsToShowQuestion")));
                        questionIndexModelList.add(questionIndexModel);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            Logging.d(TAG, e.getMessage());
        }
        return questionIndexModelList;
    }

    /***
     * Update fav and sync status of a textbook question
     */
    public void updateFavSyncQuestionIndex(QuestionIndexModel questionIndexModel) {
        // Stores the favourite flag and sync status on every index row with this question id. The
        // server-driven update above never overwrites these two columns.
        Logging.d(TAG, "updateFavSyncQuestionIndex()");
        try {
            ContentValues values = new ContentValues();
            values.put("QuesSolIsFav", questionIndexModel.getIsFavourite());
            values.put("SolutionSyncStatus", questionIndexModel.getSyncStatus());
            DBHelper.getInstance(context).update("tableQuestionSolutionIndexList", values,
                    "QuesSolQuesId= ?", new String[]{questionIndexModel.getQuestionId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** Get list of exercises of a chapter with their questions.*/
    public ArrayList<QuestionGridModel> getQuestionListByChapterId(String inputChapterId) {
        // Returns all exercises of a chapter, downloaded or not, each filled by its own query on
        // chapter topic id. Unlike getTextbookSolChapterIndexList, rows with an empty topic id are
        // not filtered out.
        Logging.d(TAG, "getQuestionListByChapterId()");
        ArrayList<QuestionGridModel> questionGridModels = new ArrayList<>();
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableQuestionSolutionList",
                    "chapterID = ?", new String[]{inputChapterId});

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String inputTopicID = cursor.getString(cursor.getColumnIndex("chapterTopicIdSolutionList"));
                        String inputExerciseName = cursor.getString(cursor.getColumnIndex("QuesSolExerciseName"));
                        String inputchapterId = cursor.getString(cursor.getColumnIndex("chapterID"));
                        int inputIsDownload = cursor.getInt(cursor.getColumnIndex("isDownload"));
                        QuestionGridModel questionGridModel = new QuestionGridModel(inputTopicID, inputExerciseName, inputchapterId);
                        Log.d("data: ", inputTopicID + " name:" + inputExerciseName);
                        questionGridModel.setQuestions(getQuesIndexListByChapterTopicId(inputTopicID));
                        questionGridModel.setIsDownloaded(inputIsDownload);
                        questionGridModels.add(questionGridModel);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("insert", " getQuestionListByChapterId() " + questionGridModels.size());
        return questionGridModels;
    }

    /**
     * Counts the downloaded exercises of a chapter without loading them. A query failure, or a
     * null cursor reaching the close below, ends in the catch and returns 0.
     */
    public int getOfflineListCount(String inputChapterId){
        Logging.d(TAG, "getOfflineListCount()");
        try{
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableQuestionSolutionList",
                    "chapterID = ? AND isDownload = ?", new String[]{inputChapterId , "1" });
          if(cursor != null && cursor.getCount()>0){
              int count = cursor.getCount();
              cursor.close();
              return   count;
          }
          cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same read as getQuestionListByChapterId but limited to exercises with isDownload 1, the ones
     * updateTbQuesDownloadStatus marked as downloaded.
     */
    public ArrayList<QuestionGridModel> getOfflineQuestionListByChapterId(String inputChapterId) {
        Logging.d(TAG, "getQuestionListByChapterId()");
        ArrayList<QuestionGridModel> questionGridModels = new ArrayList<>();
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableQuestionSolutionList",
                    "chapterID = ? AND isDownload = ?", new String[]{inputChapterId , "1" });

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String inputTopicID = cursor.getString(cursor.getColumnIndex("chapterTopicIdSolutionList"));
                        String inputExerciseName = cursor.getString(cursor.getColumnIndex("QuesSolExerciseName"));
                        String inputchapterId = cursor.getString(cursor.getColumnIndex("chapterID"));
                        int inputIsDownload = cursor.getInt(cursor.getColumnIndex("isDownload"));
                        QuestionGridModel questionGridModel = new QuestionGridModel(inputTopicID, inputExerciseName, inputchapterId);
                        Log.d("data: ", inputTopicID + " name:" + inputExerciseName);
                        questionGridModel.setQuestions(getQuesIndexListByChapterTopicId(inputTopicID));
                        questionGridModel.setIsDownloaded(inputIsDownload);
                        questionGridModels.add(questionGridModel);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("insert", " getQuestionListByChapterId() " + questionGridModels.size());
        return questionGridModels;
    }

    /**********************************************************************************************/
    //TEXTBOOK FAV MODULE

    /**
     * Insert and update favourite question to database
     */
    public void insertUpdateFav(QuestionIndexModel questionIndexModel) {
        // Upserts one favourite by question id. The first toggle inserts the full row, and later
        // toggles change only the flag and sync status.
        Logging.d(TAG, "insertUpdateFav()");
        if (isFavIdAlreadyExist(questionIndexModel)) {
            updateFavValue(questionIndexModel);
        } else {
            insertFavouriteQuestion(questionIndexModel);
        }
    }

    /**
     * This is the same query as isFavPaperIdAlreadyExist, so textbook and paper favourites share
     * one row per question id in tableFavourite.
     */
    public boolean isFavIdAlreadyExist(QuestionIndexModel CartModel) {
        Logging.d(TAG, "isFavIdAlreadyExist()");
        boolean flag = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableFavourite",
                    "favQuestionId = ?", new String[]{CartModel.getQuestionId()});
            flag = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Update fav to database
     */
    public void updateFavValue(QuestionIndexModel questionIndexModel) {
        // Only the flag and sync status change. The question text, heading and ids stay as they
        // were on first insert.
        Logging.d(TAG, "updateFavValue()");
        try {
            ContentValues values = new ContentValues();
            values.put("favSyncStatus", questionIndexModel.getSyncStatus());
            values.put("isFavColumn", questionIndexModel.getIsFavourite());
            DBHelper.getInstance(context).update("tableFavourite", values,
                    "favQuestionId= ?", new String[]{questionIndexModel.getQuestionId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Insert fav to database
     */
    public void insertFavouriteQuestion(QuestionIndexModel questionIndexModel) {
        Logging.d(TAG, "insertFavouriteQuestion()");
        try {
            ContentValues values = new ContentValues();
            // A null model writes nothing and raises no error.
            if (questionIndexModel != null) {
                values.put("favQuestionType", questionIndexModel.getQuestionType());
                values.put("favQuestionId", questionIndexModel.getQuestionId());
                values.put("favChapterTopicId", questionIndexModel.getChapterTopicId());
                values.put("favChapterExerciseName", questionIndexModel.getExerciseName());
                values.put("favSyncStatus", questionIndexModel.getSyncStatus());
                values.put("favUserId", questionIndexModel.getUserId());
                values.put("favQuesDesc", questionIndexModel.getQuesDesc());
                values.put("favAnsDesc", questionIndexModel.getQuesAns());
                values.put("favQuesMark", questionIndexModel.getQuestionMark());
                values.put("favChapterTopicName", questionIndexModel.getChapterTopicName());
                values.put("favSubId", questionIndexModel.getSubId());
                values.put("favColSubName", questionIndexModel.getSubNameDisplay());
                values.put("favHeading", questionIndexModel.getFavInfoHeading());
                values.put("favSubHeading", questionIndexModel.getFavInfoSubHeading());
                values.put("favDescription", questionIndexModel.getFavInfoDesc());
                values.put("isFavColumn", questionIndexModel.getIsFavourite());
                DBHelper.getInstance(context).insert("tableFavourite", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Get a list of favourite question from database
     */
    public ArrayList<QuestionIndexModel> getFavouriteNonSyncList() {
        Logging.d(TAG, "getFavouriteNonSyncList()");
        ArrayList<QuestionIndexModel> favouriteQuestionNonSyncList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only rows whose favSyncStatus equals Constant.FAILURE_STATUS are returned. Updating
            // a row to another status removes it from this list.
            cursor = DBHelper.getInstance(context).selectAllWhere("tableFavourite",
                    "favSyncStatus = ?", new String[]{Constant.FAILURE_STATUS});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String stringFavQuestionType = cursor.getString(cursor.getColumnIndex("favQuestionType"));
                        String stringFavQuestionId = cursor.getString(cursor.getColumnIndex("favQuestionId"));
                        String stringFavChapterTopicId = cursor.getString(cursor.getColumnIndex("favChapterTopicId"));
                        String stringFavChapterTopicExerciseName = cursor.getString(cursor.getColumnIndex("favChapterExerciseName"));
                        String stringFavSyncStatus = cursor.getString(cursor.getColumnIndex("favSyncStatus"));
                        String stringFavQuestionUserId = cursor.getString(cursor.getColumnIndex("favUserId"));
                        String stringFavQuestionDesc = cursor.getString(cursor.getColumnIndex("favQuesDesc"));
                        String stringFavQuestionAnsDesc = cursor.getString(cursor.getColumnIndex("favAnsDesc"));
                        String stringFavQuestionMark = cursor.getString(cursor.getColumnIndex("favQuesMark"));
                        String stringFavQuestionTopicName = cursor.getString(cursor.getColumnIndex("favChapterTopicName"));
                        String stringFavQuestionIsFav = cursor.getString(cursor.getColumnIndex("isFavColumn"));
                        String stringFavSolQuestionSubName = cursor.getString(cursor.getColumnIndex("favColSubName"));
                        String stringFavQuestionSubId = cursor.getString(cursor.getColumnIndex("favSubId"));
                        String stringFavHeading = cursor.getString(cursor.getColumnIndex("favHeading"));
                        String stringFavSubHeading = cursor.getString(cursor.getColumnIndex("favSubHeading"));
                        String stringFavDescription = cursor.getString(cursor.getColumnIndex("favDescription"));

                        // tableFavourite stores neither an answered flag nor a question index, so
                        // every model gets false and 0 for them.
                        Boolean isQuestionAnswered = false;
                        // favQuestionType, favQuesMark and isFavColumn must hold numbers. A NULL
                        // in any of them ends the loop, and only the rows built so far are
                        // returned.
                        int questionMark = Integer.valueOf(stringFavQuestionMark);
                        int questionType = Integer.valueOf(stringFavQuestionType);
                        int questionIsFav = Integer.valueOf(stringFavQuestionIsFav);
                        QuestionIndexModel questionIndexModel = new QuestionIndexModel(stringFavChapterTopicId, stringFavChapterTopicExerciseName,
                                stringFavQuestionTopicName, stringFavQuestionId, stringFavQuestionDesc, stringFavQuestionAnsDesc,
                                isQuestionAnswered, questionMark, 0, questionType, stringFavSolQuestionSubName, questionIsFav);
                        questionIndexModel.setUserId(stringFavQuestionUserId);
                        questionIndexModel.setSubId(stringFavQuestionSubId);
                        questionIndexModel.setSyncStatus(stringFavSyncStatus);
                        questionIndexModel.setFavInfoHeading(stringFavHeading);
                        questionIndexModel.setFavInfoSubHeading(stringFavSubHeading);
                        questionIndexModel.setFavInfoDesc(stringFavDescription);
                        favouriteQuestionNonSyncList.add(questionIndexModel);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On the failure path the cursor is closed here, because the close in the try block
            // was skipped.
            if (cursor != null) {
                cursor.close();
            }
        }
        return favouriteQuestionNonSyncList;
    }


    //SOLVED PAPER FAV MODULE

    /**
     * Insert and update favourite question to database
     */
    public void insertUpdateFavForQuesPaper(QuestionIndexModel questionIndexModel) {
        // Same upsert as insertUpdateFav but inserts the paper-style row. Which insert runs
        // depends only on whether the question id already has a favourite row.
        Logging.d(TAG, "insertUpdateFavForQuesPaper()");
        if (isFavPaperIdAlreadyExist(questionIndexModel)) {
            updateFavQuesPaperValue(questionIndexModel);
        } else {
            insertQPaperFavouriteQuestion(questionIndexModel);
        }
    }

    /**
     * Looks up by favQuestionId only, so a textbook favourite with the same id counts as existing
     * and gets updated instead of inserted.
     */
    public boolean isFavPaperIdAlreadyExist(QuestionIndexModel CartModel) {
        Logging.d(TAG, "isFavPaperIdAlreadyExist()");
        boolean flag = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableFavourite",
                    "favQuestionId = ?", new String[]{CartModel.getQuestionId()});
            flag = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Update fav to database
     */
    public void updateFavQuesPaperValue(QuestionIndexModel questionIndexModel) {
        Logging.d(TAG, "updateFavQuesPaperValue()");
        try {
            ContentValues values = new ContentValues();
            values.put("favSyncStatus", questionIndexModel.getSyncStatus());
            values.put("isFavColumn", questionIndexModel.getIsFavourite());
            DBHelper.getInstance(context).update("tableFavourite", values,
                    "favQuestionId= ?", new String[]{questionIndexModel.getQuestionId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Insert fav to database
     */
    public void insertQPaperFavouriteQuestion(QuestionIndexModel questionIndexModel) {
        // Writes paper set id and name instead of the chapter topic fields the textbook insert
        // uses. favSubQuesCount receives the sub-question boolean and favSubCount the count.
        Logging.d(TAG, "insertQPaperFavouriteQuestion()");
        try {
            ContentValues values = new ContentValues();
            // A null model skips the insert without an error.
            if (questionIndexModel != null) {
                values.put("favQuestionType", questionIndexModel.getQuestionType());
                values.put("favQuestionId", questionIndexModel.getQuestionId());
                values.put("favPaperSetId", questionIndexModel.getPaperSetId());
                values.put("favPaperSetName", questionIndexModel.getPaperSetName());
                values.put("favSyncStatus", questionIndexModel.getSyncStatus());
                values.put("favUserId", questionIndexModel.getUserId());
                values.put("favQuesDesc", questionIndexModel.getQuesDesc());
                values.put("favAnsDesc", questionIndexModel.getQuesAns());
                values.put("favQuesMark", questionIndexModel.getQuestionMark());
                values.put("favHeading", questionIndexModel.getFavInfoHeading());
                values.put("favDescription", questionIndexModel.getFavInfoDesc());
                values.put("favSubCount", questionIndexModel.getSubQuestionCount());
                values.put("favSubQuesCount", questionIndexModel.isSubQuestion());
                values.put("isFavColumn", questionIndexModel.getIsFavourite());
                DBHelper.getInstance(context).insert("tableFavourite", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Get a list of favourite question from database
     */
    public ArrayList<QuestionIndexModel> getFavouriteQPaperNonSyncList() {
        // Filters only on favSyncStatus, exactly like getFavouriteNonSyncList, so both read the
        // same rows. A textbook favourite has no sub-question count, which reads as 0.
        Logging.d(TAG, "getFavouriteQPaperNonSyncList()");
        ArrayList<QuestionIndexModel> favouriteQuestionNonSyncList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).selectAllWhere("tableFavourite",
                    "favSyncStatus = ?", new String[]{Constant.FAILURE_STATUS});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String stringFavQuestionType = cursor.getString(cursor.getColumnIndex("favQuestionType"));
                        String stringFavQuestionId = cursor.getString(cursor.getColumnIndex("favQuestionId"));
                        String stringFavPaperSetId = cursor.getString(cursor.getColumnIndex("favPaperSetId"));
                        String stringFavPaperName = cursor.getString(cursor.getColumnIndex("favPaperSetName"));
                        String stringFavSyncStatus = cursor.getString(cursor.getColumnIndex("favSyncStatus"));
                        String stringFavQuestionUserId = cursor.getString(cursor.getColumnIndex("favUserId"));
                        String stringFavQuestionDesc = cursor.getString(cursor.getColumnIndex("favQuesDesc"));
                        String stringFavQuestionAnsDesc = cursor.getString(cursor.getColumnIndex("favAnsDesc"));
                        String stringFavQuestionMark = cursor.getString(cursor.getColumnIndex("favQuesMark"));
                        String stringFavQuestionIsFav = cursor.getString(cursor.getColumnIndex("isFavColumn"));
                        String stringFavHeading = cursor.getString(cursor.getColumnIndex("favHeading"));
                        String stringFavDescription = cursor.getString(cursor.getColumnIndex("favDescription"));
                        String stringFavSubCount = cursor.getString(cursor.getColumnIndex("favSubCount"));
                        String stringFavSubQuesCount = cursor.getString(cursor.getColumnIndex("favSubQuesCount"));

                        // Mark and favourite flag are parsed as integers. A NULL in either ends
                        // the read with the rows collected so far.
                        int questionMark = Integer.valueOf(stringFavQuestionMark);
                        int questionIsFav = Integer.valueOf(stringFavQuestionIsFav);
                        QuestionIndexModel questionIndexModel = new QuestionIndexModel(stringFavPaperSetId, stringFavPaperName, stringFavQuestionId, stringFavQuestionDesc,
                                stringFavQuestionAnsDesc, questionMark, 0, "1".equals(stringFavSubQuesCount),
                                stringFavSubCount == null ? 0 : Integer.valueOf(stringFavSubCount), questionIsFav);
                        questionIndexModel.setUserId(stringFavQuestionUserId);
                        questionIndexModel.setSyncStatus(stringFavSyncStatus);
                        questionIndexModel.setFavInfoHeading(stringFavHeading);
                        questionIndexModel.setFavInfoDesc(stringFavDescription);
                        // The type is parsed only here, after the model is built. A NULL type
                        // still throws and ends the loop.
                        questionIndexModel.setQuestionType(Integer.valueOf(stringFavQuestionType));
                        favouriteQuestionNonSyncList.add(questionIndexModel);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return favouriteQuestionNonSyncList;
    }

    /***
     * Update fav and sync status of a question paper question
     */
    public void updateFavSyncQuestionPaperIndex(QuestionIndexModel questionIndexModel) {
        // Has the same effect as updateFavSyncQuestionIndex: it updates every index row with this
        // question id, paper or textbook.
        Logging.d(TAG, "updateFavSyncQuestionPaperIndex()");
        try {
            ContentValues values = new ContentValues();
            values.put("QuesSolIsFav", questionIndexModel.getIsFavourite());
            values.put("SolutionSyncStatus", questionIndexModel.getSyncStatus());
            DBHelper.getInstance(context).update("tableQuestionSolutionIndexList", values,
                    "QuesSolQuesId= ?", new String[]{questionIndexModel.getQuestionId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * DELETE NON DOWNLOADED RECORDS
     */
    public void resetTbSolutionQuesList() {
        // Clears cached textbook questions of exercises that are not downloaded, keeping
        // favourites and rows whose sync has not succeeded. Exercise rows themselves are kept,
        // unlike in resetPaperSetQuesList.
        try {
            List<QuestionGridModel> tbSolutionCHapterList = getTextbookSolChapterIndexList();
            if (tbSolutionCHapterList != null && tbSolutionCHapterList.size() > 0) {
                for (int i = 0; i < tbSolutionCHapterList.size(); i++) {
                    QuestionGridModel tempQuestionGridModel = tbSolutionCHapterList.get(i);
                    // Any value other than 1 counts as not downloaded, so an exercise whose flag
                    // was never set is cleared too.
                    if (tempQuestionGridModel.getIsDownloaded() != 1) {
                        List<QuestionIndexModel> tempQuestionList = tempQuestionGridModel.getQuestions();
                        for (int j = 0; j < tempQuestionList.size(); j++) {
                            QuestionIndexModel tempQuestionIndexModel = tempQuestionList.get(j);
                            // A question is deleted only if its favourite value is 0 and its sync
                            // status equals SUCCESS_STATUS. A null sync status throws, and the
                            // catch ends the whole reset with the deletes done so far kept.
                            if(tempQuestionIndexModel.getIsFavourite() == 0 && tempQuestionIndexModel.getSyncStatus().equalsIgnoreCase(Constant.SUCCESS_STATUS)) {
                                // The delete matches on question id alone, so a paper set row with
                                // the same question id is removed as well.
                                DBHelper.getInstance(context).deleteWhere("tableQuestionSolutionIndexList",
                                        "QuesSolQuesId = ?", new String[]{tempQuestionIndexModel.getQuestionId()});
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * DELETE NON DOWNLOADED RECORDS
     */
    public void resetPaperSetQuesList() {
        try {
            // The sets and their questions are loaded before any delete, so removing a set row
            // below does not change the question lists being walked.
            List<QuestionGridModel> paperSetList = getPaperYearIndexList();
            if (paperSetList != null && paperSetList.size() > 0) {
                for (int i = 0; i < paperSetList.size(); i++) {
                    QuestionGridModel tempQuestionGridModel = paperSetList.get(i);
                    if (tempQuestionGridModel.getIsDownloaded() != 1) {
                        // The set row is deleted before its questions, so a set that is not
                        // downloaded disappears from the lists even if some of its questions stay
                        // as favourites or unsynced.
                        DBHelper.getInstance(context).deleteWhere("tableQuestionSolutionList",
                                "quesPaperSetId = ?", new String[]{tempQuestionGridModel.getPaperSetId()});
                        List<QuestionIndexModel> tempQuestionList = tempQuestionGridModel.getQuestions();
                        for (int j = 0; j < tempQuestionList.size(); j++) {
                            QuestionIndexModel tempQuestionIndexModel = tempQuestionList.get(j);
                            // Same keep rule as the textbook reset: favourites and rows whose sync
                            // has not succeeded stay. Deleting by question id also removes rows
                            // with that id under other sets.
                            if(tempQuestionIndexModel.getIsFavourite() == 0 && tempQuestionIndexModel.getSyncStatus().equalsIgnoreCase(Constant.SUCCESS_STATUS)) {
                                DBHelper.getInstance(context).deleteWhere("tableQuestionSolutionIndexList",
                                        "QuesSolQuesId = ?", new String[]{tempQuestionIndexModel.getQuestionId()});
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //CART

    /**Insert cart item*/
    public void insertIntoCart(CartLocalData model) {
        // The cart holds at most one line per subject and section pair. Adding the same subject to
        // the same section twice keeps the first line, price included.
        if (!isCartItemExist(model)) {
            insertCartItem(model);
        }

    }

    //check the cart item is exist
    public boolean isCartItemExist(CartLocalData cartLocalData) {
        // A null item reports false, and insertIntoCart would then go on to read its fields.
        if (cartLocalData == null) return false;
        boolean flag = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("TblCart",
                    "SubjectId = ? and Section = ?",
                    new String[]{cartLocalData.getSubjectID(),cartLocalData.getSection()});
            flag = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /*** Insert cart item to database*/
    private void insertCartItem(CartLocalData model) {
        try {
            ContentValues values = new ContentValues();
            values.put("SubjectId", model.getSubjectID());
            values.put("Subject", model.getSubject());
            values.put("Section", model.getSection());
            values.put("Price", model.getPrice());
            values.put("Currency", model.getCurrency());
            DBHelper.getInstance(context).insert("TblCart", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//delete a single cart item of a section
    public void deleteCartItem(CartLocalData model) {
        try {
            // Removes the line matching both subject id and section. The same subject in another
            // section stays.
            DBHelper.getInstance(context).deleteWhere("TblCart",
                    "SubjectId = ? and Section = ?",
                    new String[]{model.getSubjectID(),model.getSection()}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//DELETE THE CART WITH SECTION

    public void deleteCartSection(String section) {
        try {
            // Empties one section of the cart and leaves the other sections as they are.
            DBHelper.getInstance(context).deleteWhere("TblCart",
                    "Section = ?", new String[]{section});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//Count all subject
    public int countCart() {
        int count = 0;
        try {
            // The count comes from the first column of the first row. If the query or cursor
            // fails, the catch leaves count at 0.
            Cursor c = DBHelper.getInstance(context).count("TblCart");
            c.moveToFirst();
            count = c.getInt(0);
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public int countSectionCart(String section) {
        int count = 0;
        try {
            // The number is read from column 0 of the first row DBHelper.countSection returns. An
            // empty cursor makes getInt throw, and the result falls back to 0.
            Cursor c = DBHelper.getInstance(context).countSection(section);
            c.moveToFirst();
            count = c.getInt(0);
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public int deleteSectionCart(String section) {
        int count = 0;
        try {
            // Returns the integer in column 0 of the cursor DBHelper.deleteSection gives back, or
            // 0 if reading it fails.
            Cursor c = DBHelper.getInstance(context).deleteSection(section);
            c.moveToFirst();
            count = c.getInt(0);
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
//GET ALL CART LIST

    public HashMap<String, ArrayList<CartLocalData>> getCartList(String[] sectionName) {
        // Builds one list per requested section, and a section enters the map only if it has rows.
        // For sections {"A","B"} with lines only in A, the map holds key A alone. A failed query
        // for one section leaves that section out and goes on with the next.
        HashMap<String, ArrayList<CartLocalData>> productFlagStringHashMap = new HashMap<>();
        DBHelper databaseHandler = DBHelper.getInstance(context);
        for (int j = 0; j < sectionName.length; j++) {
            ArrayList<CartLocalData> cartLocalData = new ArrayList<>();
            try {
                Cursor cursor = databaseHandler.selectAllWhere("TblCart", "Section = ?", new String[]{sectionName[j]});
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // The constructor takes price, currency, subject, subject id and
                            // section in that order, which differs from the column order used in
                            // insertCartItem.
                            CartLocalData mModel = new CartLocalData(
                                    cursor.getDouble(cursor.getColumnIndex("Price")),
                                    cursor.getString(cursor.getColumnIndex("Currency")),
                                    cursor.getString(cursor.getColumnIndex("Subject")),
                                    cursor.getString(cursor.getColumnIndex("SubjectId")),
                                    cursor.getString(cursor.getColumnIndex("Section"))
                            );
                            cartLocalData.add(mModel);
                        } while (cursor.moveToNext());
                    }
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cartLocalData.size() > 0) {
                productFlagStringHashMap.put(sectionName[j], cartLocalData);
            }
        }
        return productFlagStringHashMap;
    }

    /**
     * Single-section form of the method above. It returns an empty list, never null, when the
     * section has no lines or the query fails.
     */
    public ArrayList<CartLocalData> getCartList(String sectionName) {

        DBHelper databaseHandler = DBHelper.getInstance(context);
        ArrayList<CartLocalData> cartLocalData = new ArrayList<>();
        try {
            Cursor cursor = databaseHandler.selectAllWhere("TblCart", "Section = ?", new String[]{sectionName});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        CartLocalData mModel = new CartLocalData(
                                cursor.getDouble(cursor.getColumnIndex("Price")),
                                cursor.getString(cursor.getColumnIndex("Currency")),
                                cursor.getString(cursor.getColumnIndex("Subject")),
                                cursor.getString(cursor.getColumnIndex("SubjectId")),
                                cursor.getString(cursor.getColumnIndex("Section"))
                        );
                        cartLocalData.add(mModel);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cartLocalData;
    }

    //DELETE CART LIST FOR ALL SECTION

    public void deleteCart(){
        // Deletes every cart line in every section. It has no try block, so a database error
        // reaches the caller.
        DBHelper.getInstance(context).delete("TblCart");
    }

    /***
     * Insert recent search entry to database
     */
    public void insertRecentSearchText(RecentSearch recentSearch) {
        // Nothing is checked before inserting, so the same search text entered twice gives two
        // rows.
        try {
            ContentValues values = new ContentValues();
            values.put("serachtext", recentSearch.getRecentSerachText());
            values.put("image", recentSearch.getImageUri());
            // The value from getImageBitmap goes into cropImage and is read back with getString in
            // getRecentSearchLis.
            values.put("cropImage", recentSearch.getImageBitmap());
            values.put("file", recentSearch.getFile());
            values.put("imageText", recentSearch.getImageText());
            values.put("timeText", recentSearch.getTimeStamp());
            DBHelper.getInstance(context).insert("RecentSearch", values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * Insert question image paths to database
     */
    public void insertImage(List<Image> bitmaps) {
        try {
            // One insert per image, in list order. If one fails, the catch stops the loop, so
            // earlier paths stay stored and later ones are skipped.
            for (int i = 0; i < bitmaps.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("image_path", bitmaps.get(i).getImagePath());
                DBHelper.getInstance(context).insert("tblImagePath", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Get stored image paths from database
     */
    public ArrayList<Image> getImages() {
        ArrayList<Image> images = new ArrayList<>();
        try {
            // Every stored path is returned as a fresh Image with only its path set. Paths added
            // by several insertImage calls all come back together.
            Cursor cursor = DBHelper.getInstance(context).selectAll("tblImagePath");
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String imagePath = cursor.getString(cursor.getColumnIndex("image_path"));
                        Image image = new Image();
                        image.setImagePath(imagePath);
                        images.add(image);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            Logging.d(TAG, e.getMessage());
            e.printStackTrace();
        }
        return images;
    }

    /***
     * Get recent search list from database
     */
    public ArrayList<RecentSearch> getRecentSearchLis() {
        ArrayList<RecentSearch> recentSearches = new ArrayList<>();
        try {
            // Returns every stored search. Each RecentSearch is built from the text and image, and
            // the remaining columns are set through setters.
            Cursor cursor = DBHelper.getInstance(context).selectAll("RecentSearch");
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String serachtext = cursor.getString(cursor.getColumnIndex("serachtext"));
                        String image = cursor.getString(cursor.getColumnIndex("image"));
                        String cropImage = cursor.getString(cursor.getColumnIndex("cropImage"));
                        String file = cursor.getString(cursor.getColumnIndex("file"));
                        String imageText = cursor.getString(cursor.getColumnIndex("imageText"));
                        String timeText = cursor.getString(cursor.getColumnIndex("timeText"));
                        RecentSearch recentSearch = new RecentSearch(serachtext, image);
                        recentSearch.setImageBitmap(cropImage);
                        recentSearch.setFile(file);
                        recentSearch.setImageText(imageText);
                        recentSearch.setTimeStamp(timeText);
                        recentSearches.add(recentSearch);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            Logging.d(TAG, e.getMessage());
            e.printStackTrace();
        }
        return recentSearches;
    }
}
