/*
 * Records status flags for modules, for subjects within a module and for chapters within a
 * subject, in three tables, and answers whether a given entry is present with a particular status
 * value. The insert methods append rows without checking for existing ones. The is…Exist methods
 * query by key plus a fixed status value, and the delete methods empty whole tables.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velvitec.smartstudy.model.ChapterStatus;
import com.velvitec.smartstudy.model.ModuleStatus;
import com.velvitec.smartstudy.model.SubjectStatus;

public class ModuleStatusDBController implements DBConstant {

    String TAG = "DownloadDataDBController ";
    private static ModuleStatusDBController instance = null;
    private Context context = null;

    private ModuleStatusDBController(Context context) {
        this.context = context;
    }

    public static ModuleStatusDBController getInstance(Context context) {
        if (null == instance) {
            instance = new ModuleStatusDBController(context);
        }
        return instance;
    }

    public void insertModule(ModuleStatus moduleStatus) {
        ContentValues values = new ContentValues();
        values.put("moduleCode", moduleStatus.getModuleCode());
        values.put("moduleStatus", moduleStatus.getModuleStatus());
        DBHelper.getInstance(context).insertWithoutBMC("tblModuleStatus", values);
    }

    public void insertSubject(SubjectStatus subjectStatus) {
        ContentValues values = new ContentValues();
        values.put("moduleCode", subjectStatus.getModuleCode());
        // SQLite binds the boolean as 1 or 0, and the subjectStatus= 0 test in isSubjectExist
        // compares against that value, so only entries stored as false match there.
        values.put("subjectStatus", subjectStatus.isSubjectStatus());
        values.put("SubjectID", subjectStatus.getSubjectID());
        DBHelper.getInstance(context).insertWithoutBMC("tblSubjectStatus", values);
    }

    public void insertChapter(ChapterStatus chapterStatus) {
        ContentValues values = new ContentValues();
        values.put("moduleCode", chapterStatus.getModuleCode());
        values.put("chapterStatus", chapterStatus.isChapterStatus());
        values.put("chapterID", chapterStatus.getChapterID());
        values.put("SubjectID", chapterStatus.getSubjectID());
        DBHelper.getInstance(context).insertWithoutBMC("tblChapterStatus", values);
    }

    public boolean isModuleExist(String module) {
        ModuleStatus moduleStatus = new ModuleStatus();
        try {
            // Matches only a module whose stored status is 2; any other status, no row, or a query
            // failure gives false.
            Cursor cursor = DBHelper.getInstance(context).selectByField("tblModuleStatus", "moduleCode = ? and moduleStatus=2", new String[]{module});
            boolean found = cursor.moveToFirst();
            cursor.close();
            return found;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isSubjectExist(String module, String subjectID) {
        try {
            String selection = "moduleCode= ? and subjectStatus= 0 and SubjectID= ?";
            System.out.println("raw_quesry........." + selection);
            Cursor cursor = DBHelper.getInstance(context).selectByField("tblSubjectStatus", selection, new String[]{module, subjectID});
            boolean found = cursor.moveToFirst();
            cursor.close();
            return found;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isChapterExist(String moduleCode, String subjectID, String chapterID) {

        try {
            // As in isSubjectExist, only entries stored with a false chapterStatus (0) count; the
            // three arguments fill the placeholders in order: module, subject, chapter.
            String selection = "moduleCode = ? and chapterStatus=0 and SubjectID= ? and chapterID= ?";
            Cursor cursor = DBHelper.getInstance(context).selectByField("tblChapterStatus", selection, new String[]{moduleCode, subjectID, chapterID});
            boolean found = cursor.moveToFirst();
            cursor.close();
            return found;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empties all three status tables, so every later is…Exist check returns false until rows are
     * inserted again.
     */
    public void deleteModuleStatusData() {
        DBHelper.getInstance(context).delete("tblModuleStatus");
        DBHelper.getInstance(context).delete("tblSubjectStatus");
        DBHelper.getInstance(context).delete("tblChapterStatus");
    }

    /**
     * Clears only chapter status and leaves module and subject rows in place.
     */
    public void deleteModuleStatusDataHomeTab() {
        DBHelper.getInstance(context).delete("tblChapterStatus");
    }
}
