/*
 * Stores cached lists of textbooks, papers, questions, videos, cart rows and counters in one local
 * SQLite file, with most rows tagged by the board, medium and class IDs read from Preference.
 * onCreate builds every table with IF NOT EXISTS, and onUpgrade reruns it and then adds columns
 * through alterTable, which asks columnExistsInTable first so a repeated upgrade does not fail.
 * The scoped helpers append "boardID= ? AND mediumID = ? AND classID = ?" to the caller's clause
 * and grow the argument array through add, while insert stamps the same three values onto new
 * rows, so those reads and writes see only the current selection. A second group of helpers passes
 * clauses through unchanged and reaches rows of every selection, and the bulk clear methods empty
 * whole tables. Callers normally share the instance from getInstance, and each returned Cursor is
 * left open for the caller to close.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.velvitec.smartstudy.BuildConfig;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.Preference;

/**
 * Wraps SQLiteOpenHelper, so the database file is opened lazily on the first getReadableDatabase
 * or getWritableDatabase call, and onCreate or onUpgrade runs at that moment rather than at
 * construction.
 */
public class DBHelper extends SQLiteOpenHelper implements DBConstant {
    /**
     * Shared instance handed out by getInstance. The constructor is public as well, so code that
     * calls it directly gets a separate helper over the same file.
     */
    static DBHelper instance;
    /**
     * Kept so that update and the select helpers can fetch Preference again before reading the
     * selection, and so that onUpgrade can test it for null.
     */
    private Context context;
    /**
     * Source of the board, medium and class IDs. Some methods fetch it again before use, while
     * deleteWhere, countWhere, count and the max/min queries read whatever instance was stored
     * here last.
     */
    Preference preference;


    public DBHelper(Context context) {
        // Raising BuildConfig.DB_VERSION makes SQLiteOpenHelper call onUpgrade the next time the
        // file is opened. On a device with no file yet, onCreate runs instead.
        super(context, "onlinecoursedbb.db", null, BuildConfig.DB_VERSION);
        this.context = context;
        // Loaded once here so the methods that never fetch Preference again still have a value on
        // their first call.
        preference = Preference.getInstance(context);
    }

    /**
     * Lazily builds the shared helper. The context passed on the first call is the one kept for
     * the life of the process, and contexts passed on later calls are ignored.
     */
    public static DBHelper getInstance(Context context) {
        // The first call creates the helper; every later call returns that same object.
        if (null == instance) {
            instance = new DBHelper(context);
        }
        return instance;
    }

    /**
     * Answers whether a column is present by reading the column names of an empty result, so no
     * rows are scanned. For example, ("FCM", "boardID") is true on any file built by onCreate. A
     * table that does not exist makes rawQuery throw, which ends up as false.
     */
    public static boolean columnExistsInTable(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null); // Query for 0 rows to get the columns' structure
            // getColumnIndex matches the column names of the result set, which the LIMIT 0 query
            // still carries even though it returns no rows.
            int columnIndex = cursor.getColumnIndex(columnName);
            return columnIndex != -1;
        } catch (Exception e) {
            // Any failure, a missing table included, is logged and reported as "column absent".
            Logging.d("DBHelper", "Exception: " + e.getMessage());
            return false;
        } finally {
            // cursor is still null when rawQuery threw before returning, so the close is guarded.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs when the file is first created, and again from onUpgrade. Each statement uses IF NOT
     * EXISTS, so running it over an existing database adds only the missing tables and leaves the
     * columns of existing ones unchanged; that is why onUpgrade follows it with alterTable calls.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Question Solution Table
        String createQuestionSolutionListTable = " CREATE TABLE IF NOT EXISTS StudySolutionList( Id integer primary key autoincrement, TextBookID text, TextBookCount text, displayIndex integer, boardID text, mediumID text, classID text, SystemDateTimeFormat text, YearCodeDisp text, TextBookMirrorFor integer, TextBookName text); ";
        // Like most tables here, it carries boardID, mediumID and classID, which the scoped
        // helpers filter on and insert fills in.
        String createQuestionSolutionChapterListTable = " CREATE TABLE IF NOT EXISTS StudySolutionChapterList( Id integer primary key autoincrement, chapterID text, chapterName text, TextBookID text, boardID text, mediumID text, classID text, displayIndex integer, numberExercises text); ";

        //Textbook Solution Table
        String createTableTextbookList = " CREATE TABLE IF NOT EXISTS tableTextbookList( Id integer primary key autoincrement, tbId text, tbName text, tbCount text, tbPdf text, tbDesc text, tbSize text, boardID text, mediumID text, classID text, tbDownload text, tbAdobe text, displayIndex integer, TextBookPdfMirrorFor integer, tbImage text); ";
        String createTableSyllabusList = " CREATE TABLE IF NOT EXISTS tableSyllabusList( Id integer primary key autoincrement, syllabusId text, syllabusNameDisplay text, syllabusName text, syllabusTablePdf text, syllabusListImage text, subjectCode text, boardID text, mediumID text, classID text, syllabusSubjectStatusDownlaod text, syllabusDownloadStatus text); ";
        String createTableVideoStudyList = " CREATE TABLE IF NOT EXISTS tableVideoStudyList( Id integer primary key autoincrement, videoStudyId text, boardID text, mediumID text, classID text, videoStudySubjectId text, studyVideoCount text, studyVideoSubName text, studyVideoImage text); ";

        // isDownload and the other flag columns default to 0, so a row inserted without them reads
        // as 0 rather than NULL.
        String createTableQuestionSolutionList = " CREATE TABLE IF NOT EXISTS tableQuestionSolutionList( Id integer primary key autoincrement, chapterTopicIdSolutionList text, chapterID text, isDownload integer default 0, topper_ans_pdf_status integer default 0, isDownloadPaperSet integer default 0, QuesSolExerciseName text, quesPaperSetId text, quesPaperSetName text, topper_ans_pdf text, paper_que_pdf text, boardID text, mediumID text, classID text, completeAnswer text, paper_subject_id text, yearId text); ";
        String createTableQuestionSolutionIndexList = " CREATE TABLE IF NOT EXISTS tableQuestionSolutionIndexList( Id integer primary key autoincrement, solIndexChapterTopicId text, SolIndexChapterExerciseName text, chapterTopicIdIndexList text, QuesSolQuesId text, QuesSolDesc text, QuesSolAnsDesc text, QuesSolIsAnswered text, QuesSolMark text, QuesSolIndex integer, displayIndex text, QuesSolType text, QuesSolSubDisplay text, QuesSolIsFav text, SolutionSyncStatus text, questionSolUserId text, SolutionSubID text, solutionPageNumber text, paperSetIdIndex text, paperSetNameIndex text, paperIsSubQuestion text, boardID text, mediumID text, classID text, paper_chapter_id text, paper_year_id text, paper_topic_id text, paper_BookMasterID text, isDownload integer default 0, paperIndexSubQuesCount text, IsToShowQuestion text, PaperUserId text); ";
        String createTableFavourite = " CREATE TABLE IF NOT EXISTS tableFavourite( Id integer primary key autoincrement, favChapterTopicId text, favChapterExerciseName text, favQuestionType text, favQuestionId text, boardID text, mediumID text, classID text, favSyncStatus text, favUserId text, favQuesDesc text, favAnsDesc text, favQuesMark text, favChapterTopicName text, favSubId text, favColSubName text, favHeading text, favSubHeading text, favDescription text, isFavColumn text, favPaperSetId text, favPaperSetName text, favSubQuesCount text, favSubCount text); ";

        String createTablePaperYearName = " CREATE TABLE IF NOT EXISTS tablePaperYear( Id integer primary key autoincrement, paperSetId text, setName text, yearSubId text, paperTotalMarks text, paperYear text, boardID text, mediumID text, classID text, yearId text, yearSubject text); ";

        // Prices default to 0.0 and isBuy to 0. SQLite has no boolean storage type, so isBuy holds
        // a plain number and comparisons against it are numeric.
        String createTablePaperTable = " CREATE TABLE IF NOT EXISTS tablePaperTable( Id integer primary key autoincrement, paperSubjectId text, paperSubjectName text, paperSubjectImage text, paperYearCount text, priceInr double default 0.0, priceUsd double default 0.0, priceInrMarket double default 0.0, priceUsdMarket double default 0.0, isBuy boolean default 0,boardID text, mediumID text, classID text, inrCurrencyID text ,usdCurrencyID text ); ";
        String createTableQuesBank = " CREATE TABLE IF NOT EXISTS tableQuesBank( Id integer primary key autoincrement, quesChapCount text, quesTypeName text, questionId text, quesSubjectName text, subjectCode text, quesTotal text, priceInr double default 0.0, priceUsd double default 0.0, priceInrMarket double default 0.0, priceUsdMarket double default 0.0, boardID text, mediumID text, classID text, isBuy boolean default 0, inrCurrencyID text ,usdCurrencyID text ); ";
        String createTablePaperYearTable = " CREATE TABLE IF NOT EXISTS tablePaperYearTable( Id integer primary key autoincrement, paperSubjectId text, chapterCount integer, yearCount integer, paperSubjectName text, paperSubjectImage text, priceInr double default 0.0, priceUsd double default 0.0, priceInrMarket double default 0.0, priceUsdMarket double default 0.0, boardID text, mediumID text, classID text, isBuy boolean default 0, inrCurrencyID text ,usdCurrencyID text ); ";
        String createTablePaperSet = " CREATE TABLE IF NOT EXISTS table_paper_set( id integer primary key autoincrement, PaperSet integer, SubjectID text, boardID text, mediumID text, classID text, SubjectNameDisp text, YearCodeDisp text, yearId text); ";
        String createTableGraph = " CREATE TABLE IF NOT EXISTS GraphTable( Id integer primary key autoincrement, masterQuestionChapterId text, YearId text, ChapterName text, YearCode text, questionCount integer, questionMark integer, boardID text, mediumID text, classID text, subjectId text, userID text ); ";
        String createTableChapterType = " CREATE TABLE IF NOT EXISTS table_chapter_type( id integer primary key autoincrement, chapter_type_id text, chap_is_solved text, chapter_total_ques_count text, chapter_type_name text, boardID text, mediumID text, classID text, isDownload integer default 0, chapter_type_sub_id text); ";
        String createTableQuestionType = " CREATE TABLE IF NOT EXISTS table_question_type( id integer primary key autoincrement, ques_type_id text, ques_is_solved text, ques_type_total_ques_count text, ques_type_name text, boardID text, mediumID text, classID text, isDownload integer default 0, ques_type_sub_id text); ";
        String createTableQuesAnswer = " CREATE TABLE IF NOT EXISTS table_ques_answer( id integer primary key autoincrement, bank_chapter_name text, bank_fav text, bank_is_download text, bank_paperset_id text, bank_paper_set_name text, bank_answer text, bank_ques_desc text, bank_ques_id text, bank_index integer, bank_mark text, bank_sub_id text, bank_subject_name text, bank_syn_status text, bank_ques_type text, bank_user_id text, bank_ques_type_bank text, bank_ques_is_chapter text, bank_ques_chapter_id text, bank_ques_year_id text, bank_ques_topic_id text, bank_ques_BookMasterID text, imp_text text, boardID text, mediumID text, classID text, star_count integer, page_index integer, bank_ques_type_name text); ";
        String createTableQuesTypeQuesAnswer = " CREATE TABLE IF NOT EXISTS table_ques_type_ques_answer( id integer primary key autoincrement, bank_chapter_name text, bank_fav text, bank_is_download text, bank_paperset_id text, bank_paper_set_name text, bank_answer text, bank_ques_desc text, bank_ques_id text, bank_index integer, bank_mark text, bank_sub_id text, bank_subject_name text, bank_syn_status text, bank_ques_type text, bank_user_id text, bank_ques_type_bank text, bank_ques_is_chapter text, bank_ques_chapter_id text, bank_ques_year_id text, boardID text, mediumID text, classID text, bank_ques_topic_id text, bank_ques_BookMasterID text, imp_text text, star_count integer, page_index integer, bank_ques_type_name text); ";
        // Id here is plain text with no primary key, so inserting the same exercise twice stores
        // two rows.
        String createExerciseList = " CREATE TABLE IF NOT EXISTS ExerciseList( Id text, exercise_name text, chapterID text, TextBookID text, isDownload integer default 0, displayIndex integer, boardID text, mediumID text, classID text, exercise_page_no text); ";
        String createFCMList = "  CREATE TABLE if not exists FCM( Id integer primary key autoincrement, Title text, Desc text, Messageid text, image text, boardID text, mediumID text, classID text, UserID text, isRead integer ); ";
        String createQuestioncount = " CREATE TABLE if not exists Questioncount( Id integer primary key autoincrement, QuestionID text, UserID text, boardID text, mediumID text, classID text, Type text ); ";
        String createCartList = " CREATE TABLE if not exists TblCart( Id integer primary key autoincrement, Price double, Currency text, Subject text, SubjectId text, boardID text, mediumID text, classID text, Section text ); ";
        // Counter table without an Id column. Every counter starts at 0 when a row is inserted
        // without it.
        String createFire = " CREATE TABLE if not exists tblFirebase( total_QuestionView int default 0, total_Session int default 0, videos_Watched int default 0, tb_DownLoad int default 0, tb_Question_View int default 0, pre_paper_Question_view int default 0, question_Bank_View int default 0, boardID text, mediumID text, classID text, important_Question_view int default 0, syllbus_DownLoad int default 0, question_search int default 0, favorite_mark int default 0, date text ); ";
        String createTalbeImage=" CREATE TABLE if not exists tblImagePath( moduleCode text, image_path text, boardID text, mediumID text, classID text  ); ";
        String createTableSearch = " CREATE TABLE if not exists RecentSearch( Id integer primary key autoincrement, serachtext text, cropImage text, file text, imageText text, timeText text, boardID text, mediumID text, classID text, image text ); ";
        String createVideoList = " CREATE TABLE if not exists chapter_video( Id integer primary key autoincrement, video_chapter text, chapter_subject_id text, boardID text, mediumID text, classID text, video_chapter_id text ); ";
        String createVideoChapterList = " CREATE TABLE if not exists chapter_video_list( Id integer primary key autoincrement, VideoMasterID text, boardID text, mediumID text, classID text, subjectID text, chapterID text, videoGroupID text, videoTitle text, video_chapter text, description text, videoURLPath text, videoURLID text, videoCount integer, SubjectName text, viewCount integer, likeCount integer, disLikeCount integer, isLikedByCurrentUser integer, disDisLikedByCurrentUser integer, disLikeCountYubtube integer, likeCountYubtube integer, viewCountYubtube integer, isFavouriteByCurrentUser text ); ";
        String createSamplePaperList = " CREATE TABLE IF NOT EXISTS samplePaper( Id integer primary key autoincrement, SubjectName text, SubjectID text, SubjectCode text, QuestionCount integer, boardID text, mediumID text, classID text, SamplePaperCount integer, priceInr double default 0.0, priceUsd double default 0.0, priceInrMarket double default 0.0, priceUsdMarket double default 0.0, isBuy boolean default 0, inrCurrencyID text ,Type text ,usdCurrencyID text ); ";
        // The type_module and isInstitutePaper columns are what onUpgrade also adds to older
        // files, so fresh and upgraded files end up with the same column names.
        String createSamplePaperData = " CREATE TABLE IF NOT EXISTS samplePapersData1( Id integer primary key autoincrement, SubjectID text, samplePaperID text , isSolved boolean, isDownloaded boolean, paperName text, totalMarks integer, ansStatus integer default 0 , passingMarks integer, paperCode text, duration text, boardID text, mediumID text, classID text, chapterCount integer, paperUrl text, ansUrl text, type_module text, isInstitutePaper boolean, queCount integer ); ";
        String createSamplePaperQueAns = " CREATE TABLE IF NOT EXISTS samplePaperQueAns( id integer primary key autoincrement, chapterName text, isFAv boolean, paperSetId text, paperSetName text, answer text, description text, isDownload boolean, questionId text, topicId integer, yearId text, year integer, quesIndex integer, boardID text, mediumID text, classID text, TextBookID text, queMark text, SubjectID text, syncStatus text, subjectName text, questionType text, user_id text, quesTypeName text, sampleID text, isSamplePaper boolean, imp_text text, star_count integer, chapterID text); ";
        String createSeriesVideoList = " CREATE TABLE if not exists series_video_table( Id integer primary key autoincrement, series_name text, groubID text, chapter_subject_id text, boardID text, mediumID text, classID text, video_chapter_id text ); ";
        // Has no boardID, mediumID or classID columns. insert would add those keys and fail, so
        // rows here have to go through insertWithoutBMC or create, and reads through the unscoped
        // selects.
        String createTblDownload = " CREATE TABLE if not exists tblDownloadData( id text, title text, downloadPath text, staus text, type text ); ";
        String createSeriesVideosList = " CREATE TABLE if not exists series_video_list( Id integer primary key autoincrement, boardID text, mediumID text, classID text, VideoMasterID text, subjectID text, chapterID text, videoGroupID text, videoTitle text, chapterName text, description text, videoURLPath text, videoURLID text, SubjectName text, videoCount text, videoSeriesName text, viewCount integer, likeCount integer, disLikeCount integer, isLikedByCurrentUser integer, disDisLikedByCurrentUser integer, disLikeCountYoutube integer, likeCountYoutube integer, viewCountYoutube integer, isFavouriteByCurrentUser text ); ";
        // The three status tables carry no board, medium or class columns either, so the scoped
        // helpers cannot be used on them.
        String createModuleStatus = " CREATE TABLE if not exists tblModuleStatus( moduleCode text, moduleStatus int ); ";
        String createSubjectStatus = " CREATE TABLE if not exists tblSubjectStatus( moduleCode text, subjectStatus int, SubjectID text ); ";
        String createChapterStatus = " CREATE TABLE if not exists tblChapterStatus( moduleCode text, chapterStatus int, chapterID text, SubjectID text ); ";
        // The type name "long" contains none of the words SQLite uses to assign affinity, so
        // datetime gets NUMERIC affinity and whole numbers are stored as integers.
        String createSyncTable = " CREATE TABLE if not exists tblSync( id text, boardID text, mediumID text, classID text, apiName text, datetime long default 0 ); ";
        // No Id column and no key, so repeated inserts of the same search add duplicate rows.
        String createPopularSearchTable = " CREATE TABLE if not exists table_popular_search( boardID text, mediumID text, classID text, popular_question text, popular_answer text, popular_subject_name text, search_count text, popular_page_no integer, popular_page_index text ); ";

        // None of the tables references another, so the order of these statements does not matter
        // for creation.
        db.execSQL(createQuestionSolutionListTable);
        db.execSQL(createQuestionSolutionChapterListTable);
        db.execSQL(createTableTextbookList);
        db.execSQL(createTableSyllabusList);
        db.execSQL(createTableVideoStudyList);
        db.execSQL(createTableQuestionSolutionList);
        db.execSQL(createTableQuestionSolutionIndexList);
        db.execSQL(createTableFavourite);
        db.execSQL(createTablePaperYearName);

        db.execSQL(createTablePaperTable);
        db.execSQL(createTableQuesBank);
        db.execSQL(createTablePaperYearTable);
        db.execSQL(createTablePaperSet);
        db.execSQL(createTableGraph);
        db.execSQL(createTableChapterType);
        db.execSQL(createTableQuestionType);
        db.execSQL(createTableQuesAnswer);
        db.execSQL(createTableQuesTypeQuesAnswer);
        db.execSQL(createExerciseList);
        db.execSQL(createFCMList);
        db.execSQL(createQuestioncount);
        db.execSQL(createCartList);
        db.execSQL(createFire);
        db.execSQL(createTalbeImage);
        db.execSQL(createTableSearch);
        db.execSQL(createVideoList);
        db.execSQL(createVideoChapterList);

        db.execSQL(createSamplePaperList);
        db.execSQL(createSamplePaperData);
        db.execSQL(createSamplePaperQueAns);

        db.execSQL(createSeriesVideoList);
        db.execSQL(createTblDownload);
        db.execSQL(createSeriesVideosList);
        db.execSQL(createModuleStatus);
        db.execSQL(createSubjectStatus);
        db.execSQL(createChapterStatus);
        db.execSQL(createSyncTable);
        db.execSQL(createPopularSearchTable);
    }

    /**
     * Does not branch on oldVersion or newVersion: the same steps run for every version bump. Each
     * step therefore has to be harmless when applied to a file that already has the change, which
     * CREATE TABLE IF NOT EXISTS and alterTable's column check provide.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Creates any table missing from the old file using its full current definition. Tables
        // that already exist keep their old columns until the alterTable calls below.
        onCreate(db);
        // The steps below are skipped entirely when the helper was built with a null context.
        if (context != null) {
            db.execSQL(" CREATE TABLE if not exists TblCart( Id integer primary key autoincrement, Price double, Currency text, Subject text, SubjectId text, boardID text, mediumID text, classID text, Section text ); ");
            db.execSQL(" CREATE TABLE if not exists RecentSearch( Id integer primary key autoincrement, serachtext text, cropImage text, file text, imageText text, timeText text, boardID text, mediumID text, classID text, image text ); ");
            db.execSQL(" CREATE TABLE if not exists tblFirebase( total_QuestionView int default 0, total_Session int default 0, videos_Watched int default 0, tb_DownLoad int default 0, tb_Question_View int default 0, pre_paper_Question_view int default 0, question_Bank_View int default 0, boardID text, mediumID text, classID text, important_Question_view int default 0, syllbus_DownLoad int default 0, question_search int default 0, favorite_mark int default 0, date text ); ");
            // ADD COLUMN with a default gives existing rows that value. For example, a
            // tableQuesBank row stored before priceInr existed reads 0.0 afterwards.
            alterTable(db, "tableQuesBank", "priceInr", " double default 0.0");
            alterTable(db, "tableQuesBank", "priceUsd", " double default 0.0");
            alterTable(db, "tableQuesBank", "isBuy", " boolean default 0");
            alterTable(db, "tableQuesBank", "inrCurrencyID", " text");
            alterTable(db, "tableQuesBank", "usdCurrencyID", " text");
            db.execSQL(" CREATE TABLE IF NOT EXISTS GraphTable( Id integer primary key autoincrement, masterQuestionChapterId text, YearId text, ChapterName text, YearCode text, questionCount integer, questionMark integer, boardID text, mediumID text, classID text, subjectId text, userID text ); ");
            alterTable(db, "tablePaperTable", "priceInr", " double default 0.0");
            alterTable(db, "tablePaperTable", "priceUsd", " double default 0.0");
            alterTable(db, "tablePaperTable", "isBuy", " boolean default 0");
            alterTable(db, "tablePaperTable", "inrCurrencyID", " text");
            alterTable(db, "tablePaperTable", "usdCurrencyID", " text");
            alterTable(db, "tablePaperYearTable", "priceInr", " double default 0.0");
            alterTable(db, "tablePaperYearTable", "priceUsd", " double default 0.0");
            alterTable(db, "tablePaperYearTable", "isBuy", " boolean default 0");
            alterTable(db, "tablePaperYearTable", "inrCurrencyID", " text");
            alterTable(db, "tablePaperYearTable", "usdCurrencyID", " text");
            alterTable(db, "tableQuestionSolutionIndexList", "paper_topic_id", " text");
            alterTable(db, "tableQuestionSolutionIndexList", "paper_BookMasterID", " text");
            alterTable(db, "tableQuestionSolutionIndexList", "paper_year_id", " text");
            alterTable(db, "tableQuestionSolutionIndexList", "paper_chapter_id", " text");
            alterTable(db, "table_ques_answer", "bank_ques_BookMasterID", " text");
            alterTable(db, "table_ques_answer", "bank_ques_year_id", " text");
            alterTable(db, "table_ques_answer", "bank_ques_topic_id", " text");
            alterTable(db, "table_ques_type_ques_answer", "bank_ques_BookMasterID", " text");
            alterTable(db, "table_ques_type_ques_answer", "bank_ques_year_id", " text");
            alterTable(db, "table_ques_type_ques_answer", "bank_ques_topic_id", " text");
            // On an upgraded file, rows written without page_index read 1. A table created fresh
            // by onCreate declares page_index with no default, so the same insert there leaves
            // NULL.
            alterTable(db, "table_ques_answer", "page_index", " integer default 1");
            alterTable(db, "table_ques_type_ques_answer", "page_index", " integer default 1");
            db.execSQL(" CREATE TABLE if not exists series_video_table( Id integer primary key autoincrement, series_name text, groubID text, chapter_subject_id text, boardID text, mediumID text, classID text, video_chapter_id text ); ");
            db.execSQL(" CREATE TABLE if not exists series_video_list( Id integer primary key autoincrement, boardID text, mediumID text, classID text, VideoMasterID text, subjectID text, chapterID text, videoGroupID text, videoTitle text, chapterName text, description text, videoURLPath text, videoURLID text, SubjectName text, videoCount text, videoSeriesName text, viewCount integer, likeCount integer, disLikeCount integer, isLikedByCurrentUser integer, disDisLikedByCurrentUser integer, disLikeCountYoutube integer, likeCountYoutube integer, viewCountYoutube integer, isFavouriteByCurrentUser text ); ");
            // The selection columns are added to tables that predate them. Old rows get NULL, and
            // since "boardID= ?" is never true for NULL, the scoped helpers do not return those
            // rows for any selection.
            alterTable(db, "StudySolutionList", "boardID", " text");
            alterTable(db, "StudySolutionList", "mediumID", " text");
            alterTable(db, "StudySolutionList", "classID", " text");
            alterTable(db, "StudySolutionChapterList", "boardID", " text");
            alterTable(db, "StudySolutionChapterList", "mediumID", " text");
            alterTable(db, "StudySolutionChapterList", "classID", " text");
            alterTable(db, "tableTextbookList", "boardID", " text");
            alterTable(db, "tableTextbookList", "mediumID", " text");
            alterTable(db, "tableTextbookList", "classID", " text");
            alterTable(db, "tableSyllabusList", "boardID", " text");
            alterTable(db, "tableSyllabusList", "mediumID", " text");
            alterTable(db, "tableSyllabusList", "classID", " text");
            alterTable(db, "tableVideoStudyList", "boardID", " text");
            alterTable(db, "tableVideoStudyList", "mediumID", " text");
            alterTable(db, "tableVideoStudyList", "classID", " text");
            alterTable(db, "tableQuestionSolutionList", "boardID", " text");
            alterTable(db, "tableQuestionSolutionList", "mediumID", " text");
            alterTable(db, "tableQuestionSolutionList", "classID", " text");
            alterTable(db, "tableQuestionSolutionIndexList", "boardID", " text");
            alterTable(db, "tableQuestionSolutionIndexList", "mediumID", " text");
            alterTable(db, "tableQuestionSolutionIndexList", "classID", " text");
            alterTable(db, "tableFavourite", "boardID", " text");
            alterTable(db, "tableFavourite", "mediumID", " text");
            alterTable(db, "tableFavourite", "classID", " text");
            alterTable(db, "tablePaperYear", "boardID", " text");
            alterTable(db, "tablePaperYear", "mediumID", " text");
            alterTable(db, "tablePaperYear", "classID", " text");
            alterTable(db, "tableQuesBank", "boardID", " text");
            alterTable(db, "tableQuesBank", "mediumID", " text");
            alterTable(db, "tableQuesBank", "classID", " text");
            alterTable(db, "tablePaperYearTable", "boardID", " text");
            alterTable(db, "tablePaperYearTable", "mediumID", " text");
            alterTable(db, "tablePaperYearTable", "classID", " text");
            alterTable(db, "tablePaperTable", "boardID", " text");
            alterTable(db, "tablePaperTable", "mediumID", " text");
            alterTable(db, "tablePaperTable", "classID", " text");
            alterTable(db, "table_paper_set", "boardID", " text");
            alterTable(db, "table_paper_set", "mediumID", " text");
            alterTable(db, "table_paper_set", "classID", " text");
            alterTable(db, "table_chapter_type", "boardID", " text");
            alterTable(db, "table_chapter_type", "mediumID", " text");
            alterTable(db, "table_chapter_type", "classID", " text");
            alterTable(db, "table_question_type", "boardID", " text");
            alterTable(db, "table_question_type", "mediumID", " text");
            alterTable(db, "table_question_type", "classID", " text");
            alterTable(db, "table_ques_answer", "boardID", " text");
            alterTable(db, "table_ques_answer", "mediumID", " text");
            alterTable(db, "table_ques_answer", "classID", " text");
            alterTable(db, "table_ques_type_ques_answer", "boardID", " text");
            alterTable(db, "table_ques_type_ques_answer", "mediumID", " text");
            alterTable(db, "table_ques_type_ques_answer", "classID", " text");
            alterTable(db, "ExerciseList", "boardID", " text");
            alterTable(db, "ExerciseList", "mediumID", " text");
            alterTable(db, "ExerciseList", "classID", " text");
            alterTable(db, "FCM", "boardID", " text");
            alterTable(db, "FCM", "mediumID", " text");
            alterTable(db, "FCM", "classID", " text");
            alterTable(db, "Questioncount", "boardID", " text");
            alterTable(db, "Questioncount", "mediumID", " text");
            alterTable(db, "Questioncount", "classID", " text");
            alterTable(db, "TblCart", "boardID", " text");
            alterTable(db, "TblCart", "mediumID", " text");
            alterTable(db, "TblCart", "classID", " text");
            alterTable(db, "RecentSearch", "boardID", " text");
            alterTable(db, "RecentSearch", "mediumID", " text");
            alterTable(db, "RecentSearch", "classID", " text");
            alterTable(db, "chapter_video", "boardID", " text");
            alterTable(db, "chapter_video", "mediumID", " text");
            alterTable(db, "chapter_video", "classID", " text");
            alterTable(db, "samplePaper", "boardID", " text");
            alterTable(db, "samplePaper", "mediumID", " text");
            alterTable(db, "samplePaper", "classID", " text");
            alterTable(db, "samplePapersData1", "boardID", " text");
            alterTable(db, "samplePapersData1", "mediumID", " text");
            alterTable(db, "samplePapersData1", "classID", " text");
            alterTable(db, "samplePaperQueAns", "boardID", " text");
            alterTable(db, "samplePaperQueAns", "mediumID", " text");
            alterTable(db, "samplePaperQueAns", "classID", " text");
            alterTable(db, "series_video_table", "boardID", " text");
            alterTable(db, "series_video_table", "mediumID", " text");
            alterTable(db, "series_video_table", "classID", " text");
            // Columns the current samplePapersData1 definition includes but an older file may
            // lack; alterTable skips them when the table was just created by onCreate.
            alterTable(db, "samplePapersData1", "paperUrl", " text");
            alterTable(db, "samplePapersData1", "ansUrl", " text");
            db.execSQL(" CREATE TABLE if not exists tblModuleStatus( moduleCode text, moduleStatus int ); ");
            db.execSQL(" CREATE TABLE if not exists tblSubjectStatus( moduleCode text, subjectStatus int, SubjectID text ); ");
            db.execSQL(" CREATE TABLE if not exists tblChapterStatus( moduleCode text, chapterStatus int, chapterID text, SubjectID text ); ");
            db.execSQL(" CREATE TABLE if not exists tblDownloadData( id text, title text, downloadPath text, staus text, type text ); ");

            db.execSQL(" CREATE TABLE if not exists tblModuleStatus( moduleCode text, moduleStatus int ); ");
            db.execSQL(" CREATE TABLE if not exists tblSubjectStatus( moduleCode text, subjectStatus int, SubjectID text ); ");
            db.execSQL(" CREATE TABLE if not exists tblChapterStatus( moduleCode text, chapterStatus int, chapterID text, SubjectID text ); ");
            db.execSQL(" CREATE TABLE if not exists tblSync( id text, boardID text, mediumID text, classID text, apiName text, datetime long default 0 ); ");
            // Like page_index, these mirror columns default to 1 only when added here. A freshly
            // created table has no default, so rows there read NULL when the column is not given.
            alterTable(db, "StudySolutionList", "TextBookMirrorFor", " integer default 1");
            alterTable(db, "tableTextbookList", "TextBookPdfMirrorFor", " integer default 1");
            alterTable(db, "tableQuestionSolutionList", "topper_ans_pdf", " text");
            alterTable(db, "tableQuestionSolutionList", "paper_que_pdf", " text");
            alterTable(db, "tableQuestionSolutionList", "topper_ans_pdf_status", " integer default 0");
            alterTable(db, "samplePapersData1", "ansStatus", " integer default 0");
            alterTable(db, "samplePapersData1", "isInstitutePaper", " boolean default 0");
            alterTable(db, "samplePapersData1", "type_module", " text");
            alterTable(db, "samplePaper", "Type", " text");

            // Drops GraphTable and rebuilds it with the current columns on every upgrade, so its
            // stored rows do not survive a version bump.
            db.execSQL("DROP TABLE IF EXISTS 'GraphTable'");
            db.execSQL(" CREATE TABLE IF NOT EXISTS GraphTable( Id integer primary key autoincrement, masterQuestionChapterId text, YearId text, ChapterName text, YearCode text, questionCount integer, questionMark integer, boardID text, mediumID text, classID text, subjectId text, userID text ); ");
            // Drops samplePaper on every upgrade, so its rows are lost and the table is rebuilt
            // with the current column set below instead of keeping an older shape.
            db.execSQL("DROP TABLE IF EXISTS 'samplePaper'");
            db.execSQL("DROP TABLE IF EXISTS ' CREATE TABLE IF NOT EXISTS samplePapersData1( Id integer primary key autoincrement, SubjectID text, samplePaperID text , isSolved boolean, isDownloaded boolean, paperName text, totalMarks integer, ansStatus integer default 0 , passingMarks integer, paperCode text, duration text, boardID text, mediumID text, classID text, chapterCount integer, paperUrl text, ansUrl text, type_module text, isInstitutePaper boolean, queCount integer ); '");
            db.execSQL("DROP TABLE IF EXISTS ' CREATE TABLE IF NOT EXISTS samplePaperQueAns( id integer primary key autoincrement, chapterName text, isFAv boolean, paperSetId text, paperSetName text, answer text, description text, isDownload boolean, questionId text, topicId integer, yearId text, year integer, quesIndex integer, boardID text, mediumID text, classID text, TextBookID text, queMark text, SubjectID text, syncStatus text, subjectName text, questionType text, user_id text, quesTypeName text, sampleID text, isSamplePaper boolean, imp_text text, star_count integer, chapterID text); '");
            db.execSQL(" CREATE TABLE if not exists tblImagePath( moduleCode text, image_path text, boardID text, mediumID text, classID text  ); ");

            // Needed after the drop above: onCreate has already run during this upgrade, so
            // without this statement samplePaper would stay missing until the file is created
            // again.
            db.execSQL(" CREATE TABLE IF NOT EXISTS samplePaper( Id integer primary key autoincrement, SubjectName text, SubjectID text, SubjectCode text, QuestionCount integer, boardID text, mediumID text, classID text, SamplePaperCount integer, priceInr double default 0.0, priceUsd double default 0.0, priceInrMarket double default 0.0, priceUsdMarket double default 0.0, isBuy boolean default 0, inrCurrencyID text ,Type text ,usdCurrencyID text ); ");
            // IF NOT EXISTS keeps this a no-op when the table is already present; only samplePaper
            // was actually dropped above.
            db.execSQL(" CREATE TABLE IF NOT EXISTS samplePapersData1( Id integer primary key autoincrement, SubjectID text, samplePaperID text , isSolved boolean, isDownloaded boolean, paperName text, totalMarks integer, ansStatus integer default 0 , passingMarks integer, paperCode text, duration text, boardID text, mediumID text, classID text, chapterCount integer, paperUrl text, ansUrl text, type_module text, isInstitutePaper boolean, queCount integer ); ");
            db.execSQL(" CREATE TABLE IF NOT EXISTS samplePaperQueAns( id integer primary key autoincrement, chapterName text, isFAv boolean, paperSetId text, paperSetName text, answer text, description text, isDownload boolean, questionId text, topicId integer, yearId text, year integer, quesIndex integer, boardID text, mediumID text, classID text, TextBookID text, queMark text, SubjectID text, syncStatus text, subjectName text, questionType text, user_id text, quesTypeName text, sampleID text, isSamplePaper boolean, imp_text text, star_count integer, chapterID text); ");
        }
    }

    /**
     * SQLite rejects ADD COLUMN for a column that already exists, so the check keeps repeated
     * upgrades from throwing. For example, ("FCM", "boardID", " text") builds "ALTER TABLE FCM ADD
     * COLUMN boardID  text". The table and column are spliced in as given, so they
     * must be plain identifiers.
     */
    private void alterTable(SQLiteDatabase db, String tableName, String columnName, String columnType) {
        if (!columnExistsInTable(db, tableName, columnName)) {
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType);
        }
    }

    /**
     * Empties the cached catalogue tables for every board, medium and class, while leaving
     * favourites, the cart, the question bank answers, FCM, Questioncount, the counters and the
     * status tables untouched. Nothing here measures elapsed time; the caller decides when to run
     * it.
     */
    public void deleteTableAfter24hrs() {
        // delete removes every row of the table with no selection filter.
        delete("StudySolutionList");
        delete("tableVideoStudyList");
        delete("tableTextbookList");
        delete("tableSyllabusList");
        delete("tablePaperTable");
        delete("tableQuesBank");
        delete("tablePaperYearTable");
        delete("tablePaperYear");

        delete("tblSync");
        delete("StudySolutionChapterList");

        delete("table_paper_set");
        delete("GraphTable");
        delete("table_chapter_type");
        delete("table_question_type");
        delete("ExerciseList");
        delete("RecentSearch");
        // A failing delete inside this block, such as one on a table that does not exist, skips
        // the rest of the block. The catch then lets the video tables below still be cleared.
        try {
            delete("samplePaper");
            delete("samplePapersData1");
            delete("samplePaperQueAns");
            delete("table_popular_search");
        } catch (Exception e) {

        }
        // These four video deletes sit outside the try block, so an exception from one of them
        // reaches the caller and stops the deletes that follow it.
        delete("series_video_list");
        delete("chapter_video_list");
        delete("series_video_table");
        delete("chapter_video");


    }

    /**
     * Clears both question bank answer tables for all selections, not just the current one.
     */
    public void deteteQuestionBankTable() {
        delete("table_ques_answer");
        delete("table_ques_type_ques_answer");
    }

    /**
     * Empties almost every table for all selections, including favourites, the cart and tblSync.
     * It leaves FCM, Questioncount, tblFirebase, tblImagePath, tblDownloadData, the three status
     * tables and table_popular_search alone. Nothing here catches exceptions, so a failing delete
     * stops the remaining ones.
     */
    public void clearAllTableRecord() {
        delete("StudySolutionList");
        delete("StudySolutionChapterList");
        delete("tableTextbookList");
        delete("tableSyllabusList");
        delete("tableVideoStudyList");
        delete("tableQuestionSolutionList");
        delete("tableQuestionSolutionIndexList");
        delete("tableFavourite");
        delete("tablePaperYear");
        delete("tablePaperTable");
        delete("tableQuesBank");
        delete("tablePaperYearTable");
        delete("table_paper_set");
        delete("GraphTable");
        delete("table_chapter_type");
        delete("table_question_type");
        delete("table_ques_answer");
        delete("table_ques_type_ques_answer");
        delete("ExerciseList");
        delete("TblCart");
        delete("RecentSearch");
        delete("samplePaper");
        delete("samplePapersData1");
        delete("samplePaperQueAns");
        delete("series_video_table");
        delete("series_video_list");
        delete("chapter_video_list");
        delete("chapter_video");
        delete("tblSync");
    }

    /**
     * Removes cart rows of every board, medium and class. deleteSection is the scoped way to
     * remove one section.
     */
    public void clearCart() {
        delete("TblCart");
    }

    /**
     * Clears the paper, question bank, year, graph and type tables for all selections, while
     * keeping the downloaded answers in table_ques_answer and table_ques_type_ques_answer.
     */
    public void clearPracticeData() {
        delete("tablePaperTable");
        delete("tableQuesBank");
        delete("tablePaperYearTable");
        delete("tablePaperYear");
        delete("table_paper_set");
        delete("GraphTable");
        delete("table_chapter_type");
        delete("table_question_type");
    }

    /**
     * Clears table_paper_set; tablePaperYear is left as it is.
     */
    public void deletePaperYearList() {
        Log.d("back", "deletePaperYearList");
        delete("table_paper_set");
    }

    /**
     * Writes the current selection into the caller's ContentValues, replacing any boardID,
     * mediumID or classID it already held, so the same object carries those keys after the call.
     * Returns the new row ID, or -1 when SQLiteDatabase.insert fails, for example on a table
     * without those columns.
     */
    public long insert(String table, ContentValues values) {
        // These three puts are what makes the row visible to the scoped select, update and delete
        // helpers, which match on the same values.
        values.put("boardID", preference.getBoardId());
        values.put("mediumID", preference.getMediumId());
        values.put("classID", preference.getClassId());
        // The null second argument means SQLite rejects an empty ContentValues rather than
        // inserting an all-NULL row; here that cannot happen because three keys were just added.
        return getWritableDatabase().insert(table, null, values);
    }

    /**
     * Inserts exactly what the caller provides. The row has no selection tag unless the caller
     * sets those keys, so the scoped helpers will not find it.
     */
    public long insertWithoutBMC(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    /**
     * Does the same insert as insertWithoutBMC, with no selection columns added.
     */
    public long create(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    /**
     * Limits the update to the current selection and returns the number of rows changed. For
     * example, where "chapterID = ?" with args ["7"] becomes "chapterID = ? AND boardID= ? AND
     * mediumID = ? AND classID = ?" with ["7", board, medium, class].
     */
    public long update(String tableName, ContentValues values, String where, String[] whereArgs) {
        // Fetches Preference again so the IDs read below come from the current instance rather
        // than the one stored at construction.
        preference = Preference.getInstance(context);
        // The caller's clause is joined with AND and no parentheses. A clause such as "a = ? OR b
        // = ?" is therefore read as "a = ? OR (b = ? AND scope)", so OR clauses need their own
        // parentheses.
        String whereQuery = (where == null || where.isEmpty() ? "" : where + " AND ") + "boardID= ? AND mediumID = ? AND classID = ?";
        // A null argument array becomes empty so add can extend it. The appended values must line
        // up with the three trailing placeholders.
        whereArgs = whereArgs == null ? new String[]{} : whereArgs;
        whereArgs = add(whereArgs, preference.getBoardId());
        whereArgs = add(whereArgs, preference.getMediumId());
        whereArgs = add(whereArgs, preference.getClassId());
        // Argument order matters: the caller's values fill the caller's placeholders first, then
        // board, medium and class fill the three appended ones.
        return getWritableDatabase().update(tableName, values, whereQuery, whereArgs);
    }

    /**
     * Returns a new array one element longer, leaving the input unchanged. For example, ["7"] plus
     * "b" gives ["7", "b"]. Passing a null array fails on elements.length, which is why callers
     * swap null for an empty array first.
     */
    public static String[] add( String[] elements, String element){
        // The copy is needed because Java arrays cannot grow. Three calls in a row copy the array
        // three times.
        String[] newArray = new String [elements.length+1];
        for ( int i=0; i < elements.length; i++ ){
            newArray[i] = elements[i];
        }
        newArray[newArray.length-1] = element;
        return newArray;
    }

    /**
     * Selects every column of the matching rows within the current selection. A null or empty
     * where returns the whole current selection.
     */
    public Cursor selectAllWhere(String tableName, String where, String[] whereArgs) {
        preference = Preference.getInstance(context);
        String whereQuery = (where == null || where.isEmpty() ? "" : where + " AND ") + "boardID= ? AND mediumID = ? AND classID = ?";
        whereArgs = whereArgs == null ? new String[]{} : whereArgs;
        whereArgs = add(whereArgs, preference.getBoardId());
        whereArgs = add(whereArgs, preference.getMediumId());
        whereArgs = add(whereArgs, preference.getClassId());
        return getReadableDatabase().query(tableName, null, whereQuery, whereArgs, null, null, null);
    }

    /**
     * Builds the same query as selectAllWhere, with all columns and the selection appended.
     */
    public Cursor selectAllWhereColumn(String tableName, String where, String[] whereArgs) {
        preference = Preference.getInstance(context);
        String whereQuery = (where == null || where.isEmpty() ? "" : where + " AND ") + "boardID= ? AND mediumID = ? AND classID = ?";
        whereArgs = whereArgs == null ? new String[]{} : whereArgs;
        whereArgs = add(whereArgs, preference.getBoardId());
        whereArgs = add(whereArgs, preference.getMediumId());
        whereArgs = add(whereArgs, preference.getClassId());
        return getReadableDatabase().query(tableName, null, whereQuery, whereArgs, null, null, null);
    }

    /**
     * Passes the clause through without the selection filter, so rows of every board, medium and
     * class can come back. A null where returns the whole table.
     */
    public Cursor selectAll(String tableName, String where, String[] whereArgs) {
        preference = Preference.getInstance(context);
        return getReadableDatabase().query(tableName, null, where, whereArgs, null, null, null);
    }

    /**
     * Unscoped query with an explicit column list; a null fields array returns all columns.
     */
    public Cursor selectWhere(String table, String[] fields, String where, String[] whereArgs) {
        return getReadableDatabase().query(table, fields, where, whereArgs, null, null, null);
    }

    /**
     * Scoped delete that returns the number of rows removed. A null or empty where removes every
     * row of the current selection. Unlike update, it uses the stored preference without fetching
     * it again.
     */
    public long deleteWhere(String table, String where, String[] whereArgs) {
        String whereQuery = (where == null || where.isEmpty() ? "" : where + " AND ") + "boardID= ? AND mediumID = ? AND classID = ?";
        whereArgs = whereArgs == null ? new String[]{} : whereArgs;

        // These values must follow the caller's own arguments, because the three selection
        // placeholders come last in whereQuery.
        whereArgs = add(whereArgs, preference.getBoardId());
        whereArgs = add(whereArgs, preference.getMediumId());
        whereArgs = add(whereArgs, preference.getClassId());
        return getWritableDatabase().delete(table, whereQuery, whereArgs);
    }

    /**
     * Unscoped delete. A null where empties the table for all selections.
     */
    public long deleteWhereData(String table, String where, String[] whereArgs) {
        return getWritableDatabase().delete(table, where, whereArgs);
    }

    /**
     * Removes every row regardless of selection. The returned value is whatever
     * SQLiteDatabase.delete reports for a null where clause.
     */
    public long delete(String tableName) {
        return getWritableDatabase().delete(tableName, null, null);
    }

    /**
     * Returns all rows and columns of the current selection, with the SQL arranged so that the
     * three IDs fill the three placeholders in order.
     */
    public Cursor selectAll(String table) {
        String where = "boardID= ? AND mediumID = ? AND classID = ?";
        String[] whereArgs = new String[]{};
        preference = Preference.getInstance(context);
        whereArgs = add(whereArgs, preference.getBoardId());
        whereArgs = add(whereArgs, preference.getMediumId());
        whereArgs = add(whereArgs, preference.getClassId());
        return getReadableDatabase().query(table, null, where, whereArgs, null, null, null);
    }

    /**
     * Same as selectWhere with every column: the caller's clause and arguments are used as given,
     * with no selection filter.
     */
    public Cursor selectByField(String table, String where, String[] whereArgs) {
        return getReadableDatabase().query(table, null, where, whereArgs, /*groupBy*/null,/*having*/ null,/*sortOrder*/ null);
    }

    /**
     * Scoped select ordered by field joined directly to order, with no space added. For example,
     * field "displayIndex" and order " ASC" give "displayIndex ASC", whereas order "ASC" would
     * give "displayIndexASC".
     */
    public Cursor selectAllOrderBy(String table, String field, String order) {
        String where = "boardID= ? AND mediumID = ? AND classID = ?";
        String[] whereArgs = new String[]{};
        preference = Preference.getInstance(context);
        whereArgs = add(whereArgs, preference.getBoardId());
        whereArgs = add(whereArgs, preference.getMediumId());
        whereArgs = add(whereArgs, preference.getClassId());
        // The ORDER BY text is passed to SQLite as written, so both parts must be valid SQL.
        return getReadableDatabase().query(table, null, where, whereArgs, null, null, field + order);

    }

    /**
     * Scoped select that also matches the Type column, so it works only on tables that have one,
     * such as samplePaper or Questioncount. The ordering follows the same field + order joining as
     * selectAllOrderBy.
     */
    public Cursor selectAllOrderBySample(String table, String fildType, String field, String order) {
        // fildType fills the fourth placeholder, which is why it is appended after the three
        // selection IDs.
        String where = "boardID= ? AND mediumID = ? AND classID = ? AND Type = ?";
        String[] whereArgs = new String[]{};
        preference = Preference.getInstance(context);
        whereArgs = add(whereArgs, preference.getBoardId());
        whereArgs = add(whereArgs, preference.getMediumId());
        whereArgs = add(whereArgs, preference.getClassId());
        whereArgs = add(whereArgs, fildType);
        return getReadableDatabase().query(table, null, where, whereArgs, null, null, field + order);

    }

    /**
     * Returns the matching rows themselves, not a count. The literal '0' is a string: on a numeric
     * column SQLite converts it and compares numbers, while on a text column it compares strings,
     * so '10' passes and '' or '-1' do not. The IDs are placed inside quotes in the SQL, so none
     * of them may contain a single quote.
     */
    public Cursor countWhere(String table, String fieldName) {
        return getReadableDatabase().rawQuery("select * from " + table + " where " + fieldName + " > '" + "0" + "' AND boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "'", null);
    }


    /**
     * Same rows as countWhere, further limited to one Type value that is spliced into the SQL as a
     * quoted literal.
     */
    public Cursor countWhereWorksheetAndSample(String table, String fieldName, String fieldNameType) {
        return getReadableDatabase().rawQuery("select * from " + table + " where " + fieldName + " > '" + "0" + "' AND boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "' AND Type= '" + fieldNameType + "'", null);
    }

    /**
     * This overload uses order as the complete ORDER BY clause, for example "displayIndex DESC". A
     * null order leaves the rows unsorted.
     */
    public Cursor selectWhereOrderBy(String table, String where, String[] search, String order) {
        String whereQuery = (where == null || where.isEmpty() ? "" : where + " AND ") + "boardID= ? AND mediumID = ? AND classID = ?";
        search = search == null ? new String[]{} : search;
        preference = Preference.getInstance(context);

        search = add(search, preference.getBoardId());
        search = add(search, preference.getMediumId());
        search = add(search, preference.getClassId());
        // search holds the caller's values followed by board, medium and class, in the same order
        // as the placeholders in whereQuery.
        return getReadableDatabase().query(table, null, whereQuery, search, null, null, order);
    }

    /**
     * Five-argument variant that joins field and order with no space, as selectAllOrderBy does, so
     * order must begin with a space.
     */
    public Cursor selectWhereOrderBy(String tableName, String where, String[] whereArgs, String field, String order) {
        String whereQuery = (where == null || where.isEmpty() ? "" : where + " AND ") + "boardID= ? AND mediumID = ? AND classID = ?";
        whereArgs = whereArgs == null ? new String[]{} : whereArgs;
        preference = Preference.getInstance(context);

        whereArgs = add(whereArgs, preference.getBoardId());
        whereArgs = add(whereArgs, preference.getMediumId());
        whereArgs = add(whereArgs, preference.getClassId());
        return getReadableDatabase().query(tableName, null, whereQuery, whereArgs, null, null, field + order);
    }

    /**
     * Returns a one-row, one-column cursor holding the row count for the current selection; the
     * caller has to move to the first row before reading it.
     */
    public Cursor count(String table) {
        return getReadableDatabase().rawQuery("select count(*) from " + table + " where boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "'", null);
    }

    /**
     * Counts the cart rows of one section within the current selection, using the same one-row
     * cursor shape as count.
     */
    public Cursor countSection(String section) {
        return getReadableDatabase().rawQuery("select count(*) from " + "TblCart" + " where " + "Section" + " = '" + section + "' AND boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "'", null);
    }

    /**
     * Deletes one section's cart rows for the current selection and then returns the count for
     * that section. Both the delete and the count use the stored preference, so the count reads 0
     * when the delete removed everything.
     */
    public Cursor deleteSection(String section) {
        deleteWhere("TblCart", "Section = ?", new String[]{section});
        // The count is built after the delete so it reflects the table's state once the delete has
        // run.
        return getReadableDatabase().rawQuery("select count(*) from " + "TblCart" + " where " + "Section" + " = '" + section + "' AND boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "'", null);
    }

    /**
     * Runs caller SQL as given, with no arguments and no selection filter.
     */
    public Cursor rawQuery(String query) {
        return getReadableDatabase().rawQuery(query, null);
    }

    /**
     * Returns one row holding the largest value of the column within the current selection. The
     * value is NULL when no rows match, and SQLite compares text columns as strings here.
     */
    public Cursor countMaxValues(String tableName, String columnName) {
        return getReadableDatabase().rawQuery("SELECT MAX(" + columnName + ") FROM " + tableName + " where boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "'", null);
    }

    /**
     * Same as countMaxValues with MIN; no matching rows still gives one row holding NULL.
     */
    public Cursor countMinValues(String tableName, String columnName) {
        return getReadableDatabase().rawQuery("SELECT MIN(" + columnName + ") FROM " + tableName + " where boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "'", null);
    }

    /**
     * Reads the highest bank_index among question bank rows for one chapter of one subject in the
     * current selection. The column names are fixed in the SQL, and the result is a single row,
     * NULL when nothing matches.
     */
    public Cursor countMaxValuesByChapterID(String tableName, String field_name, String isChapter, String subjectId, String chapteID) {
        return getReadableDatabase().rawQuery("SELECT max(" + "bank_index" + ") FROM " + tableName + " WHERE " + "bank_ques_is_chapter" + " =  '" + isChapter + "' and " + "bank_sub_id" + "= '" + subjectId + "' and " + "bank_ques_chapter_id" + " = '" + chapteID + "' AND boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "'  order by " + "bank_index" + " desc", null);
    }

    /**
     * Same maximum as countMaxValuesByChapterID, but the value passed as chapteID is compared with
     * bank_ques_type rather than with the chapter column.
     */
    public Cursor countMaxValuesByQuestionTypeID(String tableName, String field_name, String isChapter, String subjectId, String chapteID) {
        return getReadableDatabase().rawQuery("SELECT max(" + "bank_index" + ") FROM " + tableName + " WHERE " + "bank_ques_is_chapter" + " =  '" + isChapter + "' and " + "bank_sub_id" + "= '" + subjectId + "' and " + "bank_ques_type" + " = '" + chapteID + "' AND boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "'   order by " + "bank_index" + " desc", null);
    }

    /**
     * Highest page_index for one chapter of one subject in the current selection. The value is
     * NULL when there are no rows.
     */
    public Cursor countMaxPagesValuesByChapterID(String tableName, String field_name, String isChapter, String subjectId, String chapteID) {
        return getReadableDatabase().rawQuery("SELECT max(" + "page_index" + ") FROM " + tableName + " WHERE " + "bank_ques_is_chapter" + " =  '" + isChapter + "' and " + "bank_sub_id" + "= '" + subjectId + "' and " + "bank_ques_chapter_id" + " = '" + chapteID + "' AND boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "'   order by " + "page_index" + " desc", null);
    }

    /**
     * Highest page_index when the last argument is compared with bank_ques_type instead of the
     * chapter ID.
     */
    public Cursor countMaxPagesValuesQuestionTypeID(String tableName, String field_name, String isChapter, String subjectId, String chapteID) {
        return getReadableDatabase().rawQuery("SELECT max(" + "page_index" + ") FROM " + tableName + " WHERE " + "bank_ques_is_chapter" + " =  '" + isChapter + "' and " + "bank_sub_id" + "= '" + subjectId + "' and " + "bank_ques_type" + " = '" + chapteID + "' AND boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "'   order by " + "page_index" + " desc", null);
    }

    /**
     * Takes the MAX of bank_is_download over the rows of a single page. That column is text, so
     * values compare as strings: among '0' and '1' the result is '1'. indexPage goes in as the
     * quoted literal '3', which page_index, being an integer column, compares as the number 3.
     */
    public Cursor countMaxPagesValues(String tableName, String field_name, String isChapter, String subjectId, String chapteID, int indexPage) {
        return getReadableDatabase().rawQuery("SELECT max(" + "bank_is_download" + ") FROM " + tableName + " WHERE " + "bank_ques_is_chapter" + " =  '" + isChapter + "' and " + "bank_sub_id" + "= '" + subjectId + "' and " + "bank_ques_chapter_id" + " = '" + chapteID + "'and page_index = '" + indexPage + "' AND boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "'", null);
    }

    /**
     * Same per-page maximum of bank_is_download, with the last ID argument compared with
     * bank_ques_type instead of the chapter ID.
     */
    public Cursor countMaxPagesValuesQuestionType(String tableName, String field_name, String isChapter, String subjectId, String chapteID, int indexPage) {
        return getReadableDatabase().rawQuery("SELECT max(" + "bank_is_download" + ") FROM " + tableName + " WHERE " + "bank_ques_is_chapter" + " =  '" + isChapter + "' and " + "bank_sub_id" + "= '" + subjectId + "' and " + "bank_ques_type" + " = '" + chapteID + "'and page_index = '" + indexPage + "' AND boardID= '" + preference.getBoardId() + "' AND mediumID= '" + preference.getMediumId() + "' AND classID= '" + preference.getClassId() + "'", null);
    }

    /**
     * Removes a subject's rows from chapter_video across every board, medium and class, then
     * returns a one-row cursor counting the rows that remain for that subject.
     */
    public Cursor deleteVideoChapterTableRow(String subjectId) {
        deleteWhereData("chapter_video", "chapter_subject_id = ?", new String[]{subjectId});
        // Bound through a parameter rather than spliced in, and unscoped like the delete, so a
        // successful delete makes this count 0.
        return getReadableDatabase().rawQuery("select count(*) from chapter_video where chapter_subject_id = ?", new String[]{subjectId});
    }

}
