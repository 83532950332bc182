/*
 * Wraps one private SharedPreferences file in a process-wide singleton, with typed getters and
 * setters for a data fetch timestamp, the trial-day count, a click URL, version number, code and
 * flag, a notification ID and two boolean flags. getInstance must be called before any other
 * method. It stores the latest Context in a static field, but the preferences object is fetched
 * only when the singleton is first built. Getters fall back to an empty string, 0 or false when a
 * key was never written.
 */
package com.velvitec.smartstudy.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * the Global Preference Helper
 */
public class PreferenceHelper {


    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PreferenceHelper _instance = null;

    private final String OYE_EXAMS_PREF = "oye_exams_pref";
    private String TAG = PreferenceHelper.class.getSimpleName();
    /**
     * Overwritten on every getInstance call. clear() reads it, while the getters keep using the
     * preferences object fetched at construction.
     */
    private static Context mContext;

    private SharedPreferences oyeExamsPreferences;
    private String DATA_FETCH_PREF = "dataFetchTimeStamp";
    private String UPDATE_VERSION = "updateVersionCheck";
    private String UPDATE_VERSION_CODE = "versionCode";
    private String UPDATE_VERSION_FLAG = "versionFlag";
    private String NOTIFICATION_ID = "notificationId";
    private String DELETE_OYEEXAMS_FOLDER = "oyeExamsFolder";
    private String IS_CHECK_CUSTOM_CONTENT = "isCheckCCC";
    private String FREE_TRIAL_DAYS = "freeTrials";
    private String WHATES_UP_CLICK_URL = "whatsappClickUrl";


    /**
     * Private, so getInstance is the only way to get an instance; the constructor needs mContext,
     * which getInstance sets first.
     */
    private PreferenceHelper() {
        oyeExamsPreferences = mContext.getSharedPreferences(OYE_EXAMS_PREF, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        mContext = context;
        if (_instance == null) {
            _instance = new PreferenceHelper();
        }
        return _instance;
    }

    /**
     * Re-fetches the preferences from the most recent context, then removes every key
     * synchronously with commit. Afterwards all getters return their defaults, including a trial
     * count of 0.
     */
    public void clear() {
        oyeExamsPreferences = mContext.getSharedPreferences(OYE_EXAMS_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = oyeExamsPreferences.edit();
        mEditor.clear();
        mEditor.commit();
    }


    public String getDataFetchTimeStamp() {
        return oyeExamsPreferences.getString(DATA_FETCH_PREF, "");
    }


    public void setDataFetchTimeStamp(String timeStamp) {
        SharedPreferences.Editor mEditor = oyeExamsPreferences.edit();
        mEditor.putString(DATA_FETCH_PREF, timeStamp);
        mEditor.commit();
    }

    /**
     * Read by PaymentUtility.isNewUser and getFreeDate; returns 0 when unset.
     */
    public int getFreeTrials() {
        return oyeExamsPreferences.getInt(FREE_TRIAL_DAYS, 0);
    }

    public void setFreeTrials(int trialDays) {
        SharedPreferences.Editor mEditor = oyeExamsPreferences.edit();
        mEditor.putInt(FREE_TRIAL_DAYS, trialDays);
        mEditor.commit();
    }
    public String getWhatsUpLink(){
        return oyeExamsPreferences.getString(WHATES_UP_CLICK_URL,"");
    }
    public void setWhatsUpLink(String link){
        SharedPreferences.Editor mEditor = oyeExamsPreferences.edit();
        mEditor.putString(WHATES_UP_CLICK_URL, link);
        mEditor.commit();
    }


    /**
     * The version values and flag are written with apply, which returns at once and writes to disk
     * in the background, unlike the commit-based setters, which block until the write finishes.
     */
    public void setVersionNumber(int versionNumber) {
        SharedPreferences.Editor editor = oyeExamsPreferences.edit();
        editor.putInt(UPDATE_VERSION, versionNumber);
        editor.apply();
    }

    public int getUpdateVersionNumber() {
        return oyeExamsPreferences.getInt(UPDATE_VERSION, 0);
    }

    public void setVersionCode(int versionCode) {
        SharedPreferences.Editor editor = oyeExamsPreferences.edit();
        editor.putInt(UPDATE_VERSION_CODE, versionCode);
        editor.apply();
    }

    public int getUpdateVersionCode() {
        return oyeExamsPreferences.getInt(UPDATE_VERSION_CODE, 0);
    }

    public boolean getVersionFlag() {
        return oyeExamsPreferences.getBoolean(UPDATE_VERSION_FLAG, false);
    }

    public void setVersionFlag(boolean flagValue) {
        SharedPreferences.Editor editor = oyeExamsPreferences.edit();
        editor.putBoolean(UPDATE_VERSION_FLAG, flagValue);
        editor.apply();
    }


    /**
     * Returns the stored int boxed; a missing key yields 0, never null.
     */
    public Integer getNotificationId() {
        return oyeExamsPreferences.getInt(NOTIFICATION_ID, 0);
    }

    public void setNotificationId(Integer integer) {
        SharedPreferences.Editor editor = oyeExamsPreferences.edit();
        editor.putInt(NOTIFICATION_ID, integer);
        editor.apply();
    }

    public void setDeleteOyeExamsFolder(boolean status) {
        SharedPreferences.Editor mEditor = oyeExamsPreferences.edit();
        mEditor.putBoolean(DELETE_OYEEXAMS_FOLDER, status);
        mEditor.commit();
    }

    public boolean isToDeleteOyeExamsFolder() {
        return oyeExamsPreferences.getBoolean(DELETE_OYEEXAMS_FOLDER, false);
    }

    public void setisCheckCCS(boolean status) {
        SharedPreferences.Editor mEditor = oyeExamsPreferences.edit();
        mEditor.putBoolean(IS_CHECK_CUSTOM_CONTENT, status);
        mEditor.commit();
    }

    public boolean isCheckCCS() {
        return oyeExamsPreferences.getBoolean(IS_CHECK_CUSTOM_CONTENT, false);
    }



}
