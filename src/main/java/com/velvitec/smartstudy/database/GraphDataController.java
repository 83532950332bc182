/*
 * Stores and reads per-chapter question statistics in GraphTable, one row per chapter and year
 * holding a question count and marks plus board, medium, class, subject and user ids.
 * insertGraphData writes a row and isSubjectIdAlreadyExist tells whether a subject has any rows.
 * Three readers return the rows in different shapes: year pairs for a subject, the chapters of one
 * year sorted by name, and the years of one chapter. All access goes through the shared DBHelper,
 * using the Context held by a lazily created singleton.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.GraphModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.GraphYearModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class GraphDataController implements DBConstant {

    String TAG = "GraphDataController ";
    /**
     * Created on the first getInstance call; the Context given on that call is kept, and the
     * arguments of later calls are ignored.
     */
    private static GraphDataController instance = null;
    private Context context = null;

    private GraphDataController(Context context) {
        this.context = context;
    }

    public static GraphDataController getInstance(Context context) {
        if (null == instance) {
            instance = new GraphDataController(context);
        }
        return instance;
    }

    /**
     * Writes one GraphTable row, storing both counts as integers; the readers below read them back
     * as strings and parse them again. Any failure from the helper is printed and swallowed, so
     * callers get no signal that the row was not stored.
     */
    public void insertGraphData(String masterQuestionChapterId ,String yearId,String chapterName,String yearCode,int questionCount, int questionMark,String boardId,String mediumId,String classId,String subjectId,String userId  ) {

        try{
            ContentValues values = new ContentValues();
            values.put("masterQuestionChapterId", masterQuestionChapterId);
            values.put("YearId", yearId);
            values.put("ChapterName", chapterName);
            values.put("YearCode", yearCode);
            values.put("questionCount", questionCount);
            values.put("questionMark", questionMark);
            values.put("boardID", boardId);
            values.put("mediumID", mediumId);
            values.put("classID", classId);
            values.put("subjectId", subjectId);
            values.put("userID", userId);

            DBHelper.getInstance(context).insertWithoutBMC("GraphTable", values);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns one (yearId, yearCode) pair per stored row of the subject, in cursor order. Rows are
     * matched on subjectId alone, so the board, medium, class and user arguments do not narrow the
     * result, and two chapters of the same year give two equal-looking entries.
     */
    public List<GraphYearModel> getGraphData(String boardId, String mediumId, String classId, String subjectId, String userId) {
        List<GraphYearModel> id_list = new ArrayList<>();
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("GraphTable", "subjectId = ?", new String[]{subjectId} );

            // An empty cursor skips the loop and yields an empty list; on an exception the list
            // holds the rows read so far.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        String masterQuestionChapterId = cursor.getString(cursor.getColumnIndex("masterQuestionChapterId"));
                        String yearId = cursor.getString(cursor.getColumnIndex("YearId"));
                        String yearCode = cursor.getString(cursor.getColumnIndex("YearCode"));
                        System.out.println("masterID" + ",,," + masterQuestionChapterId);
                        id_list.add(new GraphYearModel(yearId,yearCode));

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id_list;
    }


    /**
     * Collects every chapter row of one year within a subject and returns them sorted by chapter
     * name; for example, chapters "Optics" and "Algebra" come back as Algebra, then Optics.
     */
    public List<GraphModel> getGraphDataBasedOnYear(String boardId, String mediumId, String classId, String subjectId, String yearId) {
        List<GraphModel> id_list = new ArrayList<>();

        HashMap<String, GraphModel> signInHash = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).selectAllWhere("GraphTable", "YearId = ? and subjectId = ?", new String[]{yearId, subjectId});

            if (cursor != null) {

                // moveToFirst on an empty cursor leaves it after the last row, so the loop body
                // never runs and an empty list is returned.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

                    String masterQuestionChapterId = cursor.getString(cursor.getColumnIndex("masterQuestionChapterId"));
                    String chapterYearId = cursor.getString(cursor.getColumnIndex("YearId"));
                    String chapterName = cursor.getString(cursor.getColumnIndex("ChapterName"));
                    String yearCode = cursor.getString(cursor.getColumnIndex("YearCode"));
                    String questionCount = cursor.getString(cursor.getColumnIndex("questionCount"));
                    String questionMark = cursor.getString(cursor.getColumnIndex("questionMark"));
                    String boardIdt = cursor.getString(cursor.getColumnIndex("boardID"));
                    String mediumIdt = cursor.getString(cursor.getColumnIndex("mediumID"));
                    String classIdt = cursor.getString(cursor.getColumnIndex("classID"));
                    String subjectIdt = cursor.getString(cursor.getColumnIndex("subjectId"));
                    String userIdt = cursor.getString(cursor.getColumnIndex("userID"));

                    // Counts and marks are read as strings and parsed with Integer.valueOf; a null
                    // or non-numeric value throws, the catch below closes the cursor, and the rows
                    // added before it stay in the list.
                    id_list.add(new GraphModel(masterQuestionChapterId ,chapterYearId,chapterName,yearCode,Integer.valueOf(questionCount),Integer.valueOf(questionMark),boardIdt,mediumIdt,classIdt, subjectIdt, userIdt));
                }

                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        id_list.addAll(signInHash.values());
        // String.compareTo is case-sensitive, so names starting with an uppercase letter sort
        // before lowercase ones; for example, "Zoology" comes before "algebra".
        Collections.sort(id_list, new Comparator<GraphModel>() {
            @Override
            public int compare(GraphModel lhs, GraphModel rhs) {
                return lhs.getChapterName().compareTo(rhs.getChapterName());
            }
        });

        return id_list;

    }


    /**
     * Returns the rows of one chapter name within a subject, one model per matching row, in cursor
     * order and unsorted.
     */
    public List<GraphModel> getYearBasedOnChapterName( String chapterName, String subjectId) {
        List<GraphModel> id_list = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = DBHelper.getInstance(context).selectAllWhere("GraphTable", "ChapterName = ? and subjectId = ?", new String[]{chapterName, subjectId});

            if (cursor != null) {

                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {

                    String masterQuestionChapterId = cursor.getString(cursor.getColumnIndex("masterQuestionChapterId"));
                    String chapterYearId = cursor.getString(cursor.getColumnIndex("YearId"));
                    String chapterNamebased = cursor.getString(cursor.getColumnIndex("ChapterName"));
                    String yearCode = cursor.getString(cursor.getColumnIndex("YearCode"));
                    String questionCount = cursor.getString(cursor.getColumnIndex("questionCount"));
                    String questionMark = cursor.getString(cursor.getColumnIndex("questionMark"));
                    String boardIdt = cursor.getString(cursor.getColumnIndex("boardID"));
                    String mediumIdt = cursor.getString(cursor.getColumnIndex("mediumID"));
                    String classIdt = cursor.getString(cursor.getColumnIndex("classID"));
                    String subjectIdt = cursor.getString(cursor.getColumnIndex("subjectId"));
                    String userIdt = cursor.getString(cursor.getColumnIndex("userID"));
                    GraphModel model = new GraphModel(masterQuestionChapterId ,chapterYearId,chapterNamebased,yearCode,Integer.valueOf(questionCount),Integer.valueOf(questionMark),boardIdt,mediumIdt,classIdt, subjectIdt, userIdt);

                    // A row is skipped when the list already holds a model that GraphModel.equals
                    // treats as equal, so duplicate removal depends entirely on that equals
                    // method.
                    if (!id_list.contains(model)) {
                        id_list.add(model);
                    }
                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return id_list;

    }

    /**
     * True when at least one GraphTable row has this subject id: a fresh cursor sits before the
     * first row, so moveToNext succeeds exactly when a row exists. A failed query also returns
     * false.
     */
    public boolean isSubjectIdAlreadyExist(String subjectId) {
        System.out.println(TAG + "isTextbookSolChapterIdAlreadyExist()");
        boolean  isTextbookSolChapterIdAlreadyExist = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("GraphTable", "subjectId = ?", new String[]{String.valueOf(subjectId)});

            isTextbookSolChapterIdAlreadyExist = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTextbookSolChapterIdAlreadyExist;
    }

}
