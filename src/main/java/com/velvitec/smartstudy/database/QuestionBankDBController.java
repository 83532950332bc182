/*
 * Keeps the question bank in local tables so it can be read offline, reaching the database through
 * DBHelper.getInstance(context) in every method. Chapter lists and question-type lists share one
 * set of private helpers, each driven by a column-name array. Questions for the two tables share
 * helpers driven by the table name, so each public chapter method and its question-type twin
 * differ only in table and filter column. Question and favourite writes are upserts: a select by
 * id decides between update and insert. Reads turn cursors into model lists ordered by a stored
 * index, and the aggregate helpers report which pages are stored and saved.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.model.TypeModel;
import com.velvitec.smartstudy.repository.pojo.rfchapterquestype.LstQuestionBank;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Question bank cache: the chapter and question-type lists of a subject (table_chapter_type,
 * table_question_type) and the questions read by chapter (table_ques_answer) or by question type
 * (table_ques_type_ques_answer), page by page. Favourites go to tableFavourite with question type
 * 3, like the textbook and paper favourites in DatabaseManager.
 */
public class QuestionBankDBController implements DBConstant {

    /**
     * Set once, by the first getInstance call, and used for every DBHelper lookup afterwards.
     */
    private Context context = null;
    String TAG = "QuestionBankDBController ";
    /**
     * Lazily created single instance shared by all callers.
     */
    private static QuestionBankDBController instance = null;

    private QuestionBankDBController(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static QuestionBankDBController getInstance(Context context) {
        if (instance == null) {
            instance = new QuestionBankDBController(context);
        }
        return instance;
    }

    /*----------------------------------- Chapter and question type lists -----------------------------------*/

    // Table, then its id, solved flag, question count, name and subject id columns.
    private static final String[] CHAPTER_TYPE = {"table_chapter_type", "chapter_type_id", "chap_is_solved", "chapter_total_ques_count", "chapter_type_name", "chapter_type_sub_id"};
    /**
     * Uses the same index order as CHAPTER_TYPE. The helpers below read only indexes 0 to 5, so
     * reordering either array changes which column each value is written to or read from.
     */
    private static final String[] QUESTION_TYPE = {"table_question_type", "ques_type_id", "ques_is_solved", "ques_type_total_ques_count", "ques_type_name", "ques_type_sub_id"};

    /**
     * Adds one new row per model with no existence check, so storing the same subject's list twice
     * gives duplicate rows unless deleteTypeList removed the old ones in between. An exception
     * stops the loop and leaves earlier rows inserted.
     */
    private void insertTypeList(String[] table, ArrayList<TypeModel> list, boolean isChapter) {
        try {
            for (int i = 0; i < list.size(); i++) {
                ContentValues values = new ContentValues();
                // isChapter picks which model id fills the id column: getChapterId for chapters,
                // getQuestionTypeId for question types.
                values.put(table[1], isChapter ? list.get(i).getChapterId() : list.get(i).getQuestionTypeId());
                values.put(table[2], list.get(i).getIsSolved());
                values.put(table[3], list.get(i).getCount());
                values.put(table[4], list.get(i).getType());
                values.put(table[5], list.get(i).getSubjectId());
                DBHelper.getInstance(context).insert(table[0], values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the subject's rows ordered by the id column ascending, filled into TypeModel with
     * the same isChapter split as insertTypeList. The list is empty when nothing matches or the
     * query fails.
     */
    private ArrayList<TypeModel> getTypeList(String[] table, String subjectId, boolean isChapter) {
        ArrayList<TypeModel> list = new ArrayList<>();
        try {
            Cursor cursor = DBHelper.getInstance(context).selectWhereOrderBy(table[0], table[5] + " = ?", new String[]{subjectId}, "id ASC");
            // The count check plus moveToFirst means an empty result skips the loop and returns an
            // empty list rather than reading a missing row.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    TypeModel model = new TypeModel();
                    String id = cursor.getString(cursor.getColumnIndex(table[1]));
                    if (isChapter) {
                        model.setChapterId(id);
                    } else {
                        model.setQuestionTypeId(id);
                    }
                    model.setIsSolved(cursor.getInt(cursor.getColumnIndex(table[2])));
                    model.setCount(cursor.getInt(cursor.getColumnIndex(table[3])));
                    model.setType(cursor.getString(cursor.getColumnIndex(table[4])));
                    model.setSubjectId(cursor.getString(cursor.getColumnIndex(table[5])));
                    // insertTypeList never writes isDownload, so this value comes only from
                    // updateTypeDownloadStatus or whatever the column holds by default.
                    model.setIsDownload(cursor.getInt(cursor.getColumnIndex("isDownload")));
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
     * Drops every row of the subject in the given table, whatever its id or download flag.
     */
    private void deleteTypeList(String[] table, String subjectId) {
        try {
            DBHelper.getInstance(context).deleteWhere(table[0], table[5] + " = ?", new String[]{subjectId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a chapter or question type of the subject as saved for offline use.
     */
    private void updateTypeDownloadStatus(String[] table, String id, String subjectId) {
        try {
            ContentValues values = new ContentValues();
            values.put("isDownload", 1);
            // Matches on both id and subject id, so the same id stored under another subject keeps
            // its flag. No method here sets the flag back to 0.
            DBHelper.getInstance(context).update(table[0], values, table[1] + " = ? AND " + table[5] + " = ?", new String[]{id, subjectId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chapter rows go to table_chapter_type keyed by the model's chapter id.
     */
    public void insertChapterType(ArrayList<TypeModel> chapterList) {
        insertTypeList(CHAPTER_TYPE, chapterList, true);
    }

    public ArrayList<TypeModel> getChapterTypeList(String subjectId) {
        return getTypeList(CHAPTER_TYPE, subjectId, true);
    }

    public void deleteChapterTypeList(String subjectId) {
        deleteTypeList(CHAPTER_TYPE, subjectId);
    }

    /**
     * Sets isDownload to 1 on the chapter row of this subject.
     */
    public void updateDownloadStatusByChapter(String chapterId, String subjectId) {
        updateTypeDownloadStatus(CHAPTER_TYPE, chapterId, subjectId);
    }

    /**
     * Question-type rows go to table_question_type keyed by the model's question type id.
     */
    public void insertQuesType(ArrayList<TypeModel> quesList) {
        insertTypeList(QUESTION_TYPE, quesList, false);
    }

    public ArrayList<TypeModel> getQuesTypeList(String subjectId) {
        return getTypeList(QUESTION_TYPE, subjectId, false);
    }

    public void deleteQuesTypeList(String subjectId) {
        deleteTypeList(QUESTION_TYPE, subjectId);
    }

    /**
     * Sets isDownload to 1 on the question-type row of this subject.
     */
    public void updateDownloadStatusByType(String typeId, String subjectId) {
        updateTypeDownloadStatus(QUESTION_TYPE, typeId, subjectId);
    }

    /*----------------------------------- Questions -----------------------------------*/

    /**
     * In the chapter table bank_ques_chapter_id is the chapter the list was opened with; in the
     * question-type table it is the question's own chapter. bank_ques_type holds the question type
     * id, which the DBHelper count helpers match.
     */
    private ContentValues getBankValues(LstQuestionBank questionBank, String chapterId) {
        ContentValues values = new ContentValues();
        values.put("bank_chapter_name", questionBank.getChapterName());
        values.put("bank_fav", questionBank.getIsFavourite());
        values.put("bank_is_download", questionBank.getIsDownloaded());
        values.put("bank_paperset_id", questionBank.getPaperSetId());
        values.put("bank_paper_set_name", questionBank.getPaperSetName());
        values.put("bank_answer", questionBank.getQuesAns());
        values.put("bank_ques_desc", questionBank.getQuesDesc());
        values.put("bank_ques_id", questionBank.getQuestionId());
        values.put("bank_index", questionBank.getQuestionIndex());
        values.put("bank_mark", questionBank.getQuestionMark());
        values.put("bank_sub_id", questionBank.getSubjectId());
        values.put("bank_subject_name", questionBank.getSubjectName());
        values.put("bank_syn_status", questionBank.getSyncStatus());
        values.put("bank_ques_type", questionBank.getQuesType());
        values.put("bank_user_id", questionBank.getUserId());
        values.put("bank_ques_type_bank", questionBank.getQuestionTypeBank());
        values.put("bank_ques_is_chapter", questionBank.getIsChapter());
        values.put("bank_ques_chapter_id", chapterId);
        values.put("bank_ques_year_id", questionBank.getYearID());
        values.put("bank_ques_topic_id", questionBank.getTopicID());
        values.put("bank_ques_BookMasterID", questionBank.getBookMasterID());
        values.put("imp_text", questionBank.getImpText());
        values.put("star_count", questionBank.getStarCount());
        values.put("page_index", questionBank.getPageNo());
        values.put("bank_ques_type_name", questionBank.getQuesTypeName());
        return values;
    }

    /**
     * Reads back every column getBankValues writes, under the same names. A field added to one
     * must be added to the other, or it is lost on the round trip.
     */
    private LstQuestionBank getBankQuestion(Cursor cursor) {
        LstQuestionBank questionBank = new LstQuestionBank();
        questionBank.setChapterName(cursor.getString(cursor.getColumnIndex("bank_chapter_name")));
        questionBank.setIsFavourite(cursor.getInt(cursor.getColumnIndex("bank_fav")));
        questionBank.setIsDownloaded(cursor.getInt(cursor.getColumnIndex("bank_is_download")));
        questionBank.setPaperSetId(cursor.getString(cursor.getColumnIndex("bank_paperset_id")));
        questionBank.setPaperSetName(cursor.getString(cursor.getColumnIndex("bank_paper_set_name")));
        questionBank.setQuesAns(cursor.getString(cursor.getColumnIndex("bank_answer")));
        questionBank.setQuesDesc(cursor.getString(cursor.getColumnIndex("bank_ques_desc")));
        questionBank.setQuestionId(cursor.getString(cursor.getColumnIndex("bank_ques_id")));
        questionBank.setQuestionIndex(cursor.getInt(cursor.getColumnIndex("bank_index")));
        questionBank.setQuestionMark(cursor.getInt(cursor.getColumnIndex("bank_mark")));
        questionBank.setSubjectId(cursor.getString(cursor.getColumnIndex("bank_sub_id")));
        questionBank.setSubjectName(cursor.getString(cursor.getColumnIndex("bank_subject_name")));
        questionBank.setSyncStatus(cursor.getString(cursor.getColumnIndex("bank_syn_status")));
        questionBank.setQuesType(cursor.getString(cursor.getColumnIndex("bank_ques_type")));
        questionBank.setUserId(cursor.getString(cursor.getColumnIndex("bank_user_id")));
        questionBank.setQuestionTypeBank(cursor.getInt(cursor.getColumnIndex("bank_ques_type_bank")));
        questionBank.setIsChapter(cursor.getString(cursor.getColumnIndex("bank_ques_is_chapter")));
        questionBank.setChapterId(cursor.getString(cursor.getColumnIndex("bank_ques_chapter_id")));
        questionBank.setYearID(cursor.getString(cursor.getColumnIndex("bank_ques_year_id")));
        questionBank.setTopicID(cursor.getString(cursor.getColumnIndex("bank_ques_topic_id")));
        questionBank.setBookMasterID(cursor.getString(cursor.getColumnIndex("bank_ques_BookMasterID")));
        questionBank.setImpText(cursor.getString(cursor.getColumnIndex("imp_text")));
        questionBank.setStarCount(cursor.getInt(cursor.getColumnIndex("star_count")));
        questionBank.setPageNo(cursor.getInt(cursor.getColumnIndex("page_index")));
        questionBank.setQuesTypeName(cursor.getString(cursor.getColumnIndex("bank_ques_type_name")));
        return questionBank;
    }

    /**
     * Rows come back ordered by bank_index ascending. On no match or a failed query the list is
     * empty.
     */
    private ArrayList<LstQuestionBank> getBankList(String table, String where, String[] whereArgs) {
        ArrayList<LstQuestionBank> list = new ArrayList<>();
        try {
            Cursor cursor = DBHelper.getInstance(context).selectWhereOrderBy(table, where, whereArgs, "bank_index ASC");
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    list.add(getBankQuestion(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Upsert keyed on the question id; a question belongs to one chapter and one question type.
     */
    private void insertUpdateBank(String table, List<LstQuestionBank> list, boolean isChapterTable) {
        try {
            for (int i = 0; i < list.size(); i++) {
                LstQuestionBank questionBank = list.get(i);
                // The chapter table takes its chapter id from getChapterId and the question-type
                // table from getChapterID, the two meanings described on getBankValues.
                ContentValues values = getBankValues(questionBank, isChapterTable ? questionBank.getChapterId() : questionBank.getChapterID());
                // The lookup is by bank_ques_id alone. A question already stored under another
                // subject, chapter or page is overwritten in place, including its page_index and
                // chapter id.
                Cursor cursor = DBHelper.getInstance(context).selectAllWhere(table, "bank_ques_id = ?", new String[]{questionBank.getQuestionId()});
                // On a fresh cursor moveToNext moves to the first row, so this is true when at
                // least one row matches.
                boolean isExist = cursor.moveToNext();
                cursor.close();
                if (isExist) {
                    // The update rewrites every column getBankValues sets, including bank_fav and
                    // bank_is_download, with the incoming values.
                    DBHelper.getInstance(context).update(table, values, "bank_ques_id = ?", new String[]{questionBank.getQuestionId()});
                } else {
                    DBHelper.getInstance(context).insert(table, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as insertquestionBankGridData; both upsert into table_ques_answer.
     */
    public void insertUpdateBankList(List<LstQuestionBank> list) {
        Logging.d(TAG, "insertUpdateBankList()");
        insertUpdateBank("table_ques_answer", list, true);
    }

    public void insertquestionBankGridData(List<LstQuestionBank> list) {
        Logging.d(TAG, "insertquestionBankGridData()");
        insertUpdateBank("table_ques_answer", list, true);
    }

    /**
     * Does the same as insertUpdateQuesTypeGridData; both upsert into table_ques_type_ques_answer.
     */
    public void insertUpdateQuesTypeList(List<LstQuestionBank> list) {
        Logging.d(TAG, "insertUpdateQuesTypeList()");
        insertUpdateBank("table_ques_type_ques_answer", list, false);
    }

    public void insertUpdateQuesTypeGridData(List<LstQuestionBank> list) {
        Logging.d(TAG, "insertUpdateQuesTypeGridData()");
        insertUpdateBank("table_ques_type_ques_answer", list, false);
    }

    /**
     * isChapter is passed as text and compared with bank_ques_is_chapter.
     */
    public List<LstQuestionBank> getQuestionBank(String chapterId, String isChapter, String subjectId) {
        return getBankList("table_ques_answer", "bank_ques_chapter_id = ? AND bank_ques_is_chapter = ? AND bank_sub_id = ?", new String[]{chapterId, isChapter, subjectId});
    }

    /**
     * Filters by bank_ques_type_name, the type's name, whereas the type pagination below matches
     * bank_ques_type, the type id.
     */
    public List<LstQuestionBank> getQuestionBankType(String quesTypeName, String isChapter, String subjectId) {
        return getBankList("table_ques_type_ques_answer", "bank_ques_type_name = ? AND bank_ques_is_chapter = ? AND bank_sub_id = ?", new String[]{quesTypeName, isChapter, subjectId});
    }

    /**
     * The questions of each stored page from min to max, keyed by page; pages without questions
     * of this chapter are left out.
     */
    public Map<Integer, ArrayList<LstQuestionBank>> getQuestionBankPagination(int max, int min, String isChapter, String subjectId, String chapterId) {
        Map<Integer, ArrayList<LstQuestionBank>> pages = new HashMap<>();
        // Runs one query per page from min to max inclusive. Min greater than max gives an empty
        // map. For example, min 2 and max 4 with nothing stored on page 3 gives the keys 2 and 4.
        // Keys are in a HashMap, so iteration order is not page order.
        for (int page = min; page <= max; page++) {
            ArrayList<LstQuestionBank> list = getBankList("table_ques_answer", "page_index = ? AND bank_ques_is_chapter = ? AND bank_sub_id = ? AND bank_ques_chapter_id = ?",
                    new String[]{String.valueOf(page), isChapter, subjectId, chapterId});
            if (list.size() > 0) {
                pages.put(page, list);
            }
        }
        return pages;
    }

    /**
     * Same page loop as getQuestionBankPagination, on the question-type table, filtered by
     * bank_ques_type against typeId.
     */
    public Map<Integer, ArrayList<LstQuestionBank>> getQuestionBankTypePagination(int max, int min, String isChapter, String subjectId, String typeId) {
        Map<Integer, ArrayList<LstQuestionBank>> pages = new HashMap<>();
        for (int page = min; page <= max; page++) {
            ArrayList<LstQuestionBank> list = getBankList("table_ques_type_ques_answer", "page_index = ? AND bank_ques_is_chapter = ? AND bank_sub_id = ? AND bank_ques_type = ?",
                    new String[]{String.valueOf(page), isChapter, subjectId, typeId});
            if (list.size() > 0) {
                pages.put(page, list);
            }
        }
        return pages;
    }

    /**
     * Stores the offline copy of a saved page: its questions are marked downloaded, with the text
     * that points at the saved images.
     */
    private void updateDownloadStatus(String table, List<LstQuestionBank> list, int pageIndex) {
        // Changes only three columns per question: the downloaded flag, the description and the
        // answer. The other stored fields stay as they were.
        try {
            for (int i = 0; i < list.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("bank_is_download", list.get(i).getIsDownloaded());
                values.put("bank_ques_desc", list.get(i).getQuesDesc());
                values.put("bank_answer", list.get(i).getQuesAns());
                // Both the question id and pageIndex must match, so a question stored with a
                // different page_index is not updated.
                DBHelper.getInstance(context).update(table, values, "bank_ques_id = ? AND page_index = ?", new String[]{list.get(i).getQuestionId(), String.valueOf(pageIndex)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateQBIndexChapterDownloadStatus(List<LstQuestionBank> list, int pageIndex) {
        updateDownloadStatus("table_ques_answer", list, pageIndex);
    }

    public void updateQBQuesTypeDownloadStatus(List<LstQuestionBank> list, int pageIndex) {
        updateDownloadStatus("table_ques_type_ques_answer", list, pageIndex);
    }

    /*----------------------------------- Max / min values -----------------------------------*/

    /**
     * The one value of an aggregate cursor as text, "0" when no row matched.
     */
    private String getValue(Cursor cursor) {
        // "0" is what callers get for an empty result and for a query failure.
        String value = "0";
        try {
            // A row whose value is NULL also leaves "0", so callers never receive null text.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public int getMaxValues(String table, String column) {
        // Integer.valueOf parses the text outside getValue's try. "0" parses to 0, but text that
        // is not an integer throws NumberFormatException from this method.
        return Integer.valueOf(getValue(DBHelper.getInstance(context).countMaxValues(table, column)));
    }

    public int getMinValues(String table, String column) {
        return Integer.valueOf(getValue(DBHelper.getInstance(context).countMinValues(table, column)));
    }

    /**
     * Returned as text; callers parse it themselves and get "0" when nothing matched.
     */
    public String getMaxValuesByChapterIDandSubjectID(String table, String column, String isChapter, String subjectId, String chapterId) {
        return getValue(DBHelper.getInstance(context).countMaxValuesByChapterID(table, column, isChapter, subjectId, chapterId));
    }

    public String getMaxPagesValuesByChapterIDandSubjectID(String table, String column, String isChapter, String subjectId, String chapterId) {
        return getValue(DBHelper.getInstance(context).countMaxPagesValuesByChapterID(table, column, isChapter, subjectId, chapterId));
    }

    public String getMaxValuesByQuestionIDandSubjectID(String table, String column, String isChapter, String subjectId, String typeId) {
        return getValue(DBHelper.getInstance(context).countMaxValuesByQuestionTypeID(table, column, isChapter, subjectId, typeId));
    }

    public String getMaxPagesValuesByQuestionandSubjectID(String table, String column, String isChapter, String subjectId, String typeId) {
        return getValue(DBHelper.getInstance(context).countMaxPagesValuesQuestionTypeID(table, column, isChapter, subjectId, typeId));
    }

    /**
     * "1" when the page's questions are saved for offline use, else "0".
     */
    public String getMaxPagesValues(String table, String column, Integer page, String chapterId, String subjectId, String isChapter) {
        // page is passed on to DBHelper along with the chapter, subject and isChapter filters.
        return getValue(DBHelper.getInstance(context).countMaxPagesValues(table, column, isChapter, subjectId, chapterId, page));
    }

    public String getMaxPagesValuesQuestionType(String table, String column, Integer page, String typeId, String subjectId, String isChapter) {
        return getValue(DBHelper.getInstance(context).countMaxPagesValuesQuestionType(table, column, isChapter, subjectId, typeId, page));
    }

    /*----------------------------------- Favourites -----------------------------------*/

    public void insertUpdateFavForBank(LstQuestionBank questionBank) {
        // Upsert into tableFavourite keyed by favQuestionId alone.
        Logging.d(TAG, "insertUpdateFavForBank()");
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableFavourite", "favQuestionId = ?", new String[]{questionBank.getQuestionId()});
            boolean isExist = cursor.moveToNext();
            cursor.close();
            ContentValues values = new ContentValues();
            values.put("favSyncStatus", questionBank.getSyncStatus());
            values.put("isFavColumn", questionBank.getIsFavourite());
            // For an existing row only the sync status and favourite flag change. The question
            // text, chapter and subject stay as they were first stored.
            if (isExist) {
                DBHelper.getInstance(context).update("tableFavourite", values, "favQuestionId = ?", new String[]{questionBank.getQuestionId()});
            } else {
                // favQuestionType comes from getQuestionTypeBank. getFavouriteBankNonSyncList
                // picks up only rows whose type is "3".
                values.put("favQuestionType", questionBank.getQuestionTypeBank());
                values.put("favQuestionId", questionBank.getQuestionId());
                values.put("favChapterTopicId", questionBank.getChapterId());
                values.put("favChapterTopicName", questionBank.getChapterName());
                values.put("favUserId", questionBank.getUserId());
                values.put("favQuesDesc", questionBank.getQuesDesc());
                values.put("favAnsDesc", questionBank.getQuesAns());
                values.put("favQuesMark", questionBank.getQuestionMark());
                values.put("favSubId", questionBank.getSubjectId());
                values.put("favColSubName", questionBank.getSubjectName());
                values.put("favHeading", questionBank.getFavInfoHeading());
                values.put("favDescription", questionBank.getFavInfoDesc());
                DBHelper.getInstance(context).insert("tableFavourite", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Question-bank favourites whose mark or unmark has not reached the server yet.
     */
    public List<LstQuestionBank> getFavouriteBankNonSyncList() {
        List<LstQuestionBank> list = new ArrayList<>();
        try {
            // Rows still at FAILURE_STATUS are returned whatever isFavColumn holds, so both
            // pending marks and pending unmarks are returned.
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tableFavourite", "favSyncStatus = ? AND favQuestionType = ?", new String[]{Constant.FAILURE_STATUS, "3"});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // Fills only the id, sync status, favourite flag and type, which is what the
                    // sync needs.
                    LstQuestionBank questionBank = new LstQuestionBank();
                    questionBank.setQuestionId(cursor.getString(cursor.getColumnIndex("favQuestionId")));
                    questionBank.setSyncStatus(cursor.getString(cursor.getColumnIndex("favSyncStatus")));
                    questionBank.setIsFavourite(cursor.getInt(cursor.getColumnIndex("isFavColumn")));
                    questionBank.setQuestionTypeBank(cursor.getInt(cursor.getColumnIndex("favQuestionType")));
                    list.add(questionBank);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Writes the flag and sync status to every row of the table with this question id.
     */
    private void updateFavSync(String table, LstQuestionBank questionBank) {
        try {
            ContentValues values = new ContentValues();
            values.put("bank_fav", questionBank.getIsFavourite());
            values.put("bank_syn_status", questionBank.getSyncStatus());
            DBHelper.getInstance(context).update(table, values, "bank_ques_id = ?", new String[]{questionBank.getQuestionId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the favourite state to the chapter table.
     */
    public void updateFavSyncBankIndex(LstQuestionBank questionBank) {
        updateFavSync("table_ques_answer", questionBank);
    }

    /**
     * Applies the favourite state to the question-type table.
     */
    public void updateFavQuesTypeSyncBankIndex(LstQuestionBank questionBank) {
        updateFavSync("table_ques_type_ques_answer", questionBank);
    }

    /***
     * DELETE NON DOWNLOADED RECORDS
     */
    public void resetQuesBankList() {
        // Questions not saved for offline use are dropped, except favourites and those whose
        // favourite change still waits to be sent.
        try {
            // Example: a row with bank_is_download 0, bank_fav 0 and bank_syn_status NULL is
            // deleted; the same row with bank_syn_status equal to FAILURE_STATUS is kept. In SQL a
            // NULL bank_is_download makes the first test NULL, so that row is kept too.
            String where = "bank_is_download != ? AND bank_fav = ? AND (bank_syn_status IS NULL OR bank_syn_status != ?)";
            String[] whereArgs = new String[]{"1", "0", Constant.FAILURE_STATUS};
            // The same filter runs on both question tables, so the chapter and question-type
            // caches are pruned together.
            DBHelper.getInstance(context).deleteWhere("table_ques_answer", where, whereArgs);
            DBHelper.getInstance(context).deleteWhere("table_ques_type_ques_answer", where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
