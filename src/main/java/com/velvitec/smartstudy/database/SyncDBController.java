/*
 * Keeps one row per pair of id and API name in table tblSync, holding the time of the last sync
 * for that pair, and decides from it whether another sync is due. addOrUpdateSync inserts the row
 * the first time a pair is seen and afterwards only refreshes its datetime, and isNeedToSync reads
 * that datetime back. Every time written or compared is whole seconds since the epoch
 * (milliseconds divided by 1000), so stored and current values share one unit.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velvitec.smartstudy.utility.Logging;

public class SyncDBController implements DBConstant {

    /**
     * Singleton: the Context from the first getInstance call is kept, and contexts passed later
     * are ignored.
     */
    private static SyncDBController instance;
    private Context context = null;
    String TAG = "SyncDBController ";

    private SyncDBController(Context context) {
        this.context = context;
    }

    public static SyncDBController getInstance(Context context) {

        if (instance == null) {
            instance = new SyncDBController(context);
        }
        return instance;
    }

    public void addOrUpdateSync(String id, String apiName) {

        // Checking first makes a repeat call refresh the existing row rather than insert a second
        // row for the same pair.
        if(isSyncExist(id, apiName)){
            updateSync(id, apiName);
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("apiName", apiName);
        long datetime = System.currentTimeMillis()/1000;
        contentValues.put("datetime", datetime);
        DBHelper.getInstance(context).insert("tblSync",contentValues);
    }

    public boolean isSyncExist(String id, String apiName) {

        Logging.d(TAG, "isSyncExist()");

        boolean isExist = false;
        try {
            Cursor cursor = DBHelper.getInstance(context).selectAllWhere("tblSync",
                    "id = ? and apiName = ?", new String[]{id, apiName});

            // moveToNext is true only if at least one row matched; if the query throws, the result
            // stays false, which makes addOrUpdateSync insert.
            isExist = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isExist;
    }

    public void updateSync(String id, String apiName) {

        try {

            ContentValues contentValues = new ContentValues();
            contentValues.put("datetime", System.currentTimeMillis() / 1000);
            DBHelper.getInstance(context).update(
                    "tblSync", contentValues, "id= ? and apiName = ?", new String[]{id, apiName});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNeedToSync(String id, String apiName) {

        // one day in seconds
        long time = 86400;
        long now = System.currentTimeMillis()/1000;
        long syncDateTime = 0;
        Cursor cursor = DBHelper.getInstance(context).selectAllWhere(
                "tblSync", "id = ? AND apiName = ?", new String[]{id, apiName});

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                syncDateTime = cursor.getLong(cursor.getColumnIndex("datetime"));
            }
        }
        cursor.close();

        // Zero means no matching row (or a stored time of 0), so a sync is due; otherwise it is
        // due only after strictly more than 86400 seconds, e.g. stored 1000000 and now 1086401
        // gives 86401, true, while exactly 86400 gives false.
        if(syncDateTime == 0){
            return true;
        }else if(now - syncDateTime > time){
            return true;
        }

        return false;
    }
}
