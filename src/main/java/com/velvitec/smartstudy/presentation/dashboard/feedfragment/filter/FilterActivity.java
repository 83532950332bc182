/*
 * Shows a feed filter screen where the user picks content categories, subjects and one time range,
 * then hands the choice back to the calling activity as intent extras. On creation it restores the
 * last choices from Preference: the saved category list, the saved subject list (or the syllabus
 * subjects), the saved time and a blank-checkbox flag. It then derives the time window from the
 * restored checkboxes. The three time checkboxes are kept mutually exclusive by their own
 * listeners, which also update the shared time string. Apply turns the selections into quoted,
 * comma-separated ID strings, sets result code 1, finishes and writes the choices back to
 * Preference, while Clear unselects everything and saves a cleared time at once.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.adapter.FilterAdapter;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.adapter.FilterStatusAdapter;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.adapter.FilterTimeAdapter;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.model.FilterSearch;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;

import java.util.ArrayList;

/**
 * Handles back, apply, clear and the three select-all labels through its own onClick, while each
 * time checkbox gets a separate anonymous listener.
 */
public class FilterActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tx_subject_select_all, tx_time_select_all, tx_category_select_all, tx_clear;
    private RecyclerView recyclerView_subject, recyclerView_category;
    /**
     * Category options shown in recyclerView_category; replaced wholesale by the saved list or the
     * defaults, and read by Apply to build the feedtype extra.
     */
    ArrayList<FilterSearch> filtersList;
    ArrayList<FilterSearch> classList;
    /**
     * Subject options shown in recyclerView_subject; read by Apply to build the subjectID extra
     * and saved back to Preference.
     */
    ArrayList<FilterSearch> subjectList;
    ArrayList<FilterSearch> timeList;
    FilterAdapter filterAdapter;
    FilterStatusAdapter filterStatusAdapter;
    FilterTimeAdapter filterTimeAdapter;
    Preference preference;
    LinearLayout linearSubject, linear_applyFilter;
    private TextView tvTitleHeader;
    private ImageView im_back, im_filter, im_notification;
    int filter;
    private CheckBox chkSelected_lastMonth, chkSelected_lastWeek, chkSelected_today;
    private TextView tv_LastMonth, tv_lastWeek, tv_tody;
    /**
     * Day count sent as the time extra: "30", "7" or "1" from the checkboxes, "" after Clear until
     * a box is ticked again, and "0" when Apply falls through to the default feed.
     */
    String time = "";
    /**
     * True means the next tap on the category select-all label selects every category, false means
     * it deselects them; Clear resets it to true.
     */
    private boolean selectAll = true;
    /**
     * select_subject toggles the subject select-all label the same way, independently of the
     * category flag.
     */
    private boolean select_subject = true, select_time = true;
    /**
     * Used both as the tracked screen name and as the category of every analytics event sent from
     * this screen.
     */
    private String screenEvent = "Feed Filter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // Runs before the Firebase call, so all views, lists and listeners are ready first.
        initilized();
        // The controller lives in a static field of SplashActivity; it is created here when still
        // null so insertDataActivity below has an instance to call.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {
        preference = Preference.getInstance(this);
        linearSubject = findViewById(R.id.linearSubject);
        tx_subject_select_all = findViewById(R.id.tx_subject_select_all);
        tx_time_select_all = findViewById(R.id.tx_time_select_all);
        tx_category_select_all = findViewById(R.id.tx_category_select_all);
        recyclerView_subject = findViewById(R.id.recyclerView_subject);
        recyclerView_category = findViewById(R.id.recyclerView_category);
        linear_applyFilter = findViewById(R.id.linear_applyFilter);
        tx_clear = findViewById(R.id.tx_clear);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        im_back = findViewById(R.id.im_back);
        im_filter = findViewById(R.id.im_filter);
        im_notification = findViewById(R.id.im_notification);

        tv_LastMonth = findViewById(R.id.tv_LastMonth);
        tv_lastWeek = findViewById(R.id.tv_lastWeek);
        chkSelected_lastMonth = findViewById(R.id.chkSelected_lastMonth);
        chkSelected_lastWeek = findViewById(R.id.chkSelected_lastWeek);
        chkSelected_today = findViewById(R.id.chkSelected_today);
        tv_tody = findViewById(R.id.tv_tody);

        // The header layout is shared, so the filter and notification icons are hidden and the
        // clear and back controls shown for this screen.
        im_filter.setVisibility(View.GONE);
        im_notification.setVisibility(View.GONE);
        tx_clear.setVisibility(View.VISIBLE);
        im_back.setVisibility(View.VISIBLE);
        tvTitleHeader.setText(getResources().getString(R.string.filter));


        // setRecycleViewData must run before checkSetFilter, because timeListDataSet restores the
        // checkboxes that checkSetFilter reads; setChecked does not fire the OnClickListeners
        // attached in between.
        setRecycleViewData();
        ClickListner();
        checkSetFilter();

    }

    /**
     * Example: a saved time of "7" ticks the last-week box, so time becomes "7". When no box is
     * ticked, for instance because the blank flag cleared them all, time still comes out as "30".
     */
    private void checkSetFilter() {
        if (chkSelected_lastMonth.isChecked()) {
            time = "30";
        } else if (chkSelected_lastWeek.isChecked()) {
            time = "7";
        } else if (chkSelected_today.isChecked()) {
            time = "1";
        } else {
            time = "30";
        }
    }

    /**
     * Click listner
     */
    private void ClickListner() {
        im_back.setOnClickListener(this);
        linear_applyFilter.setOnClickListener(this);
        tx_category_select_all.setOnClickListener(this);
        tx_subject_select_all.setOnClickListener(this);
        tx_time_select_all.setOnClickListener(this);
        tx_clear.setOnClickListener(this);

        // A CheckBox toggles before onClick runs, so isChecked reports the new state. Ticking a
        // box unticks the other two and sets time; unticking it only clears the others and leaves
        // time at its earlier value, so Apply still sends that value.
        chkSelected_lastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chkSelected_lastMonth.isChecked()) {
                    chkSelected_lastMonth.setChecked(true);
                    chkSelected_lastWeek.setChecked(false);
                    chkSelected_today.setChecked(false);
                    time = "30";
                } else {
                    chkSelected_lastWeek.setChecked(false);
                    chkSelected_today.setChecked(false);
                }
            }
        });

        chkSelected_lastWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chkSelected_lastWeek.isChecked()) {
                    chkSelected_lastMonth.setChecked(false);
                    chkSelected_lastWeek.setChecked(true);
                    chkSelected_today.setChecked(false);
                    time = "7";
                } else {
                    chkSelected_lastMonth.setChecked(false);
                    chkSelected_today.setChecked(false);
                }
            }
        });

        chkSelected_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (chkSelected_today.isChecked()) {
                    chkSelected_lastMonth.setChecked(false);
                    chkSelected_lastWeek.setChecked(false);
                    chkSelected_today.setChecked(true);
                    time = "1";
                } else {
                    chkSelected_lastMonth.setChecked(false);
                    chkSelected_lastWeek.setChecked(false);
                }
            }
        });
    }

    /**
     * Recycle View Filter
     */
    private void setRecycleViewData() {
        // Setting filtersList here keeps it non-null, so the log in categoryDataFilterData can
        // call toString on it before any list is loaded.
        filtersList = new ArrayList<>();
        Log.d("dFilterSerchListmain", "init");
        classList = new ArrayList<>();
        timeList = new ArrayList<>();
        //Category List here get from App Preference or set
        recyclerView_category.setHasFixedSize(true);
        recyclerView_subject.setHasFixedSize(true);
        recyclerView_category.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_subject.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_category.setNestedScrollingEnabled(false);
        recyclerView_subject.setNestedScrollingEnabled(false);
        // Categories, then subjects, then time; the time step only sets checkboxes, and
        // checkSetFilter turns them into a value afterwards.
        categoryDataFilterData();
        subjectFilterData();
        timeListDataSet();
    }

    /**
     * Category  List here
     * set the check of last selection
     */
    private void categoryDataFilterData() {

        try {
            // A saved, non-empty list wins, so the selections from the last Apply show again; a
            // null or empty list, or any exception, falls back to the defaults with nothing
            // selected.
            if (preference.getFilterSearches() != null && preference.getFilterSearches().size() > 0) {
                filtersList = preference.getFilterSearches();
                Log.d("dFilterSerchListmain", "preference " + filtersList.toString());
                filterAdapter = new FilterAdapter(this, filtersList);
                recyclerView_category.setAdapter(filterAdapter);
            } else {
                Log.d("dFilterSerchListmain", "setCategoryData " + filtersList.toString());
                setCategoryData();
            }
        } catch (Exception e) {
            setCategoryData();
            e.printStackTrace();
        }


    }

    /**
     * Subject list here
     * for set the check of last selected
     */
    private void subjectFilterData() {

        try {
            // A null or empty saved subject list, or any exception, leads to a fresh list built
            // from the syllabus.
            subjectList = preference.getFilterSubjectList();
            if (subjectList != null && subjectList.size() > 0 && subjectList != null) {
                subjectListData();
            } else {
                subjectList = new ArrayList<>();
                subjectData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            subjectList = new ArrayList<>();
            subjectData();

        }

    }

    /**
     * This time get from App Preference and set the check
     */
    private void timeListDataSet() {
        try {


            // A saved "30", "7" or "1" ticks the matching box. "0", stored by Clear and by the
            // default-feed branch of Apply, matches none of them. An empty value unticks all
            // three.
            if (preference.getTimeFilter().length() > 0 && preference.getTimeFilter() != null) {
                if (preference.getTimeFilter() != null) {
                    if (preference.getTimeFilter().equals("30")) {
                        chkSelected_lastMonth.setChecked(true);
                        chkSelected_lastWeek.setChecked(false);
                        chkSelected_today.setChecked(false);
                    }
                }
                if (preference.getTimeFilter().equals("7")) {
                    chkSelected_lastMonth.setChecked(false);
                    chkSelected_lastWeek.setChecked(true);
                    chkSelected_today.setChecked(false);
                }
                if (preference.getTimeFilter().equals("1")) {
                    chkSelected_lastMonth.setChecked(false);
                    chkSelected_lastWeek.setChecked(false);
                    chkSelected_today.setChecked(true);
                }
                // The blank flag overrides the saved value. Example: Apply with no box ticked
                // saves time "30" and the flag true, so the next visit first ticks last month and
                // then clears all three again.
                if (preference.isShowBlankCheckboxTime()){
                    chkSelected_lastMonth.setChecked(false);
                    chkSelected_lastWeek.setChecked(false);
                    chkSelected_today.setChecked(false);
                }


            } else {
                chkSelected_lastMonth.setChecked(false);
                chkSelected_lastWeek.setChecked(false);
                chkSelected_today.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Subeject list here
     * for set the check of last selected
     */
    private void subjectListData() {
        // Binds the saved subject list, keeping each entry's earlier selection.
        filterStatusAdapter = new FilterStatusAdapter(this, subjectList);
        recyclerView_subject.setAdapter(filterStatusAdapter);

    }

    /**
     * this data set for single time
     * that time display default data Category List
     */
    private void setCategoryData() {
        // Default categories, all unselected. The IDs skip "2", which Apply appends to feedtype
        // itself whenever a subject is chosen.
        filtersList = new ArrayList<>();
        FilterSearch filterSearch = new FilterSearch("Promotions", "1", false);
        FilterSearch filterSearch2 = new FilterSearch("Suggestion/Tip", "3", false);
        FilterSearch filterSearch3 = new FilterSearch("Videos ", "4", false);
        FilterSearch filterSearch4 = new FilterSearch("Blogs  ", "5", false);
        filtersList.add(filterSearch);
        filtersList.add(filterSearch2);
        filtersList.add(filterSearch3);
        filtersList.add(filterSearch4);
        filterAdapter = new FilterAdapter(this, filtersList);
        recyclerView_category.setAdapter(filterAdapter);
    }

    /**
     * subject list and get from App Preference
     */
    private void subjectData() {
        // One FilterSearch per syllabus entry, taking its name, ID and current selection state
        // from Preference.
        for (int i = 0; i < preference.getSyllabusArrayList().size(); i++) {
            FilterSearch syllabusList = new FilterSearch(preference.getSyllabusArrayList().get(i).getSubjectName(), preference.getSyllabusArrayList().get(i).getSubjectID(), preference.getSyllabusArrayList().get(i).isSelected());
            subjectList.add(syllabusList);
        }
        filterStatusAdapter = new FilterStatusAdapter(this, subjectList);
        recyclerView_subject.setAdapter(filterStatusAdapter);

    }

    /**
     * Click Listner for all Button
     * Filter Category List for convert to STRING
     * Filter Subject list for convert to STRING
     */

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                // Back finishes without setResult, so the caller gets no result extras, and
                // nothing is written to Preference on this path.
                Log.d("dFilterSerchListmain", "back " + filtersList.toString());
                if (preference.getFilterSearches() != null && preference.getFilterSearches().size() > 0) {
                    Log.d("dFilterSerchListmain", "back inner " + preference.getFilterSearches().toString());
                }
                finish();
                break;
            case R.id.linear_applyFilter:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Apply Filter", null);
                String feedType = "";
                String subjectID = "";

                // Builds feedType from the selected category IDs, each in single quotes and
                // separated by commas. Example: categories "1" and "4" selected give "'1','4'".
                for (int i = 0; i < filtersList.size(); i++) {
                    if (filtersList.get(i).isSelected()) {
                        if (feedType.length() == 0) {
                            feedType = feedType + "'";
                            feedType = feedType + filtersList.get(i).getSubjectID();
                            feedType = feedType + "'";
                            filter = 3;
                        } else {
                            feedType = feedType + ",";
                            feedType = feedType + "'";
                            feedType = feedType + filtersList.get(i).getSubjectID();
                            feedType = feedType + "'";
                        }
                    }
                }

                // Builds subjectID the same way from the selected subjects, e.g. "'S1','S2'".
                for (int i = 0; i < subjectList.size(); i++) {
                    if (subjectList.get(i).isSelected()) {
                        if (subjectID.length() == 0) {
                            subjectID = subjectID + "'";
                            subjectID = subjectID + subjectList.get(i).getSubjectID();
                            subjectID = subjectID + "'";
                            filter = 3;
                            subjectList.get(i).setSelected(true);
                        } else {
                            subjectID = subjectID + ",";
                            subjectID = subjectID + "'";
                            subjectID = subjectID + subjectList.get(i).getSubjectID();
                            subjectID = subjectID + "'";
                        }
                    }
                }

                // Any selected subject adds feed type "2". Example: "'1','4'" becomes
                // "'1','4','2'", and with no category selected feedType becomes "'2'".
                if (subjectID.length() > 0) {
                    if (feedType.length() > 0) {
                        feedType = feedType + ",";
                        feedType = feedType + "'";
                        feedType = feedType + "2";
                        feedType = feedType + "'";
                    } else {
                        feedType = feedType + "'";
                        feedType = feedType + "2";
                        feedType = feedType + "'";
                    }
                }

                try {
                    // Returns feedtype, subjectID and time with filter "2" and SelectField "1".
                    // After Clear with nothing chosen again, all three are empty and the else
                    // branch asks for the default feed.
                    if (feedType.length() > 0 || subjectID.length() > 0 || time.length() > 0) {
                        // Both branches use result code 1; the caller tells them apart by the
                        // SelectField extra, "1" carrying the filter values and "2" carrying none.
                        Intent intent = new Intent();
                        intent.putExtra("feedtype", feedType);
                        intent.putExtra("subjectID", subjectID);
                        intent.putExtra("time", time);
                        intent.putExtra("filter", "2");
                        intent.putExtra("SelectField", "1");
                        setResult(1, intent);
                        finish();
                    } else {
                        // This "0" is what gets saved below, the same value Clear stores.
                        time = "0";
                        Intent intent = new Intent();
                        intent.putExtra("SelectField", "2");
                        setResult(1, intent);
                        finish();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finish() does not end this method, so the lists, time and blank flag are still
                // written after the result is set, including when an exception was caught above.
                preference.setFilterSearches(filtersList);
                preference.setFilterSubjectList(subjectList);
                preference.setTimeFilter(time);

                // Records whether all three boxes were unticked, so timeListDataSet shows them
                // unticked on the next visit whatever time value was saved.
                if (!chkSelected_lastMonth.isChecked() && !chkSelected_lastWeek.isChecked() && !chkSelected_today.isChecked()){
                    preference.setShowBlankCheckboxTime(true);
                }else {
                    preference.setShowBlankCheckboxTime(false);
                }
                // The setters above only change Preference; save is called afterwards to store
                // them.
                preference.save(FilterActivity.this);

                break;

            case R.id.tx_category_select_all:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Select All Filter", null);
                // First tap selects every category, the next deselects them all, alternating via
                // selectAll.
                if (selectAll) {
                    for (FilterSearch filterSearch : filtersList) {
                        filterSearch.setSelected(true);
                    }
                    selectAll = false;
                } else {
                    for (FilterSearch filterSearch : filtersList) {
                        filterSearch.setSelected(false);
                    }
                    selectAll = true;
                }
                // The old adapter is notified and then replaced by a new FilterAdapter over the
                // same list, so the view rebinds all rows.
                filterAdapter.notifyDataSetChanged();
                filterAdapter = new FilterAdapter(this, filtersList);
                recyclerView_category.setAdapter(filterAdapter);
                break;

            case R.id.tx_time_select_all:
                // The time select-all label has no effect.
                break;
            case R.id.tx_subject_select_all:
                // Toggles all subjects, with its own flag, independent of the category toggle.
                if (select_subject) {
                    for (FilterSearch filterSearch : subjectList) {
                        filterSearch.setSelected(true);
                    }
                    select_subject = false;
                } else {
                    for (FilterSearch filterSearch : subjectList) {
                        filterSearch.setSelected(false);
                    }
                    select_subject = true;
                }
                // After this, filterAdapter holds a FilterAdapter over subjectList, and the
                // subject view shows that adapter in place of the FilterStatusAdapter it started
                // with. A later category select-all first notifies this adapter, then binds a new
                // one for categories.
                filterAdapter.notifyDataSetChanged();
                filterAdapter = new FilterAdapter(this, subjectList);
                recyclerView_subject.setAdapter(filterAdapter);
                break;

            case R.id.tx_clear:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Clear Filter", null);

                // The flag resets and adapter rebinding sit inside the loops, so a new adapter is
                // bound for every item, and an empty list leaves the flags and adapters as they
                // were.
                for (FilterSearch filterSearch : filtersList) {
                    filterSearch.setSelected(false);
                    select_time = true;
                    selectAll = true;
                    filterAdapter.notifyDataSetChanged();
                    filterAdapter = new FilterAdapter(this, filtersList);
                    recyclerView_category.setAdapter(filterAdapter);
                }

                for (FilterSearch filterSearch : subjectList) {
                    filterSearch.setSelected(false);
                    select_subject = true;
                    filterAdapter.notifyDataSetChanged();
                    filterAdapter = new FilterAdapter(this, subjectList);
                    recyclerView_subject.setAdapter(filterAdapter);
                }

                // time becomes "", so Apply without a new tick takes the default-feed branch.
                // Preference gets "0" and the blank flag at once, so the cleared time is kept even
                // when leaving by Back. The cleared category and subject selections are written to
                // Preference only by Apply.
                chkSelected_lastMonth.setChecked(false);
                chkSelected_lastWeek.setChecked(false);
                chkSelected_today.setChecked(false);
                time = "";
                preference.setTimeFilter("0");
                preference.setShowBlankCheckboxTime(true);
                preference.save(FilterActivity.this);


                break;
        }

    }
}
