/*
 * Caches purchasable study content in local SQLite tables through DBHelper and turns the rows back
 * into model objects. The subject-level catalogues (solved papers, question banks, exam analyses,
 * sample papers and worksheets, per-year paper sets) are written with the same upsert pattern:
 * look the row up by its key, update it if found, otherwise insert it. The getters walk a cursor
 * row by row and turn the stored 1/0 purchase flag back into a boolean; each solved-paper subject
 * is joined in code to its year rows through getYearSolved. One shared instance comes from
 * getInstance, and every query goes through DBHelper.getInstance with the context given on the
 * first call. Most methods catch and print exceptions, so callers get an empty or partial list,
 * false or zero instead of a thrown error.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.SolvedPaperModel;
import com.velvitec.smartstudy.repository.pojo.rfpaperyear.ListPaperSetBySubject;
import com.velvitec.smartstudy.repository.pojo.rfpractice.ExamAnalysis;
import com.velvitec.smartstudy.repository.pojo.rfpractice.QuestionBankList;
import com.velvitec.smartstudy.repository.pojo.rfpractice.SamplePaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class databaseController to perform DB operation
 */

public class PracticeDBController implements DBConstant {

    /**
     * Context handed to DBHelper.getInstance on every query. Because the instance is a singleton,
     * this is the context of the first getInstance call, held for as long as the instance lives.
     */
    private Context context = null;
    /**
     * Prefix for the System.out.println trace lines in the existence checks and paper-set methods.
     */
    String TAG = "PracticeDBController ";
    /**
     * The single shared controller, created lazily by getInstance.
     */
    private static PracticeDBController instance = null;


    /**
     * Private so that instances are only made through getInstance.
     */
    private PracticeDBController(Context context) {
        this.context = context;
    }


    /**
     * @param context application context
     * @return singleton controller object
     */
    public static PracticeDBController getInstance(Context context) {
        // Only the first call creates the controller. Later calls return that same object and
        // ignore the context they pass, so the first caller's context is the one used for all
        // later database work.
        if (instance == null) {

            instance = new PracticeDBController(context);
        }
        return instance;
    }

    /*Solved Papers per Subject*/
    public void insertSolvedPaper(List<SolvedPaperModel> solvedPaperModels) {
        // Upserts one tablePaperTable row per subject. A single ContentValues is reused across the
        // loop; this works because every pass puts the same eleven keys, so no value from the
        // previous subject remains.
        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < solvedPaperModels.size(); i++) {
                contentValues.put("paperSubjectId", solvedPaperModels.get(i).getSubId());
                contentValues.put("paperSubjectName", solvedPaperModels.get(i).getSubName());
                contentValues.put("paperSubjectImage", solvedPaperModels.get(i).getSubImage());
                contentValues.put("paperYearCount", solvedPaperModels.get(i).getYearsCount());
                contentValues.put("priceInr", solvedPaperModels.get(i).getPriceInr());
                contentValues.put("priceUsd", solvedPaperModels.get(i).getPriceUsd());
                contentValues.put("priceInrMarket", solvedPaperModels.get(i).getPriceInrMarket());
                contentValues.put("priceUsdMarket", solvedPaperModels.get(i).getPriceUsdMarket());
                // ContentValues stores the Boolean purchase flag, and SQLite keeps it as an
                // integer: true becomes 1 and false becomes 0. getSolvedPaper reads it back with
                // getInt > 0.
                contentValues.put("isBuy", solvedPaperModels.get(i).isUserBuySubject());
                contentValues.put("inrCurrencyID", solvedPaperModels.get(i).getINRCurrencyID());
                contentValues.put("usdCurrencyID", solvedPaperModels.get(i).getUSDCurrencyID());
                // paperSubjectId is the upsert key. If the lookup fails it returns false, and the
                // subject is inserted rather than updated.
                if (isSolvedPaperExist(solvedPaperModels.get(i))) {
                    DBHelper.getInstance(context).update("tablePaperTable", contentValues, "paperSubjectId = ?", new String[]{solvedPaperModels.get(i).getSubId()});
                } else {
                    DBHelper.getInstance(context).insert("tablePaperTable", contentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when tablePaperTable already holds a row whose paperSubjectId equals the
     * model's subject id. If the query throws, the method returns false.
     */
    public boolean isSolvedPaperExist(SolvedPaperModel solvedPaperModels) {
        boolean isExist = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tablePaperTable", "paperSubjectId = ?", new String[]{solvedPaperModels.getSubId()});
            // A new cursor starts before the first row, so a single moveToNext is enough to tell
            // whether any row matched.
            if (cursor.moveToNext()) {
                isExist = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }


    /**
     * Builds a SolvedPaperModel for every row of tablePaperTable and attaches that subject's year
     * list to each one. If a failure happens partway through, the models built before it are still
     * returned.
     */
    public ArrayList<SolvedPaperModel> getSolvedPaper() {
        ArrayList<SolvedPaperModel> solvedPaperModels = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).selectAll("tablePaperTable");
            // An empty table fails this check, so the loop never runs and the method returns an
            // empty list.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // The constructor takes name, then id, then image, then year count, which is
                    // not the order the columns are written in. paperYearCount is read as an int
                    // and passed as text, so 5 becomes "5".
                    SolvedPaperModel solvedPaperModel = new SolvedPaperModel(cursor.getString(cursor.getColumnIndex("paperSubjectName")), cursor.getString(cursor.getColumnIndex("paperSubjectId")), cursor.getString(cursor.getColumnIndex("paperSubjectImage")), String.valueOf(cursor.getInt(cursor.getColumnIndex("paperYearCount"))));
                    solvedPaperModel.setPriceUsd(cursor.getDouble(cursor.getColumnIndex("priceUsd")));
                    solvedPaperModel.setPriceInr(cursor.getDouble(cursor.getColumnIndex("priceInr")));
                    // Decodes the stored flag: 1 gives true, and 0 or a NULL (read as 0) gives
                    // false.
                    boolean usbBuySubject = cursor.getInt(cursor.getColumnIndex("isBuy")) > 0;
                    solvedPaperModel.setUserBuySubject(usbBuySubject);
                    solvedPaperModel.setUSDCurrencyID(cursor.getString(cursor.getColumnIndex("usdCurrencyID")));
                    solvedPaperModel.setINRCurrencyID(cursor.getString(cursor.getColumnIndex("inrCurrencyID")));
                    solvedPaperModel.setPriceInrMarket(cursor.getDouble(cursor.getColumnIndex("priceInrMarket")));
                    solvedPaperModel.setPriceUsdMarket(cursor.getDouble(cursor.getColumnIndex("priceUsdMarket")));
                    //Get year solved for particular subject
                    List<ListPaperSetBySubject> listPaperSetBySubjects = getYearSolved(cursor.getString(cursor.getColumnIndex("paperSubjectId")));
                    // The year list comes from a second query on tablePaperYear. That query runs
                    // while this cursor is still open and returns the newest paperYear first.
                    solvedPaperModel.setYearList(listPaperSetBySubjects);
                    solvedPaperModels.add(solvedPaperModel);
                } while (cursor.moveToNext());
            }
            // The cursor is closed only on the normal path.
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return solvedPaperModels;
    }

    /**
     * Returns the number of rows in the cursor that DBHelper.countWhere returns for
     * tablePaperTable and the given where text. If the query throws, the result is 0.
     */
    public int getSolvedPaperCount(String where) {
        int mCount = 0;
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).countWhere("tablePaperTable", where);
            // The count is the cursor's row count, not a value read from a column.
            mCount = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCount;
    }

    /*List All Year Which Is Solved*/

    public void insertYearList(List<ListPaperSetBySubject> yearList) {
        // Writes one tablePaperYear row per paper set, reusing one ContentValues in which all
        // seven keys are rewritten on every pass.
        try {
            ContentValues contentValues = new ContentValues();

            for (int i = 0; i < yearList.size(); i++) {
                contentValues.put("paperSetId", yearList.get(i).getPaperSetId());
                contentValues.put("setName", yearList.get(i).getPaperSetName());
                contentValues.put("yearSubId", yearList.get(i).getSubId());
                contentValues.put("paperTotalMarks", yearList.get(i).getPaperTotalMarks());
                contentValues.put("paperYear", yearList.get(i).getYear());
                contentValues.put("yearId", yearList.get(i).getYearId());
                contentValues.put("yearSubject", yearList.get(i).getSubjectName());
                // Unlike the subject tables, nothing is looked up first. Every call inserts each
                // item as a new row, keyed by whatever the table itself enforces.
                DBHelper.getInstance(context).insert("tablePaperYear", contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the tablePaperYear rows for one subject id, newest paperYear first, as
     * ListPaperSetBySubject objects built with the seven-argument constructor.
     */
    public List<ListPaperSetBySubject> getYearSolved(String SubjectId) {
        List<ListPaperSetBySubject> listPaperSetBySubjects = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The ordering is passed as a column plus a direction string. For example, paper years
            // 2019, 2021 and 2020 come back as 2021, 2020, 2019.
            cursor = DBHelper.getInstance(context).selectWhereOrderBy("tablePaperYear", "yearSubId = ?", new String[]{SubjectId}, "paperYear", " DESC");
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                do {
                    String PaperSetId = cursor.getString(cursor.getColumnIndex("paperSetId"));
                    String SetName = cursor.getString(cursor.getColumnIndex("setName"));
                    String YearSubId = cursor.getString(cursor.getColumnIndex("yearSubId"));
                    String paperTotalMarks = cursor.getString(cursor.getColumnIndex("paperTotalMarks"));
                    String Year = cursor.getString(cursor.getColumnIndex("paperYear"));
                    String yearId = cursor.getString(cursor.getColumnIndex("yearId"));
                    String yearSubject = cursor.getString(cursor.getColumnIndex("yearSubject"));

                    // paperTotalMarks is read as text and parsed: "100" becomes 100. A NULL or
                    // non-numeric value throws, and then the list holds only the rows parsed
                    // before it.
                    listPaperSetBySubjects.add(new ListPaperSetBySubject(Year, yearId, PaperSetId, SetName, YearSubId, Integer.valueOf(paperTotalMarks), yearSubject));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the cursor here as well, so a parse failure in the middle of the loop does
            // not leave it open.
            if (cursor != null) {
                cursor.close();
            }
        }
        return listPaperSetBySubjects;
    }

/*Insert Ques bank Subject*/

    public void insertQuesBank(List<QuestionBankList> questionBankListList) {
        // Upserts tableQuesBank rows keyed by questionId. One ContentValues is reused, and all
        // thirteen keys are rewritten for every item.
        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < questionBankListList.size(); i++) {
                contentValues.put("quesChapCount", questionBankListList.get(i).getChapCount());
                contentValues.put("quesTypeName", questionBankListList.get(i).getQuesTypeName());
                // The questionId column holds getSubQuesID. isQBExist, updateBuyStatusBank and
                // getQuesBank all use this same value as the row key.
                contentValues.put("questionId", questionBankListList.get(i).getSubQuesID());
                contentValues.put("subjectCode", questionBankListList.get(i).getSubjectCode());
                contentValues.put("priceInr", questionBankListList.get(i).getPriceInr());
                contentValues.put("priceUsd", questionBankListList.get(i).getPriceUsd());
                contentValues.put("priceInrMarket", questionBankListList.get(i).getINR_PaperSetMarket());
                contentValues.put("priceUsdMarket", questionBankListList.get(i).getUSD_PaperSetMarket());
                contentValues.put("quesSubjectName", questionBankListList.get(i).getSubName());
                contentValues.put("quesTotal", questionBankListList.get(i).getTotalQues());
                contentValues.put("isBuy", questionBankListList.get(i).isUserBuySubject());
                contentValues.put("inrCurrencyID", questionBankListList.get(i).getINRCurrencyID());
                contentValues.put("usdCurrencyID", questionBankListList.get(i).getUSDCurrencyID());
                // When the row exists, only that questionId row is rewritten. Otherwise a new row
                // is inserted.
                if (isQBExist(questionBankListList.get(i))) {
                    DBHelper.getInstance(context).update("tableQuesBank", contentValues, "questionId= ?", new String[]{questionBankListList.get(i).getSubQuesID()});
                } else {
                    DBHelper.getInstance(context).insert("tableQuesBank", contentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when a tableQuesBank row has questionId equal to the item's getSubQuesID. If
     * the query throws, it returns false.
     */
    public boolean isQBExist(QuestionBankList questionBankLists) {
        boolean isExist = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableQuesBank", "questionId = ?", new String[]{questionBankLists.getSubQuesID()});
            if (cursor.moveToNext()) {
                isExist = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * Reads every question-bank row, sorted by subjectCode in ascending order, into new
     * QuestionBankList objects.
     */
    public List<QuestionBankList> getQuesBank() {
        List<QuestionBankList> questionBankLists = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).selectAllOrderBy("tableQuesBank", "subjectCode", " ASC");
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    QuestionBankList questionBankList = new QuestionBankList();
                    questionBankList.setSubQuesID(cursor.getString(cursor.getColumnIndex("questionId")));
                    questionBankList.setSubName(cursor.getString(cursor.getColumnIndex("quesSubjectName")));
                    questionBankList.setQuesTypeName(cursor.getString(cursor.getColumnIndex("quesTypeName")));
                    // quesTotal is read as text and parsed. For example, "250" gives 250. A NULL
                    // or non-numeric value throws and ends the loop early.
                    questionBankList.setTotalQues(Integer.valueOf(cursor.getString(cursor.getColumnIndex("quesTotal"))));
                    questionBankList.setSubjectCode(cursor.getString(cursor.getColumnIndex("subjectCode")));
                    questionBankList.setPriceUsd(cursor.getDouble(cursor.getColumnIndex("priceUsd")));
                    questionBankList.setPriceInr(cursor.getDouble(cursor.getColumnIndex("priceInr")));
                    questionBankList.setINR_PaperSetMarket(cursor.getDouble(cursor.getColumnIndex("priceInrMarket")));
                    questionBankList.setUSD_PaperSetMarket(cursor.getDouble(cursor.getColumnIndex("priceUsdMarket")));
                    boolean usbBuySubject = cursor.getInt(cursor.getColumnIndex("isBuy")) > 0;
                    questionBankList.setUserBuySubject(usbBuySubject);
                    questionBankList.setUSDCurrencyID(cursor.getString(cursor.getColumnIndex("usdCurrencyID")));
                    questionBankList.setINRCurrencyID(cursor.getString(cursor.getColumnIndex("inrCurrencyID")));
                    // quesChapCount is parsed the same way, so "12" gives 12.
                    questionBankList.setChapCount(Integer.valueOf(cursor.getString(cursor.getColumnIndex("quesChapCount"))));
                    questionBankLists.add(questionBankList);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Closing in the catch as well keeps a parse failure from leaving the cursor open.
            if (cursor != null) {
                cursor.close();
            }
        }
        return questionBankLists;
    }

    /**
     * Returns the number of rows that countWhere returns for tableQuesBank with the given where
     * text, or 0 if the query throws.
     */
    public int getQuesBankCount(String where) {
        int mCount = 0;
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).countWhere("tableQuesBank", where);
            mCount = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCount;
    }

    /*Exam Analysis*/
    public void insertAnalysis(List<ExamAnalysis> examAnalyses) {
        // Upserts tablePaperYearTable rows keyed by paperSubjectId. The one reused ContentValues
        // has all twelve keys rewritten for every item.
        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < examAnalyses.size(); i++) {
                contentValues.put("paperSubjectId", examAnalyses.get(i).getSubId());
                contentValues.put("paperSubjectName", examAnalyses.get(i).getSubName());
                contentValues.put("paperSubjectImage", examAnalyses.get(i).getImgAnalysis());
                // The chapter and year counts are stored as text: 12 is written as "12".
                // getAnalysisList reads them back with getInt, and SQLite converts "12" to 12.
                contentValues.put("chapterCount", String.valueOf(examAnalyses.get(i).getChapterCount()));
                contentValues.put("yearCount", String.valueOf(examAnalyses.get(i).getYearCount()));
                contentValues.put("priceInr", examAnalyses.get(i).getPriceInr());
                contentValues.put("priceUsd", examAnalyses.get(i).getPriceUsd());
                contentValues.put("priceInrMarket", examAnalyses.get(i).getINR_PaperSetMarket());
                contentValues.put("priceUsdMarket", examAnalyses.get(i).getUSD_PaperSetMarket());
                contentValues.put("inrCurrencyID", examAnalyses.get(i).getINRCurrencyID());
                contentValues.put("usdCurrencyID", examAnalyses.get(i).getUSDCurrencyID());
                contentValues.put("isBuy", examAnalyses.get(i).isUserBuySubject());
                // Matches on paperSubjectId, the same key that isAnalysisExist and
                // updateBuyStatusAnalysis use.
                if (isAnalysisExist(examAnalyses.get(i))) {
                    DBHelper.getInstance(context).update("tablePaperYearTable", contentValues, "paperSubjectId= ?", new String[]{examAnalyses.get(i).getSubId()});
                } else {
                    DBHelper.getInstance(context).insert("tablePaperYearTable", contentValues);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when tablePaperYearTable has a row for the item's subject id, or false when
     * there is none or the query throws.
     */
    public boolean isAnalysisExist(ExamAnalysis examAnalyses) {
        System.out.println(TAG + "isFavIdAlreadyExist()");
        boolean isExist = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tablePaperYearTable", "paperSubjectId = ?", new String[]{examAnalyses.getSubId()});
            if (cursor.moveToNext()) {
                isExist = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }


    /**
     * Reads every tablePaperYearTable row into a new ExamAnalysis. An empty table or an early
     * failure gives an empty or partial list.
     */
    public List<ExamAnalysis> getAnalysisList() {
        List<ExamAnalysis> examAnalyses = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).selectAll("tablePaperYearTable");
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    ExamAnalysis examAnalysis = new ExamAnalysis();
                    examAnalysis.setSubName(cursor.getString(cursor.getColumnIndex("paperSubjectName")));
                    examAnalysis.setSubId(cursor.getString(cursor.getColumnIndex("paperSubjectId")));
                    examAnalysis.setImgAnalysis(cursor.getString(cursor.getColumnIndex("paperSubjectImage")));
                    // getInt turns the text stored by insertAnalysis back into a number. A column
                    // that is missing from the cursor gives index -1, which throws here and is
                    // caught below.
                    examAnalysis.setChapterCount(cursor.getInt(cursor.getColumnIndex("chapterCount")));
                    examAnalysis.setYearCount(cursor.getInt(cursor.getColumnIndex("yearCount")));
                    examAnalysis.setPriceUsd(cursor.getDouble(cursor.getColumnIndex("priceUsd")));
                    examAnalysis.setPriceInr(cursor.getDouble(cursor.getColumnIndex("priceInr")));
                    examAnalysis.setINR_PaperSetMarket(cursor.getDouble(cursor.getColumnIndex("priceInrMarket")));
                    examAnalysis.setUSD_PaperSetMarket(cursor.getDouble(cursor.getColumnIndex("priceUsdMarket")));
                    boolean usbBuySubject = cursor.getInt(cursor.getColumnIndex("isBuy")) > 0;
                    examAnalysis.setUserBuySubject(usbBuySubject);
                    examAnalysis.setUSDCurrencyID(cursor.getString(cursor.getColumnIndex("usdCurrencyID")));
                    examAnalysis.setINRCurrencyID(cursor.getString(cursor.getColumnIndex("inrCurrencyID")));
                    examAnalyses.add(examAnalysis);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return examAnalyses;
    }

    /**
     * Returns the number of rows that countWhere returns for tablePaperYearTable with the given
     * where text, or 0 if the query throws.
     */
    public int getAnalysisListCount(String where) {
        int mCount = 0;
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).countWhere("tablePaperYearTable", where);
            mCount = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCount;
    }

    /**
     * Upserts each item into table_paper_set by calling the existence check and then the update or
     * insert helper. Each helper catches its own errors, so a failure on one item does not stop
     * the rest of the list.
     */
    public void insertUpdatePaperSetList(List<ListPaperSetBySubject> mlist) {
        System.out.println(TAG + "insertUpdateFav()");
        for (int i = 0; i < mlist.size(); i++) {
            if (isPaperSetIdAlreadyExist(mlist.get(i))) {
                updatePaperSetIdId(mlist.get(i));
            } else {
                insertPaperSetIdId(mlist.get(i));
            }
        }
    }

    /**
     * A paper set is identified by the pair of subject id and year id. The same subject with a
     * different yearId counts as a separate row.
     */
    public boolean isPaperSetIdAlreadyExist(ListPaperSetBySubject listPaperSetBySubject) {
        System.out.println(TAG + "isFavIdAlreadyExist()");
        boolean isExist = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("table_paper_set", "SubjectID = ? AND yearId = ?", new String[]{listPaperSetBySubject.getSubId(), listPaperSetBySubject.getYearId()});
            if (cursor.moveToNext()) {
                isExist = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * Rewrites the row that matches the item's subject id and year id. If no row matches, nothing
     * changes.
     */
    public void updatePaperSetIdId(ListPaperSetBySubject listPaperSetBySubject) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("PaperSet", listPaperSetBySubject.getPaperSetCount());
            contentValues.put("SubjectID", listPaperSetBySubject.getSubId());
            contentValues.put("SubjectNameDisp", listPaperSetBySubject.getSubjectName());
            contentValues.put("YearCodeDisp", listPaperSetBySubject.getYear());
            contentValues.put("yearId", listPaperSetBySubject.getYearId());
            // SubjectID and yearId are written back with the same values they are matched on, so
            // the row keeps its key.
            DBHelper.getInstance(context).update("table_paper_set", contentValues, "SubjectID = ? AND yearId = ?", new String[]{listPaperSetBySubject.getSubId(), listPaperSetBySubject.getYearId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a new table_paper_set row holding the paper-set count, subject id, subject name, year
     * and year id.
     */
    public void insertPaperSetIdId(ListPaperSetBySubject listPaperSetBySubject) {
        System.out.println(TAG + "insertPaperSetIdId()");
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("PaperSet", listPaperSetBySubject.getPaperSetCount());
            contentValues.put("SubjectID", listPaperSetBySubject.getSubId());
            contentValues.put("SubjectNameDisp", listPaperSetBySubject.getSubjectName());
            contentValues.put("YearCodeDisp", listPaperSetBySubject.getYear());
            contentValues.put("yearId", listPaperSetBySubject.getYearId());
            DBHelper.getInstance(context).insert("table_paper_set", contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the purchase flag, stored as 1 or 0, on the tablePaperTable row for this subject. If no
     * row matches, nothing changes.
     */
    public void updateBuyStatusSolved(boolean status, String subjectId) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("isBuy", status);
            DBHelper.getInstance(context).update("tablePaperTable", contentValues, "paperSubjectId= ?", new String[]{subjectId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id passed in is matched against questionId, which is the getSubQuesID value stored by
     * insertQuesBank.
     */
    public void updateBuyStatusBank(boolean status, String subjectId) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("isBuy", status);
            DBHelper.getInstance(context).update("tableQuesBank", contentValues, "questionId= ?", new String[]{subjectId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the purchase flag on the tablePaperYearTable row whose paperSubjectId matches. If no
     * row matches, nothing changes.
     */
    public void updateBuyStatusAnalysis(boolean status, String subjectId) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("isBuy", status);
            DBHelper.getInstance(context).update("tablePaperYearTable", contentValues, "paperSubjectId= ?", new String[]{subjectId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the table_paper_set rows for one subject, one ListPaperSetBySubject per year, each
     * filled through its setters.
     */
    public List<ListPaperSetBySubject> getPaperSetListBySubjectId(String subjectId) {
        List<ListPaperSetBySubject> paperSetBySubjects = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).selectAllWhere("table_paper_set", "SubjectID = ?", new String[]{subjectId});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // PaperSet holds the count from getPaperSetCount and is read back as an int.
                    int paperSetCount = cursor.getInt(cursor.getColumnIndex("PaperSet"));
                    String subId = cursor.getString(cursor.getColumnIndex("SubjectID"));
                    String subNameDisp = cursor.getString(cursor.getColumnIndex("SubjectNameDisp"));
                    String yearCodeDisp = cursor.getString(cursor.getColumnIndex("YearCodeDisp"));
                    String yearId = cursor.getString(cursor.getColumnIndex("yearId"));
                    ListPaperSetBySubject listPaperSetBySubjects = new ListPaperSetBySubject();
                    listPaperSetBySubjects.setPaperSetCount(paperSetCount);
                    listPaperSetBySubjects.setSubId(subId);
                    listPaperSetBySubjects.setSubjectName(subNameDisp);
                    listPaperSetBySubjects.setYear(yearCodeDisp);
                    listPaperSetBySubjects.setYearId(yearId);
                    paperSetBySubjects.add(listPaperSetBySubjects);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paperSetBySubjects;
    }


    /**
     * Upserts samplePaper rows, where the same table holds more than one kind of listing told
     * apart by the Type column. The reused ContentValues has all thirteen keys rewritten for every
     * item.
     */
    public void insertSamplePaper(List<SamplePaper> samplePapers, String type) {
        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < samplePapers.size(); i++) {
                contentValues.put("SubjectID", samplePapers.get(i).getSubjectID());
                contentValues.put("SubjectName", samplePapers.get(i).getSubjectName());
                contentValues.put("SubjectCode", samplePapers.get(i).getSubjectCode());
                contentValues.put("priceInr", samplePapers.get(i).getiNRSamplePaper());
                contentValues.put("priceUsd", samplePapers.get(i).getuSDSamplePaper());
                contentValues.put("priceInrMarket", samplePapers.get(i).getINR_PaperSetMarket());
                contentValues.put("priceUsdMarket", samplePapers.get(i).getUSD_PaperSetMarket());
                // The question count is always written as 0, whatever the model holds.
                contentValues.put("QuestionCount", 0);
                contentValues.put("SamplePaperCount", samplePapers.get(i).getSamplePaperCount());
                contentValues.put("isBuy", samplePapers.get(i).getUserBuySubject());
                contentValues.put("inrCurrencyID", samplePapers.get(i).getiNRCurrencyID());
                contentValues.put("usdCurrencyID", samplePapers.get(i).getuSDCurrencyID());
                // Stores the kind passed in, so every row written by one call shares the same
                // Type.
                contentValues.put("Type", type);
                // The type is set on the caller's model before the existence check because
                // isSamplePaperAlreadyExist reads it from the model. Without this, the lookup
                // would use whatever type the model carried before.
                samplePapers.get(i).setTypeSamplePaperAndWorkSheet(type);
                if (isSamplePaperAlreadyExist(samplePapers.get(i))) {
                    // The update matches on SubjectID and Type, so a subject's sample-paper row and
                    // its worksheet row stay apart.
                    DBHelper.getInstance(context).update("samplePaper", contentValues, "SubjectID= ? AND Type = ?", new String[]{samplePapers.get(i).getSubjectID(), type});
                } else {
                    DBHelper.getInstance(context).insert("samplePaper", contentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true when a samplePaper row has this subject id and this type. If the query throws,
     * it returns false.
     */
    public boolean isSamplePaperAlreadyExist(SamplePaper paperSetBySubject) {
        System.out.println(TAG + "isFavIdAlreadyExist()");
        boolean isExist = false;
        try {
            // The pair of SubjectID and Type is the key, so one subject can have one row for each
            // type.
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("samplePaper", "SubjectID = ? AND Type = ?", new String[]{paperSetBySubject.getSubjectID(), paperSetBySubject.getTypeSamplePaperAndWorkSheet()});
            if (cursor.moveToNext()) {
                isExist = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }


    /**
     * Returns only the rows of the given type, sorted by SubjectCode in ascending order. Each
     * row's Type is copied back onto the model.
     */
    public List<SamplePaper> getSamplePaper(String type) {
        List<SamplePaper> samplePapers = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).selectWhereOrderBy("samplePaper", "Type = ?", new String[]{type}, "SubjectCode", " ASC");
            System.out.println("cursor_count...." + cursor.getCount());
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    SamplePaper samplePaper = new SamplePaper();
                    samplePaper.setiNRCurrencyID(cursor.getString(cursor.getColumnIndex("inrCurrencyID")));
                    samplePaper.setiNRSamplePaper(cursor.getDouble(cursor.getColumnIndex("priceInr")));
                    samplePaper.setINR_PaperSetMarket(cursor.getDouble(cursor.getColumnIndex("priceInrMarket")));
                    samplePaper.setUSD_PaperSetMarket(cursor.getDouble(cursor.getColumnIndex("priceUsdMarket")));
                    // SamplePaperCount is read as text and parsed: "8" becomes 8. A NULL or
                    // non-numeric value throws and stops the loop early.
                    samplePaper.setSamplePaperCount(Integer.valueOf(cursor.getString(cursor.getColumnIndex("SamplePaperCount"))));
                    samplePaper.setSubjectID(cursor.getString(cursor.getColumnIndex("SubjectID")));
                    samplePaper.setuSDCurrencyID(cursor.getString(cursor.getColumnIndex("usdCurrencyID")));
                    samplePaper.setuSDSamplePaper(cursor.getDouble(cursor.getColumnIndex("priceUsd")));
                    samplePaper.setSubjectName(cursor.getString(cursor.getColumnIndex("SubjectName")));
                    boolean usbBuySubject = cursor.getInt(cursor.getColumnIndex("isBuy")) > 0;
                    samplePaper.setUserBuySubject(usbBuySubject);
                    samplePaper.setSubjectCode(cursor.getString(cursor.getColumnIndex("SubjectCode")));
                    // Copying Type back onto the model means a model read here can be passed to
                    // isSamplePaperAlreadyExist as it is.
                    samplePaper.setTypeSamplePaperAndWorkSheet(cursor.getString(cursor.getColumnIndex("Type")));
                    samplePapers.add(samplePaper);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return samplePapers;
    }

    /**
     * Returns the number of rows that countWhereWorksheetAndSample returns for samplePaper with
     * the given where text and its one argument, or 0 if the query throws.
     */
    public int getSamplePaperCount(String where, String where_arg) {
        int mCount = 0;
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).countWhereWorksheetAndSample("samplePaper", where, where_arg);
            mCount = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCount;
    }


    /**
     * Matches on SubjectID alone, so the purchase flag changes on every samplePaper row of that
     * subject, whatever its Type.
     */
    public void updateBuyStatusSample(boolean status, String subjectId) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("isBuy", status);
            DBHelper.getInstance(context).update("samplePaper", contentValues, "SubjectID= ?", new String[]{subjectId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
