/*
 * Runs the app's main tabbed screen, where a bottom navigation bar swaps study, practice, feed,
 * profile and search fragments into one container, and a coordinator behavior slides that bar and
 * the search strip off screen while content scrolls. On creation it seeds the stored sync
 * timestamps, may clear cached tables, and, when online, starts background tasks that fetch server
 * settings, the user profile and the device token registration, plus default discount data after a
 * login. Each of these tasks enqueues a Retrofit call whose callback writes results into
 * Preference. The profile callback decides whether the main layout is revealed, the user is sent
 * to an activation or assignment screen, or an inactive dialog is shown. When offline, the saved
 * registration type decides between showing the main layout and a retry popup, and destroying the
 * screen resets the cached question lists.
 */
package com.velvitec.smartstudy.presentation.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvitec.smartstudy.BuildConfig;
import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.DBHelper;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.DownloadDataDBController;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.database.QuestionBankDBController;
import com.velvitec.smartstudy.generic.InstitudeCodeActivity;
import com.velvitec.smartstudy.model.SubjectStatus;
import com.velvitec.smartstudy.myassignment.MyAssignMentActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.FeedFragment;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.PracticeFragment;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.ProfileFragment;
import com.velvitec.smartstudy.presentation.dashboard.search.SearchFragment;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.StudyFragment;
import com.velvitec.smartstudy.presentation.login.ActivationCodeActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.RfGetSetting;
import com.velvitec.smartstudy.repository.pojo.rfuserprofile.RfUserProfile;
import com.velvitec.smartstudy.repository.server.asynTask.DeviceRegister;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.service.DownloadDataService;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.CustomProgress;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.PreferenceHelper;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the retry callback that Utility's internet dialog invokes, and the click listener
 * used only for the retry button of the offline popup.
 */
public class HomeTabActivity extends AppCompatActivity implements Utility.onRetryButtonClick,
        View.OnClickListener {
    /**
     * Root of the main content, hidden in onCreate and revealed only by checkUserRegister or by
     * the offline branch for registration types "1" and "2".
     */
    private RelativeLayout drawer_layout;
    /**
     * Created once in onCreate and shared by the settings, profile and discount calls.
     */
    RfApi apiInterface;
    private LinearLayout linear_search;
    private BottomNavigationView mBottomNavigationView;
    private CustomProgress dialog;
    /**
     * Screen name sent with the screen view and with every tab tap event, so changing it changes
     * how all of them are grouped.
     */
    private String screenEvent = "Home Page";
    /**
     * Created in onCreate and disposed in every onPause; a disposed CompositeDisposable disposes
     * anything added to it afterwards at once.
     */
    private CompositeDisposable disposable;

    /**
     * Overlay shown on top of the screen when the settings response reports maintenance, and
     * hidden again when it does not.
     */
    private View maintenanceView;
    private TextView maintenanceText;
    private Context context;
    /**
     * Records which internet-only tab was last tapped (1 search, 2 feed, 3 profile) so
     * onRetryClick can reopen it; 0 means none yet, and retry then does nothing.
     */
    private int requestCode = 0;
    /**
     * Filled from the profile response; only some of these are read again, by the activation
     * checks in the same callback.
     */
    private String profileImage, userEndDate, profileSatus, stEmail, stphone, stUserName, stClassName, stBoardName, stWhoAreYou, flag;
    private Button btn_retry;
    private String stInstitudeCode;
    private ImageView im_back;
    private ImageView im_splashLogo;
    private Preference preference;
    PreferenceHelper preferenceHelper;
    private RelativeLayout relativeLayoutInternetPopup;
    private PreferenceHelper myPreferences;
    /**
     * Overwritten by the intent extra; when that extra is absent it becomes null, the equals check
     * in onCreate throws inside its try, and the discount fetch is skipped.
     */
    String fromLogin = "2";
    private ProgressBar progress_bar;
    ModuleStatusDBController moduleStatusDBController;
    /**
     * Set by the first back press and cleared 2000 ms later, so only a second press inside that
     * window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    static {
        // Runs once when the class is loaded, before any instance inflates a layout, so vector
        // drawables referenced from resources can be used by the compat widgets.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_home_tab);
        // Created before any network task starts, so the field is never null while this activity
        // is alive.
        disposable = new CompositeDisposable();
        apiInterface = ApiClient.getClient().create(RfApi.class);
        moduleStatusDBController = ModuleStatusDBController.getInstance(this);
        FireBaseDataController.getInstance(this).isExist("total_Session");
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);

        // Kept for the database resets in onBackClicked, which run from onDestroy.
        context = this;
        preference = Preference.getInstance(this);
        myPreferences = PreferenceHelper.getInstance(this);
        maintenanceView = findViewById(R.id.maintenance_view);
        maintenanceText = maintenanceView.findViewById(R.id.maintenanceText);
        drawer_layout = findViewById(R.id.main_layout);
        btn_retry = findViewById(R.id.btn_retry);
        im_back = findViewById(R.id.im_back);
        im_splashLogo = findViewById(R.id.im_splashLogo);
        // Hidden until the profile check or the offline branch below decides what this user may
        // see.
        drawer_layout.setVisibility(View.GONE);
        preferenceHelper = PreferenceHelper.getInstance(this);
        relativeLayoutInternetPopup = findViewById(R.id.relativeLayoutInternetPopup);
        progress_bar = findViewById(R.id.progress_bar);
        relativeLayoutInternetPopup.setVisibility(View.GONE);

        btn_retry.setOnClickListener(this);

        try {
            Intent intent = getIntent();
            if (intent != null) {
                // getStringExtra returns null when the extra is missing, which the later equals
                // check relies on its try to absorb.
                fromLogin = intent.getStringExtra("FromLogin");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One-time cleanup: the flag is cleared right after the delete, so later launches skip it
        // unless something sets the flag again.
        if (preference.isNeedDeletePractice91()) {
            DBHelper.getInstance(this).deleteTableAfter24hrs();
            preference.setNeedDeletePractice91(false);
        }

        // Runs before any fragment or network task, so the three sync values are never null or
        // empty when first read.
        setSyncDates();
        // Cached tables are cleared only when the device is online and Utility judges the data due
        // for a refresh, so offline users keep their cached content.
        if (Utility.checkInternetConnection(this) && Utility.isValidToRefreshData(this)) {
            DBHelper.getInstance(context).deleteTableAfter24hrs();
        }

        // On recreation the fragment manager restores the last fragment itself; adding another
        // StudyFragment here would stack a second copy.
        if (savedInstanceState == null) {
            loadFragment(new StudyFragment());
        }

        // Must follow setContentView; it wires the navigation listener, so tab taps do nothing
        // before this call.
        initilized();


        // All four background tasks start only when a connection exists; each enqueues its own
        // call and they finish in no fixed order.
        if (Utility.checkInternetConnection(getApplicationContext())) {
            new GetServerSetting().execute();
            try {
                // Default discount data is fetched only when the caller passed FromLogin "1"; any
                // other value, including null, skips it.
                if (fromLogin.equals("1")) {
                    new GetDefaultDiscount().execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            new ProfilAsyncTask().execute();
            new RegisterToken().execute();
        } else {
            // Offline, registration types "2" and "1" see the main layout from cached data, while
            // any other value gets the retry popup with the back arrow hidden, since those users
            // need the online profile check first.
            if (preference.getUserRegisteredFor().equals("2") ||
                    preference.getUserRegisteredFor().equals("1")) {
                drawer_layout.setVisibility(View.VISIBLE);
                relativeLayoutInternetPopup.setVisibility(View.GONE);
            } else {
                drawer_layout.setVisibility(View.GONE);
                relativeLayoutInternetPopup.setVisibility(View.VISIBLE);
                im_back.setVisibility(View.GONE);
            }
        }

        // The download service is started only when DownloadDataService.queueRunning is 0 and the download
        // table has at least one row.
        if (DownloadDataService.queueRunning == 0) {
            DownloadDataDBController downloadDataDBController = DownloadDataDBController.getInstance(this);
            int countT = downloadDataDBController.countData();
            if (countT > 0) {
                Intent intent = new Intent(this, DownloadDataService.class);
                startService(intent);
            }
        }

    }

    /**
     * Writes a fixed starting timestamp into each of the study, chapter-list and practice sync
     * values that is null or empty, leaves non-empty values untouched, then saves once.
     */
    private void setSyncDates() {
        if (preference.getSyncStudy() == null || preference.getSyncStudy().isEmpty()) {
            preference.setSyncStudy("01/01/1970 00:00:00");
        }
        if (preference.getSyncChapterList() == null || preference.getSyncChapterList().isEmpty()) {
            preference.setSyncChapterList("01/01/1970 00:00:00");
        }
        if (preference.getSyncPractice() == null || preference.getSyncPractice().isEmpty()) {
            preference.setSyncPractice("01/01/1970 00:00:00");
        }
        preference.save(this);
    }

    /**
     * Only the retry button is handled; when online it restarts at InstitudeCodeActivity with
     * CLEAR_TASK and NEW_TASK so the whole back stack is wiped, and when still offline the tap
     * does nothing and the popup stays.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retry:
                if (Utility.checkInternetConnection(HomeTabActivity.this)) {
                    Intent intent = new Intent(HomeTabActivity.this, InstitudeCodeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * initializes the progress dialog, the search bar and the bottom navigation
     */
    private void initilized() {

        // The shared progress dialog is fetched here, before any network callback can reach
        // checkUserRegister, which hides it.
        dialog = CustomProgress.getInstance();
        linear_search = findViewById(R.id.linear_search);
        mBottomNavigationView = findViewById(R.id.bottom_navigation);
        setupBottomNavigation();
    }

    /**
     * Attaches the tab listener, switches off shift mode, then forces all labels visible; the
     * label mode is set after disableShiftMode so it is the last word on label display.
     */
    private void setupBottomNavigation() {
        mBottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        disableShiftMode(mBottomNavigationView);
        mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        // An existing QUE_SEARCH row in the module-status table removes the search tab and hides
        // the search strip; an absent row keeps both.
        if (moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_QUE_SEARCH)) {
            mBottomNavigationView.getMenu().removeItem(R.id.search);
            linear_search.setVisibility(View.GONE);
        }
        // The cast requires the navigation view to be a direct child of a CoordinatorLayout,
        // otherwise it throws ClassCastException during onCreate.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mBottomNavigationView.getLayoutParams();
        layoutParams.setBehavior(new BottomNavigationBehavior());
    }


    /**
     * Returning true marks the tapped item as selected; returning false leaves the previous tab
     * highlighted, which is what happens when an internet-only tab is tapped offline.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.feed:
                    // requestCode is set before the connectivity check so that a later retry from
                    // the internet dialog knows to reopen the feed tab.
                    requestCode = 2;
                    if (!Utility.checkInternetConnection(getApplicationContext())) {
                        showAlertInternet();
                        return false;
                    }
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Fotter Icon", null);
                    FeedFragment feedFragment = new FeedFragment();
                    loadFragment(feedFragment);
                    return true;
                // Study and practice load without any connectivity check, so they open offline
                // too.
                case R.id.study:
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Study Fotter Icon", null);
                    StudyFragment studyFragment = new StudyFragment();
                    loadFragment(studyFragment);
                    return true;
                case R.id.prcatis:
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Practice Fotter Icon", null);
                    PracticeFragment practiceFragment = new PracticeFragment();
                    loadFragment(practiceFragment);
                    return true;
                case R.id.profile:
                    requestCode = 3;
                    if (!Utility.checkInternetConnection(getApplicationContext())) {
                        showAlertInternet();
                        return false;
                    }
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Fotter Icon", null);
                    ProfileFragment profileFragment = new ProfileFragment();
                    loadFragment(profileFragment);
                    return true;
                case R.id.search:
                    requestCode = 1;
                    if (!Utility.checkInternetConnection(getApplicationContext())) {
                        showAlertInternet();
                        return false;
                    }
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Search Icon", null);
                    SearchFragment searchFragment = new SearchFragment();
                    loadFragment(searchFragment);
                    return true;
            }
            // Any other item id, such as an unexpected menu entry, is rejected and the selection
            // does not change.
            return false;
        }
    };

    /**
     * replace fragment in the main content view.
     */
    private void loadFragment(Fragment fragment) {
        // Replaces whatever fragment is in the container and records the swap on the back stack;
        // every tab tap, including tapping the current tab, adds another entry.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * disable the feature i.e. Animation while selecting each item of menu.
     */

    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the first child of the navigation view is its menu view; the cast fails
        // otherwise.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // Reaches the private mShiftingMode field by reflection; if the library has no such
            // field, the exception is swallowed and the method silently changes nothing.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            // Re-applying each item's current checked state makes its view refresh with shift mode
            // now off.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }


    @Override
    public void onDestroy() {
        // Calls onBackClicked after super.onDestroy, so the list resets run on every destruction,
        // including configuration changes, not only when the user leaves.
        Log.d("back", "onDestroy");
        super.onDestroy();
        onBackClicked();
    }


    /**
     * Marks the solution and paper APIs as not eligible to call, then resets the solution,
     * paper-set and question-bank lists; the first two resets each sit in their own try so a
     * failure in one still lets the others run.
     */
    private void onBackClicked() {
        Log.d("back", "onBackClicked");
        Utility.setNotEligibleToSolutionApiCall(context);
        Utility.setNotEligibleToPaperApiCall(context);

        DatabaseManager instance = DatabaseManager.getInstance(context);
        try {
            instance.resetTbSolutionQuesList();
        } catch (Exception e) {
        }
        try {
            instance.resetPaperSetQuesList();

        } catch (Exception e) {
        }
        QuestionBankDBController.getInstance(context).resetQuesBankList();

        // Calling finish while the activity is already being destroyed has no further effect
        // beyond ending it.
        finish();
        return;

    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Reloads the splash image on every resume, using the full disk cache so repeat loads
            // need no network once the image has been fetched.
            Glide.with(HomeTabActivity.this)
                    .load(preference.getSplashScreenImagePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // On a load failure only a log line is written; returning false lets
                            // Glide handle the failure itself.
                            Logging.d("apicall", "image:" + ApiClient.HOST + preference.getSplashScreenImagePath());

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Marks the splash as loaded and saves at once; returning false still
                            // lets Glide place the image into im_splashLogo.
                            preference.setSplashLoaded(true);
                            preference.save(getApplicationContext());

                            return false;
                        }
                    })
                    .into(im_splashLogo);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Double-press exit: a press at 0 s shows the snackbar and arms the flag, a press at 1.5 s
     * exits; a press at 2.5 s finds the flag cleared and only shows the snackbar again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            // Resets the splash-loaded flag on exit, so the next onResume load sets it afresh.
            preference.setSplashLoaded(false);
            preference.save(getApplicationContext());
            // finishAffinity closes this activity and every activity below it in the task, not
            // only this screen.
            this.finishAffinity();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.st_onBackpress));
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


    /**
     * Starts device registration with the saved request header; DeviceRegister is given this
     * activity and runs its own execute from this background thread.
     */
    private class RegisterToken extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            new DeviceRegister(HomeTabActivity.this).execute(preference.getHeader());
            return null;
        }
    }


    /**
     * Only enqueues the profile call; enqueue returns at once, so doInBackground finishes before
     * the response arrives, and Retrofit delivers the callback on the main thread on Android.
     */
    public class ProfilAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            getUserProfile(preference.getHeader());
            return null;
        }
    }

    /**
     * Same pattern as the profile task: the background thread only enqueues the settings call.
     */
    public class GetServerSetting extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            getServerSetting();
            return null;
        }
    }


    private void getServerSetting() {
        try {
            // Sends the stored institute ID and sync date; any exception while building or
            // enqueuing the call is swallowed, leaving the screen as it was.
            apiInterface.updateVersion(preference.getInstitudeID(), preference.getSyncDate())
                    .enqueue(new retrofit2.Callback<RfGetSetting>() {
                        @Override
                        public void onResponse(Call<RfGetSetting> call, Response<RfGetSetting> response) {
                            RfGetSetting rfGetSetting = response.body();
                            if (rfGetSetting != null) {
                                // A null body or an unsuccessful response changes nothing on
                                // screen, so a previous maintenance state stays as it was.
                                if (rfGetSetting.getSuccess()) {

                                    // A missing or empty lstSettings counts as no maintenance. Only
                                    // entry 0 is read.
                                    boolean mainhenanceSmartStudies = rfGetSetting.getLstSettings() != null && !rfGetSetting.getLstSettings().isEmpty()
                                            && rfGetSetting.getLstSettings().get(0).getMainhenanceSmartStudies();
                                    // Maintenance is shown only when both the server flag and the
                                    // client-side RfClient.isMaintenance switch are true; either
                                    // one false takes the normal path.
                                    if (mainhenanceSmartStudies && RfClient.isMaintenance) {
                                        maintenanceText.setVisibility(View.VISIBLE);
                                        String mainhenanceDescriptionSmartStudies = rfGetSetting.getLstSettings().get(0)
                                                .getMainhenanceDescriptionSmartStudies();
                                        // A description is used only when it is longer than five
                                        // characters; for example "Down" (4 characters) falls back
                                        // to the built-in apology text.
                                        if (mainhenanceDescriptionSmartStudies != null &&
                                                mainhenanceDescriptionSmartStudies.length() > 5) {
                                            maintenanceText.setText(mainhenanceDescriptionSmartStudies);
                                        } else {
                                            maintenanceText.setText("Sorry for inconvenience, We are on maintenance");
                                        }
                                        maintenanceView.setVisibility(View.VISIBLE);
                                    } else {
                                        // get(0) on an empty or null version or settings list
                                        // throws here, and the catch then skips the remaining
                                        // steps, including hiding the maintenance view and saving
                                        // the settings.
                                        try {
                                            preferenceHelper = PreferenceHelper.getInstance(HomeTabActivity.this);
                                            preferenceHelper.setisCheckCCS(rfGetSetting.isCheckCCS());
                                            preferenceHelper.setVersionNumber(rfGetSetting.getLstApplicationVersion().get(0).getSmartStudiesAppVersion());
                                            preferenceHelper.setWhatsUpLink(rfGetSetting.getLstSettings().get(0).getWhatsappClickUrl());
                                            // The upgrade dialog appears only when the stored
                                            // update version is positive and above the installed
                                            // VERSION_CODE; a stored 42 against a build of 40
                                            // shows it, and 0 never does.
                                            if (preferenceHelper.getUpdateVersionNumber() > 0 && preferenceHelper.getUpdateVersionNumber() > BuildConfig.VERSION_CODE) {
                                                Utility.showAppUpgradeDialog(HomeTabActivity.this);
                                            }
                                            maintenanceView.setVisibility(View.GONE);
                                            if (rfGetSetting.getSuccess()) {
                                                Preference.setSetting(rfGetSetting, HomeTabActivity.this);
                                            }


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RfGetSetting> call, Throwable t) {
                            // A network failure only cancels the call; no message is shown and the
                            // settings stay as previously saved.
                            call.cancel();
                        }
                    });
        } catch (Exception e) {

        }
    }


    /**
     * Class handle bottom navigation hide-show animation
     */
    public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

        /**
         * Used by setupBottomNavigation, which attaches the behavior in code.
         */
        public BottomNavigationBehavior() {
            super();
        }

        public BottomNavigationBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
            // Any FrameLayout sibling in the coordinator counts as a dependency of the navigation
            // bar.
            return dependency instanceof FrameLayout;
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dx, int dy, int[] consumed) {
            // Negative dy shows the bar and positive dy hides it, while a zero delta leaves it
            // where it is; nothing is added to consumed, so the scrolling child still receives the
            // full scroll.
            if (dy < 0) {
                showBottomNavigationView(child);
            } else if (dy > 0) {
                hideBottomNavigationView(child);
            }
        }

        private void hideBottomNavigationView(BottomNavigationView view) {
            // Sliding down by the bar's own height moves it just off screen; the search strip
            // moves by the bar's height too, not by its own.
            view.animate().translationY(view.getHeight());
            linear_search.animate().translationY(view.getHeight());
        }

        private void showBottomNavigationView(BottomNavigationView view) {
            view.animate().translationY(0);
            linear_search.animate().translationY(0);
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int nestedScrollAxes) {
            // Accepting only vertical nested scrolls means onNestedPreScroll never fires for
            // horizontal scrolling.
            return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause reaching this point before onCreate assigned the
        // container.
        if (disposable != null)
            disposable.dispose();
    }



    /**
     * Shows the internet dialog and registers this activity as its retry listener, so a tap on the
     * dialog's retry lands in onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // Reopens the tab recorded in requestCode only if a connection now exists; while still
        // offline, or with requestCode 0, it does nothing.
        if (Utility.checkInternetConnection(this)) {
            if (requestCode == 1) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Search Icon", null);
                SearchFragment searchFragment = new SearchFragment();
                loadFragment(searchFragment);
            } else if (requestCode == 2) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Fotter Icon", null);
                FeedFragment feedFragment = new FeedFragment();
                loadFragment(feedFragment);
            } else if (requestCode == 3) {

                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Profile Fotter Icon", null);
                ProfileFragment profileFragment = new ProfileFragment();
                loadFragment(profileFragment);
            }
        }
    }


    public void cartIntent(View view) {

    }

    /**
     * Enqueues the profile call; the callback stores the profile, then runs the inactivity,
     * institute and activation checks in that order before checkUserRegister.
     */
    private void getUserProfile(String header) {
        apiInterface.getUserProfile(header).enqueue(new retrofit2.Callback<RfUserProfile>() {
            @Override
            public void onResponse(Call<RfUserProfile> call, Response<RfUserProfile> response) {
                RfUserProfile rfUserProfile = response.body();
                if (rfUserProfile != null && rfUserProfile.getSuccess()) {
                    // With end-date checking on, a profile status of 2 shows the inactive dialog
                    // and returns before anything from this response is stored.
                    if (RfClient.checkUserEndDate && rfUserProfile.getData().getProfileStatus() == 2) {
                        Utility.dialogUserInactive(HomeTabActivity.this, "1");
                        return;
                    }
                    // All profile values are written to Preference first and saved together at the
                    // first save call below.
                    preference.setUserId(rfUserProfile.getData().getUserID());
                    preference.setUserName(rfUserProfile.getData().getName());
                    profileImage = rfUserProfile.getData().getProfileImageLink();
                    userEndDate = rfUserProfile.getData().getUserEndDateText();
                    profileSatus = String.valueOf(rfUserProfile.getData().getProfileStatus());
                    stEmail = rfUserProfile.getData().getEmailID();
                    stphone = rfUserProfile.getData().getMobile();
                    stUserName = rfUserProfile.getData().getName();
                    stClassName = rfUserProfile.getData().getClassNameDisp();
                    stBoardName = rfUserProfile.getData().getBoardNameDisp();
                    stWhoAreYou = String.valueOf(rfUserProfile.getData().getWhoAreYou());
                    flag = String.valueOf(rfUserProfile.getData().getFlag());

                    preference.setUserEndDate(rfUserProfile.getData().getUserEndDateText());
                    preference.setBoardId(rfUserProfile.getData().getBoardID());
                    preference.setMediumId(rfUserProfile.getData().getMediumID());
                    preference.setClassId(rfUserProfile.getData().getClassID());
                    preference.setUserId(rfUserProfile.getData().getUserID());
                    preference.setUserName(stUserName);
                    preference.setBoardName(stBoardName);
                    preference.setClassName(stClassName);
                    preference.setUserProfile(profileImage);
                    preference.setFlagForGoogleLogin(flag);
                    preference.setAppIconImagePath(rfUserProfile.getData().getAppIconImagePath());
                    preference.setAppSreachIconImagePath(rfUserProfile.getData().getAppSreachIconImagePath());
                    preference.setSplashScreenImagePath(rfUserProfile.getData().getSplashScreenImagePath());
                    preference.setSplashLoaded(false);
                    preference.setMobile(stphone);
                    preference.setAppBrandingImagePath(rfUserProfile.getData().getAppBrandingImagePath());

                    preference.setInstituteUserID(rfUserProfile.getData().getInstituteID());
                    preference.setInstitudeID(rfUserProfile.getData().getInstituteID());
                    preference.setInstituteCode(rfUserProfile.getData().getInstituteCode());
                    preference.setFreeTrialDays(String.valueOf(rfUserProfile.getData().getFreeTrialDays()));
                    preference.setInstitudeEmail(rfUserProfile.getData().getInstituteEmailID());
                    preference.setInstitudePhone(rfUserProfile.getData().getInstituteMobileNo());
                    preference.setInstitudeID(rfUserProfile.getData().getInstituteID());

                    // Stored as a string, so the later checks compare against "1", "2" and "3".
                    preference.setUserRegisteredFor(String.valueOf(rfUserProfile.getData().getUserRegisteredFor()));

                    // A null licence key is stored as an empty string, which checkUserRegister
                    // treats as a missing key.
                    if (rfUserProfile.getData().getLicenceKey() != null) {
                        preference.setActvationKey(rfUserProfile.getData().getLicenceKey());
                    } else {
                        preference.setActvationKey("");
                    }

                    preference.save(HomeTabActivity.this);

                    try {
                        stInstitudeCode = rfUserProfile.getData().getInstituteCode();
                        if (stInstitudeCode != null && stInstitudeCode.length() > 0) {
                            preference.setInstituteCode(stInstitudeCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The boolean result serves as the end-date validity flag for both the
                    // activation check below and checkUserRegister.
                    boolean dateValid = Utility.converDateToTimeStamp(userEndDate);
                    String instituteStaus = String.valueOf(rfUserProfile.getData().getInstituteStatus());
                    // Institute status 2 shows the inactive dialog and returns, so neither an
                    // activation redirect nor the main layout follows.
                    if (instituteStaus != null && instituteStaus.equals("2")) {
                        Utility.dialogInstituteInactive(HomeTabActivity.this);
                        return;
                    }
                    // Activation is required when end-date checking is on, the user is not type
                    // "3", and the profile status is 2 or the end date fails the check; otherwise
                    // single-institute mode requires a match with the saved institute ID.
                    if (RfClient.checkUserEndDate && !preference.getUserRegisteredFor().equals("3") && (profileSatus.equals("2") || !dateValid)) {
                        Intent intent1 = new Intent(HomeTabActivity.this, ActivationCodeActivity.class);
                        startActivityForResult(intent1, 1);
                    } else if (RfClient.validForSingleInstitute && !(rfUserProfile.getData().getInstituteID().equalsIgnoreCase(preference.getInstitudeID()))) {
                        Intent intent1 = new Intent(HomeTabActivity.this, ActivationCodeActivity.class);
                        startActivityForResult(intent1, 1);
                    }

                    preference.save(HomeTabActivity.this);
                    // Runs even after an activation screen was started, so the main layout may be
                    // revealed underneath it.
                    checkUserRegister(dateValid);
                } else {
                    // A null body or an unsuccessful response only shows a snackbar, leaving the
                    // main layout hidden.
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<RfUserProfile> call, Throwable t) {
                call.cancel();
            }
        });
    }


    /**
     * Type "3" users whose end date fails the check or who have no activation key see the progress
     * bar and, after 2200 ms, are moved to MyAssignMentActivity and this screen finishes; everyone
     * else gets the main layout revealed.
     */
    public void checkUserRegister(boolean dateValid) {
        try {
            if (preference.getUserRegisteredFor().equals("3")
                    && (!dateValid || android.text.TextUtils.isEmpty(preference.getActvationKey()))) {
                progress_bar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // dialog was assigned in initilized during onCreate, before any network
                        // callback can reach this code.
                        dialog.hideProgress();
                        Intent intent1 = new Intent(HomeTabActivity.this, MyAssignMentActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                }, 2200);
            } else {
                drawer_layout.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while deciding hides the main layout rather than showing it in an
            // unknown state.
            drawer_layout.setVisibility(View.GONE);

        }
    }

    public void settingPopup(Activity activity) {

    }

    /**
     * Like the other tasks, the background thread only enqueues the discount call.
     */
    private class GetDefaultDiscount extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            getDefaultDiscount();
            return null;
        }
    }

    private void getDefaultDiscount() {

        try {
            String android_id = Utility.androidDeveiceID(this);
            // Sends the header, institute ID, class ID, sync date as text and the device ID, with
            // the last flag fixed to false.
            Call<GetDefaultDiscountResponse> call = apiInterface.rfDefaultDiscount(
                    preference.getHeader(), preference.getInstitudeID(), preference.getClassId(),
                    "" + preference.getSyncDate(), android_id, false);
            call.enqueue(new retrofit2.Callback<GetDefaultDiscountResponse>() {

                @Override
                public void onResponse(Call<GetDefaultDiscountResponse> call, Response<GetDefaultDiscountResponse> response) {
                    GetDefaultDiscountResponse getDefaultDiscountResponse = response.body();
                    // The null check on getSuccess guards the Boolean unboxing on the next line.
                    if (getDefaultDiscountResponse != null && getDefaultDiscountResponse.getSuccess() != null) {
                        if (getDefaultDiscountResponse.getSuccess()) {

                            ModuleStatusDBController db = ModuleStatusDBController.getInstance(HomeTabActivity.this);


                            if (getDefaultDiscountResponse.getDataTextBookPdf() != null &&
                                    getDefaultDiscountResponse.getDataTextBookMaster() != null &&
                                    getDefaultDiscountResponse.getDataPapersetModels() != null &&
                                    getDefaultDiscountResponse.getDataQuestionBankChapterList() != null &&
                                    getDefaultDiscountResponse.getDataTextBookPdf().size() == 0 &&
                                    getDefaultDiscountResponse.getDataTextBookMaster().size() == 0 &&
                                    getDefaultDiscountResponse.getDataPapersetModels().size() == 0 &&
                                    getDefaultDiscountResponse.getDataQuestionBankChapterList().size() == 0) {

                            }
                        }


                        // The inserts below run whenever success is non-null, true or false; each
                        // paper-set model is inserted three times, under the solved-paper,
                        // sample-paper and worksheet module codes, with the same paper-set ID and
                        // show-answer status.
                        List<GetDefaultDiscountResponse.DataPapersetModel> dataPapersetModels =
                                getDefaultDiscountResponse.getDataPapersetModels();
                        if (dataPapersetModels != null) {
                            for (int i = 0; i < dataPapersetModels.size(); i++) {
                                // A response with two paper-set models and three chapters
                                // therefore writes 2 × 3 + 3 = 9 module-status rows in total.
                                SubjectStatus subjectStatus = new SubjectStatus();
                                subjectStatus.setModuleCode(Constant.MODULE_CODE_SOLVED_PAPER);
                                subjectStatus.setSubjectID(dataPapersetModels.get(i).getPaperSetID());
                                subjectStatus.setSubjectStatus(dataPapersetModels.get(i).getShowAnswer());
                                moduleStatusDBController.insertSubject(subjectStatus);
                            }
                        }


                        List<GetDefaultDiscountResponse.DataPapersetModel> dataPapersetModels2 =
                                getDefaultDiscountResponse.getDataPapersetModels();
                        if (dataPapersetModels != null) {
                            for (int i = 0; i < dataPapersetModels2.size(); i++) {
                                SubjectStatus subjectStatus = new SubjectStatus();
                                subjectStatus.setModuleCode(Constant.MODULE_CODE_SAMPLE_PAPER);
                                subjectStatus.setSubjectID(dataPapersetModels2.get(i).getPaperSetID());
                                subjectStatus.setSubjectStatus(dataPapersetModels2.get(i).getShowAnswer());
                                moduleStatusDBController.insertSubject(subjectStatus);
                            }
                        }


                        List<GetDefaultDiscountResponse.DataPapersetModel> dataPapersetModels3 =
                                getDefaultDiscountResponse.getDataPapersetModels();
                        if (dataPapersetModels != null) {
                            for (int i = 0; i < dataPapersetModels3.size(); i++) {
                                SubjectStatus subjectStatus = new SubjectStatus();
                                subjectStatus.setModuleCode(Constant.MODULE_CODE_WORK_SHEET);
                                subjectStatus.setSubjectID(dataPapersetModels3.get(i).getPaperSetID());
                                subjectStatus.setSubjectStatus(dataPapersetModels3.get(i).getShowAnswer());
                                moduleStatusDBController.insertSubject(subjectStatus);
                            }
                        }


                        // Question-bank chapters are stored under the QB module code, keyed by
                        // chapter ID, with their show-in-app status.
                        List<GetDefaultDiscountResponse.DataQuestionBankChapterList> dataQuestionBankChapterList =
                                getDefaultDiscountResponse.getDataQuestionBankChapterList();
                        if (dataQuestionBankChapterList != null) {
                            for (int i = 0; i < dataQuestionBankChapterList.size(); i++) {
                                SubjectStatus subjectStatus = new SubjectStatus();
                                subjectStatus.setModuleCode(Constant.MODULE_CODE_QB);
                                subjectStatus.setSubjectID(dataQuestionBankChapterList.get(i).getChapterID());
                                subjectStatus.setSubjectStatus(dataQuestionBankChapterList.get(i).getShowInAppStatus());
                                moduleStatusDBController.insertSubject(subjectStatus);
                            }
                        }

                        // Stores the whole response and replaces the sync date, so the next
                        // settings and discount calls send the new date; the single save persists
                        // both.
                        Preference.setDefaultDiscountData(getDefaultDiscountResponse, getApplicationContext());
                        preference.setSyncDate(Utility.getSyncDate());
                        preference.save(getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call<GetDefaultDiscountResponse> call, Throwable t) {
                    // A network failure only cancels the call, leaving the stored sync date
                    // unchanged.
                    call.cancel();
                }
            });
        } catch (Exception e) {

        }
    }


}
