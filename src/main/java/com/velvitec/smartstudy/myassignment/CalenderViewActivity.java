/*
 * Shows a seven-column month calendar with a month picker and, below it, the assignments the
 * server returns for one class, section and day. onCreate wires the views and the assignment
 * adapter, reads the starting day and ids from the intent and sends the first request, builds the
 * current month's grid, then fills the month picker. Tapping a day rewrites selectedDateHashMap,
 * which is the same map instance CalenderAdapter draws from, rebuilds date and refetches. Picking
 * a month rebuilds the grid list in place. Both exits put the last date string into the "date"
 * result extra, and tapping an assignment opens its details screen.
 */
package com.velvitec.smartstudy.myassignment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.myassignment.adapter.CalendarMonthAdapter;
import com.velvitec.smartstudy.myassignment.adapter.CalenderAdapter;
import com.velvitec.smartstudy.myassignment.adapter.CalenderAssignmentAdapter;
import com.velvitec.smartstudy.myassignment.model.CalenderModel;
import com.velvitec.smartstudy.myassignment.model.CalenderMonthModel;
import com.velvitec.smartstudy.myassignment.model.RequestStudentModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfmyassignment.RfMyAssignMent;
import com.velvitec.smartstudy.repository.pojo.rfmyassignment.RfMyAssignMentList;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalenderViewActivity extends AppCompatActivity implements View.OnClickListener,
        CalendarMonthAdapter.OnCalenderMonthItemClickListener, CalenderAdapter.OnCalenderItemClickListener,
        CalenderAssignmentAdapter.OnSubjectClcick {

    /**
     * One list instance shared with CalenderAdapter: seven weekday header cells followed by the
     * month's day cells. customCalenderLogic clears and refills it in place, so reassigning the
     * field would detach the adapter from later months.
     */
    private ArrayList<CalenderModel> calenderModelArrayList = new ArrayList<>();
    /**
     * Same instance handed to each new CalendarMonthAdapter; setMonthLogicData clears and refills
     * it.
     */
    private ArrayList<CalenderMonthModel> calenderMonthModelArrayList = new ArrayList<>();
    /**
     * Holds at most one entry: the selected day as "yyyy-MM-dd", mapped to itself. Both writers
     * clear the map before putting, and CalenderAdapter receives this same instance.
     */
    private HashMap<String, String> selectedDateHashMap = new HashMap<>();
    private RecyclerView calenderRv, monthRv, assignmentRv;
    private CalenderAdapter calenderAdapter;
    private CalendarMonthAdapter calendarMonthAdapter;
    /**
     * month is 1-based: callCustomCalendar adds 1 to Calendar.MONTH.
     */
    private int month, year;
    private TextView selectedMonthTxt, assignmentHeaderTxt;
    private ImageView dropDownImg;
    private LinearLayout dropDownParentLinLay, monthPopUpLinLay, transparentBgLinLay, calenderParentLinLay;
    /**
     * selectMonth is in "MMMM, yyyy" form. passDate is a bare "dd-MMM-yyyy" day, and date is that
     * day plus a space and the current time.
     */
    private String selectMonth, classId, date, sectionId, header,passDate;
    private Preference preference;
    private RfApi apiInterface;
    private ProgressDialog progressDialog;
    private String examDateTime;
    /**
     * Shared with CalenderAssignmentAdapter and always changed in place. onItemSubjectClick reads
     * it by adapter position, so its order must match what is shown.
     */
    private List<RfMyAssignMentList> assignmentsArrayList = new ArrayList<>();
    CalenderAssignmentAdapter calenderAssignmentAdapter;
    LinearLayout assignHeaderLinLay;

    /**
     * The order matters. initView sets preference, apiInterface and the assignment adapter, which
     * getBundleVal and its request callback use. setMonthLogicData reads the selectMonth that
     * initView sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
        initView();
        getBundleVal();
        callCustomCalendar();
        setMonthLogicData();
    }

    private void initView() {
        preference = Preference.getInstance(this);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        ((TextView) findViewById(R.id.tx_header)).setText(getResources().getString(R.string.calendar));
        calenderRv = findViewById(R.id.calenderRv);
        assignmentRv = findViewById(R.id.assignmentRv);
        assignmentHeaderTxt = findViewById(R.id.assignmentHeaderTxt);
        selectedMonthTxt = findViewById(R.id.selectedMonthTxt);
        monthRv = findViewById(R.id.monthRv);
        dropDownImg = findViewById(R.id.dropDownImg);
        dropDownParentLinLay = findViewById(R.id.dropDownParentLinLay);
        calenderParentLinLay = findViewById(R.id.calenderParentLinLay);
        monthPopUpLinLay = findViewById(R.id.monthPopUpLinLay);
        transparentBgLinLay = findViewById(R.id.transparentBgLinLay);
        dropDownParentLinLay.setOnClickListener(this);
        transparentBgLinLay.setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);
        assignHeaderLinLay = findViewById(R.id.assignHeaderLinLay);
        // Today's "yyyy-MM-dd" date becomes the full month name, a comma and the year. The label
        // and the month adapter both start from this value.
        selectMonth = Utility.getChangeDateFormat(Utility.getCurrentDateIn_YYYY_MM_DD(),
                "yyyy-MM-dd", "MMMM, yyyy");
        selectedMonthTxt.setText(Utility.getChangeDateFormat(Utility.getCurrentDateIn_YYYY_MM_DD(),
                "yyyy-MM-dd", "MMMM, yyyy"));
        // Must run before getBundleVal, because the request callback calls notifyDataSetChanged on
        // calenderAssignmentAdapter.
        setUpAdapter();
    }

    /**
     * Without extras no request is sent, classId and sectionId stay null, and date stays null
     * until a day is tapped. In that case the back result carries a null "date".
     */
    private void getBundleVal() {
        if (getIntent().getExtras() != null) {
            // passDate starts as the intent value ("dd-MMM-yyyy"). date gets the current
            // time appended below, and that is what the request and the result carry.
            passDate = date = getIntent().getStringExtra("date");
            classId = getIntent().getStringExtra("PARAM_CLASS_ID");
            sectionId = getIntent().getStringExtra("PARAM_SECTION_ID");
            header = preference.getHeader();
            selectedDateHashMap.clear();
            // The intent day is converted to "yyyy-MM-dd", the form onCalenderItemClickedListener
            // also stores, so the grid marks the day passed in.
            selectedDateHashMap.put(Utility.getChangeDateFormat(date, "dd-MMM-yyyy",
                    "yyyy-MM-dd"), Utility.getChangeDateFormat(date, "dd-MMM-yyyy",
                    "yyyy-MM-dd"));
            date = date + " " + Utility.getCurrentTime();
            callCalenderAssignmentApi();
        }
    }


    private void setUpAdapter() {
        calenderAssignmentAdapter = new CalenderAssignmentAdapter(this, assignmentsArrayList);
        LinearLayoutManager classLinLayManager = new LinearLayoutManager(this);
        assignmentRv.setLayoutManager(classLinLayManager);
        assignmentRv.setAdapter(calenderAssignmentAdapter);
        calenderAssignmentAdapter.setmItemClickListener(this);
    }

    /**
     * The request carries the ids from the intent and the day-plus-time string. The stored header
     * preference is passed as the authorization value.
     */
    public void callCalenderAssignmentApi() {
        RequestStudentModel requestStudentModel = new RequestStudentModel();
        requestStudentModel.setClassID(classId);
        requestStudentModel.setExamDateTime(date);
        requestStudentModel.setSectionID(sectionId);
        callMyAssignmentList(header, requestStudentModel);
    }


    private void callMyAssignmentList(String authorization, RequestStudentModel requestStudentModel) {

        // A new non-cancelable dialog is built for each request and blocks input until the
        // response or the failure handler dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.show();
        Call<RfMyAssignMent> call = apiInterface.getMyAssignMentList(authorization, requestStudentModel);
        call.enqueue(new Callback<RfMyAssignMent>() {
            @Override
            public void onResponse(Call<RfMyAssignMent> call, Response<RfMyAssignMent> response) {
                RfMyAssignMent myAssignment = response.body();
                progressDialog.dismiss();
                // A null body with any status other than 500 returns here, so the previous day's
                // list and header stay on screen.
                if (myAssignment == null && response.code() != 500) {
                    return;
                }

                // Only a 200 with a body reaches here. The header shows the count followed by a
                // fixed label, e.g. 3 items give "3 " plus that string.
                if (response.body() != null && response.code()== 200) {
                    // A non-empty list replaces the shown assignments. An empty one clears the
                    // list, hides the header and shows a message.
                    if (myAssignment.getData() != null && myAssignment.getData().size()>0) {
                        assignHeaderLinLay.setVisibility(View.VISIBLE);
                        assignmentHeaderTxt.setText(myAssignment.getData().size()+" "+getResources().getString(R.string.assignment_assigned));
                        assignmentsArrayList.clear();
                        assignmentsArrayList.addAll(myAssignment.getData());
                        calenderAssignmentAdapter.notifyDataSetChanged();
                    } else {
                        assignmentsArrayList.clear();
                        calenderAssignmentAdapter.notifyDataSetChanged();
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_assignment_assigned));
                        assignHeaderLinLay.setVisibility(View.GONE);
                    }
                }

                // A 500 always clears the list, whether or not it had a body. It never overlaps
                // the 200 branch above.
                if (response.code()== 500){
                    assignmentsArrayList.clear();
                    calenderAssignmentAdapter.notifyDataSetChanged();
                    assignHeaderLinLay.setVisibility(View.GONE);
                    Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.no_assignment_assigned));

                }
            }

            @Override
            public void onFailure(Call<RfMyAssignMent> call, Throwable t) {
                // Network or conversion failure: the list is cleared, the header is hidden and no
                // message is shown.
                call.cancel();
                assignmentsArrayList.clear();
                calenderAssignmentAdapter.notifyDataSetChanged();
                assignHeaderLinLay.setVisibility(View.GONE);
                // The check guards against a dialog that is not showing, since the dialog is
                // created and shown before every enqueue.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Same result as onBackPressed: the day-plus-time string goes back under "date", or
            // null if no day was ever set.
            case R.id.im_back:
                Intent intent = new Intent();
                intent.putExtra("date",date);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.dropDownParentLinLay:
                // The drop-down toggles the month popup and flips its arrow icon.
                if (monthPopUpLinLay.getVisibility() == View.GONE) {
                    // Size the month list to the calendar's height once it is laid out
                    calenderParentLinLay.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Ensure you don't leak memory by removing the listener
                                    calenderParentLinLay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    final int height = calenderParentLinLay.getMeasuredHeight();
                                    final int width = calenderParentLinLay.getMeasuredWidth();

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // The month list's height is set to the calendar's measured
                                    // height, so the popup covers the grid exactly.
                                    params.height = height;
                                    monthRv.setLayoutParams(params);
                                }
                            });

                    // The bitmap is cleared before the arrow resource is set. The same pair of
                    // calls appears in each branch that changes the popup.
                    dropDownImg.setImageBitmap(null);
                    dropDownImg.setImageResource(R.drawable.ic_arrow_up);
                    monthPopUpLinLay.setVisibility(View.VISIBLE);
                    // The adapter rebinds each time the popup opens.
                    calendarMonthAdapter.notifyDataSetChanged();
                } else {
                    dropDownImg.setImageBitmap(null);
                    dropDownImg.setImageResource(R.drawable.ic_arrow_down);
                    monthPopUpLinLay.setVisibility(View.GONE);
                }
                break;
            // Tapping the dimmed background closes the popup the same way the drop-down's close
            // branch does.
            case R.id.transparentBgLinLay:
                dropDownImg.setImageBitmap(null);
                dropDownImg.setImageResource(R.drawable.ic_arrow_down);
                monthPopUpLinLay.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        Intent intent = new Intent();
        intent.putExtra("date",date);
        setResult(RESULT_OK,intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCalenderMonthItemClickedListener(String myYearMonth, String selectedMonth) {
        monthPopUpLinLay.setVisibility(View.GONE);
        dropDownImg.setImageBitmap(null);
        dropDownImg.setImageResource(R.drawable.ic_arrow_down);
        selectMonth = selectedMonth;
        selectedMonthTxt.setText(selectedMonth);
        setMonthLogicData();
        // myYearMonth is split on '-'. Index 0 is the year and index 1 the month, so a value
        // ending in "-07" gives month 7.
        String[] yearMonthArray = myYearMonth.split("-");
        // Only the grid list is rebuilt. The month and year fields keep the values from
        // callCustomCalendar.
        customCalenderLogic(Integer.parseInt(yearMonthArray[1]), Integer.parseInt(yearMonthArray[0]));
        calenderAdapter.notifyDataSetChanged();
        // These calls return the grid to its first row, the weekday header, after the rebuild.
        calenderRv.scrollTo(0, 2);
        calenderRv.getLayoutManager().scrollToPosition(0);
        calenderRv.invalidate();
    }

    @Override
    public void onCalenderItemClickedListener(String myDate) {
        selectedDateHashMap.clear();
        selectedDateHashMap.put(myDate, myDate);
        calenderAdapter.notifyDataSetChanged();
        calenderRv.scrollTo(0, 2);
        calenderRv.getLayoutManager().scrollToPosition(0);
        calenderRv.invalidate();
        // The day goes back to "dd-MMM-yyyy", the same shape as the intent extra. So date looks
        // the same whichever path set it.
        passDate = Utility.getChangeDateFormat(myDate, "yyyy-MM-dd", "dd-MMM-yyyy");
        date = passDate + " " + Utility.getCurrentTime();
        // With no connection the selection and date still change, but the list keeps showing the
        // previous day's assignments.
        if(Utility.checkInternetConnection(this))
        callCalenderAssignmentApi();
        else
            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.internet_title));
    }


    private void setMonthLogicData() {
        // This local year shadows the field. The picker always spans from January of the current
        // year, not the year shown in the grid.
        int year = Integer.parseInt(Utility.getCurrentDateIn_YYYY());
        String startDate = year + "-01-01";
        String endDate = (year + 2) + "-01-01";
        calenderMonthModelArrayList.clear();
        // Utility.getMonthBetweenTwoDate is called twice. When it returns null the picker is left
        // empty but still gets a fresh adapter.
        if (Utility.getMonthBetweenTwoDate(startDate, endDate) != null) {
            ArrayList<String> monthArrayList = new ArrayList<>();
            monthArrayList.addAll(Utility.getMonthBetweenTwoDate(startDate, endDate));
            for (int i = 0; i < monthArrayList.size(); i++) {
                CalenderMonthModel model = new CalenderMonthModel();
                model.setDate(monthArrayList.get(i));
                calenderMonthModelArrayList.add(model);
            }
        }
        callMonthRecyclerView();
    }

    /**
     * A new adapter is built on every call, so the selectMonth it holds is the one current at this
     * call.
     */
    private void callMonthRecyclerView() {
        monthRv.setLayoutManager(new LinearLayoutManager(CalenderViewActivity.this));
        calendarMonthAdapter = new CalendarMonthAdapter(this,
                calenderMonthModelArrayList, selectMonth);
        monthRv.setAdapter(calendarMonthAdapter);
        calendarMonthAdapter.setOnMonthItemClickListener(this);
    }

    private void callCustomCalendar() {
        // Calendar.MONTH is 0-based, so January's 0 becomes 1 before it is passed to
        // customCalenderLogic.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        month = calendar.get(Calendar.MONTH) + 1;

        year = calendar.get(Calendar.YEAR);
        customCalenderLogic(month, year);
        // The seven columns line up with the seven weekday header cells that customCalenderLogic
        // puts first.
        calenderRv.setLayoutManager(new GridLayoutManager(this, 7));
        calenderAdapter = new CalenderAdapter(
                this, calenderModelArrayList, selectedDateHashMap);

        calenderRv.setAdapter(calenderAdapter);
        calenderAdapter.setOnCalendarItemClickListener(this);
    }

    /**
     * Rebuilds the shared list in place. Callers must notify calenderAdapter themselves, except
     * the first call, which runs before the adapter exists.
     */
    private void customCalenderLogic(int month, int year) {
        calenderModelArrayList.clear();
        // Today's day of month and weekday are set on the helper before it computes the month's
        // day cells.
        Utility util = new Utility(this);
        Calendar now = Calendar.getInstance();
        util.setCurrentDayOfMonth(now.get(Calendar.DAY_OF_MONTH));
        util.setCurrentWeekDay(now.get(Calendar.DAY_OF_WEEK));
        // Weekday header row, followed by the days of the month
        String[] weekDayNames = new String[]{"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};
        ArrayList<CalenderModel> weekDayArrayList = new ArrayList<>();
        for (int i = 0; i < weekDayNames.length; i++) {
            CalenderModel weekDayModel = new CalenderModel();
            weekDayModel.setCalenderMonth(weekDayNames[i]);
            weekDayArrayList.add(weekDayModel);
        }
        calenderModelArrayList.addAll(weekDayArrayList);
        ArrayList<CalenderModel> tempArrayList = new ArrayList<>();
        tempArrayList.addAll(util.calculateCalenderDate(month, year));
        calenderModelArrayList.addAll(tempArrayList);
    }

    /**
     * position indexes assignmentsArrayList directly. The detail title joins the capitalized
     * subject name, a dash and passDate.
     */
    @Override
    public void onItemSubjectClick(View v, int position) {
        Intent assignmentDetailsIntent = new Intent(this, AssignMentDetailsActivity.class);
        assignmentDetailsIntent.putExtra("eaPaperTemplateID", assignmentsArrayList.get(position).getEAPaperTemplateID());
        // The title uses passDate, the day last picked in the calendar.
        assignmentDetailsIntent.putExtra("PARAM_CLASS_DETAILS", Utility.capitalize(assignmentsArrayList.get(position).getSubjectName()) + "-" + passDate);
        assignmentDetailsIntent.putExtra("eaExamAssignStudentMappingId", assignmentsArrayList.get(position).getEAExamAssignStudentMappingID());
        assignmentDetailsIntent.putExtra("eaExamAssignId", assignmentsArrayList.get(position).getEAExamAssignID());
        assignmentDetailsIntent.putExtra("homeworkSubmissionId", assignmentsArrayList.get(position).getHomeworkSubmissionID());
        assignmentDetailsIntent.putExtra("PARAM_ASSIGNMENT_STATUS", assignmentsArrayList.get(position).getStudentHomeworkStatus());
        startActivityForResult(assignmentDetailsIntent, 5000);
    }

}
