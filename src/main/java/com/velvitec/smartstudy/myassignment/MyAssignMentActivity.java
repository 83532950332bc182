/*
 * Shows the student's assignments for one chosen date and, for some users, a rotating ad banner.
 * On creation the screen binds its views and sets the date to today. It then attaches the adapter
 * to rfMyAssignMents and requests that date. The Retrofit callback appends the reply to the same
 * list and notifies the adapter. Picking a date on the calendar screen, or coming back from an
 * assignment's detail screen, clears the list and requests it again. A background task asks for
 * ads; when usable ads arrive and the registration value is "3", a timer posts a runnable through
 * a handler every six seconds to advance the pager, and onDestroy stops both.
 */
package com.velvitec.smartstudy.myassignment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.model.LogOutModel;
import com.velvitec.smartstudy.myassignment.adapter.MyAssignMentAdapter;
import com.velvitec.smartstudy.myassignment.model.RequestStudentModel;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.notification.NotificationActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.SubscriptionDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.changepassword.ChnagePasswordActivity;
import com.velvitec.smartstudy.presentation.dashboard.profilefragment.needsupport.NeedSupportActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter.AdvatiesmentAdapter;
import com.velvitec.smartstudy.presentation.login.ActivationCodeActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfadvertiestment.Advetiesment;
import com.velvitec.smartstudy.repository.pojo.rfadvertiestment.RfAdvetiesment;
import com.velvitec.smartstudy.repository.pojo.rfmyassignment.RfMyAssignMent;
import com.velvitec.smartstudy.repository.pojo.rfmyassignment.RfMyAssignMentList;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.EqualSpacingItemDecoration;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener, the adapter's row-click callback and the ads pager's page
 * listener, so view clicks, row taps and page changes all arrive in methods of this one class.
 */
public class MyAssignMentActivity extends AppCompatActivity implements View.OnClickListener
        , MyAssignMentAdapter.OnSubjectClcick, ViewPager.OnPageChangeListener {
    private RecyclerView recyclerMyAssignment;
    private MyAssignMentAdapter myAssignMentAdapter;
    private TextView tx_header,notification_count;
    RfApi apiInterface;
    /**
     * Passed to the adapter in setUpAdapter and changed only in place. The API callback appends to
     * it and onActivityResult clears it, and each change is followed by notifyDataSetChanged.
     */
    private List<RfMyAssignMentList> rfMyAssignMents;
    private Button selectedDateBtn, calenderViewButton, btn_retry;
    Preference preference;
    ProgressDialog progressDialog;
    private ImageView im_back, im_needsupport;
    /**
     * Selected date in dd-MMM-yyyy form. It is sent as the "date" extra to the calendar screen and
     * forms the first part of examDateTime.
     */
    String apiDate;
    private RelativeLayout noDataFound;
    private LinearLayout linearLayoutList;
    /**
     * Request value built as apiDate, a space, then the string from Utility.getCurrentTime(). It
     * is rebuilt whenever the date changes, so the time part is taken at that moment.
     */
    private String examDateTime;
    private TextView tv_classSection;
    private int unreadCount;
    private ImageView im_notification;
    private String screenEvent = "Study Screen";

    /**
     * Index of the page the next auto-advance shows. The update runnable uses it, then increments
     * it, and resets it to 0 once it equals dotsCount.
     */
    private int currentPage;
    private LinearLayout pager_indicator;
    private int dotsCount;
    /**
     * One indicator image per ad page, built in setPageViewIndicator. onPageSelected marks only
     * the one at the selected position.
     */
    private ImageView[] dots;
    private RelativeLayout rr_ads;
    private ViewPager mViewPager;
    private NestedScrollView nestedScrollView;
    private Handler handler;
    /**
     * Both are assigned in adsShow. The timer thread only posts update through handler, so the
     * pager changes run on the thread that created the handler.
     */
    private Runnable update;
    AdvatiesmentAdapter advatiesmentAdapter;
    ArrayList<Advetiesment> adetimentModels;
    HomeTabActivity homeTabActivity;
    /**
     * Created only when ads are shown for registration value "3". onDestroy cancels it together
     * with any queued update posts.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_assign_ment);
        initilized();


    }

    /**
     * Stops the repeating timer and drops queued update runnables so no pager change runs after
     * the activity is gone. Both are null-checked because they exist only once the ads response
     * has arrived.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(update);
        }
    }

    /**
     * Order matters here. The lists and API client must exist before setUpAdapter and
     * callMyAssignmentApi, and apiDate and examDateTime are set before the first request so it
     * carries today's date.
     */
    private void initilized() {
        adetimentModels=new ArrayList<>();
        rfMyAssignMents = new ArrayList<>();
        apiInterface = ApiClient.getClient().create(RfApi.class);
        preference = Preference.getInstance(MyAssignMentActivity.this);
        tx_header = findViewById(R.id.tvTitleHeader);
        pager_indicator = findViewById(R.id.viewPagerCountDots);

        tv_classSection = findViewById(R.id.tv_classSection);
        im_back = findViewById(R.id.im_back);
        rr_ads = findViewById(R.id.rr_ads);
        selectedDateBtn = findViewById(R.id.selectedDateBtn);
        calenderViewButton = findViewById(R.id.calenderViewButton);
        recyclerMyAssignment = findViewById(R.id.recyclerMyAssignment);
        im_notification = findViewById(R.id.im_notification);
        im_needsupport = findViewById(R.id.im_needsupport);
        noDataFound = findViewById(R.id.noDataFound);
        notification_count = findViewById(R.id.notification_count);
        linearLayoutList = findViewById(R.id.linearLayoutList);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        im_needsupport.setImageResource(R.drawable.ic_more_vertical);
        btn_retry = findViewById(R.id.btn_retry);
        mViewPager = findViewById(R.id.viewpagerAds);
        // These visibilities are replaced right after by checkBackButton, based on the stored
        // registration values.
        im_notification.setVisibility(View.VISIBLE);
        im_needsupport.setVisibility(View.VISIBLE);
        im_back.setVisibility(View.VISIBLE);
        recyclerMyAssignment.setLayoutManager(new LinearLayoutManager
                (MyAssignMentActivity.this));
        recyclerMyAssignment.addItemDecoration(new EqualSpacingItemDecoration(30,
                1));
        tx_header.setText(getResources().getString(R.string.my_assignment));
        // Converts today's date from yyyy-MM-dd to dd-MMM-yyyy, the form used in requests and sent
        // to the calendar screen. The button gets its own display format from the same yyyy-MM-dd
        // date.
        apiDate = Utility.getChangeDateFormat(Utility.getCurrentDateIn_YYYY_MM_DD(), "yyyy-MM-dd",
                "dd-MMM-yyyy");
        selectedDateBtn.setText(Utility.getChangeCalenderDateFormat(Utility.
                getCurrentDateIn_YYYY_MM_DD()));
        examDateTime = apiDate + " " + Utility.getCurrentTime();
        checkBackButton();
        setUpAdapter();
        setOnClickListener();
        callMyAssignmentApi();
        notificationIconAndChangePassword();
        // The task only starts the ads request. Retrofit on Android delivers the enqueue callback
        // on the main thread, which is why that callback may change views.
        new MyAssignMentActivity.SeagnalEngenmentAsyncTask().execute();


    }

    /**
     * Picks one of two header layouts: back button only with the ads area hidden, or the
     * notification and menu icons with the ads area shown. Values "1" and "2" get the first and
     * any other value gets the second. For "3" with a stored activation key, the result of
     * converDateToTimeStamp then decides: true gives the first layout, false the second.
     */
    private void checkBackButton() {
        if (preference.getUserRegisteredFor().equals("2") || preference.getUserRegisteredFor().equals("1")) {
            im_back.setVisibility(View.VISIBLE);
            im_notification.setVisibility(View.GONE);
            im_needsupport.setVisibility(View.GONE);
            rr_ads.setVisibility(View.GONE);
        } else {
            im_back.setVisibility(View.GONE);
            im_notification.setVisibility(View.VISIBLE);
            im_needsupport.setVisibility(View.VISIBLE);
            rr_ads.setVisibility(View.VISIBLE);
        }
        boolean isDateExpiery = Utility.converDateToTimeStamp(preference.getUserEndDate());
        // Applies only to value "3" with a non-empty activation key. With no key, the layout
        // chosen by the first block stays.
        if (preference.getUserRegisteredFor().equals("3") && !TextUtils.isEmpty(preference.getActvationKey())
                && isDateExpiery) {
            im_back.setVisibility(View.VISIBLE);
            im_notification.setVisibility(View.GONE);
            im_needsupport.setVisibility(View.GONE);
            rr_ads.setVisibility(View.GONE);
        } else if (preference.getUserRegisteredFor().equals("3") && !TextUtils.isEmpty(preference.getActvationKey())
                && !isDateExpiery) {
            im_back.setVisibility(View.GONE);
            im_notification.setVisibility(View.VISIBLE);
            im_needsupport.setVisibility(View.VISIBLE);
            rr_ads.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the unread count from the local notification database. The badge shows the number only
     * when it is above zero and is hidden for zero or less.
     */
    private void notificationIconAndChangePassword() {
        unreadCount = NotificationDBController.getInstance(MyAssignMentActivity.this).getUnreadNotificationCount();
        if (unreadCount > 0) {
            notification_count.setText(unreadCount + "");
            notification_count.setVisibility(View.VISIBLE);
        } else {
            notification_count.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request from the current examDateTime and a fixed section ID. With no connection
     * it only shows a snackbar, leaving the list and layouts as they were.
     */
    private void callMyAssignmentApi() {
        if (Utility.checkInternetConnection(MyAssignMentActivity.this)) {
            String HeaderKey = preference.getHeader();
            RequestStudentModel requestStudentModel = new RequestStudentModel();
            requestStudentModel.setExamDateTime(examDateTime);
            requestStudentModel.setSectionID("00000000-0000-0000-0000-000000000000");
            callMyAssigmentList(HeaderKey, requestStudentModel);
        } else {
            Utility.showErrorSnackBar(findViewById(android.R.id.content),
                    getResources().getString(R.string.internet_title));
        }
    }

    private void setOnClickListener() {
        selectedDateBtn.setOnClickListener(this);
        calenderViewButton.setOnClickListener(this);
        im_back.setOnClickListener(this);
        im_needsupport.setOnClickListener(this);
        btn_retry.setOnClickListener(this);
        im_notification.setOnClickListener(this);
    }

    private void setUpAdapter() {
        myAssignMentAdapter = new MyAssignMentAdapter(MyAssignMentActivity.this, rfMyAssignMents);
        recyclerMyAssignment.setAdapter(myAssignMentAdapter);
        // Row taps come back to onItemSubjectClick with the row position, which indexes
        // rfMyAssignMents.
        myAssignMentAdapter.setmItemClickListener(MyAssignMentActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                callMyAssignmentApi();
                break;
            case R.id.calenderViewButton:
                Intent intent = new Intent(MyAssignMentActivity.this, CalenderViewActivity.class);
                intent.putExtra("date", apiDate);
                intent.putExtra("PARAM_CLASS_ID", preference.getClassId());
                intent.putExtra("PARAM_SECTION_ID", "00000000-0000-0000-0000-000000000000");
                // The result returns under request code 1000, where onActivityResult reads the
                // chosen date and reloads the list.
                startActivityForResult(intent, 1000);
                break;
            case R.id.notification_count:
                notification_count.setVisibility(View.GONE);
                Intent notificationIntent = new Intent(MyAssignMentActivity.this, NotificationActivity.class);
                startActivity(notificationIntent);
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.im_needsupport:
                openMenu(view);
                break;
            case R.id.im_notification:
                // The badge is hidden before leaving. It is recomputed only by
                // notificationIconAndChangePassword, which runs from initilized.
                notification_count.setVisibility(View.GONE);
                Intent notifications = new Intent(MyAssignMentActivity.this, NotificationActivity.class);
                startActivity(notifications);
                break;
        }
    }

    /**
     * The change-password item is added only when the Google-login flag is "1". The subscription,
     * support and logout items are added in both cases, with orders 2 to 4.
     */
    private void openMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(MyAssignMentActivity.this, view);
        if (preference.getFlagForGoogleLogin().equals("1")) {
            popupMenu.getMenu().add(1, R.id.menu_changePassword, 1, getResources().getString(R.string.chnage_password));
            popupMenu.getMenu().add(1, R.id.menu_subcription, 2, getResources().getString(R.string.subscriptionInfo));
            popupMenu.getMenu().add(1, R.id.menu_needsupport, 3, getResources().getString(R.string.need_support));
            popupMenu.getMenu().add(1, R.id.menu_logout, 4, getResources().getString(R.string.Logout));
        } else {
            popupMenu.getMenu().add(1, R.id.menu_subcription, 2, getResources().getString(R.string.subscriptionInfo));
            popupMenu.getMenu().add(1, R.id.menu_needsupport, 3, getResources().getString(R.string.need_support));
            popupMenu.getMenu().add(1, R.id.menu_logout, 4, getResources().getString(R.string.Logout));
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items are matched by their title text, not by item ID, so each branch compares
                // against the same string resource used when the item was added.
                if (getResources().getString(R.string.chnage_password).equals(item.getTitle())) {
                    Intent changePassWordIntent = new Intent(MyAssignMentActivity.this, ChnagePasswordActivity.class);
                    startActivity(changePassWordIntent);
                } else if (getResources().getString(R.string.Logout).equals(item.getTitle())) {
                    // Sends the stored user and device IDs to the logout call, with true passed
                    // through as given.
                    new Utility(MyAssignMentActivity.this).logoutApi(new LogOutModel(preference.getUserId(), preference.getDeviceID()), true);
                } else if (getResources().getString(R.string.subscriptionInfo).equals(item.getTitle())) {
                    // Opens subscription details when converDateToTimeStamp returns true and an
                    // activation key is stored. Otherwise, with a connection, it opens the
                    // activation-code screen flagged as coming from the profile; without one it
                    // shows a snackbar.
                    boolean isDateExpiery = Utility.converDateToTimeStamp(preference.getUserEndDate());
                    if (isDateExpiery && preference.getActvationKey() != null && !preference.getActvationKey().isEmpty()
                            && preference.getActvationKey().length() >= 1) {
                        Intent intent = new Intent(MyAssignMentActivity.this, SubscriptionDetailsActivity.class);
                        intent.putExtra("myAssigmentScreen", "2");
                        startActivity(intent);
                    } else if (Utility.checkInternetConnection(MyAssignMentActivity.this)) {
                        Intent intent = new Intent(MyAssignMentActivity.this, ActivationCodeActivity.class);
                        intent.putExtra("isFromProfile", true);
                        intent.putExtra("myAssigmentScreen", "1");
                        startActivity(intent);
                    } else {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content),
                                getResources().getString(R.string.check_internet));
                    }
                } else if (getResources().getString(R.string.need_support).equals(item.getTitle())) {
                    Intent intent = new Intent(MyAssignMentActivity.this, NeedSupportActivity.class);
                    intent.putExtra(Constant.KEY_FAQ, true);
                    startActivity(intent);
                }
                // Returns true for every item, including any no branch matches, so the click is
                // always consumed.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Shows a non-cancelable progress dialog, then enqueues the request; both callback paths
     * dismiss it. Rows are appended to the existing list, so a reload must clear it first, as
     * onActivityResult does.
     */
    private void callMyAssigmentList(String header
            , RequestStudentModel requestStudentModel) {
        progressDialog = new ProgressDialog(MyAssignMentActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.show();
        apiInterface.getMyAssignMentList(header, requestStudentModel).enqueue(new Callback<RfMyAssignMent>() {
            @Override
            public void onResponse(Call<RfMyAssignMent> call, Response<RfMyAssignMent> response) {
                RfMyAssignMent rfMyAssignMent = response.body();
                progressDialog.dismiss();
                // A missing body with any code other than 500 stops here and changes no views. A
                // 500 with no body skips the block below and reaches the error layout at the end.
                if (rfMyAssignMent == null && response.code() != 500) {
                    return;
                }
                if (response.body() != null) {
                    int code = response.code();
                    // Only 200 is handled. A body with any other code changes nothing unless the
                    // code is 500.
                    switch (code) {
                        case 200:
                            // On success the list layout is shown and the rows are appended. Empty
                            // data keeps the list layout but hides the class-section label and
                            // shows a snackbar. A false success flag ends the same way.
                            if (rfMyAssignMent.getSuccess()) {
                                noDataFound.setVisibility(View.GONE);
                                linearLayoutList.setVisibility(View.VISIBLE);
                                tv_classSection.setVisibility(View.VISIBLE);
                                rfMyAssignMents.addAll(rfMyAssignMent.getData());
                                if (rfMyAssignMents.size() > 0 && rfMyAssignMents != null) {
                                    myAssignMentAdapter.notifyDataSetChanged();
                                } else {
                                    tv_classSection.setVisibility(View.GONE);
                                    Utility.showErrorSnackBar(findViewById(android.R.id.content),
                                            getResources().getString(R.string.no_assignment_assigned));
                                    linearLayoutList.setVisibility(View.VISIBLE);
                                }

                            } else {
                                linearLayoutList.setVisibility(View.VISIBLE);
                                tv_classSection.setVisibility(View.GONE);
                                Utility.showErrorSnackBar(findViewById(android.R.id.content),
                                        getResources().getString(R.string.no_assignment_assigned));
                            }
                            break;
                    }

                }
                // A 500 replaces the list with the no-data layout, whatever the body held.
                if (response.code() == 500) {
                    noDataFound.setVisibility(View.VISIBLE);
                    linearLayoutList.setVisibility(View.GONE);
                    tv_classSection.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<RfMyAssignMent> call, Throwable t) {
                // A network or parsing failure shows the same no-data layout as a 500. The dialog
                // is dismissed only if it is still showing.
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                noDataFound.setVisibility(View.VISIBLE);
                linearLayoutList.setVisibility(View.GONE);
                tv_classSection.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the tapped row's IDs and homework status to the detail screen. The header extra joins
     * the capitalized subject name, a hyphen and the date button's display text. Request code 5000
     * makes onActivityResult reload on return.
     */
    @Override
    public void onItemSubjectClick(View view, int pos) {
        Intent intent = new Intent(MyAssignMentActivity.this, AssignMentDetailsActivity.class);
        intent.putExtra("eaPaperTemplateID", rfMyAssignMents.get(pos).getEAPaperTemplateID());
        intent.putExtra("PARAM_CLASS_DETAILS", Utility.capitalize(rfMyAssignMents.get(pos).getSubjectName())
                + "-" + selectedDateBtn.getText().toString());
        intent.putExtra("eaExamAssignStudentMappingId", rfMyAssignMents.get(pos).getEAExamAssignStudentMappingID());
        intent.putExtra("eaExamAssignId", rfMyAssignMents.get(pos).getEAExamAssignID());
        intent.putExtra("homeworkSubmissionId", rfMyAssignMents.get(pos).getHomeworkSubmissionID());
        intent.putExtra("PARAM_ASSIGNMENT_STATUS", rfMyAssignMents.get(pos).getStudentHomeworkStatus());
        startActivityForResult(intent, 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A calendar result with no data is ignored. The returned string is split on whitespace
        // and only the first token is kept, so a date followed by a time keeps just the date.
        if (requestCode == 1000 && data != null) {
            String selectedDate = data.getStringExtra("date");
            String[] dates = selectedDate.split("\\s+");
            apiDate = dates[0];
            // Converted back to yyyy-MM-dd because getChangeCalenderDateFormat is given that form
            // here, as it is in initilized.
            String selectDate = Utility.getChangeDateFormat(dates[0], "dd-MMM-yyyy",
                    "yyyy-MM-dd");
            selectedDateBtn.setText(Utility.getChangeCalenderDateFormat(selectDate));
            examDateTime = apiDate + " " + Utility.getCurrentTime();
            // Cleared first because the response appends to the list; without this, the previous
            // date's rows would stay above the new ones.
            rfMyAssignMents.clear();
            myAssignMentAdapter.notifyDataSetChanged();
            callMyAssignmentApi();
        }
        // Reloads on any return from the detail screen, whatever the result code or data, so the
        // list shows the server's current state.
        if (requestCode == 5000) {
            rfMyAssignMents.clear();
            myAssignMentAdapter.notifyDataSetChanged();
            callMyAssignmentApi();
        }
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    /**
     * Resets every dot to unselected, then marks the one at position. Any exception is caught and
     * printed, so page changes never crash the screen.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d("###onPageSelected, pos ", String.valueOf(position));
        try {
            for (int i = 0; i < dotsCount; i++) {
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            }
            dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The timer first fires after 200 ms and then every 6000 ms on its own thread, and only posts
     * update to handler. Both of those come from adsShow, which the ads callback calls after this
     * method returns.
     */
    private void setPageIndecatorAndData() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 200, 6000);
        advatiesmentAdapter = new AdvatiesmentAdapter(MyAssignMentActivity.this, adetimentModels);
        mViewPager.setAdapter(advatiesmentAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(this);
        // Called after the adapter is set because the dot count comes from the adapter's page
        // count.
        setPageViewIndicator();
    }

    private void adsShow() {
        // Runnable posted by the timer to auto-advance the ads pager
        handler = new Handler();
        update = new Runnable() {
            public void run() {
                // Resets to the first page once the counter reaches dotsCount. With 3 ads the
                // pager shows pages 0, 1 and 2, then the counter is 3, resets to 0, and page 0
                // shows again.
                if (currentPage == dotsCount) {
                    currentPage = 0;
                }
                mViewPager.setCurrentItem(currentPage++, true);
            }
        };
    }

    /**
     * Makes one dot per adapter page, each with 5 px side margins and a touch listener that jumps
     * to its page. The first dot starts selected. Any exception is caught and printed.
     */
    private void setPageViewIndicator() {
        try {
            dotsCount = advatiesmentAdapter.getCount();
            dots = new ImageView[dotsCount];
            for (int i = 0; i < dotsCount; i++) {
                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                final int presentPosition = i;
                // presentPosition is a fresh final copy on each loop pass, so each listener keeps
                // its own index. Returning true consumes the touch.
                dots[presentPosition].setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        mViewPager.setCurrentItem(presentPosition);
                        return true;
                    }
                });

                pager_indicator.addView(dots[i], params);
            }
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only calls getAdsList, which enqueues the request and returns at once. The response is
     * handled in the Retrofit callback, not in this task.
     */
    public class SeagnalEngenmentAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            getAdsList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId());
            return null;
        }
    }

    private void getAdsList(String header, String boardId, String mediumId, String classId) {
        String appType;
        String appKey;
        // When the package name matches, it sends the stored institute ID with type "2". Any other
        // package sends a fixed key with type "1".
        if (getPackageName().equalsIgnoreCase("com.velvitec.smartstudy")) {
            appKey = preference.getInstitudeID();
            appType = "2";
        } else {
            appKey = "00000000-0000-0000-0000-000000000000";
            appType = "1";
        }
        apiInterface.getAdvetiesmentList(header, boardId, mediumId, classId, appType, appKey)
                .enqueue(new Callback<RfAdvetiesment>() {
                    @Override
                    public void onResponse(Call<RfAdvetiesment> call, Response<RfAdvetiesment> response) {
                        RfAdvetiesment rfAdvetiesment = response.body();
                        int code = response.code();
                        switch (code) {
                            case 200:
                                if (rfAdvetiesment != null && rfAdvetiesment.getSuccess()) {
                                    // Keeps only items whose banner image is non-empty and
                                    // prefixes ApiClient.HOST to that path. For 4 items where one
                                    // has no image, 3 ads are added.
                                    for (int i = 0; i < rfAdvetiesment.getData().size(); i++) {
                                        Advetiesment advetiesment = new Advetiesment();
                                        if (rfAdvetiesment.getData().get(i).getBannerImage() != null
                                                && rfAdvetiesment.getData().get(i).getBannerImage().length() > 0) {
                                            advetiesment.setBannerImage(ApiClient.HOST
                                                    + rfAdvetiesment.getData().get(i).getBannerImage());
                                            advetiesment.setSeasonalEngagementName(rfAdvetiesment.getData().get(i).getSeasonalEngagementName());
                                            advetiesment.setuRLPath(rfAdvetiesment.getData().get(i).getURLPath());
                                            adetimentModels.add(advetiesment);
                                        }
                                    }
                                    // The pager and timer start only for registration value "3".
                                    // For other values rr_ads keeps the visibility checkBackButton
                                    // gave it.
                                    if (adetimentModels.size() > 0) {
                                        if (preference.getUserRegisteredFor().equals("3")) {
                                            setPageIndecatorAndData();
                                            rr_ads.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        rr_ads.setVisibility(View.GONE);
                                    }
                                } else {
                                    rr_ads.setVisibility(View.GONE);
                                }
                                break;
                            case 401:
                                // A 401 is handed to Utility.logout, and the ads area is left as
                                // it was.
                                Utility.logout(MyAssignMentActivity.this);
                                break;
                            case 500:
                                rr_ads.setVisibility(View.GONE);
                                Utility.showErrorSnackBar(findViewById(android.R.id.content),
                                        getResources().getString(R.string.something_wrong));
                                break;
                        }
                        // Runs after every response code, including ones the switch ignores, so
                        // handler and update exist before the timer first fires.
                        adsShow();
                    }

                    @Override
                    public void onFailure(Call<RfAdvetiesment> call, Throwable t) {
                        // On failure adsShow is not called and no timer starts; the ads area is
                        // just hidden.
                        call.cancel();
                        rr_ads.setVisibility(View.GONE);
                    }
                });
    }

}
