/*
 * Holds the signed-in user's profile, board and class choice, institute data, subscription dates,
 * sync stamps and screen navigation flags in one object shared by the whole process. getInstance
 * loads it from a JSON string kept in SharedPreferences, screens read and change that same object,
 * and save writes every non-static, non-transient field back as JSON. getHeader builds the
 * Authorization value from the stored token, and clear empties the file and resets the object in
 * place so references held elsewhere stay usable. Settings and default discount data are separate
 * JSON entries in the same file, handled by static methods that never touch the shared object.
 */
package com.velvitec.smartstudy.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.model.FilterSearch;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualchapter.IndChapModel;
import com.velvitec.smartstudy.repository.pojo.RfGetSetting;
import com.velvitec.smartstudy.repository.pojo.reSysllbabus.SyllabusList;
import com.velvitec.smartstudy.repository.pojo.rfboardmedium.LstBoardMediumInfoMember;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The user and session store. One instance per process: screens change it and call
 * save(context), which writes it as JSON to SharedPreferences, so it is kept across restarts.
 * The settings and the default discount data are stored beside it under their own keys.
 */
public class Preference {

    /**
     * All entries live in this one private file, so clear also removes the setting and default
     * discount entries.
     */
    private static final String PREF_NAME = "smartstudy_preference";
    /**
     * Key of the JSON form of the whole shared object written by save.
     */
    private static final String KEY_PREFERENCE = "preference";
    private static final String KEY_SETTING = "setting";
    private static final String KEY_DEFAULT_DISCOUNT = "default_discount";

    /**
     * The shared object; replaced only inside getInstance, while clear resets its fields rather
     * than the reference.
     */
    private static Preference instance;
    /**
     * Application context the shared object was loaded with; getInstance compares it by reference
     * and getDeviceID passes it on.
     */
    private static Context instanceContext;

    /**
     * Access token from login; together with tokenType it forms the value getHeader returns.
     */
    private String userToken;
    private String tokenType;
    private String userId;
    private String userName;
    private String emailId;
    private String mobile;
    /**
     * Gson skips transient fields, so the password is never written by save and reads as null
     * after the object is reloaded.
     */
    private transient String password;
    private String emailFB;
    private String createdDate;
    private String boardId;
    private String mediumId;
    private String classId;
    private String boardName;
    private String mediumName;
    private String className;
    /**
     * Lists of server model objects are saved as nested JSON and rebuilt by Gson into the declared
     * element types on load.
     */
    private List<LstBoardMediumInfoMember> boardMediumList;
    private String institudeID;
    private String instituteUserID;
    private String partnerID;
    private String instituteCode;
    private String instituteName;
    private String institudeEmail;
    private String institudePhone;
    private String instituteMobileNo;
    private String appName;
    private String appBrandingImagePath;
    private String appSreachIconImagePath;
    private String updatedDateTimeImage;
    private String appIconImagePath;
    private String splashScreenImagePath;
    private boolean splashLoaded;
    private boolean successInstitudeCode;
    private String freeTrialDays;
    private String actvationKey;
    private String actvationDate;
    private String userEndDate;
    private String userRegisteredFor;
    private String userProfile;
    private String uriProfileImage;
    private String flagForGoogleLogin;
    private String stAnswerGivenCount;
    private String stTotalView;
    private String stQuestionsAskedCount;
    private String stBlogsShareCount;
    private String syncDate;
    private String syncStudy;
    private String syncPractice;
    private String syncChapterList;
    private String country;
    private String iNRID;
    private String uSDID;
    private String freeDate;
    private boolean freeTrialActivated;
    private String textBookId;
    private String textBookName;
    private String chapterId;
    private String chapterTopicId;
    private String topicId;
    private String solutionChapName;
    private String paperSubjectName;
    private List<IndChapModel> indChapList;
    private ArrayList<String> questionIdArrayList;
    private ArrayList<SyllabusList> syllabusArrayList;
    private ArrayList<FilterSearch> filterSearches;
    private ArrayList<FilterSearch> filterSubjectList;
    private String timeFilter;
    /**
     * Positions within lists; plain ints, so a cleared or never-set value reads as 0 rather than
     * null.
     */
    private int quesBankIndex;
    private int quesPaperIndex;
    private int questionIndex;
    private int prevPosition;
    /**
     * The screen and navigation flags from here down all default to false except
     * needDeletePractice91, and they are saved with the rest, so they survive a restart unless
     * cleared.
     */
    private boolean chapterbais;
    private boolean feedInstructions;
    private boolean feedscreen;
    private boolean fromGrid;
    private boolean graphScreen;
    private boolean ischeckQuestionBankScreen;
    private boolean ischeckSamplePapperScreen;
    private boolean isprofileScreen;
    private boolean isquestionGrid;
    /**
     * Defaults to true; Gson builds the object through the no-argument constructor before filling
     * fields, so stored JSON lacking this field keeps true, and clear sets it back to true.
     */
    private boolean needDeletePractice91 = true;
    private boolean sampleListVisited;
    private boolean samplePaperActivtyStarted;
    private boolean showBlankCheckboxTime;
    private boolean videoDetailScreen;
    private boolean fromBankGrid;
    private boolean fromPaperGrid;
    private boolean fromSolvedPaper;
    private boolean notEligibleToSolutionApiCall;
    private boolean notEligibleToPaperApiCall;

    /**
     * Raw token only; getHeader adds the token type for requests.
     */
    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Type part of the Authorization value; when null, getHeader falls back to bearer.
     */
    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Ids and names from here on are returned as stored, so they are null until set or after
     * clear.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Kept in memory only for this process because the field is transient.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmailFB() {
        return emailFB;
    }

    /**
     * Not a stored field: computed on each call from the application context remembered by the
     * last getInstance load.
     */
    public String getDeviceID() {
        return Utility.androidDeveiceID(instanceContext);
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getBoardId() {
        return boardId;
    }

    /**
     * Board, medium and class ids can also be set together through setBmc.
     */
    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getMediumId() {
        return mediumId;
    }

    public void setMediumId(String mediumId) {
        this.mediumId = mediumId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public String getMediumName() {
        return mediumName;
    }

    public void setMediumName(String mediumName) {
        this.mediumName = mediumName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Returns a new empty list when none is stored; that list isn't kept, so items added to it are
     * lost unless it is passed back through setBoardMediumList.
     */
    public List<LstBoardMediumInfoMember> getBoardMediumList() {
        return boardMediumList == null ? new ArrayList<>() : boardMediumList;
    }

    public void setBoardMediumList(List<LstBoardMediumInfoMember> boardMediumList) {
        this.boardMediumList = boardMediumList;
    }

    public String getInstitudeID() {
        return institudeID;
    }

    public void setInstitudeID(String institudeID) {
        this.institudeID = institudeID;
    }

    public String getInstituteUserID() {
        return instituteUserID;
    }

    public void setInstituteUserID(String instituteUserID) {
        this.instituteUserID = instituteUserID;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    public String getInstituteCode() {
        return instituteCode;
    }

    public void setInstituteCode(String instituteCode) {
        this.instituteCode = instituteCode;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public String getInstitudeEmail() {
        return institudeEmail;
    }

    public void setInstitudeEmail(String institudeEmail) {
        this.institudeEmail = institudeEmail;
    }

    public String getInstitudePhone() {
        return institudePhone;
    }

    public void setInstitudePhone(String institudePhone) {
        this.institudePhone = institudePhone;
    }

    public String getInstituteMobileNo() {
        return instituteMobileNo;
    }

    public void setInstituteMobileNo(String instituteMobileNo) {
        this.instituteMobileNo = instituteMobileNo;
    }

    /**
     * Setter-only fields like this one are still saved and reloaded, because Gson reads and writes
     * fields directly rather than through accessors.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppBrandingImagePath(String appBrandingImagePath) {
        this.appBrandingImagePath = appBrandingImagePath;
    }

    public void setAppSreachIconImagePath(String appSreachIconImagePath) {
        this.appSreachIconImagePath = appSreachIconImagePath;
    }

    public void setUpdatedDateTimeImage(String updatedDateTimeImage) {
        this.updatedDateTimeImage = updatedDateTimeImage;
    }

    public String getAppIconImagePath() {
        return appIconImagePath;
    }

    public void setAppIconImagePath(String appIconImagePath) {
        this.appIconImagePath = appIconImagePath;
    }

    public String getSplashScreenImagePath() {
        return splashScreenImagePath;
    }

    public void setSplashScreenImagePath(String splashScreenImagePath) {
        this.splashScreenImagePath = splashScreenImagePath;
    }

    public boolean isSplashLoaded() {
        return splashLoaded;
    }

    public void setSplashLoaded(boolean splashLoaded) {
        this.splashLoaded = splashLoaded;
    }

    public void setSuccessInstitudeCode(boolean successInstitudeCode) {
        this.successInstitudeCode = successInstitudeCode;
    }

    public String getFreeTrialDays() {
        return freeTrialDays;
    }

    /**
     * Trial length and activation dates are strings as received; no parsing or date checks happen
     * here.
     */
    public void setFreeTrialDays(String freeTrialDays) {
        this.freeTrialDays = freeTrialDays;
    }

    public String getActvationKey() {
        return actvationKey;
    }

    public void setActvationKey(String actvationKey) {
        this.actvationKey = actvationKey;
    }

    public String getActvationDate() {
        return actvationDate;
    }

    public void setActvationDate(String actvationDate) {
        this.actvationDate = actvationDate;
    }

    public String getUserEndDate() {
        return userEndDate;
    }

    public void setUserEndDate(String userEndDate) {
        this.userEndDate = userEndDate;
    }

    /**
     * Returns an empty string instead of null, so callers can compare it without a null check;
     * getFlagForGoogleLogin, getFreeDate and getTimeFilter do the same.
     */
    public String getUserRegisteredFor() {
        return userRegisteredFor == null ? "" : userRegisteredFor;
    }

    public void setUserRegisteredFor(String userRegisteredFor) {
        this.userRegisteredFor = userRegisteredFor;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public String getUriProfileImage() {
        return uriProfileImage;
    }

    public void setUriProfileImage(String uriProfileImage) {
        this.uriProfileImage = uriProfileImage;
    }

    public String getFlagForGoogleLogin() {
        return flagForGoogleLogin == null ? "" : flagForGoogleLogin;
    }

    public void setFlagForGoogleLogin(String flagForGoogleLogin) {
        this.flagForGoogleLogin = flagForGoogleLogin;
    }

    /**
     * Profile statistics counters are kept as strings exactly as set; nothing here does arithmetic
     * on them.
     */
    public void setStAnswerGivenCount(String stAnswerGivenCount) {
        this.stAnswerGivenCount = stAnswerGivenCount;
    }

    public void setStTotalView(String stTotalView) {
        this.stTotalView = stTotalView;
    }

    public void setStQuestionsAskedCount(String stQuestionsAskedCount) {
        this.stQuestionsAskedCount = stQuestionsAskedCount;
    }

    public void setStBlogsShareCount(String stBlogsShareCount) {
        this.stBlogsShareCount = stBlogsShareCount;
    }

    /**
     * Sync stamps are plain strings; nothing here parses or compares them.
     */
    public String getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    public String getSyncStudy() {
        return syncStudy;
    }

    public void setSyncStudy(String syncStudy) {
        this.syncStudy = syncStudy;
    }

    public String getSyncPractice() {
        return syncPractice;
    }

    public void setSyncPractice(String syncPractice) {
        this.syncPractice = syncPractice;
    }

    public String getSyncChapterList() {
        return syncChapterList;
    }

    public void setSyncChapterList(String syncChapterList) {
        this.syncChapterList = syncChapterList;
    }

    /**
     * Falls back to Constant.INDIA when no country was set, including after clear.
     */
    public String getCountry() {
        return country == null ? Constant.INDIA : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setiNRID(String iNRID) {
        this.iNRID = iNRID;
    }

    /**
     * INR and USD ids are stored side by side; nothing here picks between them by country.
     */
    public void setuSDID(String uSDID) {
        this.uSDID = uSDID;
    }

    public String getiNRID() {
        return iNRID;
    }

    public String getuSDID() {
        return uSDID;
    }

    public String getFreeDate() {
        return freeDate == null ? "" : freeDate;
    }

    public void setFreeDate(String freeDate) {
        this.freeDate = freeDate;
    }

    public boolean getFreeTrialActivated() {
        return freeTrialActivated;
    }

    public void setFreeTrialActivated(boolean freeTrialActivated) {
        this.freeTrialActivated = freeTrialActivated;
    }

    public String getTextBookId() {
        return textBookId;
    }

    public void setTextBookId(String textBookId) {
        this.textBookId = textBookId;
    }

    public String getTextBookName() {
        return textBookName;
    }

    public void setTextBookName(String textBookName) {
        this.textBookName = textBookName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public void setChapterTopicId(String chapterTopicId) {
        this.chapterTopicId = chapterTopicId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getSolutionChapName() {
        return solutionChapName;
    }

    public void setSolutionChapName(String solutionChapName) {
        this.solutionChapName = solutionChapName;
    }

    public void setPaperSubjectName(String paperSubjectName) {
        this.paperSubjectName = paperSubjectName;
    }

    /**
     * Returns the stored list itself, or null; edits through it change the shared object but reach
     * storage only on the next save. The question id and filter lists below behave the same way.
     */
    public List<IndChapModel> getIndChapList() {
        return indChapList;
    }

    public void setIndChapList(List<IndChapModel> indChapList) {
        this.indChapList = indChapList;
    }

    public ArrayList<String> getQuestionIdArrayList() {
        return questionIdArrayList;
    }

    /**
     * Stores the caller's list itself, unlike setSyllabusArrayList, so later edits to that list
     * show up here.
     */
    public void setQuestionIdArrayList(ArrayList<String> questionIdArrayList) {
        this.questionIdArrayList = questionIdArrayList;
    }

    /**
     * Like getBoardMediumList, a null list comes back as a new empty one that isn't stored.
     */
    public ArrayList<SyllabusList> getSyllabusArrayList() {
        return syllabusArrayList == null ? new ArrayList<>() : syllabusArrayList;
    }

    public void setSyllabusArrayList(List<SyllabusList> syllabusArrayList) {
        // Stores a copy, so later changes to the caller's list don't reach this object; null stays
        // null.
        this.syllabusArrayList = syllabusArrayList == null ? null : new ArrayList<>(syllabusArrayList);
    }

    public ArrayList<FilterSearch> getFilterSearches() {
        return filterSearches;
    }

    public void setFilterSearches(ArrayList<FilterSearch> filterSearches) {
        this.filterSearches = filterSearches;
    }

    public ArrayList<FilterSearch> getFilterSubjectList() {
        return filterSubjectList;
    }

    public void setFilterSubjectList(ArrayList<FilterSearch> filterSubjectList) {
        this.filterSubjectList = filterSubjectList;
    }

    public String getTimeFilter() {
        return timeFilter == null ? "" : timeFilter;
    }

    public void setTimeFilter(String timeFilter) {
        this.timeFilter = timeFilter;
    }

    public int getQuesBankIndex() {
        return quesBankIndex;
    }

    public void setQuesBankIndex(int quesBankIndex) {
        this.quesBankIndex = quesBankIndex;
    }

    public int getQuesPaperIndex() {
        return quesPaperIndex;
    }

    public void setQuesPaperIndex(int quesPaperIndex) {
        this.quesPaperIndex = quesPaperIndex;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setPrevPosition(int prevPosition) {
        this.prevPosition = prevPosition;
    }

    public boolean isChapterbais() {
        return chapterbais;
    }

    public void setChapterbais(boolean chapterbais) {
        this.chapterbais = chapterbais;
    }

    public boolean isFeedInstructions() {
        return feedInstructions;
    }

    public void setFeedInstructions(boolean feedInstructions) {
        this.feedInstructions = feedInstructions;
    }

    public boolean isFeedscreen() {
        return feedscreen;
    }

    public void setFeedscreen(boolean feedscreen) {
        this.feedscreen = feedscreen;
    }

    public boolean isFromGrid() {
        return fromGrid;
    }

    public void setFromGrid(boolean fromGrid) {
        this.fromGrid = fromGrid;
    }

    public boolean isGraphScreen() {
        return graphScreen;
    }

    public void setGraphScreen(boolean graphScreen) {
        this.graphScreen = graphScreen;
    }

    public boolean isIscheckQuestionBankScreen() {
        return ischeckQuestionBankScreen;
    }

    public void setIscheckQuestionBankScreen(boolean ischeckQuestionBankScreen) {
        this.ischeckQuestionBankScreen = ischeckQuestionBankScreen;
    }

    public boolean isIscheckSamplePapperScreen() {
        return ischeckSamplePapperScreen;
    }

    public void setIscheckSamplePapperScreen(boolean ischeckSamplePapperScreen) {
        this.ischeckSamplePapperScreen = ischeckSamplePapperScreen;
    }

    public boolean isIsprofileScreen() {
        return isprofileScreen;
    }

    public void setIsprofileScreen(boolean isprofileScreen) {
        this.isprofileScreen = isprofileScreen;
    }

    public boolean isIsquestionGrid() {
        return isquestionGrid;
    }

    public void setIsquestionGrid(boolean isquestionGrid) {
        this.isquestionGrid = isquestionGrid;
    }

    public boolean isNeedDeletePractice91() {
        return needDeletePractice91;
    }

    public void setNeedDeletePractice91(boolean needDeletePractice91) {
        this.needDeletePractice91 = needDeletePractice91;
    }

    public boolean isSampleListVisited() {
        return sampleListVisited;
    }

    public void setSampleListVisited(boolean sampleListVisited) {
        this.sampleListVisited = sampleListVisited;
    }

    public boolean isSamplePaperActivtyStarted() {
        return samplePaperActivtyStarted;
    }

    public void setSamplePaperActivtyStarted(boolean samplePaperActivtyStarted) {
        this.samplePaperActivtyStarted = samplePaperActivtyStarted;
    }

    public boolean isShowBlankCheckboxTime() {
        return showBlankCheckboxTime;
    }

    public void setShowBlankCheckboxTime(boolean showBlankCheckboxTime) {
        this.showBlankCheckboxTime = showBlankCheckboxTime;
    }

    public boolean isVideoDetailScreen() {
        return videoDetailScreen;
    }

    public void setVideoDetailScreen(boolean videoDetailScreen) {
        this.videoDetailScreen = videoDetailScreen;
    }

    public boolean getFromBankGrid() {
        return fromBankGrid;
    }

    public void setFromBankGrid(boolean fromBankGrid) {
        this.fromBankGrid = fromBankGrid;
    }

    public boolean getFromPaperGrid() {
        return fromPaperGrid;
    }

    public void setFromPaperGrid(boolean fromPaperGrid) {
        this.fromPaperGrid = fromPaperGrid;
    }

    public boolean getFromSolvedPaper() {
        return fromSolvedPaper;
    }

    public void setFromSolvedPaper(boolean fromSolvedPaper) {
        this.fromSolvedPaper = fromSolvedPaper;
    }

    /**
     * Like the other setter-only fields, these flags are stored and reloaded even though no getter
     * reads them here.
     */
    public void setNotEligibleToSolutionApiCall(boolean notEligibleToSolutionApiCall) {
        this.notEligibleToSolutionApiCall = notEligibleToSolutionApiCall;
    }

    public void setNotEligibleToPaperApiCall(boolean notEligibleToPaperApiCall) {
        this.notEligibleToPaperApiCall = notEligibleToPaperApiCall;
    }

    /**
     * Always goes through the application context, so any activity or service context reaches the
     * same file and the lookup isn't tied to a screen's lifetime.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Loads once per application context: the first call, or a call whose application context
     * differs by reference from the remembered one, rereads the JSON and replaces the shared
     * object, dropping any unsaved changes.
     */
    public static synchronized Preference getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Example: the first call after process start finds instance null and reads the stored
        // JSON once; later calls from any activity pass the same application context and get the
        // cached object.
        if (instance == null || instanceContext != appContext) {
            String json = getPreferences(appContext).getString(KEY_PREFERENCE, null);
            // A missing entry or a parse that yields null both fall back to a new default object.
            Preference loaded = json == null ? null : new Gson().fromJson(json, Preference.class);
            instance = loaded == null ? new Preference() : loaded;
            instanceContext = appContext;
        }
        // The same object is returned to every caller until a reload, so changes made by one
        // screen are seen by all.
        return instance;
    }

    public void save(Context context) {
        // apply writes asynchronously and returns at once; the in-memory object already holds the
        // new values, so later reads through getInstance see them before the write lands.
        getPreferences(context).edit().putString(KEY_PREFERENCE, new Gson().toJson(this)).apply();
    }

    /**
     * Wipes the stored data and resets this instance, which every screen shares, to its defaults.
     */
    public void clear(Context context) {
        // Removes every key in the file, including the setting and default discount entries, not
        // just this object's JSON.
        getPreferences(context).edit().clear().apply();
        // A fresh object supplies the default of each field, so field initializers such as
        // needDeletePractice91's true come back too.
        Preference empty = new Preference();
        for (Field field : Preference.class.getDeclaredFields()) {
            // Static fields are skipped so the shared reference, its remembered context and the
            // final key constants are left as they are.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                // Reflection from inside this class may read and write its private fields.
                // Example: with userToken set and needDeletePractice91 false, afterwards userToken
                // is null, getHeader returns null and needDeletePractice91 is true.
                field.set(this, field.get(empty));
            } catch (IllegalAccessException e) {
                // A field that fails to copy keeps its old value and the loop goes on with the
                // rest.
                e.printStackTrace();
            }
        }
    }

    /**
     * The Authorization value: the token type and the access token stored at login.
     */
    public String getHeader() {
        // No token means no header; callers get null rather than a string containing null.
        if (userToken == null) {
            return null;
        }
        // Example: tokenType null and userToken abc give bearer abc; a stored tokenType is used
        // exactly as given.
        return (tokenType == null ? "bearer" : tokenType) + " " + userToken;
    }

    /**
     * Sets only the three ids; board, medium and class names stay as they were until set
     * separately.
     */
    public void setBmc(String boardId, String mediumId, String classId) {
        this.boardId = boardId;
        this.mediumId = mediumId;
        this.classId = classId;
    }

    /**
     * Returns null when no setting entry exists, for example after clear or after setSetting(null,
     * ...).
     */
    public static RfGetSetting getSetting(Context context) {
        String json = getPreferences(context).getString(KEY_SETTING, null);
        // Parsed again on every call, so each caller gets its own RfGetSetting object; edits to it
        // are not stored unless passed to setSetting.
        return json == null ? null : new Gson().fromJson(json, RfGetSetting.class);
    }

    public static void setSetting(RfGetSetting setting, Context context) {
        // A null setting is passed to putString as null, which SharedPreferences treats as
        // removing the key.
        getPreferences(context).edit().putString(KEY_SETTING, setting == null ? null : new Gson().toJson(setting)).apply();
    }

    /**
     * Same lookup as getSetting under its own key; null when nothing is stored.
     */
    public static GetDefaultDiscountResponse getDefaultDiscountData(Context context) {
        String json = getPreferences(context).getString(KEY_DEFAULT_DISCOUNT, null);
        return json == null ? null : new Gson().fromJson(json, GetDefaultDiscountResponse.class);
    }

    public static void setDefaultDiscountData(GetDefaultDiscountResponse data, Context context) {
        // Like setSetting, a null value removes the entry; neither method reads or changes the
        // shared object.
        getPreferences(context).edit().putString(KEY_DEFAULT_DISCOUNT, data == null ? null : new Gson().toJson(data)).apply();
    }
}
