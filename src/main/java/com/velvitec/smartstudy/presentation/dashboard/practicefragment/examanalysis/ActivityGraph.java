/*
 * Shows one subject's exam analysis: a bar chart of the question marks per chapter for a chosen
 * year, and a line chart of one chapter's marks across years. getData reads the local graph store
 * when the subject is already stored. Otherwise getGraphList fetches the rows, stores them and
 * then calls getGraphData, so both paths draw from the store. getGraphData builds the year tabs,
 * and setChapterAndChartData fills the parallel lists listChapter and listXAxisForChart for the
 * chosen year, which setChartData and renderChapter then draw. The shared chartType field decides
 * which chart chartSettings styles, and a first-visit guide overlay is shown or hidden from a
 * stored preference flag.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.examanalysis;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.GraphDataController;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.GraphModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.GraphYearModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfgetgraphdata.LstResult;
import com.velvitec.smartstudy.repository.pojo.rfgetgraphdata.RfGetGraphData;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.MyValueFormatter;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.FillFormatter;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every click on the tabs, retry button, back arrow and guide controls goes through the single
 * onClick switch keyed on view id. The retry dialog shown by showAlertInternet calls back into
 * onRetryClick.
 */
public class ActivityGraph extends AppCompatActivity implements View.OnClickListener, Utility.onRetryButtonClick {
    private Context context;
    private TextView btnFull, btnDetail;
    HorizontalScrollView horizontalScrollView;
    private TextView txtSubjectName;
    private LinearLayout layoutList, layoutDetail;
    private LinearLayout layoutYearList;
    private Spinner spinnerSubject;
    private ArrayAdapter<String> adapter;
    /**
     * Holds either "BarChart" or "LineChart". It is set in initilized, onClick and the chapter-row
     * listener, and read by chartSettings and onStart to choose which chart gets styled.
     */
    private String chartType;
    private ImageView im_back;
    ProgressDialog dialog;
    Disposable disposable;
    private RelativeLayout noDataFound;
    Button btn_retry;
    Preference preference;
    private ImageView im_referece;
    BarChart barChart;
    LineChart lineChart;
    LinearLayout layoutRemove;
    LinearLayout layoutRefresh;
    LinearLayout layoutBack;
    private TextView tx_next, tx_done, tx_previous;
    private RelativeLayout rlOverlay, rr_22popup, rr_11popup;
    /**
     * Reset to 0 each time a year is selected, both on first load and on a tab click.
     */
    private int chapterListPosition = 0;
    int w = 0;
    public static boolean status = false;
    private LinearLayout layoutDetailAppGild;

    /**
     * Index i of listChapter and index i of listXAxisForChart describe the same chapter for the
     * selected year: its name and its question mark as a string. Both lists are cleared and
     * refilled together in setChapterAndChartData so the indexes stay aligned.
     */
    private List<String> listChapter;
    private List<String> listXAxisForChart;
    private String subjectId;
    private String fromToYear;
    private String subjectName;
    /**
     * Holds 19 colour resource ids, resolved through getResources().getColor where used. The same
     * order colours the bars and the legend rows in renderChapter.
     */
    int[] colorArray = new int[]{R.color.dark_sky_blue, R.color.colorGreen, R.color.colorYellow, R.color.colorOrange,
            R.color.colorRed, R.color.colorPink,R.color.colorPurple,R.color.colorCyan,R.color.colorMBlue,R.color.colorDBlue, R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.gray, R.color.light_blue, R.color.chocolate, R.color.orange, R.color.black, R.color.light_yellow};
    private ArrayList<String> array_color;
    private ArrayList<Integer> arr_color_code;
    private String code = "";
    RfApi apiInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        // The Retrofit service is created before any request, because getGraphList can run from
        // the getData call at the end of onCreate.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        // FLAG_SECURE stops the window content from appearing in screenshots when
        // RfClient.restrictScreenShot is set.
        if (RfClient.restrictScreenShot && Build.VERSION.SDK_INT >= 11) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The shared controller held on SplashActivity is created here when it is absent, so the
        // insertDataActivity call below always has an instance.
        if (SplashActivity.fireBaseDataController==null) {
            SplashActivity.fireBaseDataController=FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        // The order matters. initilized binds the views and the preference, and getIntentData
        // reads subjectId. setOnClickListener ends by calling getData, which needs both.
        initilized();
        getIntentData();
        setOnClickListener();
    }

    /**
     * Initilized
     */
    private void initilized(){
        context = this;
        // The screen opens in the full (bar) view. onStart styles the tabs to match.
        chartType = "BarChart";
        im_back = (ImageView) findViewById(R.id.im_back);
        horizontalScrollView = findViewById(R.id.horizontalScroll_graphActivity);
        txtSubjectName = (TextView) findViewById(R.id.txtSubjectName_GraphActivity);
        layoutList = (LinearLayout) findViewById(R.id.layoutList_GraphActivity);
        barChart = (BarChart) findViewById(R.id.barChart_grphActivity);
        lineChart = (LineChart) findViewById(R.id.lineChart_GraphActivity);
        layoutYearList = (LinearLayout) findViewById(R.id.yearList_graphActivity);
        btnFull = (TextView) findViewById(R.id.btnFull_graphActivity);
        btnDetail = (TextView) findViewById(R.id.btnDetail_graphActivity);
        noDataFound = (RelativeLayout) findViewById(R.id.noDataFound);
        btn_retry = (Button) findViewById(R.id.btn_retry);
        tx_next = findViewById(R.id.tx_next);
        tx_done =  findViewById(R.id.tx_done);
        tx_previous =  findViewById(R.id.tx_previous);
        rlOverlay =  findViewById(R.id.rlOverlay);
        rr_22popup = (RelativeLayout) findViewById(R.id.rr_22popup);
        rr_11popup = (RelativeLayout) findViewById(R.id.rr_11popup);
        btn_retry.setOnClickListener(this);
        listChapter = new ArrayList<>();
        listXAxisForChart = new ArrayList<>();
        spinnerSubject = (Spinner) findViewById(R.id.spn_subjectList_graphActivity);
        layoutDetail = (LinearLayout) findViewById(R.id.layoutDetail);
        layoutDetailAppGild = (LinearLayout) findViewById(R.id.layoutDetailAppGild);
        array_color = new ArrayList<>();
        arr_color_code = new ArrayList<>();
        preference=Preference.getInstance(this);
        // The overlay decision must come after the preference is obtained on the line above,
        // because it reads a flag from it.
        appGuidenesCondition();
    }


private void appGuidenesCondition(){
    // The guide overlay stays visible on each visit until tx_done or a tap on the overlay stores
    // isGraphScreen as true.
    if (!preference.isGraphScreen()){
        rlOverlay.setVisibility(View.VISIBLE);

    }else {
        rlOverlay.setVisibility(View.GONE);
    }
}




    /**
     * Get From Previous Intent
     */
    private void getIntentData(){
        // Four codes from Utility.generateCode are stored at positions 0 to 3 of array_color.
        for (int i = 0; i < 4; i++) {
            code = Utility.generateCode();
            array_color.add(i, code);
        }
        // subjectId keys every database query and the network request. subjectName is only
        // displayed, capitalised.
        subjectId = getIntent().getStringExtra("subjectId");
        subjectName = getIntent().getStringExtra("subjectName");
        txtSubjectName.setText(Utility.capitalize(subjectName));
    }

    /**
     * Setting onClick Listener
     */
    private void setOnClickListener(){
        btnFull.setOnClickListener(this);
        btnDetail.setOnClickListener(this);
        layoutDetail.setOnClickListener(this);
        layoutDetailAppGild.setOnClickListener(null);
        tx_next.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        tx_previous.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
        im_back.setOnClickListener(this);
        // This listener also fires when isDetailView installs a new adapter or changes the
        // selection. In either case it redraws the line chart for the chapter name now selected.
        spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String spinnerSelect = spinnerSubject.getSelectedItem().toString();
                setDetailGraphData(spinnerSelect);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Loading starts only after every listener is attached, so the rows and tabs built from
        // the results respond to taps at once.
        getData();
    }

    /**
     * Getting Data Through Local Database or Api calling
     */
    private void getData(){
        try {
            // The local store is preferred. The network is used only when the subject has no
            // stored rows, and an internet dialog is shown when there is no connection.
            boolean isSubjectIdExist = GraphDataController.getInstance(this).isSubjectIdAlreadyExist(subjectId);
            if (isSubjectIdExist){
                getGraphData();
            } else {
                if (Utility.checkInternetConnection(this)) {
                    getGraphList(preference.getHeader(),preference.getBoardId(),preference.getMediumId(),preference.getClassId(),subjectId);
                } else {
                    showAlertInternet();
                }
            }
        } catch (Exception e) {
            // Any failure while reading the local store falls back to the same network or
            // no-connection path as a missing subject.
            e.printStackTrace();
            if (Utility.checkInternetConnection(this)) {
                getGraphList(preference.getHeader(),preference.getBoardId(),preference.getMediumId(),preference.getClassId(),subjectId);
            } else {
                showAlertInternet();
            }
        }
    }

    /**
     * set Chart Value .
     */
    private void setChartData(){
        // The mark strings serve both as the x-axis labels and, once parsed in getDataSetForChart,
        // as the bar heights. For example, marks ["4","10"] give labels "4" and "10" with bars of
        // height 4 at index 0 and 10 at index 1.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < listXAxisForChart.size(); i++) {
            list.add(listXAxisForChart.get(i));
        }
        BarData data = new BarData(list, getDataSetForChart(list));
        data.setValueFormatter(new MyValueFormatter());
        data.setDrawValues(false);
        barChart.setData(data);
        barChart.animateXY(2000, 2000);
        // Styling applies to the bar chart only while chartType is "BarChart". Year taps happen in
        // the full view, where chartType is "BarChart".
        chartSettings(chartType);
        barChart.invalidate();

    }

    /**
     * Chart (Full and Detailed)  View
     * @param chartBoolean Chart Type
     * @param listChapter List Store Chapter Name From Database
     * @param spinnnerName Spinner Selected Name For Adapter
     * @param currentPosition spinner current position index
     */
    private void isDetailView(boolean chartBoolean, List<String> listChapter, String spinnnerName,int currentPosition){
        // The detail branch turns the chapter list into a spinner and shows the line chart in
        // place of the bar chart and year tabs.
        if (chartBoolean) {
            txtSubjectName.setVisibility(View.GONE);
            layoutList.setVisibility(View.VISIBLE);
            btnDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_shape_right));
            btnDetail.setTextColor(getResources().getColor(R.color.white));
            btnFull.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_white));
            btnFull.setTextColor(getResources().getColor(R.color.custom_Dgray));
            String[] array = null;
            // When there are no chapters, array stays null and the spinner keeps whatever adapter
            // it had before.
            if (listChapter!=null && listChapter.size()>0){
                array = new String[listChapter.size()];
                for (int i = 0; i < listChapter.size(); i++) {
                    array[i] = listChapter.get(i);
                }
            }
            if (array !=null) {
                // Installing the adapter and then the selection makes the spinner listener draw
                // the chart for the chapter at currentPosition. For example, tapping the third
                // legend row passes 2.
                adapter = new ArrayAdapter<>(context, R.layout.spinner_item, R.id.tvSpinnerItem, array);
                spinnerSubject.setAdapter(adapter);
                spinnerSubject.setSelection(currentPosition);
            }
            barChart.setVisibility(View.GONE);
            lineChart.setVisibility(View.VISIBLE);
            layoutYearList.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.GONE);
            // Also draws directly for the passed name. The detail tab passes an empty name and
            // position 0, and then relies on the spinner selection to draw.
            setDetailGraphData(spinnnerName);
        } else {
            // The full branch only swaps visibility and tab styles. The bar chart keeps its data,
            // so the year chosen before is still shown.
            txtSubjectName.setVisibility(View.VISIBLE);
            layoutList.setVisibility(View.GONE);
            btnFull.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_shape_left));
            btnFull.setTextColor(getResources().getColor(R.color.white));
            btnDetail.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_right_white));
            btnDetail.setTextColor(getResources().getColor(R.color.custom_Dgray));

            String[] name = new String[]{subjectName};
            txtSubjectName.setText(Utility.capitalize(name[0]));
            barChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            layoutYearList.setVisibility(View.VISIBLE);
            layoutDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setting Chapter Name and values When Click on Year Name from Database
     * @param yearId which clicked year
     */
    private void setChapterAndChartData(String yearId){
        // Rows are filtered by board, medium and class from the preference, plus this subject and
        // the given year.
        List<GraphModel> graphModelList = GraphDataController.getInstance(context).getGraphDataBasedOnYear(preference.getBoardId(),preference.getMediumId(),preference.getClassId(),subjectId,yearId);
        if (graphModelList != null) {
            if (graphModelList.size()>0) {
                // Both lists are cleared together, so index i keeps pointing at the same chapter
                // in each.
                listChapter.clear();
                listXAxisForChart.clear();

                for (int i = 0; i < graphModelList.size(); i++) {
                    GraphModel model = graphModelList.get(i);
                    listChapter.add(Utility.capitalize(model.getChapterName()));
                    // The int mark is stored as a string such as "12", which getDataSetForChart
                    // parses back with Float.parseFloat.
                    listXAxisForChart.add(String.valueOf(model.getQuestionMark()));
                }
                if (listChapter != null && listChapter.size() > 0) {
                    renderChapter();
                }
            }else {
                Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clicked Spinner Value Setting Data To LineChart (Line Graph)
     * @param chapterName Selected spinner value from spinner list
     */
    private void setDetailGraphData(String chapterName) {

        // Each chapter selection is reported to analytics with the chapter name as its label.
        AnalyticsUtil.getInstance().trackEvent("Exam Analysis", "EA Chapter Click", chapterName);

        List<GraphModel> yearList=new ArrayList<>();
        yearList.clear();
        // Gets this chapter's rows across all years for the current subject.
        yearList.addAll(GraphDataController.getInstance(context).getYearBasedOnChapterName(chapterName,subjectId));
        // When the chapter has no rows, nothing is drawn and the line chart keeps its previous
        // data.
        if (yearList.size() > 0) {
            List<String> yearsWorkForChart = new ArrayList<>();


            ArrayList<Entry> yVals = new ArrayList<>();
            try {
                // Years are sorted by yearCode in case-insensitive string order. If the comparison
                // throws, the exception is caught and the list keeps the order returned by the
                // database.
                Collections.sort(yearList, new Comparator<GraphModel>() {
                    public int compare(GraphModel it1, GraphModel it2) {
                        return it1.getYearCode().compareToIgnoreCase(it2.getYearCode());
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
            for (int i=0;i < yearList.size();i++){
                GraphModel model=yearList.get(i);
                yearsWorkForChart.add(model.getYearCode());
                // Entry(value, xIndex) ties point i to label yearsWorkForChart.get(i). For
                // example, codes "2021" and "2019" with marks 8 and 5 sort to "2019","2021" and
                // give the points (0,5) and (1,8).
                yVals.add(new Entry(model.getQuestionMark(), i));
            }

            LineDataSet set1;
            set1 = new LineDataSet(yVals, "");
            set1.setDrawCircleHole(false);
            LineData data = new LineData(yearsWorkForChart, set1);

            set1.setColors(new int[]{Color.BLUE});
            data.setDrawValues(false);
            lineChart.getAxisRight().setEnabled(false);
            set1.setDrawFilled(true);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(true);
            lineChart.setDrawGridBackground(false);
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            set1.setFillColor(getResources().getColor(R.color.oye_blue));
            set1.setCircleColor(getResources().getColor(R.color.colorYellow));
            set1.setCircleColorHole(getResources().getColor(R.color.colorYellow));
            set1.setCircleSize(5f);
            set1.setColor(getResources().getColor(R.color.detail_graph_color));
            set1.setFillAlpha(1000);
            lineChart.setData(data);
            // The fill is drawn from the line down to y = 0, using the position returned by
            // DefaultFillFormator.
            lineChart.setFillFormatter(new DefaultFillFormator());
            chartSettings(chartType);
            lineChart.animateY(1000);

        }
    }

    /**
     * Reads the stored graph data from the database and builds the year list and bar chart
     */
    private void getGraphData(){
        // The screen is switched to the full view before the year tabs and the bar chart are
        // rebuilt.
        isDetailView(false, listChapter,"",0);
        // Unlike the per-year query, this one also filters by the user id.
        List<GraphYearModel> graphYearModelList = GraphDataController.getInstance(this).getGraphData(preference.getBoardId(),preference.getMediumId(),preference.getClassId(),subjectId,preference.getUserId());
        if (graphYearModelList != null && graphYearModelList.size()>0) {
            // Collects one YearMatch per distinct year name.
            List<YearMatch> listYear = new ArrayList<>();
            for (int i = 0; i < graphYearModelList.size(); i++) {
                GraphYearModel model = graphYearModelList.get(i);
                int j = 0;
                // The search breaks on the first entry whose name matches ignoring case, or whose
                // name is null. j equals the list size only when nothing matched, and only then is
                // the year added. For example, the names "2020","2021","2020" give two entries.
                for (j = 0; j < listYear.size(); j++) {
                    YearMatch match = listYear.get(j);
                    if (match.yearName == null || match.yearName.equalsIgnoreCase(model.getYearName())) {
                        break;
                    }
                }
                if (j == listYear.size()) {
                    listYear.add(new YearMatch(model.getYearId(), model.getYearName()));
                }
            }
            try {
                // Tabs are ordered by year name ignoring case. A null name makes
                // compareToIgnoreCase throw, the exception is caught, and the insertion order is
                // kept.
                Collections.sort(listYear, new Comparator<YearMatch>() {
                    public int compare(YearMatch it1, YearMatch it2) {
                        return it1.yearName.compareToIgnoreCase(it2.yearName);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
            // Old tabs are removed first, so a second call after a retry does not duplicate them.
            layoutYearList.removeAllViews();
            for (int i = 0; i < listYear.size(); i++) {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                final LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.year_for_chart, null, false);
                layoutYearList.addView(layout);
                final TextView txtYear = (TextView) layout.findViewById(R.id.txtYear_yearForChart);
                final ImageView imgUnderLine = (ImageView) layout.findViewById(R.id.imgUnderLine_YearForChart);
                txtYear.setText(listYear.get(i).yearName);

                // The last tab in sorted order is highlighted and charted on load, before any tap.
                if (i == listYear.size() - 1) {
                    txtYear.setTextColor(getResources().getColor(R.color.oye_blue));
                    imgUnderLine.setVisibility(View.VISIBLE);
                    chapterListPosition =0;
                    setChapterAndChartData(listYear.get(i).yearId);
                    setChartData();

                }
                // The loop index is copied into a final local so the click listener can use it
                // after the loop has moved on.
                final int tempYear = i;
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("TAG", "yearId  : " + listYear.get(tempYear).yearId + " and year : " + listYear.get(tempYear).yearName);
                        txtYear.setTextColor(getResources().getColor(R.color.oye_blue));
                        imgUnderLine.setVisibility(View.VISIBLE);
                        chapterListPosition =0;
                        setChapterAndChartData(listYear.get(tempYear).yearId);

                        AnalyticsUtil.getInstance().trackEvent("Exam Analysis", "EA Year Click", listYear.get(tempYear).yearId);

                        setChartData();
                        // Child i of layoutYearList is tab i, because the tabs were added in
                        // listYear order after removeAllViews. In each tab, child 0 is the year
                        // text and child 1 is the underline.
                        if (listYear != null && listYear.size() > 0) {
                            for (int i = 0; i < listYear.size(); i++) {
                                View view1 = layoutYearList.getChildAt(i);
                                if (i != tempYear) {
                                    if (view1 instanceof LinearLayout) {
                                        LinearLayout linearLayout = (LinearLayout) view1;
                                        final TextView text1 = (TextView) linearLayout.getChildAt(0);
                                        text1.setTextColor(getResources().getColor(R.color.custom_Dgray));
                                        // Records the width of each year text as it is greyed out.
                                        w = text1.getWidth();
                                        ImageView img = (ImageView) linearLayout.getChildAt(1);
                                        img.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    if (view1 instanceof LinearLayout) {
                                        LinearLayout linearLayout = (LinearLayout) view1;
                                        final TextView text1 = (TextView) linearLayout.getChildAt(0);
                                        text1.setTextColor(getResources().getColor(R.color.oye_blue));
                                        ImageView img = (ImageView) linearLayout.getChildAt(1);
                                        img.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                });
            }
            if(listYear.size()>0) {
                // The scroll is posted so it runs after layout has measured the tabs. Scrolling
                // fully right brings the preselected last tab into view.
                horizontalScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        horizontalScrollView.scrollTo(horizontalScrollView.getRight(), horizontalScrollView.getBottom());
                        horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                    }
                });
            }
        }
    }

    /**
     * set Bar Chart (Full Graph) Data
     * @param xVals List of Values
     * @return  BarChart (Full Graph) Data
     */
    private ArrayList<BarDataSet> getDataSetForChart(List<String> xVals) {
        ArrayList<BarEntry> yVals = new ArrayList<>();
        // A null or empty list gives a data set with no bars.
        if (xVals!=null && xVals.size()>0) {
            for (int i = 0; i < xVals.size(); i++) {
                // Bar i takes the parsed mark at x-index i. The strings come from
                // String.valueOf(int), so they parse as numbers.
                yVals.add(new BarEntry(Float.parseFloat(xVals.get(i)), i));
            }
        }
        BarDataSet set;
        set = new BarDataSet(yVals, "");
        // Sets the bar spacing for the data set to 50 percent.
        set.setBarSpacePercent(50);
        set.setValueFormatter(new MyValueFormatter());
        // setColors with a Context resolves the entries of colorArray as colour resource ids.
        set.setColors(colorArray,context);
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        return dataSets;
    }

    /**
     * Pairs a year's id, used for queries and analytics, with its display name, used for
     * de-duplication, sorting and tab text.
     */
    private class YearMatch {
        public String yearId;
        public String yearName;

        public YearMatch(String yearId, String yearName) {
            this.yearId = yearId;
            this.yearName = yearName;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While the bar chart is in use, each start restyles the tabs with Full selected. chartType
        // and the visible chart are not changed here.
        if ("BarChart".equals(chartType)) {
            btnFull.setBackgroundResource(R.drawable.button_shape_left);
            btnFull.setTextColor(Color.WHITE);
            btnDetail.setBackgroundResource(R.drawable.button_right_white);
            btnDetail.setTextColor(getResources().getColor(R.color.custom_Dgray));
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches every click on the views registered in setOnClickListener and initilized by
        // their id.
        switch (view.getId()) {
            case R.id.btnDetail_graphActivity:
                chartType = "LineChart";
                AnalyticsUtil.getInstance().trackEvent("Exam Analysis", "EA Subject Tab", null);
                // chartType is set before isDetailView, so that the chartSettings call made while
                // drawing styles the line chart.
                isDetailView(true, listChapter,"",0);
                break;
            case R.id.btnFull_graphActivity:
                chartType = "BarChart";
                AnalyticsUtil.getInstance().trackEvent("Exam Analysis", "EA Chapter Tab", null);
                isDetailView(false, listChapter,"",0);
                break;
            case R.id.btn_retry:
                // The no-data panel is hidden before retrying. getData shows it again if the
                // request finds nothing or fails.
                noDataFound.setVisibility(View.GONE);
                if (Utility.checkInternetConnection(this)) {
                    getData();
                } else {
                    showAlertInternet();
                }
                break;
            case R.id.im_back:
                finish();
                break;
            // tx_next and tx_previous switch between the two guide pages.
            case R.id.tx_next:
                rr_22popup.setVisibility(View.VISIBLE);
                rr_11popup.setVisibility(View.GONE);
                break;
            // Finishing the guide and tapping the overlay both save the flag, so
            // appGuidenesCondition hides the overlay on later visits.
            case R.id.tx_done:
                rlOverlay.setVisibility(View.GONE);
                preference.setGraphScreen(true);
                preference.save(this);
                break;
            case R.id.tx_previous:
                rr_22popup.setVisibility(View.GONE);
                rr_11popup.setVisibility(View.VISIBLE);
                break;
            case R.id.rlOverlay:
                rlOverlay.setVisibility(View.GONE);
                preference.setGraphScreen(true);
                preference.save(this);
                break;
        }
    }


    /**
     * Returning 0 puts the line chart's fill baseline at y = 0, whatever the range of the axis.
     */
    private class DefaultFillFormator implements FillFormatter {
        @Override
        public float getFillLinePosition(LineDataSet dataSet, LineData data, float chartMaxY, float chartMinY) {
            return 0;
        }
    }


    /**
     * @param type Chart Type
     */
    private void chartSettings(String type) {
        // Only the exact strings "BarChart" and "LineChart" match. Any other type leaves both
        // charts unstyled.
        if (type.equals("BarChart")) {
            // A minimum x scale of 1.2 keeps the bar chart zoomed slightly in horizontally.
            barChart.setScaleMinima(1.2f, 1.0f);
            barChart.setDescription(" ");
            barChart.setGridBackgroundColor(Color.WHITE);
            barChart.setDrawGridBackground(false);
            barChart.getAxisRight().setDrawLabels(false);
            barChart.getAxisRight().setEnabled(false);
            barChart.getAxisRight().setDrawGridLines(false);
            barChart.getAxisLeft().setDrawGridLines(false);
            barChart.getAxisLeft().setValueFormatter(new MyValueFormatter());
            barChart.getAxisLeft().setTextColor(Color.GRAY);
            barChart.getAxisLeft().setTextSize(12);
            barChart.getLegend().setEnabled(false);
            barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            barChart.getXAxis().setTextSize(9f);
            barChart.getXAxis().setTextColor(getResources().getColor(R.color.custom_gray));
            barChart.getXAxis().setDrawGridLines(false);
        } else if (type.equals("LineChart")) {
            lineChart.setDescription(" ");
            lineChart.setGridBackgroundColor(getResources().getColor(R.color.colorBackground));
            lineChart.setDrawGridBackground(false);
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.getAxisLeft().setDrawGridLines(false);
            lineChart.getAxisLeft().setValueFormatter(new MyValueFormatter());
            lineChart.getAxisLeft().setTextColor(Color.GRAY);
            lineChart.getAxisLeft().setTextSize(12);
            lineChart.getLegend().setEnabled(false);
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            lineChart.getXAxis().setDrawGridLines(false);
            lineChart.getXAxis().setTextColor(getResources().getColor(R.color.custom_gray));
            lineChart.getXAxis().setTextSize(10f);
        }
    }


    /**
     * Builds the legend under the bar chart, with one row per chapter in listChapter order.
     * Tapping a row opens the detail view with that chapter selected in the spinner.
     */
    private void renderChapter() {

        ArrayList<Integer> colorList = new ArrayList<>();
        // All entries in colorArray are used, and the counter wraps at its length.
        // Row i therefore gets colorArray[i % colorArray.length], matching the bar colours set in
        // getDataSetForChart.
        for (int a =0; a < colorArray.length; a++){
            colorList.add(a,colorArray[a]);
        }
        layoutDetail.removeAllViews();
        // a picks each row's colour. It is reset to 0 once it reaches the length of colorArray.
        int a = 0;
        for (int i = 0; i < listChapter.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View viewVar = inflater.inflate(R.layout.chapter_list, layoutDetail, false);
            final TextView tvChapter = (TextView) viewVar.findViewById(R.id.tvFirst);
            Button btnSquare = (Button) viewVar.findViewById(R.id.btnSquare);
            tvChapter.setText(listChapter.get(i));

            final int tempData = i;
            if (a >= colorArray.length){
                a=0;
            }
            tvChapter.setTextColor(getResources().getColor(colorList.get(a)));
            btnSquare.setBackgroundColor(getResources().getColor(colorList.get(a)));
            a = a +1;
            viewVar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // chartType is switched first so the detail view's chartSettings call styles
                    // the line chart.
                    chartType = "LineChart";
                    isDetailView(true,listChapter,listChapter.get(tempData),tempData);
                }
            });
            layoutDetail.addView(viewVar);

            // The guide preview is rebuilt on every pass of this loop. The last pass leaves its
            // final content.
            appGuideRecylerViewListData();
        }

        // The page count is computed only for logging.
        int totalCount = getChapterPageCount(listChapter.size());
        Log.d("TAG", "rounded integer value is : " + totalCount);



    }

    /**
     * Fills the guide overlay's sample legend with the first four chapters. If there are fewer
     * than four, listChapter.get throws after the earlier rows are added, and the catch keeps
     * those rows.
     */
    private void appGuideRecylerViewListData(){
        try {
            layoutDetailAppGild.removeAllViews();
            ArrayList<Integer> colorList = new ArrayList<>();
            // Copies the first 18 of colorArray's 19 entries. With at most four rows, only indexes
            // 0 to 3 are used.
            for (int a =0; a < 18; a++){
                colorList.add(a,colorArray[a]);
            }
            int a = 0;
            for (int i = 0; i < 4; i++) {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View viewVar = inflater.inflate(R.layout.chapter_list, layoutDetail, false);
                final TextView tvChapter = (TextView) viewVar.findViewById(R.id.tvFirst);
                Button btnSquare = (Button) viewVar.findViewById(R.id.btnSquare);
                tvChapter.setText(listChapter.get(i));

                if (a >= 18){
                    a=0;
                }
                tvChapter.setTextColor(getResources().getColor(colorList.get(a)));
                btnSquare.setBackgroundColor(getResources().getColor(colorList.get(a)));
                a = a +1;
                layoutDetailAppGild.addView(viewVar);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Gives the ceiling of list_size / 10 by splitting the decimal string of the quotient. For
     * example, 23 gives "2.3", so 2 + 1 = 3; 20 gives "2.0", so 2; and 0 gives "0.0", so 0.
     */
    private int getChapterPageCount(int list_size) {
        double double_data = list_size;

        double value = double_data / 10;
        String data = String.valueOf(value);
        int final_value = 0;
        if (data.contains(".")) {
            String[] dataSplit = data.split("\\.");
            int dataSpliValue1 = Integer.parseInt(dataSplit[0]);
            int dataSpliValue2 = Integer.parseInt(dataSplit[1]);
            if (dataSpliValue2 > 0) {
                final_value = dataSpliValue1 + 1;
            }else {
                final_value = dataSpliValue1;
            }
        }else {
            final_value = (int) Math.round(value);
        }
        return final_value;
    }


    /**
     * Starts the recursive offset sum at 0.
     */
    public void scrollToView(View view, final HorizontalScrollView scrollView) {
        scrollToView(view, scrollView, 0);
    }

    /**
     * Walks up the parents, adding each view's getTop, until it reaches scrollView or a null
     * parent. It then smooth-scrolls to (0, total) after 200 ms. For example, a view at top 30
     * inside a parent at top 100 gives a total of 130.
     */
    public void scrollToView(View view, final HorizontalScrollView scrollView, int totalHeight) {
        if (view == null || view == scrollView) {
            final int finalHeight = totalHeight;
            if (scrollView != null) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, finalHeight);
                    }
                }, 200);
            }
        } else {
            int newTotalHeight = totalHeight + view.getTop();
            scrollToView((View) view.getParent(), scrollView, newTotalHeight);
        }
    }

    /**
     * Getting Graph Data from Server
     * @param header User Authrization Token
     * @param board Board id
     * @param medium medium id
     * @param classid class id
     * @param subjectId selected subject id
     */
    private void getGraphList(String header, String board, String medium, String classid, String subjectId) {
        // The progress dialog is shown before the request, and each branch of the response and
        // failure callbacks dismisses it.
        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.pleasewait));
        dialog.show();
        // The call is asynchronous. Retrofit on Android delivers these callbacks on the main
        // thread, so they can update views directly.
        apiInterface.rfgetGraphData(header,board,medium,classid,subjectId).enqueue(new Callback<RfGetGraphData>() {
            @Override
            public void onResponse(Call<RfGetGraphData> call, Response<RfGetGraphData> response) {
                // The body is logged before the status check. Retrofit gives a null body for
                // non-2xx responses.
                final RfGetGraphData rfGetGraphData =response.body();
                Log.d("GetGraphList", ""+ new Gson().toJson(rfGetGraphData));
                System.out.println("getGraphList...."+ new Gson().toJson(rfGetGraphData));
                switch (response.code()) {
                    case 200:
                        // Success requires a non-null body with at least one result row. A 200
                        // with no rows shows the no-data panel instead.
                        if (rfGetGraphData !=null && rfGetGraphData.getLstResult()!=null && rfGetGraphData.getLstResult().size()>0){
                            noDataFound.setVisibility(View.GONE);
                            // Every result row is stored first. The screen is then built by
                            // getGraphData from the stored rows, so network and offline loads draw
                            // the same way. The question count and question mark are passed as
                            // questionCount and questionMark.
                            for (int i=0;i<rfGetGraphData.getLstResult().size();i++){
                                LstResult result = rfGetGraphData.getLstResult().get(i);
                                String chapterId=result.getMasterQuestionChapterID();
                                String yearid=result.getYearID();
                                String chptrName=result.getChapterName();
                                String yearCode=result.getYearCode();
                                int questionCount=result.getQuestionCount();
                                int questionMark=result.getQuestionMark();
                                GraphDataController.getInstance(ActivityGraph.this).insertGraphData(chapterId,yearid,Utility.capitalize(chptrName),yearCode,questionCount,questionMark,
                                        preference.getBoardId(),preference.getMediumId(),preference.getClassId(),subjectId,preference.getUserId());
                            }
                            // The screen is drawn from the rows just stored, and only then is the
                            // dialog dismissed.
                            getGraphData();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }else {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                        break;
                    // An unauthorised response logs the user out through Utility.logout, and no
                    // data view is shown.
                    case 401:
                        /** method to logout */
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Utility.logout(getApplicationContext());
                        break;
                    // A 500 and every other unhandled code show both the no-data panel and an
                    // error snackbar.
                    case 500:
                    default:
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        noDataFound.setVisibility(View.VISIBLE);
                        Utility.showErrorSnackBar(findViewById(android.R.id.content),getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfGetGraphData> call, Throwable t) {
                // A transport failure is handled like a server error: no-data panel plus snackbar.
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                noDataFound.setVisibility(View.VISIBLE);
                Utility.showErrorSnackBar(findViewById(android.R.id.content),getResources().getString(R.string.something_wrong));
            }
        });

    }

    private void showAlertInternet() {
        // Registering this activity as the retry target means the dialog's retry button calls
        // onRetryClick.
        Utility.dailogInetrnet(ActivityGraph.this);
        Utility.setOnRetryClick(ActivityGraph.this);
    }

    @Override
    public void onRetryClick() {
        // A retry with no connection does nothing, and the dialog gives no further feedback.
        if (Utility.checkInternetConnection(ActivityGraph.this)){
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the Rx subscription if one is held when the activity pauses.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
