/*
 * Caches popular search results in table_popular_search and reads them back as OcrResult objects,
 * and also offers a generic lookup of a table column's maximum page number. Each stored row is
 * tagged with the board, medium and class ids read from Preference at insert time. The reader
 * returns every row regardless of those ids.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.velvitec.smartstudy.presentation.dashboard.search.model.OcrResult;
import com.velvitec.smartstudy.utility.Preference;

import java.util.ArrayList;

public class PopularSearchDBController implements DBConstant {

    String TAG = "PopularSearchDBController ";
    private static PopularSearchDBController instance = null;
    private Context context = null;
    /**
     * Obtained once from Preference.getInstance in the constructor; the ids themselves are read
     * from it again on each insert.
     */
    private Preference preference;

    private PopularSearchDBController(Context context) {
        this.context = context;
        preference = Preference.getInstance(context);

    }

    public static PopularSearchDBController getInstance(Context context) {
        if (null == instance) {
            instance = new PopularSearchDBController(context);
        }
        return instance;
    }


    public void insertPopularSearchData(ArrayList<OcrResult> popular_search_list) {
       System.out.println("popular_search_list..."+popular_search_list.size());
        try{
            // One ContentValues is reused for all rows; every key is overwritten on each pass, so
            // no value carries over from one row to the next.
            ContentValues values = new ContentValues();
            for (int i = 0; i < popular_search_list.size(); i++) {

                values.put("popular_question", popular_search_list.get(i).getQuestionDescription());
                values.put("popular_answer", popular_search_list.get(i).getQuestionAnswer());
                values.put("popular_subject_name", popular_search_list.get(i).getSubjectName());
                values.put("popular_page_index", popular_search_list.get(i).getIndex());
                // Board, medium and class come from the current preferences rather than from the
                // OcrResult, so all rows from one call share them.
                values.put("boardID", preference.getBoardId());
                values.put("mediumID", preference.getMediumId());
                values.put("classID", preference.getClassId());
                values.put("popular_page_no", popular_search_list.get(i).getPageNo());
                values.put("search_count", popular_search_list.get(i).getSearchCount());

                // If an insert throws, rows already written stay and the remaining items are
                // skipped.
                DBHelper.getInstance(context).insert("table_popular_search", values);
            }

            // Logs the number of keys in the last row's values, not the number of rows inserted;
            // an empty list logs 0.
            Log.d("insert chapter type", String.valueOf(values.size()));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public ArrayList<OcrResult> getpopularSarchList() {

        ArrayList<OcrResult  > popularsearchList = new ArrayList< >();
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAll("table_popular_search");
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        OcrResult model = new OcrResult();
                        model.setQuestionDescription(cursor.getString(cursor.getColumnIndex("popular_question")));
                        model.setQuestionAnswer(cursor.getString(cursor.getColumnIndex("popular_answer")));
                        model.setSubjectName(cursor.getString(cursor.getColumnIndex("popular_subject_name")));
                        model.setIndex(cursor.getString(cursor.getColumnIndex("popular_page_index")));
                        // The page number is read as an int, while the index and search count come
                        // back as strings, matching the OcrResult setters.
                        model.setPageNo(cursor.getInt(cursor.getColumnIndex("popular_page_no")));
                        model.setSearchCount(cursor.getString(cursor.getColumnIndex("search_count")));
                        popularsearchList.add(model);

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return popularsearchList;
    }

    /**
     * Returns the integer in the first column of the first row of the cursor from
     * DBHelper.countMaxValues for the given table and column; no row, a null cursor or an
     * exception each give 0.
     */
    public int getMaxPageNo(String TABLE_NAME, String value) {
        int max_no = 0;

        try {
            Cursor cur = DBHelper.getInstance(context).countMaxValues(TABLE_NAME, value);

            if (cur != null && cur.moveToFirst()) {
                max_no = cur.getInt(0);
            }
            if (cur != null) {
                cur.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return max_no;
    }
}
