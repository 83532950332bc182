/*
 * Keeps per-day usage counters for the signed-in user in a local tblFirebase table keyed by an
 * eight-digit date, and mirrors each day's totals to the Firebase Realtime Database. isExist is
 * the entry point: when a user id is stored it looks up today's row, routes to updateData or
 * insertData, then records a last-activity timestamp. insertData starts the row with the event
 * counter and total_Session at 1; updateData reads the row through getFirebaseData, increments,
 * writes the changed columns back and pushes the full set of counters. Both sendToFireBase
 * overloads read the static preference, which is assigned in isExist and the two activity methods,
 * so one of those must run first.
 */
package com.velvitec.smartstudy.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.velvitec.smartstudy.firebase.FireBaseActivityModel;
import com.velvitec.smartstudy.firebase.FireBaseModel;
import com.velvitec.smartstudy.firebase.FireBaseUserInfo;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FireBaseDataController implements DBConstant {
    private Context context = null;
    private static FireBaseDataController instance;

    /**
     * Points at the UserInformation node; sendToFireBase writes one child per user and day below
     * it.
     */
    public DatabaseReference mFirebaseDatabase;
    /**
     * Points at the UserActivity node, which holds one child per lower-cased user id.
     */
    public DatabaseReference mFirebaseDatabaseActivity;
    private FirebaseDatabase mFirebaseInstance;
    private FirebaseDatabase mFirebaseInstanceActivity;

    /**
     * Read once in the constructor and copied into every activity record.
     */
    String deviceID;
    /**
     * Static and reassigned from Preference.getInstance in isExist, insertDataActivity and
     * insertLogoutActivity. Both sendToFireBase overloads read it without a null check, so
     * insertData or updateData called directly needs one of those methods to have run first.
     */
    static Preference preference;

    /**
     * Initializes Firebase for the given Context before obtaining the database, then resolves both
     * root references once; every later write reuses them.
     */
    private FireBaseDataController(Context context) {
        this.context = context;
        FirebaseApp.initializeApp(context);
        deviceID = Utility.androidDeveiceID(context);
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("UserInformation");
        mFirebaseDatabaseActivity = mFirebaseInstance.getReference("UserActivity");

    }

    /**
     * Creates the instance lazily on the first call and keeps that first Context for all later
     * calls.
     */
    public static FireBaseDataController getInstance(Context context) {
        if (instance == null) {
            instance = new FireBaseDataController(context);
        }
        return instance;
    }

    /**
     * Counts one event of the given type for today, then records activity. Nothing happens when
     * the stored user id is null or empty. The date key is the dd-MM-yyyy form in the default time
     * zone with the dashes removed, eight digits; tblFirebase rows and Firebase children are both
     * keyed by it. Returns false on every path.
     */
    public boolean isExist(String type) {

        FireBaseUserInfo fireBaseUserInfo;

        preference = Preference.getInstance(context);

        if (preference.getUserId() != null && !preference.getUserId().equalsIgnoreCase("")) {

            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);

            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            String formattedDate = df.format(currentTime);

            formattedDate = formattedDate.replaceAll("-", "");

            fireBaseUserInfo = getFirebaseData(formattedDate);

            String checkQuery = "SELECT * FROM tblFirebase WHERE date " +
                    "= '" + formattedDate.replaceAll("-", "") + "'";

            Log.e("Kiran", checkQuery);
            // An existing row for today is incremented; otherwise a new row is started with this
            // event at 1.
            if (fireBaseUserInfo != null) {
                updateData(type);
            } else {
                insertData(type);
            }
            // The activity write follows the counter write for every event, with logout set to
            // false.
            insertDataActivity();
        }

        return false;
    }


    /**
     * Counts one watched video for today.
     */
    public void addVideoWatch(String videoID) {
        isExist("videos_Watched");
    }

    /**
     * Starts today's row: sets the counter named by type to 1, and for the four question-view
     * types total_QuestionView as well; an unknown type sets no event counter. Fields that are not
     * set keep FireBaseUserInfo's initial values in the Firebase payload. Firebase is written
     * before the local row is inserted.
     */
    public void insertData(String type) {
        FireBaseUserInfo fireBaseUserInfo = new FireBaseUserInfo();
        ContentValues contentValues = new ContentValues();

        switch (type) {
            case "total_Session":
                fireBaseUserInfo.setTotalSession(1);
                contentValues.put("total_Session", fireBaseUserInfo.getTotalSession());
                break;

            case "tb_DownLoad":
                fireBaseUserInfo.setTbDownLoad(1);
                contentValues.put("tb_DownLoad", fireBaseUserInfo.getTbDownLoad());
                break;
            case "favorite_mark":
                fireBaseUserInfo.setFavoriteMark(1);

                contentValues.put("favorite_mark", fireBaseUserInfo.getFavoriteMark());
                break;

            case "total_QuestionView":
                fireBaseUserInfo.setTotalQuestionView(1);
                contentValues.put("total_QuestionView", fireBaseUserInfo.getTotalQuestionView());
                break;

            case "question_search":
                fireBaseUserInfo.setQuestionSearch(1);

                contentValues.put("question_search", fireBaseUserInfo.getQuestionSearch());
                break;

            // Each specific question-view type also sets total_QuestionView, and updateData
            // increments both, so total_QuestionView counts these views together with direct
            // total_QuestionView events.
            case "important_Question_view":
                fireBaseUserInfo.setImportantQuestionView(1);
                fireBaseUserInfo.setTotalQuestionView(1);

                contentValues.put("important_Question_view", fireBaseUserInfo.getImportantQuestionView());
                contentValues.put("total_QuestionView", fireBaseUserInfo.getTotalQuestionView());
                break;

            case "pre_paper_Question_view":
                fireBaseUserInfo.setTotalQuestionView(1);
                fireBaseUserInfo.setPpQuestion_view(1);

                contentValues.put("pre_paper_Question_view", fireBaseUserInfo.getPpQuestion_view());
                contentValues.put("total_QuestionView", fireBaseUserInfo.getTotalQuestionView());
                break;

            case "tb_Question_View":
                fireBaseUserInfo.setTotalQuestionView(1);
                fireBaseUserInfo.setTbQuestion_View(1);

                contentValues.put("tb_Question_View", fireBaseUserInfo.getTbQuestion_View());
                contentValues.put("total_QuestionView", fireBaseUserInfo.getTotalQuestionView());
                break;

            case "question_Bank_View":
                fireBaseUserInfo.setQbView(1);
                fireBaseUserInfo.setTotalQuestionView(1);
                contentValues.put("question_Bank_View", fireBaseUserInfo.getQbView());
                contentValues.put("total_QuestionView", fireBaseUserInfo.getTotalQuestionView());
                break;

            case "syllbus_DownLoad":
                fireBaseUserInfo.setSyllbusDownLoad(1);
                contentValues.put("syllbus_DownLoad", fireBaseUserInfo.getSyllbusDownLoad());
                break;
            case "videos_Watched":
                fireBaseUserInfo.setVideosWatched(1);
                contentValues.put("videos_Watched", fireBaseUserInfo.getVideosWatched());
                break;
            default:
                break;
        }
        // Every newly created day counts total_Session as 1, whatever the event type, both in
        // Firebase and in the local row.
        fireBaseUserInfo.setTotalSession(1);
        contentValues.put("total_Session", fireBaseUserInfo.getTotalSession());
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(currentTime);

        formattedDate = formattedDate.replaceAll("-", "");
        contentValues.put("date", formattedDate.replaceAll("-", ""));

        // Firebase receives the full model, while the local row gets only the columns placed in
        // contentValues, plus date.
        sendToFireBase(fireBaseUserInfo, formattedDate);

        DBHelper.getInstance(context).insert("tblFirebase", contentValues);

    }

    /**
     * Overwrites the user's UserActivity child with the device id, a dd-MM-yyyy HH:mm:ss timestamp
     * and logout false; it is skipped without a user id. Only the latest activity is kept, since
     * setValue replaces the node.
     */
    public void insertDataActivity() {
        preference = Preference.getInstance(context);
        if (preference.getUserId() != null && !preference.getUserId().equalsIgnoreCase("")) {
            FireBaseActivityModel fireBaseUserActivityInfo = new FireBaseActivityModel();
            ContentValues contentValues = new ContentValues();

            fireBaseUserActivityInfo.setDeviceId(deviceID);
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);

            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String formattedDate = df.format(currentTime);

            fireBaseUserActivityInfo.setLastActivityDateTime(formattedDate);
            fireBaseUserActivityInfo.setLogout(false);
            sendToFireBase(fireBaseUserActivityInfo);

        }

    }

    /**
     * Makes the same write as insertDataActivity but with logout true, so the node shows a logout
     * until the next activity write sets the flag back to false.
     */
    public void insertLogoutActivity() {
        preference = Preference.getInstance(context);
        if (preference.getUserId() != null && !preference.getUserId().equalsIgnoreCase("")) {
            FireBaseActivityModel fireBaseUserActivityInfo = new FireBaseActivityModel();
            ContentValues contentValues = new ContentValues();

            fireBaseUserActivityInfo.setDeviceId(deviceID);
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);

            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String formattedDate = df.format(currentTime);

            fireBaseUserActivityInfo.setLastActivityDateTime(formattedDate);
            fireBaseUserActivityInfo.setLogout(true);
            sendToFireBase(fireBaseUserActivityInfo);

        }


    }

    /**
     * Increments the named counter in today's row. If today's row is missing, for example when
     * the day changed after isExist looked, insertData starts today's row instead. The four
     * question-view types also increment total_QuestionView. For example, tb_Question_View with
     * total 4 and tb 1 becomes total 5 and tb 2, and both columns are written.
     */
    public void updateData(String type) {
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(currentTime);

        formattedDate = formattedDate.replaceAll("-", "");

        // Re-reads today's row instead of taking it from isExist, so the increment starts from the
        // values stored at this moment.
        FireBaseUserInfo fireBaseUserInfo = getFirebaseData(formattedDate);
        if (fireBaseUserInfo == null) {
            insertData(type);
            return;
        }
        // Holds only the columns this event changes; the other columns in the row keep their
        // values.
        ContentValues contentValues1 = new ContentValues();
        switch (type) {
            case "total_Session":
                int totalSession = fireBaseUserInfo.getTotalSession() + 1;
                fireBaseUserInfo.setTotalSession(totalSession);
                contentValues1.put("total_Session", fireBaseUserInfo.getTotalSession());
                break;

            case "favorite_mark":
                int favoriteMark = fireBaseUserInfo.getFavoriteMark() + 1;
                fireBaseUserInfo.setFavoriteMark(favoriteMark);
                contentValues1.put("favorite_mark", fireBaseUserInfo.getFavoriteMark());
                break;

            case "tb_DownLoad":
                int tbDown = fireBaseUserInfo.getTbDownLoad() + 1;
                fireBaseUserInfo.setTbDownLoad(tbDown);
                contentValues1.put("tb_DownLoad", fireBaseUserInfo.getTbDownLoad());
                break;

            case "total_QuestionView":
                int totalQuestionViw = fireBaseUserInfo.getTotalQuestionView() + 1;
                fireBaseUserInfo.setTotalQuestionView(totalQuestionViw);
                contentValues1.put("total_QuestionView", fireBaseUserInfo.getTotalQuestionView());
                break;
            case "question_search":
                int questionSearchView = fireBaseUserInfo.getQuestionSearch() + 1;
                fireBaseUserInfo.setQuestionSearch(questionSearchView);
                contentValues1.put("question_search", fireBaseUserInfo.getQuestionSearch());
                break;

            case "important_Question_view":
                int totalQuestionVie1 = fireBaseUserInfo.getTotalQuestionView() + 1;
                fireBaseUserInfo.setTotalQuestionView(totalQuestionVie1);

                int impQuestion = fireBaseUserInfo.getImportantQuestionView() + 1;
                fireBaseUserInfo.setImportantQuestionView(impQuestion);

                contentValues1.put("total_QuestionView", fireBaseUserInfo.getTotalQuestionView());
                contentValues1.put("important_Question_view", fireBaseUserInfo.getImportantQuestionView());
                break;

            case "pre_paper_Question_view":
                int totalQuestionViw1 = fireBaseUserInfo.getTotalQuestionView() + 1;
                fireBaseUserInfo.setTotalQuestionView(totalQuestionViw1);

                int ppQuestionViw = fireBaseUserInfo.getPpQuestion_view() + 1;
                fireBaseUserInfo.setPpQuestion_view(ppQuestionViw);

                contentValues1.put("total_QuestionView", fireBaseUserInfo.getTotalQuestionView());
                contentValues1.put("pre_paper_Question_view", fireBaseUserInfo.getPpQuestion_view());

                break;

            case "tb_Question_View":
                int totalQuestionViw2 = fireBaseUserInfo.getTotalQuestionView() + 1;
                fireBaseUserInfo.setTotalQuestionView(totalQuestionViw2);

                int tbQuestionViw = fireBaseUserInfo.getTbQuestion_View() + 1;
                fireBaseUserInfo.setTbQuestion_View(tbQuestionViw);

                contentValues1.put("total_QuestionView", fireBaseUserInfo.getTotalQuestionView());
                contentValues1.put("tb_Question_View", fireBaseUserInfo.getTbQuestion_View());
                break;

            case "question_Bank_View":
                int totalQuestionViw3 = fireBaseUserInfo.getTotalQuestionView() + 1;
                fireBaseUserInfo.setTotalQuestionView(totalQuestionViw3);

                int qbQuestion = fireBaseUserInfo.getQbView() + 1;
                fireBaseUserInfo.setQbView(qbQuestion);

                contentValues1.put("total_QuestionView", fireBaseUserInfo.getTotalQuestionView());
                contentValues1.put("question_Bank_View", fireBaseUserInfo.getQbView());
                break;

            case "syllbus_DownLoad":
                int syllDown = fireBaseUserInfo.getSyllbusDownLoad() + 1;
                fireBaseUserInfo.setSyllbusDownLoad(syllDown);
                contentValues1.put("syllbus_DownLoad", fireBaseUserInfo.getSyllbusDownLoad());
                break;

            case "videos_Watched":
                int watchVideos = fireBaseUserInfo.getVideosWatched() + 1;
                fireBaseUserInfo.setVideosWatched(watchVideos);
                contentValues1.put("videos_Watched", fireBaseUserInfo.getVideosWatched());
                break;
            // An unknown type changes no counter: Firebase still receives the current totals, and
            // the update is given no columns.
            default:
                break;
        }

        // Firebase receives every counter for the day, not just the changed ones, and that day's
        // child is replaced.
        sendToFireBase(fireBaseUserInfo, formattedDate);


        // Matches the row by the eight-digit date; this replaceAll changes nothing because the
        // dashes are already gone.
        DBHelper.getInstance(context).update("tblFirebase", contentValues1, "date= ?",
                new String[]{formattedDate.replaceAll("-", "")});
    }


    /**
     * Loads the stored counters for a date key, or returns null when no row matches. Dashes in the
     * argument are stripped first, so the dd-MM-yyyy form and the eight-digit form find the same
     * row. Only the first matching row is read, and columns are looked up by name.
     */
    public FireBaseUserInfo getFirebaseData(String currentDate) {
        FireBaseUserInfo fireBaseUserInfo = null;
        Cursor cursor = DBHelper.getInstance(context).selectAll("tblFirebase", "date = ?",
                new String[]{("" + currentDate).replaceAll("-", "")});

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                fireBaseUserInfo = new FireBaseUserInfo();
                fireBaseUserInfo.setCurrentDate(cursor.getString(cursor.getColumnIndex("date")));
                fireBaseUserInfo.setTotalQuestionView(cursor.getInt(cursor.getColumnIndex("total_QuestionView")));
                fireBaseUserInfo.setTotalSession(cursor.getInt(cursor.getColumnIndex("total_Session")));
                fireBaseUserInfo.setVideosWatched(cursor.getInt(cursor.getColumnIndex("videos_Watched")));

                fireBaseUserInfo.setTbDownLoad(cursor.getInt(cursor.getColumnIndex("tb_DownLoad")));
                fireBaseUserInfo.setTbQuestion_View(cursor.getInt(cursor.getColumnIndex("tb_Question_View")));
                fireBaseUserInfo.setPpQuestion_view(cursor.getInt(cursor.getColumnIndex("pre_paper_Question_view")));
                fireBaseUserInfo.setQbView(cursor.getInt(cursor.getColumnIndex("question_Bank_View")));
                fireBaseUserInfo.setImportantQuestionView(cursor.getInt(cursor.getColumnIndex("important_Question_view")));

                fireBaseUserInfo.setSyllbusDownLoad(cursor.getInt(cursor.getColumnIndex("syllbus_DownLoad")));
                fireBaseUserInfo.setQuestionSearch(cursor.getInt(cursor.getColumnIndex("question_search")));

                fireBaseUserInfo.setFavoriteMark(cursor.getInt(cursor.getColumnIndex("favorite_mark")));
            }
        } else {
            fireBaseUserInfo = null;
        }

        cursor.close();

        return fireBaseUserInfo;
    }

    /**
     * Copies every counter into FireBaseModel as a decimal string, together with the date and user
     * id, and writes it at UserInformation with setValue, replacing that whole child. For example,
     * user id 42 gives a child named 42_ followed by the eight date digits.
     */
    public void sendToFireBase(FireBaseUserInfo fireBaseUserInfo, String formattedDate) {
        FireBaseModel fireBaseModel = new FireBaseModel();
        fireBaseModel.setCurrentDate(formattedDate);
        fireBaseModel.setFavorite_mark(fireBaseUserInfo.getFavoriteMark() + "");
        fireBaseModel.setImportant_Question_view(fireBaseUserInfo.getImportantQuestionView() + "");
        fireBaseModel.setTb_Question_View(fireBaseUserInfo.getTbQuestion_View() + "");
        fireBaseModel.setQuestion_Bank_View(fireBaseUserInfo.getQbView() + "");
        fireBaseModel.setPre_paper_Question_view(fireBaseUserInfo.getPpQuestion_view() + "");
        fireBaseModel.setTotal_QuestionView(fireBaseUserInfo.getTotalQuestionView() + "");
        fireBaseModel.setFavorite_mark(fireBaseUserInfo.getFavoriteMark() + "");
        fireBaseModel.setTb_DownLoad(fireBaseUserInfo.getTbDownLoad() + "");
        fireBaseModel.setSyllbus_DownLoad(fireBaseUserInfo.getSyllbusDownLoad() + "");
        fireBaseModel.setTotal_Session(fireBaseUserInfo.getTotalSession() + "");
        fireBaseModel.setQuestion_search(fireBaseUserInfo.getQuestionSearch() + "");
        fireBaseModel.setVideos_Watched(fireBaseUserInfo.getVideosWatched() + "");
        fireBaseModel.setUserID(preference.getUserId() + "");
        // The user id is used as stored here, while the activity overload lower-cases it.
        mFirebaseDatabase.child(preference.getUserId() + "_" + formattedDate).setValue(fireBaseModel);
    }

    public void sendToFireBase(FireBaseActivityModel fireBaseUserActivityInfo) {
        // Replaces the user's whole activity node, keyed by the lower-cased user id.
        mFirebaseDatabaseActivity.child(preference.getUserId().toLowerCase()).setValue(fireBaseUserActivityInfo);

    }


}
