/*
 * Records downloaded files in tblDownloadData and keeps each content type's own download status in
 * step with that table. insertData, getAllData and deleteData each change the table, set the
 * matching status through the controller for the type (textbook, syllabus, paper, topper answer
 * PDF, sample-paper topper answer), then send a local broadcast carrying the same status number: 2
 * after insertData, 0 when getAllData drains rows, 1 after deleteData. Receivers match the fixed
 * action string and read the type, inProgress, pdfpath and id extras. getData and countData only
 * read the table.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvitec.smartstudy.model.DownloadDataModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionGridModel;
import com.velvitec.smartstudy.utility.Constant;

import java.util.ArrayList;

/**
 * One shared instance reached through getInstance; it holds no rows itself, only the Context used
 * to reach DBHelper, the other controllers and the broadcast manager.
 */
public class DownloadDataDBController implements DBConstant {
    String TAG = "DownloadDataDBController ";
    private static DownloadDataDBController instance;
    private Context context = null;


    private DownloadDataDBController(Context context) {
        this.context = context;
    }


    /**
     * Creates the instance lazily on the first call and keeps that first Context; later calls
     * ignore their argument.
     */
    public static DownloadDataDBController getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDataDBController(context);
        }
        return instance;
    }


    /**
     * Inserts the row first, then sets status 2 in the type's own table, then broadcasts 2. The
     * type checks are separate ifs using equals, so a type matching none of the constants still
     * gets its row and its broadcast. A null type throws NullPointerException, which nothing here
     * catches.
     */
    public void insertData(DownloadDataModel model) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", model.getTitle());
        contentValues.put("id", model.getId());
        contentValues.put("downloadPath", model.getDownloadPath());
        contentValues.put("type", model.getType());

        // The row holds title, id, downloadPath and type; getData and getAllData read these back
        // by column position.
        DBHelper.getInstance(context).insertWithoutBMC("tblDownloadData", contentValues);
        if (model.getType().equals(Constant.TYPE_TEXTBOOK)) {
            StudyDBController.getInstance(context).updateTbDownLoadStatus(model.getId(), model.getDownloadPath(), "2");
        }
        if (model.getType().equals(Constant.TYPE_SYLLABUS)) {
            StudyDBController.getInstance(context).updateDownloadedSyllabusStatus(model.getId(), 2, model.getDownloadPath());
        }
        if (model.getType().equals(Constant.TYPE_PAPER)) {
            // Paper status is passed as a QuestionGridModel built from id and title, with only the
            // paper download flag set.
            QuestionGridModel questionGridModel = new QuestionGridModel(model.getId(), model.getTitle());
            questionGridModel.setIsDownLoadPaperSet(2);
            DatabaseManager.getInstance(context).updatePaperDownloadStatusPaper(questionGridModel);
        }
        if (model.getType().equals(Constant.TOPPER_ANS_PDF)) {
            QuestionGridModel questionGridModel = new QuestionGridModel(model.getId(), model.getTitle());
            questionGridModel.setTopperAnsPdfStatus(2);
            DatabaseManager.getInstance(context).updateTopperPdfDownload(model.getId(), 2);


        }
        /* Sample paper topper answer download */
        if (model.getType().equals(Constant.TOPPER_ANS_PDF_SAMPLE)) {
            SamplePaperDBController.getInstance(context).updateDownloadStatusByChapter(model.getId(), 2);

        }
        // The broadcast goes out even when no type branch matched.
        broadcastIntent(model.getType(), 2, model.getDownloadPath(), model.getId());


    }

    /**
     * Sends an in-process broadcast through LocalBroadcastManager, so only receivers registered in
     * this app for the same action see it. inProgress carries the status number chosen by the
     * caller: 2, 0 or 1 from the methods here.
     */
    public void broadcastIntent(String type, int inProgress, String filePath, String id) {
        Intent intent = new Intent();
        intent.setAction("com.aa.D");
        intent.putExtra("type", type);
        intent.putExtra("inProgress", inProgress);
        intent.putExtra("pdfpath", filePath);
        intent.putExtra("id", id);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Returns a model for one row of tblDownloadData; the query has no ORDER BY, so which row is
     * up to SQLite. On an empty table or any exception the model comes back with its fields unset.
     * The row is left in the table.
     */
    public DownloadDataModel getData() {
        DownloadDataModel downloadDataModel = new DownloadDataModel();
        try {
            String selectQuery;
            selectQuery = "select * from tblDownloadData Limit 1";
            Cursor cursor = DBHelper.getInstance(context).rawQuery(selectQuery);
            if (cursor.moveToFirst()) {
                // Positions assume id, title and downloadPath at columns 0 to 2 and type at column
                // 4; column 3 is not read.
                downloadDataModel.setId(cursor.getString(0));
                downloadDataModel.setDownloadPath(cursor.getString(2));
                downloadDataModel.setTitle(cursor.getString(1));
                downloadDataModel.setType(cursor.getString(4));
            }
            Log.e("Kiran model", "" + downloadDataModel.toString());
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadDataModel;
    }

    /**
     * Drains the table: each row is copied into the list, deleted by id and type, has its type's
     * status set to 0 and gets a broadcast of 0, one row at a time while the cursor is still open.
     * A second call returns an empty list unless rows were inserted in between. An exception stops
     * the loop, but rows already handled stay deleted and the partial list is returned.
     */
    public ArrayList<DownloadDataModel> getAllData() {
        ArrayList<DownloadDataModel> downloadDataModelArrayList = new ArrayList<>();


        try {
            String selectQuery;
            selectQuery = "select * from tblDownloadData";
            Cursor cursor = DBHelper.getInstance(context).rawQuery(selectQuery);
            // The inner finally closes the cursor even when a delete, update or broadcast throws
            // midway.
            try {
            if (cursor.moveToFirst()) {
                do {
                    DownloadDataModel downloadDataModel = new DownloadDataModel();
                    downloadDataModel.setId(cursor.getString(0));
                    downloadDataModel.setDownloadPath(cursor.getString(2));
                    downloadDataModel.setTitle(cursor.getString(1));
                    downloadDataModel.setType(cursor.getString(4));
                    downloadDataModelArrayList.add(downloadDataModel);


                    // Deleting by id and type together removes every row with that pair, including
                    // duplicates of the current row.
                    String whereClause = "id = ? and type = ?";
                    DBHelper.getInstance(context).deleteWhereData("tblDownloadData", whereClause,
                            new String[]{String.valueOf(downloadDataModel.getId()), String.valueOf(downloadDataModel.getType())});

                    if (downloadDataModel.getType().equals(Constant.TYPE_TEXTBOOK)) {
                        StudyDBController.getInstance(context).updateTbDownLoadStatus(downloadDataModel.getId(), downloadDataModel.getDownloadPath(), "0");
                    }
                    if (downloadDataModel.getType().equals(Constant.TYPE_SYLLABUS)) {


                        StudyDBController.getInstance(context).updateDownloadedSyllabusStatus(downloadDataModel.getId(), 0, downloadDataModel.getDownloadPath());


                    }
                    if (downloadDataModel.getType().equals(Constant.TYPE_PAPER)) {
                        QuestionGridModel questionGridModel = new QuestionGridModel(downloadDataModel.getId(), downloadDataModel.getTitle());
                        questionGridModel.setIsDownLoadPaperSet(0);

                        DatabaseManager.getInstance(context).updatePaperDownloadStatusPaper(questionGridModel);

                    }

                    if (downloadDataModel.getType().equals(Constant.TOPPER_ANS_PDF)) {

                        QuestionGridModel questionGridModel = new QuestionGridModel(downloadDataModel.getId(), downloadDataModel.getTitle());
                        questionGridModel.setTopperAnsPdfStatus(0);
                        DatabaseManager.getInstance(context).updateTopperPdfDownload(downloadDataModel.getId(), 0);


                    }
                    /* Sample paper topper answer download */
                    if (downloadDataModel.getType().equals(Constant.TOPPER_ANS_PDF_SAMPLE)) {


                        SamplePaperDBController.getInstance(context).updateDownloadStatusByChapter(downloadDataModel.getId(), 0);

                    }
                    broadcastIntent(downloadDataModel.getType(), 0, downloadDataModel.getDownloadPath(), downloadDataModel.getId());
                } while (cursor.moveToNext());
            }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadDataModelArrayList;
    }


    /**
     * Removes the rows matching id and type, sets the type's status to 1 and broadcasts 1. For
     * textbook and syllabus it also counts the event in today's usage row through
     * FireBaseDataController.isExist, which does nothing when no user id is stored. Any exception,
     * including one from a null type, is printed and swallowed, so the broadcast is skipped if an
     * earlier step throws.
     */
    public void deleteData(DownloadDataModel model) {
        try {
            String whereClause = "id = ? and type = ?";
            DBHelper.getInstance(context).deleteWhereData("tblDownloadData", whereClause,
                    new String[]{String.valueOf(model.getId()), String.valueOf(model.getType())});
            if (model.getType().equals(Constant.TYPE_TEXTBOOK)) {
                StudyDBController.getInstance(context).updateTbDownLoadStatus(model.getId(), model.getDownloadPath(), "1");
                FireBaseDataController.getInstance(context).isExist("tb_DownLoad");
            }
            if (model.getType().equals(Constant.TYPE_SYLLABUS)) {
                FireBaseDataController.getInstance(context).isExist("syllbus_DownLoad");
                StudyDBController.getInstance(context).updateDownloadedSyllabusStatus(model.getId(), 1, model.getDownloadPath());
            }
            if (model.getType().equals(Constant.TYPE_PAPER)) {
                QuestionGridModel questionGridModel = new QuestionGridModel(model.getId(), model.getTitle());
                questionGridModel.setIsDownLoadPaperSet(1);

                DatabaseManager.getInstance(context).updatePaperDownloadStatusPaper(questionGridModel);

            }
            if (model.getType().equals(Constant.TOPPER_ANS_PDF)) {

                QuestionGridModel questionGridModel = new QuestionGridModel(model.getId(), model.getTitle());
                questionGridModel.setTopperAnsPdfStatus(1);

                DatabaseManager.getInstance(context).updateTopperPdfDownload(model.getId(), 1);

            }
            /* Sample paper topper answer download */
            if (model.getType().equals(Constant.TOPPER_ANS_PDF_SAMPLE)) {
                SamplePaperDBController.getInstance(context).updateDownloadStatusByChapter(model.getId(), 1);

            }
            broadcastIntent(model.getType(), 1, model.getDownloadPath(), model.getId());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the row count, or 0 if the query or the cursor access throws; moveToFirst needs no
     * check because count(*) always yields one row.
     */
    public int countData() {
        DBHelper dbHelper = DBHelper.getInstance(context);
        int totalCount = 0;
        try {
            String countQuery = "select count(*) from tblDownloadData";
            Cursor cursor = dbHelper.rawQuery(countQuery);
            cursor.moveToFirst();
            totalCount = cursor.getInt(0);
            Log.e("Kiran Count", "total count " + totalCount);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCount;
    }
}
