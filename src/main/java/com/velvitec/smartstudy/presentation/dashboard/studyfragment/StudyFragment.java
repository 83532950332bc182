/*
 * Study tab fragment. onCreateView builds the header and views; intiUi then reads the stored
 * textbooks, solutions, syllabus and videos into adapters and either runs a blocking first load
 * from the server or, when data exists, a background check that refreshes only when due. A
 * successful response is merged with stored download state, written to the tables and bound again.
 * The advert call fills a paged banner with dot indicators. Textbook and syllabus taps open a
 * downloaded PDF or queue a download, and progress returns through a local broadcast and a
 * ResultReceiver, both of which update the same lists through updateStatus.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DownloadDataDBController;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.database.StudyDBController;
import com.velvitec.smartstudy.database.SyncDBController;
import com.velvitec.smartstudy.model.DownloadDataModel;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.PDFActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.notification.NotificationActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter.AdvatiesmentAdapter;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter.SolutionsAdapter;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter.SyllabusAdapter;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter.TextBookAdapter;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter.TrendingAdapter;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.adapter.VideoAdapter;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.model.TrendingModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.SolutionActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualchapter.IndividualChapActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.subjectvideo.SubjectVideoActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.syllabusseeall.SyllabusSeeAllActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.textbookseeall.TextBookSeeAllActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videodetail.VideoDetailActivity;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.videoseeall.SeeAllVideoSubjectActivity;
import com.velvitec.smartstudy.presentation.login.TermsWebViewActivity;
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfadvertiestment.Advetiesment;
import com.velvitec.smartstudy.repository.pojo.rfadvertiestment.RfAdvetiesment;
import com.velvitec.smartstudy.repository.pojo.rfstudy.RfStudy;
import com.velvitec.smartstudy.repository.pojo.rfstudy.SyllabusList;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBook;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBookSolution;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TrendingVideo;
import com.velvitec.smartstudy.repository.pojo.rfstudy.VideoList;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.service.DownloadDataService;
import com.velvitec.smartstudy.service.SyllabusDownloadService;
import com.velvitec.smartstudy.service.TextBookDownloadService;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Study tab: textbooks, solutions, syllabus, subject videos, trending videos and the advert banner.
 * The four stored lists come from the local tables first and are refreshed from api/study/list.
 */
public class StudyFragment extends Fragment implements View.OnClickListener, TextBookAdapter.onTextBookDownloadClick, SolutionsAdapter.onRecyclerSolutionClickListener, SyllabusAdapter.onSyllabusItemClickListener, VideoAdapter.onRecyclerViewItemClickListener, TrendingAdapter.onRecyclerViewTrending, Utility.onRetryButtonClick, ViewPager.OnPageChangeListener {

    RfApi apiInterface;
    private Preference preference;
    private ModuleStatusDBController moduleStatusDBController;
    private DownloadDataDBController downloadDataDBController;
    private TextView tvTextBookSeeAll, tvSolutionSeeAll, tvSyllabusSeeAll, tvVideoSeeAll, notification_count;
    private RecyclerView rvTextBook, rvSolutions, rvSyllabus, rvVideos, rvTrending;
    private LinearLayout textBookHeader, solutionHeader, syllabusHeader, videoHeader, trendingHeader, linearLayout;
    private RelativeLayout noDataFound, rr_ads;
    private ViewPager mViewPager;
    private LinearLayout pager_indicator;
    private ImageView im_notification, im_logo, im_needsupport;
    /**
     * One indicator per advert page, rebuilt by setPageViewIndicator; onPageSelected indexes it by
     * page, so its length must match the pager's page count.
     */
    private ImageView[] dots;
    private int dotsCount;
    private Button btn_retry;
    private List<TextBook> textBookList;
    private List<TextBookSolution> solutionList;
    private List<SyllabusList> syllabusList;
    private List<VideoList> videoList;
    private List<TrendingVideo> trendingVideoList;
    /**
     * Display models for the trending row, rebuilt from trendingVideoList on each server response;
     * the two lists share indices.
     */
    private List<TrendingModel> trendingModels;
    /**
     * Banner entries that have a non-empty image, replaced on each advert response; its size also
     * sets the dot count.
     */
    private ArrayList<Advetiesment> adetimentModels;
    private TextBookAdapter textBookAdapter;
    private SyllabusAdapter syllabusAdapter;
    private ProgressDialog dialog;
    HomeTabActivity homeTabActivity;
    /**
     * Request code for the storage permission; onRequestPermissionsResult acts only on this code.
     */
    public final int permissionCheck = 111;
    /**
     * Remembers the row last tapped so openOrDownload, onRetryClick and the permission result know
     * which list and row to act on; textbook is the starting type.
     */
    private int currentPosition;
    private String currentType = Constant.TYPE_TEXTBOOK;
    /**
     * Kept as fields so the click listeners created inside the dialog builders can dismiss them.
     */
    private BottomSheetDialog dialogDownload, dailogDelete;
    /**
     * Analytics screen name used for the screen view and for every click event from this tab.
     */
    private String screenEvent = "Study Screen";

    /**
     * Lists start empty rather than null, so size checks and adapters work before any data
     * arrives; setUpAdapter later replaces the stored four.
     */
    public StudyFragment() {
        this.textBookList = new ArrayList<>();
        this.solutionList = new ArrayList<>();
        this.syllabusList = new ArrayList<>();
        this.videoList = new ArrayList<>();
        this.trendingVideoList = new ArrayList<>();
        this.trendingModels = new ArrayList<>();
        this.adetimentModels = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study, container, false);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        // A new Retrofit service per view creation, used by both the study call and the advert
        // call.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        inItHeader(view);
        intiUi(view);

        // Same lazy creation of the shared Firebase controller as other screens, in case nothing
        // has set it yet.
        if (SplashActivity.fireBaseDataController == null)
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        SplashActivity.fireBaseDataController.insertDataActivity();
        return view;
    }

    private void inItHeader(View view) {
        TextView tvTitleHeader = view.findViewById(R.id.tvTitleHeader);
        im_notification = (ImageView) view.findViewById(R.id.im_notification);
        im_notification.setVisibility(View.VISIBLE);
        notification_count = (TextView) view.findViewById(R.id.notification_count);
        // Unread count from the local notification table; the badge shows only a positive number,
        // e.g. 3 shows "3" while 0 hides the badge.
        int i = NotificationDBController.getInstance(getActivity()).getUnreadNotificationCount();
        if (i > 0) {
            notification_count.setText(i + "");
            notification_count.setVisibility(View.VISIBLE);
        } else {
            notification_count.setVisibility(View.GONE);
        }
        tvTitleHeader.setText(getString(R.string.study_title));
    }

    private void intiUi(View view) {
        preference = Preference.getInstance(getActivity());
        // The cast requires the host to be HomeTabActivity; any other host throws
        // ClassCastException here.
        homeTabActivity = (HomeTabActivity) getActivity();
        moduleStatusDBController = ModuleStatusDBController.getInstance(getContext());
        downloadDataDBController = DownloadDataDBController.getInstance(getActivity());
        // Created once and reused for every blocking load; getStudyList and onStop check it before
        // use.
        dialog = new ProgressDialog(getActivity(), R.style.ProgressDialogStyle);
        linearLayout = view.findViewById(R.id.linearLayout);
        noDataFound = view.findViewById(R.id.noDataFound);
        btn_retry = view.findViewById(R.id.btn_retry);
        textBookHeader = view.findViewById(R.id.textbook_header);
        solutionHeader = view.findViewById(R.id.solution_header);
        syllabusHeader = view.findViewById(R.id.syllabus_header);
        videoHeader = view.findViewById(R.id.video_header);
        trendingHeader = view.findViewById(R.id.trending_header);
        tvTextBookSeeAll = view.findViewById(R.id.tvTextBookSeeAll);
        tvSolutionSeeAll = view.findViewById(R.id.tvSolutionSeeAll);
        tvSyllabusSeeAll = view.findViewById(R.id.tvSyllabusSeeAll);
        tvVideoSeeAll = view.findViewById(R.id.tvVideoSeeAll);
        rvTextBook = view.findViewById(R.id.rvTextBook);
        rvSolutions = view.findViewById(R.id.rvSolutions);
        rvSyllabus = view.findViewById(R.id.rvSyllabus);
        rvVideos = view.findViewById(R.id.rvVideos);
        rvTrending = view.findViewById(R.id.rvTrending);
        rr_ads = view.findViewById(R.id.rr_ads);
        mViewPager = view.findViewById(R.id.viewpagerAds);
        pager_indicator = view.findViewById(R.id.viewPagerCountDots);
        im_logo = view.findViewById(R.id.im_logo);
        im_needsupport = view.findViewById(R.id.im_needsupport);
        // Logo and support icons start visible; the package rule below may hide the support icon
        // again.
        im_logo.setVisibility(View.VISIBLE);
        im_needsupport.setVisibility(View.VISIBLE);

        // Same header rules as the practice tab: the stored icon for this package when online,
        // otherwise the launcher icon; need-support only for this package.
        if (homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.smartstudy")) {
            if (Utility.checkInternetConnection(getContext()) && (preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty())) {
                Picasso.get().load("" + preference.getAppIconImagePath()).into(im_logo);
            } else {
                im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
            }
        } else {
            im_needsupport.setVisibility(View.GONE);
        }

        // Textbooks, videos and trending scroll sideways; solutions and syllabus list vertically
        // with nested scrolling turned off.
        rvTextBook.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvSolutions.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSyllabus.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvVideos.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvTrending.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvSolutions.setNestedScrollingEnabled(false);
        rvSyllabus.setNestedScrollingEnabled(false);

        tvTextBookSeeAll.setOnClickListener(this);
        tvSolutionSeeAll.setOnClickListener(this);
        tvSyllabusSeeAll.setOnClickListener(this);
        tvVideoSeeAll.setOnClickListener(this);
        btn_retry.setOnClickListener(this);
        im_notification.setOnClickListener(this);
        im_needsupport.setOnClickListener(this);

        // Registers mReceiver for the "com.aa.D" broadcast; onDestroyView unregisters it, pairing
        // one registration with each view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, new IntentFilter("com.aa.D"));

        // setUpAdapter runs first so the emptiness check below sees the lists just read from the
        // tables.
        setUpAdapter();
        // A full first load runs only when nothing is stored; otherwise the stored lists show at
        // once and a refresh runs in the background when online.
        if (textBookList.size() <= 0 && solutionList.size() <= 0 && syllabusList.size() <= 0 && videoList.size() <= 0) {
            if (Utility.checkInternetConnection(getActivity())) {
                // isFirst true shows the blocking progress dialog, since nothing is on screen yet.
                getStudyList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), true);
            } else {
                showAlertInternet();
            }
        } else if (Utility.checkInternetConnection(getActivity())) {
            new AsynData().execute();
        }
        // Adverts are requested on every view creation when online, independently of the study
        // lists; offline the banner keeps its layout state.
        if (Utility.checkInternetConnection(getActivity())) {
            getAdsList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId());
        }
    }

    /**
     * Reads the four stored lists, drops the books the module status hides (as the see-all screens
     * do) and binds them.
     */
    private void setUpAdapter() {
        textBookList = StudyDBController.getInstance(getActivity()).getTextBookList();
        // Removing while walking forward needs i-- so the element shifted into slot i is checked
        // too; e.g. with hidden books at 0 and 1, removing index 0 moves the other to 0 and i goes
        // back to 0.
        for (int i = 0; i < textBookList.size(); i++) {
            if (moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_TB_PDF, textBookList.get(i).getBookId())) {
                textBookList.remove(i);
                i--;
            }
        }
        // Solutions are filtered the same way, by textbook ID under MODULE_CODE_TB.
        solutionList = StudyDBController.getInstance(getActivity()).getTextBookSolutionList();
        for (int i = 0; i < solutionList.size(); i++) {
            if (moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_TB, solutionList.get(i).getTextBookId())) {
                solutionList.remove(i);
                i--;
            }
        }
        // Syllabus and video lists are shown unfiltered.
        syllabusList = StudyDBController.getInstance(getActivity()).getStudySyllabusList();
        videoList = StudyDBController.getInstance(getActivity()).getVideoStudyList();

        textBookAdapter = new TextBookAdapter(getActivity(), textBookList);
        textBookAdapter.setOnTextBookClick(this);
        rvTextBook.setAdapter(textBookAdapter);
        SolutionsAdapter solutionsAdapter = new SolutionsAdapter(getActivity(), solutionList);
        solutionsAdapter.setOnItemClickListener(this);
        rvSolutions.setAdapter(solutionsAdapter);
        syllabusAdapter = new SyllabusAdapter(getActivity(), syllabusList);
        syllabusAdapter.setOnSyllabusItemClick(this);
        rvSyllabus.setAdapter(syllabusAdapter);
        VideoAdapter videoAdapter = new VideoAdapter(getActivity(), videoList);
        videoAdapter.setOnItemClickListener(this);
        rvVideos.setAdapter(videoAdapter);
        // Trending binds trendingModels, which only setStudyData fills, so the row stays empty
        // until a server response arrives in this fragment instance.
        TrendingAdapter trendingAdapter = new TrendingAdapter(getActivity(), trendingModels);
        trendingAdapter.setOnItemClickListener(this);
        rvTrending.setAdapter(trendingAdapter);

        // Counts reflect the filtered lists, e.g. 5 stored books with 2 hidden show "See All (3)".
        tvTextBookSeeAll.setText("See All (" + textBookList.size() + ")");
        tvSolutionSeeAll.setText("See All (" + solutionList.size() + ")");
        tvSyllabusSeeAll.setText("See All (" + syllabusList.size() + ")");
        tvVideoSeeAll.setText("See All (" + videoList.size() + ")");
        // Header visibility reads the list sizes just set, so it must run after the lists are
        // replaced.
        setHeaderVisibility();
    }

    private void setHeaderVisibility() {
        // A section shows only when it has rows and, for textbooks and solutions, its whole module
        // is not listed in module status; syllabus, video and trending depend on size alone.
        textBookHeader.setVisibility(textBookList.size() > 0 && !moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_TB_PDF) ? View.VISIBLE : View.GONE);
        solutionHeader.setVisibility(solutionList.size() > 0 && !moduleStatusDBController.isModuleExist(Constant.MODULE_CODE_TB) ? View.VISIBLE : View.GONE);
        syllabusHeader.setVisibility(syllabusList.size() > 0 ? View.VISIBLE : View.GONE);
        videoHeader.setVisibility(videoList.size() > 0 ? View.VISIBLE : View.GONE);
        trendingHeader.setVisibility(trendingModels.size() > 0 ? View.VISIBLE : View.GONE);
        // When all five sections are hidden, the no-data panel replaces the content layout.
        if (textBookHeader.getVisibility() == View.GONE && solutionHeader.getVisibility() == View.GONE && syllabusHeader.getVisibility() == View.GONE
                && videoHeader.getVisibility() == View.GONE && trendingHeader.getVisibility() == View.GONE) {
            noDataFound.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        } else {
            noDataFound.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the study lists for the stored board, medium and class, passing the last sync time
     * kept in preferences. isFirst shows the blocking dialog and reports an unsuccessful body; a
     * background refresh stays silent on that case.
     */
    private void getStudyList(String header, String boardId, String mediumId, String classId, boolean isFirst) {
        if (isFirst && dialog != null) {
            dialog.setMessage(getString(R.string.pleasewait));
            dialog.setCancelable(false);
            dialog.show();
        }
        // The call is asynchronous; Retrofit delivers the callback on the main thread, where views
        // and the dialog are touched.
        apiInterface.getStudyList(header, boardId, mediumId, classId, preference.getSyncStudy()).enqueue(new Callback<RfStudy>() {
            @Override
            public void onResponse(Call<RfStudy> call, Response<RfStudy> response) {
                // The dialog is dismissed before the attached check, so it closes even when the
                // fragment has been detached meanwhile.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // A detached fragment has no activity for snack bars, saving preferences or the
                // database, so the response is dropped.
                if (getActivity() == null)
                    return;
                RfStudy responseData = response.body();
                // Only 200, 401 and 500 are handled; any other status, for example 404, leaves the
                // screen as it was with no message.
                switch (response.code()) {
                    case 200:
                        if (responseData != null && responseData.isSuccess()) {
                            // Records a sync for the Study entry, which AsynData's isNeedToSync
                            // check reads later.
                            SyncDBController.getInstance(getContext()).addOrUpdateSync("Study", "Study");
                            setStudyData(responseData);
                            // The new sync time is saved only after the data is stored, so a throw
                            // while storing leaves the old time in place.
                            preference.setSyncStudy(Utility.formateDate(new Date(), "dd/MM/yyyy HH:mm:ss"));
                            preference.save(getActivity());
                            // Reads the tables again instead of binding the response directly, so
                            // the module filters and merged download state apply.
                            setUpAdapter();
                        } else if (isFirst) {
                            Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                        }
                        break;
                    case 401:
                        Utility.logout(getActivity());
                        break;
                    case 500:
                        // 500 shows a generic error whether or not this was a first load.
                        Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfStudy> call, Throwable t) {
                // On network failure the dialog closes with no message; a first load leaves
                // whatever setUpAdapter showed, possibly the no-data panel.
                call.cancel();
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    /**
     * Stores the four lists. The server sends no download state, so a book or syllabus already
     * stored keeps its state, PDF path and reader flag; a new book gets its PDF address.
     */
    private void setStudyData(RfStudy responseData) {
        // Indexes the stored books by ID so each incoming book can look up its previous download
        // state.
        HashMap<String, TextBook> storedBooks = new HashMap<>();
        for (TextBook textBook : StudyDBController.getInstance(getActivity()).getTextBookList())
            storedBooks.put(textBook.getBookId(), textBook);
        // The textbook and syllabus lists are iterated directly, so the response must carry them,
        // even if empty.
        for (TextBook textBook : responseData.getTextBook()) {
            TextBook stored = storedBooks.get(textBook.getBookId());
            // A stored book with a null download flag counts as new; e.g. a book stored with "1"
            // keeps "1", while a book seen for the first time starts at "0".
            if (stored != null && stored.getIsDownload() != null) {
                textBook.setIsDownload(stored.getIsDownload());
                textBook.setIsAdobeFirstTime(stored.getIsAdobeFirstTime());
            } else {
                textBook.setIsDownload("0");
                textBook.setIsAdobeFirstTime("0");
            }
            // Every book's link is set to its server PDF address built from the book ID, e.g. ID
            // 42 gives HOST + UPLOAD + "TextBook/42/TextBook_42" + PDF; openOrDownload queues this
            // link, while opening uses getPdfPath.
            textBook.setPdfLink(ApiClient.HOST + Constant.UPLOAD + "TextBook/" + textBook.getBookId() + "/TextBook_" + textBook.getBookId() + Constant.PDF);
        }
        HashMap<String, SyllabusList> storedSyllabus = new HashMap<>();
        for (SyllabusList syllabus : StudyDBController.getInstance(getActivity()).getStudySyllabusList())
            storedSyllabus.put(syllabus.getSubId(), syllabus);
        // Unlike books, a syllabus entry not yet stored keeps whatever download state and path the
        // response carries.
        for (SyllabusList syllabus : responseData.getSyllabusList()) {
            SyllabusList stored = storedSyllabus.get(syllabus.getSubId());
            if (stored != null) {
                syllabus.setIsDownload(stored.getIsDownload());
                syllabus.setPdfPath(stored.getPdfPath());
            }
        }
        // The merge above changed the response objects in place, so these inserts store the merged
        // values.
        StudyDBController.getInstance(getActivity()).insertTextBook(responseData.getTextBook());
        StudyDBController.getInstance(getActivity()).insertStudyTextBookSolution(responseData.getTextBookSolution());
        StudyDBController.getInstance(getActivity()).insertSyllabusList(responseData.getSyllabusList());
        StudyDBController.getInstance(getActivity()).insertVideoStudyList(responseData.getVideoList());

        // Trending videos are kept only in memory; each model pairs a title with a thumbnail URL
        // derived from the video URL and a view count, with null counted as 0.
        trendingVideoList = responseData.getTrendingVideos();
        trendingModels = new ArrayList<>();
        for (TrendingVideo trendingVideo : trendingVideoList) {
            trendingModels.add(new TrendingModel(trendingVideo.getVideoTitle(), YubtubeHelper.getYoutubeThumbnailUrlFromVideoUrl(trendingVideo.getVideoURLPath()),
                    trendingVideo.getViewCount() == null ? 0 : trendingVideo.getViewCount()));
        }
    }

    /**
     * Reads the sync table off the main thread, then on the main thread starts a silent refresh
     * when one is due.
     */
    class AsynData extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            return SyncDBController.getInstance(getContext()).isNeedToSync("Study", "Study");
        }

        /**
         * isAdded guards against the fragment having left its activity while the check ran.
         */
        @Override
        protected void onPostExecute(Boolean needSync) {
            // Trending videos are not stored, so a study tab without them asks the server too.
            if ((needSync || trendingModels.isEmpty()) && isAdded())
                getStudyList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), false);
        }
    }

    private void getAdsList(String header, String boardId, String mediumId, String classId) {
        String appType;
        String appKey;
        // The main package sends its institute ID with app type "2"; any other package sends the
        // fixed key below with type "1".
        if (homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.smartstudy")) {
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
                        // The body is read before the attached check; a non-2xx response gives a
                        // null body and so an empty banner list.
                        RfAdvetiesment rfAdvetiesment = response.body();
                        if (getActivity() == null)
                            return;
                        // The list is replaced on every response, so a failed or empty answer
                        // leaves zero adverts and hides the banner.
                        adetimentModels = new ArrayList<>();
                        if (response.code() == 200 && rfAdvetiesment != null && rfAdvetiesment.getSuccess()) {
                            for (int i = 0; i < rfAdvetiesment.getData().size(); i++) {
                                Advetiesment advetiesment = new Advetiesment();
                                // Adverts without a banner image are skipped; image paths get
                                // ApiClient.HOST in front, e.g. "/img/a.png" becomes HOST followed
                                // by that path.
                                if (rfAdvetiesment.getData().get(i).getBannerImage() != null
                                        && rfAdvetiesment.getData().get(i).getBannerImage().length() > 0) {
                                    advetiesment.setBannerImage(ApiClient.HOST + rfAdvetiesment.getData().get(i).getBannerImage());
                                    advetiesment.setSeasonalEngagementName(rfAdvetiesment.getData().get(i).getSeasonalEngagementName());
                                    advetiesment.setuRLPath(rfAdvetiesment.getData().get(i).getURLPath());
                                    adetimentModels.add(advetiesment);
                                }
                            }
                        }
                        if (adetimentModels.size() > 0) {
                            // A new adapter is set on each response and the pager is reset to the
                            // first page.
                            mViewPager.setAdapter(new AdvatiesmentAdapter(getActivity(), adetimentModels));
                            mViewPager.setCurrentItem(0);
                            mViewPager.addOnPageChangeListener(StudyFragment.this);
                            // Dots are built after the adapter is set, from the same advert list,
                            // so their count matches the pages.
                            setPageViewIndicator();
                            rr_ads.setVisibility(View.VISIBLE);
                        } else {
                            rr_ads.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<RfAdvetiesment> call, Throwable t) {
                        call.cancel();
                        // Network failure hides the banner with no retry; it stays hidden until
                        // the next view creation.
                        rr_ads.setVisibility(View.GONE);
                    }
                });
    }

    private void setPageViewIndicator() {
        // Old dots are removed first so a second response does not append a second row of dots.
        pager_indicator.removeAllViews();
        dotsCount = adetimentModels.size();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 5-pixel side margins space the dots; setMargins takes raw pixels, not dp.
            params.setMargins(5, 0, 5, 0);
            pager_indicator.addView(dots[i], params);
        }
        // The first dot starts selected, matching setCurrentItem(0); this is reached only with at
        // least one advert, so dots[0] exists.
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets every dot, then highlights the selected page; e.g. moving to page 2 of 3 leaves
        // only dots[2] selected.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_notification:
                // The badge is hidden as the notification screen opens; inItHeader recounts on the
                // next view creation.
                notification_count.setVisibility(View.GONE);
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Notification Click", null);
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                break;
            case R.id.im_needsupport:
                Intent intentSupport = new Intent(getActivity(), TermsWebViewActivity.class);
                // The FAQ address from resources opens in the terms WebView screen.
                intentSupport.putExtra("url", getResources().getString(R.string.faq));
                startActivity(intentSupport);
                break;
            case R.id.btn_retry:
                if (Utility.checkInternetConnection(getActivity())) {
                    // Retry repeats the blocking first load; offline it shows the internet dialog
                    // again.
                    getStudyList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), true);
                } else {
                    showAlertInternet();
                }
                break;
            case R.id.tvTextBookSeeAll:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Textbook See All", null);
                startActivity(new Intent(getActivity(), TextBookSeeAllActivity.class));
                break;
            case R.id.tvSolutionSeeAll:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Solution See All", null);
                startActivity(new Intent(getActivity(), SolutionActivity.class));
                break;
            case R.id.tvSyllabusSeeAll:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Syllabus See All", null);
                startActivity(new Intent(getActivity(), SyllabusSeeAllActivity.class));
                break;
            case R.id.tvVideoSeeAll:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Video See All", null);
                Intent intent = new Intent(getActivity(), SeeAllVideoSubjectActivity.class);
                intent.putExtra("title", getString(R.string.txt_videos));
                intent.putExtra("chapterID", "");
                // A copy of the video list goes as a Serializable ArrayList, since the field's
                // declared type is only List.
                intent.putExtra("videolist", (Serializable) new ArrayList<>(videoList));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemSolutionClickListener(View view, int position) {
        // Position indexes the filtered solutionList, the list bound to the adapter.
        TextBookSolution solution = solutionList.get(position);
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "TB Solution Click", solution.getTextBookName());
        Intent intent = new Intent(getActivity(), IndividualChapActivity.class);
        intent.putExtra(Constant.KEY_SUB_TITLE, solution.getTextBookName());
        // The chosen textbook reaches IndividualChapActivity through saved preferences, not intent
        // extras, apart from the title.
        preference.setTextBookId(solution.getTextBookId());
        preference.setTextBookName(solution.getTextBookName());
        preference.save(getActivity());
        startActivity(intent);
    }

    @Override
    public void onItemVideoClickListener(View v, int position) {
        // Opens the subject's video list, using the subject name as both chapter name and title.
        Intent intent = new Intent(getActivity(), SubjectVideoActivity.class);
        intent.putExtra("chapter_name", videoList.get(position).getSubjectName());
        intent.putExtra("subjectID", videoList.get(position).getSubjectId());
        intent.putExtra("title", videoList.get(position).getSubjectName());
        startActivity(intent);
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // Negative positions are ignored; valid ones index trendingVideoList, which lines up with
        // trendingModels because both come from the same response in the same order.
        if (position < 0)
            return;
        TrendingVideo video = trendingVideoList.get(position);
        // A missing view count is sent as "0"; counts travel as strings, and the same values fill
        // both the plain and the Yubtube-suffixed extras.
        String viewCount = String.valueOf(video.getViewCount() == null ? 0 : video.getViewCount());
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        intent.putExtra("chapterID", video.getChapterID());
        intent.putExtra("subjectID", video.getSubjectID());
        intent.putExtra("title", video.getVideoTitle());
        intent.putExtra("desc", video.getDescription());
        intent.putExtra("videoUrl", video.getVideoURLPath());
        intent.putExtra("videoID", video.getVideoURLID());
        intent.putExtra("viewcount", viewCount);
        intent.putExtra("likecount", String.valueOf(video.likeCount));
        intent.putExtra("dislikecount", String.valueOf(video.disLikeCount));
        intent.putExtra("likestatus", String.valueOf(video.isLikedByCurrentUser));
        intent.putExtra("dislikestatus", String.valueOf(video.isDisLikedByCurrentUser));
        // Favourite state is sent twice: as a boolean under favstatus and as "1" or "0" under
        // favstatusNew.
        intent.putExtra("favstatus", video.isFavouriteByCurrentUser);
        intent.putExtra("favstatusNew", video.isFavouriteByCurrentUser ? "1" : "0");
        intent.putExtra("viewcountYubtube", viewCount);
        intent.putExtra("likecountYubtube", String.valueOf(video.likeCount));
        intent.putExtra("dislikecountYubtube", String.valueOf(video.disLikeCount));
        intent.putExtra("first", "1");
        startActivity(intent);
    }

    @Override
    public void onTextBookClick(View view, int position) {
        // Stores the tapped row and type for the later steps; a downloaded book opens directly
        // without a permission check, while any other book first shows the download sheet.
        currentPosition = position;
        currentType = Constant.TYPE_TEXTBOOK;
        if ("1".equals(textBookList.get(position).getIsDownload())) {
            openPdf(Constant.TYPE_TEXTBOOK, position);
        } else {
            dialogDownload(position);
        }
    }

    @Override
    public void onItemSyllabusClickListener(View view, int position) {
        currentPosition = position;
        currentType = Constant.TYPE_SYLLABUS;
        // Syllabus taps skip the confirmation sheet and go straight to the permission step, which
        // then opens or downloads.
        askPermission();
    }

    private void dialogDownload(int pos) {
        // pos indexes the filtered textBookList that the adapter shows.
        TextBook textBook = textBookList.get(pos);
        dialogDownload = new BottomSheetDialog(getActivity());
        dialogDownload.setContentView(R.layout.bottom_dialog_textbook_download);
        TextView tvBookDesc = dialogDownload.findViewById(R.id.tvBookDesc);
        TextView tvBookSize = dialogDownload.findViewById(R.id.tvBookSize);
        TextView tvDownload = dialogDownload.findViewById(R.id.tvDownload);
        TextView tvCancel = dialogDownload.findViewById(R.id.tvCancel);
        // Shows the size, name and description exactly as the server sent them.
        tvBookSize.setText(textBook.getTbSize());
        tvBookDesc.setText(textBook.getBookName() + "\n" + textBook.getTbDesc());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialogDownload.dismiss();
            }
        });
        tvDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Confirming closes the sheet and continues to the permission step.
                dialogDownload.dismiss();
                askPermission();
            }
        });
        dialogDownload.show();
    }

    /**
     * From API 23 to 28 the write permission is asked first, as the see-all screens do. From 29
     * the files stay in private storage, so no check is made.
     */
    private void askPermission() {
        // E.g. API 26 with the permission not granted shows the explanation dialog first; API 30,
        // or API 26 with it granted, goes straight to openOrDownload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        } else {
            openOrDownload();
        }
    }

    private void showPermissionDialog() {
        // A full-screen, untitled dialog with the dialog_permission layout comes before the system
        // prompt.
        final Dialog m_dialog = new Dialog(getActivity(), R.style.NewDialog);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        m_dialog.setContentView(R.layout.dialog_permission);
        // It fills the screen and sits at the bottom; with setCancelable false, back and outside
        // touches do not close it, only its two buttons.
        m_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        m_dialog.getWindow().setGravity(Gravity.BOTTOM);
        m_dialog.setCancelable(false);
        TextView share = m_dialog.findViewById(R.id.share);
        TextView cancel = m_dialog.findViewById(R.id.cancel);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Fragment.requestPermissions routes the answer to this fragment's
                // onRequestPermissionsResult with request code 111.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCheck);
                m_dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel ends the flow; nothing is opened or downloaded.
                m_dialog.dismiss();
            }
        });
        m_dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The PDF is kept in internal storage, so the answer to the request is not checked.
        if (requestCode == permissionCheck && grantResults.length > 0) {
            // Continues with currentPosition and currentType as set by the tap that started the
            // flow.
            openOrDownload();
        }
    }

    @Override
    public void onRetryClick() {
        // The internet dialog's retry serves two paths: when the remembered row still exists in
        // its list, the open-or-download step is retried; otherwise the full study load runs again
        // when online. E.g. a first load with empty lists and currentPosition 0 falls through to
        // the reload.
        if (currentType.equals(Constant.TYPE_TEXTBOOK) && textBookList.size() > currentPosition
                || currentType.equals(Constant.TYPE_SYLLABUS) && syllabusList.size() > currentPosition) {
            openOrDownload();
        } else if (Utility.checkInternetConnection(getActivity())) {
            getStudyList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), true);
        }
    }

    private void showAlertInternet() {
        Utility.dailogInetrnet(getActivity());
        // Registers this fragment so the dialog's retry calls onRetryClick.
        Utility.setOnRetryClick(this);
    }

    /**
     * Builds the local PDF path under the app's internal files folder and the img_path resource
     * folder; e.g. book ID 42 gives files/img_path/textbooks/TextBook_42.pdf and subject 7 gives
     * files/img_path/syllabus/Syllabus_7.pdf.
     */
    private String getPdfPath(String type, int pos) {
        if (type.equals(Constant.TYPE_TEXTBOOK))
            return getActivity().getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/textbooks/TextBook_" + textBookList.get(pos).getBookId() + ".pdf";
        return getActivity().getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/syllabus/" + "Syllabus_" + syllabusList.get(pos).getSubId() + ".pdf";
    }

    private void openPdf(String type, int pos) {
        String path = getPdfPath(type, pos);
        // When the file is missing, even with a downloaded flag, nothing opens and no message is
        // shown.
        if (new File(path).exists()) {
            // PDFActivity receives the path plus a display name and a type label, "TextBook" or
            // "Syllabus".
            Intent intent = new Intent(getActivity(), PDFActivity.class);
            intent.putExtra("path", path);
            if (type.equals(Constant.TYPE_TEXTBOOK)) {
                intent.putExtra("name", textBookList.get(pos).getBookName());
                intent.putExtra("type", "TextBook");
            } else {
                intent.putExtra("name", syllabusList.get(pos).getSubName());
                intent.putExtra("type", "Syllabus");
            }
            startActivity(intent);
        }
    }

    /**
     * Opens a downloaded PDF, or queues the download in the download table and starts the service
     * when it is idle.
     */
    private void openOrDownload() {
        boolean isTextBook = currentType.equals(Constant.TYPE_TEXTBOOK);
        // Textbook flags are strings ("1" means downloaded) while syllabus flags are ints (1); a
        // status of 2, downloading, counts as not downloaded and takes the download branch.
        boolean downloaded = isTextBook ? "1".equals(textBookList.get(currentPosition).getIsDownload()) : syllabusList.get(currentPosition).getIsDownload() == 1;
        if (downloaded) {
            openPdf(currentType, currentPosition);
        } else if (Utility.checkInternetConnection(getActivity())) {
            // Builds the queue entry: type, ID, title and download address of the current row.
            DownloadDataModel downloadDataModel = new DownloadDataModel();
            downloadDataModel.setType(currentType);
            if (isTextBook) {
                TextBook textBook = textBookList.get(currentPosition);
                downloadDataModel.setId(textBook.getBookId());
                downloadDataModel.setTitle(textBook.getBookName());
                downloadDataModel.setDownloadPath(textBook.getPdfLink());
            } else {
                SyllabusList model = syllabusList.get(currentPosition);
                downloadDataModel.setId(model.getSubId());
                downloadDataModel.setTitle(model.getSubName());
                // Syllabus addresses are built here from the subject ID, e.g. subject 7 gives HOST
                // + "/uploads/Subject_Syllabus/7/Syllabus_7" + PDF; textbooks use the link set in
                // setStudyData.
                downloadDataModel.setDownloadPath(ApiClient.HOST + "/uploads/Subject_Syllabus/" + model.getSubId() + "/Syllabus_" + model.getSubId() + Constant.PDF);
            }
            // Analytics logs the title, and the snack bar reports that the download has started.
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Download Button Click", downloadDataModel.getTitle());
            Utility.showSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.downloading_start));
            // The row is stored before the service check; when queueRunning is not 0, no new start
            // is issued.
            downloadDataDBController.insertData(downloadDataModel);
            if (DownloadDataService.queueRunning == 0) {
                Intent intent = new Intent(getActivity(), DownloadDataService.class);
                // The receiver created here sends results back into this fragment's lists through
                // DownloadReceiver, on the main thread's Handler.
                intent.putExtra("receiver", new DownloadReceiver(new Handler()));
                getActivity().startService(intent);
            }
        } else {
            showAlertInternet();
        }
    }

    @Override
    public void onDeleteClick(View view, int position, String type) {
        dailogDelete = new BottomSheetDialog(getActivity());
        dailogDelete.setContentView(R.layout.dailog_delete_feed);
        LinearLayout llClose = dailogDelete.findViewById(R.id.ll_cancel);
        LinearLayout llDelete = dailogDelete.findViewById(R.id.ll_deleteFeed);
        TextView txtMsg = dailogDelete.findViewById(R.id.txtMsg);
        txtMsg.setText("Are you sure you want to delete ?");
        dailogDelete.show();
        llDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dailogDelete.dismiss();
                // Delete runs only after confirmation; type and position are captured from the
                // tap.
                onDelete(type, position);
            }
        });
        llClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dailogDelete.dismiss();
            }
        });
    }

    private void onDelete(String type, int pos) {
        File file = new File(getPdfPath(type, pos));
        // The file is removed if present, and the flag is reset whether or not a file was found.
        if (file.exists())
            file.delete();
        if (type.equals(Constant.TYPE_TEXTBOOK)) {
            TextBook textBook = textBookList.get(pos);
            textBook.setIsDownload("0");
            // The link goes back to the server address so a later download can be queued from it;
            // the table gets the same link and flag "0".
            textBook.setPdfLink(ApiClient.HOST + Constant.UPLOAD + "TextBook/" + textBook.getBookId() + "/TextBook_" + textBook.getBookId() + Constant.PDF);
            StudyDBController.getInstance(getActivity()).updateTbDownLoadStatus(textBook.getBookId(), textBook.getPdfLink(), "0");
            textBookAdapter.notifyDataSetChanged();
        } else {
            SyllabusList model = syllabusList.get(pos);
            model.setIsDownload(0);
            // A syllabus keeps its stored path; only its flag goes back to 0.
            StudyDBController.getInstance(getActivity()).updateDownloadedSyllabusStatus(model.getSubId(), 0, model.getPdfPath());
            syllabusAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks a textbook or syllabus row from the "com.aa.D" broadcast: inProgress 2 downloading,
     * 0 not downloaded, anything else downloaded.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            int progress = intent.getIntExtra("inProgress", 0);
            // Maps the extra to a status, e.g. inProgress 5 becomes 1 and a missing extra becomes
            // 0.
            int status = progress == 2 ? 2 : progress == 0 ? 0 : 1;
            updateStatus(type, intent.getStringExtra("id"), intent.getStringExtra("pdfpath"), status);
        }
    };

    /**
     * Finds the row by ID in the current list and updates its flag and path in memory only; the
     * tables are not written here. A type other than textbook or syllabus is ignored.
     */
    private void updateStatus(String type, String id, String pdfpath, int status) {
        if (Constant.TYPE_TEXTBOOK.equals(type)) {
            for (int i = 0; i < textBookList.size(); i++) {
                if (textBookList.get(i).getBookId().equals(id)) {
                    // Textbook flags are strings, so the status is converted, e.g. 2 becomes "2";
                    // every matching row is updated and the adapter refreshed.
                    textBookList.get(i).setIsDownload(String.valueOf(status));
                    textBookList.get(i).setPdfLink(pdfpath);
                    textBookAdapter.notifyDataSetChanged();
                }
            }
        } else if (Constant.TYPE_SYLLABUS.equals(type)) {
            for (int i = 0; i < syllabusList.size(); i++) {
                if (syllabusList.get(i).getSubId().equals(id)) {
                    syllabusList.get(i).setIsDownload(status);
                    syllabusList.get(i).setPdfPath(pdfpath);
                    syllabusAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Receives results from the download services on the Handler's thread; a result whose
     * "progress" is true marks the textbook or syllabus named in the bundle as downloaded.
     */
    public class DownloadReceiver extends ResultReceiver {

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // The result code picks the list; a missing "progress" key reads as false and the
            // result is ignored.
            if (resultCode == TextBookDownloadService.UPDATE_TB_PROGRESS && resultData.getBoolean("progress")) {
                // Both paths use status 1, the same value the broadcast gives for a finished
                // download.
                updateStatus(Constant.TYPE_TEXTBOOK, resultData.getString("textbookid"), resultData.getString("pdfpath"), 1);
            } else if (resultCode == SyllabusDownloadService.UPDATE_PROGRESS && resultData.getBoolean("progress")) {
                updateStatus(Constant.TYPE_SYLLABUS, resultData.getString("subjectid"), resultData.getString("pdfpath"), 1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a see-all screen, where downloads and deletes may have changed the stored
        // state: the lists are read again.
        if (TextBookSeeAllActivity.isFromTb || SyllabusSeeAllActivity.isFromSyllabus) {
            // Both flags are cleared together so one return triggers a single reload.
            TextBookSeeAllActivity.isFromTb = false;
            SyllabusSeeAllActivity.isFromSyllabus = false;
            setUpAdapter();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in intiUi, which runs on every view creation.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes a progress dialog still showing when the screen stops.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
