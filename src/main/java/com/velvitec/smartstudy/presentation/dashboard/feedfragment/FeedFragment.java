/*
 * Shows the community feed in one RecyclerView. getData turns the stored board, medium and class
 * ids into multipart text parts, and getFeedList requests page 1 and flattens the reply into
 * feedDataList, which FeedAdapter draws: grouped sections when filter is 3, a plain list when it
 * is 2. Scrolling to the end raises page and calls getFeedList again with the same parts, guarded
 * by loading. Row taps come back through the adapter interfaces to send likes through LikeDisLike
 * and likeDisLike, to share, to open the edit and delete popup, or to open detail, comment and
 * video screens; positionIdex and commentCheckActivity record which row and nested list a launched
 * screen belongs to, so onActivityResult can write the returned counts back. Filter, create, edit
 * and retry results clear feedDataList, build a new adapter through setData and load page 1 again,
 * while the like handlers repoint feedDataVideos and feedDataBlocks at the tapped row's nested
 * list so the reply knows which models to update.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.adapter.FeedAdapter;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.adapter.SysllbusSubjectAdapter;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.details.FeedBlockDetails;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.details.FeedLisDetails;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment.CommentActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.CreateFeedActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.EditFeedActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.filter.FilterActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedData;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedDataBlockModel;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.model.FeedDataVideoModel;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.notification.NotificationActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.videodetails.FeedVideoDetails;
import com.velvitec.smartstudy.presentation.login.TermsWebViewActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.reSysllbabus.RfSyllabus;
import com.velvitec.smartstudy.repository.pojo.reSysllbabus.SyllabusList;
import com.velvitec.smartstudy.repository.pojo.rfdeletefeed.RfDeleteFeed;
import com.velvitec.smartstudy.repository.pojo.rffeedlistdata.FeedList;
import com.velvitec.smartstudy.repository.pojo.rffeedlistdata.RfFeedListData;
import com.velvitec.smartstudy.repository.pojo.rflikedislike.LikedisLike;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.FeedDeleteAndEditPopup;
import com.velvitec.smartstudy.utility.FeedEditDeletePopup;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance takes the callbacks of several sources: the row listeners of FeedAdapter
 * (registered in cliclListener), the subject sheet's SysllbusSubjectAdapter (registered in
 * DailogAskQuestionSubject), the retry of Utility's no-internet dialog (registered in
 * showAlertInternet) and the edit and delete choices of FeedDeleteAndEditPopup. Each callback
 * receives a position and resolves it against feedDataList or a nested list held by one of its
 * rows.
 */
public class FeedFragment extends Fragment implements View.OnClickListener, FeedAdapter.onRecyclerViewItemClickListener,
        SysllbusSubjectAdapter.onRecyclerViewItemClickListener, Utility.onRetryButtonClick, FeedEditDeletePopup {


    private TextView tvTitleHeader, tx_subject, tx_question, notification_count, tx_done, tx_usernameProfile;
    private RecyclerView recyclerView_feed, recyclerViewSubject;
    private ImageView im_back;
    private ImageView im_filter, im_notification, im_logo, im_needsupport;
    /**
     * Set in initilized by casting getActivity(), so the host activity must be a HomeTabActivity;
     * any other host makes that cast throw a ClassCastException while the view is being created.
     */
    public HomeTabActivity homeTabActivity;
    private Button btn_retry;
    private CircleImageView im_profile;
    private LinearLayout  ll_main_layout, ll_profile;
    private RelativeLayout ll_experience, rlOverlay;
    private Button btn_experience;
    private RelativeLayout rl_ask_question;
    private BottomSheetDialog dialogAskQuestion, dialogAskQuestSubject;
    /**
     * Static, so the field is shared by every FeedFragment and holds the card found by whichever
     * instance ran initilized most recently.
     */
    public static CardView cardviewAskQuestion;
    private ProgressDialog progressDialog;
    /**
     * Multipart text/plain parts for the feed request. getData fills the defaults (empty feed type
     * and subject, date filter "30", page "1"), and the filter result in onActivityResult replaces
     * them. The scroll listener passes the current parts again, so later pages keep whatever
     * filter produced page 1.
     */
    private RequestBody pageIndex, boardId_m, mediumId_m, classId_m, feedTypeID, subjectID, dateFilter;
    RfApi apiInterface;
    private RelativeLayout noDataFound;
    private Preference preference;
    /**
     * The same ids as plain strings; they are used only for the syllabus request, while the
     * RequestBody versions go to getFeedList.
     */
    private String boardId, mediumId, classId;
    /**
     * Filled from the preference cache in DailogAskQuestionSubject; onItemQuestionDailogListner
     * reads the tapped subject's id and name from it by position, so it must hold the same list
     * the subject adapter shows.
     */
    private List<SyllabusList> syllabusArrayList;
    private SysllbusSubjectAdapter syllabusAdapter;
    /**
     * The adapter's row list. Reloads clear it in place and each page appends to it, so every
     * position that a row callback receives indexes this list as long as no reload happened
     * between the tap and its use.
     */
    private ArrayList<FeedData> feedDataList;
    /**
     * Handed to the adapter in setData, then replaced by a new list for each video row that
     * getFeedList builds, and repointed at a row's next videos by the next-video like handlers;
     * the "video" branch of likeDisLike indexes whatever it points at when the reply arrives.
     */
    private ArrayList<FeedDataVideoModel> feedDataVideos;
    private ArrayList<FeedDataVideoModel> feedDataNextVideos;
    /**
     * Same pattern as feedDataVideos for blog rows: each page gives a new list that the row keeps,
     * and the block like handlers repoint this field at the tapped row's list before the reply
     * updates it.
     */
    private ArrayList<FeedDataBlockModel> feedDataBlocks;
    private FeedAdapter feedAdapter;
    /**
     * Direction of the last like tap, true for like and false for dislike. LikeDisLike copies it
     * into its own field at construction, so a later tap does not change a request already
     * created.
     */
    boolean isLike = false;
    /**
     * Selects how a 200 reply becomes rows: 3 reads the grouped sections and adds the carousel
     * rows, 2 reads the flat getFeedList section, and any other value adds no rows. It starts at 3
     * and is set from the filter screen's "filter" extra.
     */
    int filter = 3;
    private ProgressBar progressforShare,progressDailogFeed;
    private LinearLayoutManager layoutManager;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Scroll measures refreshed on each downward scroll: children currently laid out, total item
     * count and the first visible position, compared in onScrolled to detect the end of the list.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount, viewCount;
    /**
     * Starts true, so the scroll listener cannot page before the first feed reply; onResponse and
     * onFailure of getFeedList set it false, and onScrolled sets it true again just before asking
     * for the next page.
     */
    private boolean loading = true;
    /**
     * Number of the last page asked for. It starts at 1 because getData requests page 1, the
     * scroll listener raises it by one per request, and the filter, create and retry reloads reset
     * it to 1.
     */
    private int page = 1;
    private String pageNo;
    /**
     * Copy of page made when the scroll listener requests a page; the detail and comment launches
     * send it as the "page" extra. It is 0 until the first scroll request.
     */
    private int pageIndexing;
    /**
     * Request codes given to startActivityForResult; onActivityResult tests each with its own if,
     * so the branches are independent.
     */
    public static int REQUEST_CODE_FILTER = 1;
    public static int REQUEST_CODE_CREATE_FEED = 2;
    public static int REQUEST_CODE_COMMENT_SHARE_TIP = 3;
    public static int REQUEST_CODE_COMMENT_ANSWER = 4;
    public static int REQUEST_VIDEO_PLAY = 7;
    private String commentStatus = "2";
    /**
     * Row index of the last row whose comment, detail or video screen was opened for a result;
     * onActivityResult writes the returned values into feedDataList at this index and refreshes
     * that item.
     */
    private int positionIdex = 0;
    /**
     * Tells onActivityResult which model the result belongs to: 1 the row itself, 2 a video in the
     * row's getFeedDataVideos, 3 a video in getFeedDataNextVideos, 5 a blog in
     * getFeedDataBlockModels, 6 a top video with like and view data, 7 a row-level video.
     */
    private int commentCheckActivity = 1;
    private String screenEvent = "Feed Screen";
    /**
     * Set when the ask-question entry is tapped; a successful syllabus reply then opens the
     * subject sheet at once instead of only caching the list.
     */
    private boolean openDailog = false;
    private int unreadNotificationCount;
    private RelativeLayout rl_share_tip;
    private SwipeRefreshLayout feedSwipe_container;
    private BottomSheetDialog dailogDeleteFeed;
    private BottomSheetDialog dailogEditDeleteFeed;
    FeedDeleteAndEditPopup feedDeleteAndEditPopup;
    boolean swipToreferce;
    /**
     * Row chosen from a row menu. onClickfeedDeleteData and onClickfeedEditData read it when the
     * popup reports a choice, which comes after the menu tap stored it.
     */
    int positionItem = 0;
    /**
     * Either "shareTip" or "askQuestion", set with positionItem by the two menu handlers and sent
     * as the "screen" extra to EditFeedActivity.
     */
    private String screenQuestShareTip = "";


    public FeedFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, logs the screen view, and hands all setup and the first feed load to
     * initilized, so the first request starts before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_feed, container, false);

        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        initilized(view);

        // SplashActivity holds the controller in a static field; it is created here when still
        // null, so insertDataActivity below always has an instance to call.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        return view;
    }

    /**
     * Order matters here: views and listeners first, then the four row lists, then setData, which
     * needs those lists for the adapter, then getData, whose feed reply calls
     * feedAdapter.notifyDataSetChanged and so needs the adapter. The badge and the paging listener
     * are set up last.
     */
    private void initilized(View view) {
        // Retrofit interface used for every request in this fragment: the feed pages, syllabus,
        // likes and deletes.
        apiInterface = ApiClient.getClient().create(RfApi.class);
        preference = Preference.getInstance(getActivity());
        progressforShare = (ProgressBar) view.findViewById(R.id.progressforShare);
        progressDailogFeed = (ProgressBar) view.findViewById(R.id.progressDailogFeed);

        noDataFound = (RelativeLayout) view.findViewById(R.id.noDataFound);
        btn_retry = (Button) view.findViewById(R.id.btn_retry);
        im_profile = (CircleImageView) view.findViewById(R.id.im_profile);
        cardviewAskQuestion = (CardView) view.findViewById(R.id.cardviewAskQuestion);
        ll_experience = (RelativeLayout) view.findViewById(R.id.ll_experience);
        rlOverlay = (RelativeLayout) view.findViewById(R.id.rlOverlay);
        btn_experience = (Button) view.findViewById(R.id.btn_experience);

        ll_main_layout = (LinearLayout) view.findViewById(R.id.ll_main_layout);
        ll_profile = (LinearLayout)view.findViewById(R.id.ll_profile);
        rl_ask_question = (RelativeLayout) view.findViewById(R.id.rl_ask_question);
        im_filter = (ImageView) view.findViewById(R.id.im_filter);
        im_notification = (ImageView) view.findViewById(R.id.im_notification);
        im_logo = (ImageView) view.findViewById(R.id.im_logo);
        im_needsupport = (ImageView) view.findViewById(R.id.im_needsupport);
        im_logo.setVisibility(View.VISIBLE);
        tvTitleHeader = (TextView) view.findViewById(R.id.tvTitleHeader);
        tx_done = (TextView) view.findViewById(R.id.tx_done);
        tx_usernameProfile = (TextView)view.findViewById(R.id.tx_usernameProfile);
        im_filter.setVisibility(View.VISIBLE);
        im_notification.setVisibility(View.VISIBLE);
        im_needsupport.setVisibility(View.VISIBLE);
        tvTitleHeader.setText(getResources().getString(R.string.community));
        recyclerView_feed = (RecyclerView) view.findViewById(R.id.recyclerView_feedtab);

        // Kept in a field because the scroll listener reads getChildCount, getItemCount and
        // findFirstVisibleItemPosition from this exact manager.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView_feed.setLayoutManager(layoutManager);
        recyclerView_feed.setNestedScrollingEnabled(false);
        // Tells the RecyclerView that its own size does not depend on the adapter content, so
        // adding rows does not force a new layout of the view itself.
        recyclerView_feed.setHasFixedSize(true);
        rl_ask_question.setOnClickListener(this);
        im_filter.setOnClickListener(this);
        im_notification.setOnClickListener(this);
        btn_experience.setOnClickListener(this);
        btn_retry.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        im_needsupport.setOnClickListener(this);
        // The four lists are created before setData runs, so FeedAdapter receives real lists
        // rather than null.
        feedDataList = new ArrayList<>();
        feedDataVideos = new ArrayList<>();
        feedDataBlocks = new ArrayList<>();
        feedDataNextVideos = new ArrayList<>();
        homeTabActivity = (HomeTabActivity) getActivity();

        // The popup is given this fragment so that the edit and delete choices call back into
        // onClickfeedEditData and onClickfeedDeleteData; cliclListener registers the same
        // interface once more.
        feedDeleteAndEditPopup = new FeedDeleteAndEditPopup(getActivity(),FeedFragment.this);

        //Show or hide based on partner
        if(!homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.cdci") && !homeTabActivity.getPackageName().equalsIgnoreCase("com.velvitec.smartstudy")){
            // The package name matches neither of the two listed names, so the support icon is
            // hidden and im_logo keeps the image the layout gave it.
            im_needsupport.setVisibility(View.GONE);
        }else{
            // A remote icon is loaded only when the device is online and a non-empty icon path is
            // stored; otherwise the launcher mipmap is shown, so the header never waits on a
            // network image while offline.
            if (Utility.checkInternetConnection(getContext()) && preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty())
                Picasso.get().load(preference.getAppIconImagePath() + "").into(im_logo);
            else
                im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        }

        // setData must come before getData because the feed reply started by getData calls
        // notifyDataSetChanged on feedAdapter.
        setData();
        getData();

        notification_count = (TextView) view.findViewById(R.id.notification_count);
        // The unread count comes from the local notification database, not the server; with 3
        // unread the badge reads "3", and with 0 it is hidden.
        unreadNotificationCount = NotificationDBController.getInstance(getActivity()).getUnreadNotificationCount();
        if (unreadNotificationCount > 0) {
            notification_count.setText("" + unreadNotificationCount);
            notification_count.setVisibility(View.VISIBLE);
        } else {
            notification_count.setVisibility(View.GONE);
        }
        // Endless paging: each downward scroll checks whether the last row is on screen and, if no
        // request is in flight, asks for the next page with the filter parts already in use.
        recyclerView_feed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Upward scrolls and layout passes with dy of 0 never trigger paging.
                if (dy > 0) {
                    disposable = new CompositeDisposable();
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // loading is the single in-flight guard. It is set before the request and
                    // cleared in the getFeedList callbacks (or at once when offline), so repeated
                    // onScrolled calls during one request do not send duplicates.
                    if (!loading) {
                        // True when the visible block reaches the last item. Example: 5 children
                        // shown from position 15 in a list of 20 gives 5 + 15 = 20, which is not
                        // below 20, so page 2 is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = true;
                            // page is raised before the request is sent; with page 1 the next part
                            // sent is "2", and pageIndex keeps that body afterwards.
                            page = page + 1;
                            pageIndexing = page;
                            pageIndex = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(pageIndexing));
                            if (Utility.checkInternetConnection(getActivity())) {
                                // isForLoading is false, so the small inline bar shows instead of
                                // the blocking dialog, and the reply appends to the rows already
                                // shown.
                                getFeedList(preference.getHeader(), boardId_m, mediumId_m, classId_m, feedTypeID, subjectID, dateFilter, pageIndex, false);
                            } else {
                                // Nothing was sent, so the page is asked for again on the next scroll.
                                loading = false;
                                page = page - 1;
                                showAlertInternet();
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Shows the no-internet dialog and registers this fragment, so the dialog's retry button calls
     * onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(getActivity());
        Utility.setOnRetryClick(this);
    }

    /**
     * Shows the guide overlay while the preference flag is unset; tapping the overlay or tx_done
     * hides it and saves the flag, so the guide appears once per install.
     */
    private void checkappGuidenes() {
        if (!preference.isFeedscreen()) {
            rlOverlay.setVisibility(View.VISIBLE);
        } else {
            rlOverlay.setVisibility(View.GONE);
            preference.setFeedscreen(true);
        }
    }


    /**
     * Reads the stored ids and profile, sets the default filter parts, and then either loads page
     * 1 (community instructions accepted) or shows the experience panel and fetches the syllabus.
     * The btn_experience path calls it again after saving the acceptance.
     */
    private void getData() {
        try {
            // Wrapped in the outer try so that a failure while building these parts or loading the
            // avatar still lets the default filter parts below be set.
            boardId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getBoardId());
            mediumId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getMediumId());
            classId_m = RequestBody.create(MediaType.parse("text/plain"), preference.getClassId());

            try {
                // A non-empty profile URL shows the avatar and hides the initials block; otherwise
                // the initials block shows the first character of the user name.
                if (preference.getUserProfile() != null && preference.getUserProfile().length() > 0) {
                    if(preference.getUriProfileImage()==null) {
                        Glide.with(getActivity())
                                .load(preference.getUserProfile())
                                .into(im_profile);
                    }else{
                        // A stored local image URI takes precedence over the remote profile URL;
                        // Glide loads the URL only when no URI is stored.
                        Uri myUri = Uri.parse(preference.getUriProfileImage());
                        im_profile.setImageURI(myUri);
                    }
                    ll_profile.setVisibility(View.GONE);
                }
                else{
                    ll_profile.setVisibility(View.VISIBLE);
                    tx_usernameProfile.setText(Utility.getFirstCharcterName(preference.getUserName()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Defaults for an unfiltered feed: empty feed type and subject, date filter "30" and page
        // "1". The filter reset and the create-feed reload in onActivityResult set the same
        // values.
        feedTypeID = RequestBody.create(MediaType.parse("text/plain"), "");
        subjectID = RequestBody.create(MediaType.parse("text/plain"), "");
        dateFilter = RequestBody.create(MediaType.parse("text/plain"), "30");
        pageIndex = RequestBody.create(MediaType.parse("text/plain"), "1");
        // Plain-string copies of the same ids, passed to GetSyllabusList in this method, in
        // onClick and in the ask-question sheet.
        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();


        // The flag is set once btn_experience is tapped; before that the feed list is hidden and
        // no feed request is sent.
        if (preference.isFeedInstructions()) {
            ll_main_layout.setVisibility(View.VISIBLE);
            im_filter.setVisibility(View.VISIBLE);
            ll_experience.setVisibility(View.GONE);
            if (Utility.checkInternetConnection(getActivity())) {
                // isForLoading is true, so the cancelable-false progress dialog blocks the screen
                // until the reply or the failure dismisses it.
                getFeedList(preference.getHeader(), boardId_m, mediumId_m, classId_m, feedTypeID, subjectID, dateFilter, pageIndex, true);
            } else {
                showAlertInternet();
            }
        } else {
            im_filter.setVisibility(View.INVISIBLE);
            ll_main_layout.setVisibility(View.GONE);
            ll_experience.setVisibility(View.VISIBLE);
            // Prefetches the syllabus into preference so the filter gate and the subject sheet
            // already have a list when the user first reaches them.
            new GetSyllabusList(preference.getHeader(), boardId, mediumId, classId).execute();
        }

    }

    /**
     * A new FeedAdapter has no listeners, so setData calls this after every adapter it builds; any
     * new row callback added to the adapter needs a line here or its taps go nowhere.
     */
    private void cliclListener() {
        feedAdapter.setOnItemFlagLisnter(FeedFragment.this);
        feedAdapter.setViewLikeItemClickListener(FeedFragment.this);
        feedAdapter.setViewUnLikeItemClickListener(FeedFragment.this);
        feedAdapter.setViewOuestionImageItemClickListener(FeedFragment.this);
        feedAdapter.setViewFlagAnsItemClickListener(FeedFragment.this);
        feedAdapter.setViewLikeAnsItemClickListener(FeedFragment.this);
        feedAdapter.setViewUnLikeAnsItemClickListener(FeedFragment.this);
        feedAdapter.setViewAnsImageItemClickListener(FeedFragment.this);
        feedAdapter.setViewAnsbuttonItemClickListener(FeedFragment.this);
        feedAdapter.setViewAnsstatusItemClickListener(FeedFragment.this);
        feedAdapter.setViewCommentItemClickListener(FeedFragment.this);
        feedAdapter.setViewUnLikeVideoItemClickListener(FeedFragment.this);
        feedAdapter.setViewLikeVideoItemClickListener(FeedFragment.this);
        feedAdapter.setViewCommentVideoItemClickListener(FeedFragment.this);
        feedAdapter.setViewPlayVideoItemClickListener(FeedFragment.this);
        feedAdapter.setViewCommentBlockItemClickListener(FeedFragment.this);
        feedAdapter.setViewLikeBlockItemClickListener(FeedFragment.this);
        feedAdapter.setViewUnLikeBlockItemClickListener(FeedFragment.this);
        feedAdapter.setViewImageBlcokItemClickListener(FeedFragment.this);
        feedAdapter.setViewContentBlcokItemClickListener(FeedFragment.this);
        feedAdapter.setViewFiltercommentVideoItemClickListener(FeedFragment.this);
        feedAdapter.setViewFilterUnLikeVideoItemClickListener(FeedFragment.this);
        feedAdapter.setViewFilterLikeVideoItemClickListener(FeedFragment.this);
        feedAdapter.setViewFilterVideoPlayItemClickListener(FeedFragment.this);
        feedAdapter.setViewFiltercommentBlockItemClickListener(FeedFragment.this);
        feedAdapter.setViewFilterLikeBlockItemClickListener(FeedFragment.this);
        feedAdapter.setViewFilterUnLikeBlockItemClickListener(FeedFragment.this);
        feedAdapter.setViewFilterImageBlockItemClickListener(FeedFragment.this);
        feedAdapter.setViewReadMoreAnsItemClickListener(FeedFragment.this);
        feedAdapter.setViewReadMoreSharetipItemClickListener(FeedFragment.this);
        feedAdapter.setViewUnLikeNextVideoItemClickListener(FeedFragment.this);
        feedAdapter.setViewLikeNextVideoItemClickListener(FeedFragment.this);
        feedAdapter.setViewNextVideoPlayItemClickListener(FeedFragment.this);
        feedAdapter.setViewCommentNextVideoItemClickListener(FeedFragment.this);
        feedAdapter.setViewAnssShareItemClickListener(FeedFragment.this);
        feedAdapter.setViewSharetipItemClickListener(FeedFragment.this);
        feedAdapter.setViewSharePromotionItemClickListener(FeedFragment.this);
        feedAdapter.setViewShareVideoItemClickListener(FeedFragment.this);
        feedAdapter.setViewShareBlockItemClickListener(FeedFragment.this);
        feedAdapter.setViewShareBlockFilterItemClickListener(FeedFragment.this);
        feedAdapter.setViewFilterShareVideoItemClickListener(FeedFragment.this);
        feedAdapter.setViewNextVideoShareItemClickListener(FeedFragment.this);
        feedAdapter.setViewContentPromotionItemClickListener(FeedFragment.this);
        feedAdapter.setViewmenuItemClickListener(FeedFragment.this);
        // Sets the notification icon's listener to this fragment again; initilized already did, so
        // each call only repeats it.
        im_notification.setOnClickListener(FeedFragment.this);
        feedAdapter.setViewMenuTipItemClickListener(FeedFragment.this);
        feedDeleteAndEditPopup.setFeedEditDeletePopupInterFace(FeedFragment.this);
    }

    /**
     * Builds a fresh adapter over the current lists and attaches it. The page-1 reloads call it
     * after clearing feedDataList, so the recycler starts from an adapter with an empty list
     * before the reply fills it.
     */
    private void setData() {
        feedAdapter = new FeedAdapter(getActivity(), feedDataList, feedDataVideos, feedDataBlocks, feedDataNextVideos);
        recyclerView_feed.setAdapter(feedAdapter);
        cliclListener();
    }

    /**
     * Dispatches by view id. Cases whose ids get no listener in this file stay in place but are
     * not reached through the views set up here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Saves acceptance before calling getData, so getData takes the branch that loads page
            // 1; checkappGuidenes then shows the guide overlay if it has not been dismissed
            // before.
            case R.id.btn_experience:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Expirence Community Button", null);
                ll_main_layout.setVisibility(View.VISIBLE);
                ll_experience.setVisibility(View.GONE);
                im_filter.setVisibility(View.VISIBLE);
                preference.setFeedInstructions(true);
                preference.save(getActivity());
                getData();
                checkappGuidenes();
                break;
            case R.id.tx_subject:
                DailogAskQuestionSubject(syllabusArrayList);
                break;
            // openDailog is set first, so if the ask path later has to fetch the syllabus, the
            // reply opens the subject sheet by itself.
            case R.id.rl_ask_question:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Create Feed", null);
                openDailog = true;
                DailogAskQuestion();
                break;
            // The filter screen needs a cached syllabus. A non-empty cache opens FilterActivity
            // for a result; an empty cache, or a null one whose size() call throws, fetches the
            // syllabus instead, and the user taps the icon again once it is cached.
            case R.id.im_filter:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Filter Button", null);
                try {
                    if (preference.getSyllabusArrayList().size() > 0) {
                        Intent intent = new Intent(getActivity(), FilterActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_FILTER);
                    } else {
                        new GetSyllabusList(preference.getHeader(), boardId, mediumId, classId).execute();
                    }
                } catch (Exception e) {
                    new GetSyllabusList(preference.getHeader(), boardId, mediumId, classId).execute();
                    e.printStackTrace();
                }
                break;
            case R.id.im_needsupport:
                // Opens the in-app web view at the URL stored in the faq string resource.
                Intent siteIntent = new Intent(getActivity(), TermsWebViewActivity.class);
                siteIntent.putExtra("url", getResources().getString(R.string.faq));
                startActivity(siteIntent);
                break;
            case R.id.btn_retry:
                // The panel is hidden first; offline, the tap only hides it. Online, page 1 is
                // requested with the current filter parts and its rows are appended to
                // feedDataList.
                noDataFound.setVisibility(View.GONE);
                if (Utility.checkInternetConnection(getActivity())) {
                    pageIndex = RequestBody.create(MediaType.parse("text/plain"), "1");
                    getFeedList(preference.getHeader(), boardId_m, mediumId_m, classId_m, feedTypeID, subjectID, dateFilter, pageIndex, true);
                }
                break;
            case R.id.im_notification:
                // The badge is hidden at once on opening the list; it is not recounted in this
                // file when the user returns.
                notification_count.setVisibility(View.GONE);
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Notification", "Feed");
                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                startActivity(intent);

                break;
            case R.id.tx_question:
                DailogAskQuestion();
                break;
            // Tapping the overlay or tx_done both hide it and save the flag, which
            // checkappGuidenes reads the next time the guide could be shown.
            case R.id.rlOverlay:
                rlOverlay.setVisibility(View.GONE);
                preference.setFeedscreen(true);
                preference.save(getActivity());
                break;
            case R.id.tx_done:
                rlOverlay.setVisibility(View.GONE);
                preference.setFeedscreen(true);
                preference.save(getActivity());
                break;
            default:
                break;
        }
    }


    /**
     * Bottom sheet with two choices: ask a question, which leads to the subject sheet, and share a
     * tip, which opens CreateFeedActivity directly.
     */
    private void DailogAskQuestion() {
        dialogAskQuestion = new BottomSheetDialog(getActivity());
        dialogAskQuestion.setContentView(R.layout.dailog_ask_question);

        // Local views from the sheet's own layout; the fragment field rl_ask_question is a
        // different view and keeps its own listener.
        RelativeLayout rl_share_tip = (RelativeLayout) dialogAskQuestion.findViewById(R.id.rl_share_tip);
        RelativeLayout rl_ask_question = (RelativeLayout) dialogAskQuestion.findViewById(R.id.rl_ask_question);

        rl_ask_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Offline, nothing is sent and the sheet is only dismissed. Online, the cached
                    // syllabus goes to the subject sheet; a null cache throws inside the
                    // condition, and the catch fetches the syllabus, whose reply opens the sheet
                    // because openDailog is set.
                    if (Utility.checkInternetConnection(getActivity())) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Ask Question Create", null);
                        syllabusArrayList = preference.getSyllabusArrayList();
                        if (syllabusArrayList.size() >= 0 && syllabusArrayList != null) {
                            DailogAskQuestionSubject(syllabusArrayList);
                        } else {
                            new GetSyllabusList(preference.getHeader(), boardId, mediumId, classId).execute();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    new GetSyllabusList(preference.getHeader(), boardId, mediumId, classId).execute();
                }
                // Runs after either outcome, so the first sheet always closes whether the subject
                // sheet opened, a fetch started or nothing happened.
                dialogAskQuestion.dismiss();
            }
        });
        rl_share_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Share Tip Create", null);
                Intent intent = new Intent(getActivity(), CreateFeedActivity.class);
                // Feed type "3" with screen "shareTip" marks a tip; the ask-question path sends
                // "2". Both return through REQUEST_CODE_CREATE_FEED, whose result reloads page 1.
                intent.putExtra("feedtype", "3");
                intent.putExtra("screen", "shareTip");
                startActivityForResult(intent, REQUEST_CODE_CREATE_FEED);
                dialogAskQuestion.dismiss();
            }
        });
        dialogAskQuestion.show();
    }

    /**
     * Always shows the syllabus cached in preference; the argument and the field syllabusArrayList
     * are both set to it on the first line, because onItemQuestionDailogListner resolves the
     * tapped position against that field.
     */
    private void DailogAskQuestionSubject(List<SyllabusList> syllabusArrayList) {
        syllabusArrayList = this.syllabusArrayList = preference.getSyllabusArrayList();
        dialogAskQuestSubject = new BottomSheetDialog(getActivity());
        dialogAskQuestSubject.setContentView(R.layout.dailog_ask_question_subject);
        im_back = (ImageView) dialogAskQuestSubject.findViewById(R.id.im_back);
        recyclerViewSubject = (RecyclerView) dialogAskQuestSubject.findViewById(R.id.recyclerViewSubject);
        recyclerViewSubject.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shows the list just read from preference and reports taps to
        // onItemQuestionDailogListner, which indexes the field holding that same list.
        syllabusAdapter = new SysllbusSubjectAdapter(getActivity(), syllabusArrayList);
        recyclerViewSubject.setAdapter(syllabusAdapter);

        syllabusAdapter.setViewQuestDailogItemClickListener(FeedFragment.this);
        dialogAskQuestSubject.show();
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAskQuestSubject.dismiss();
            }
        });
    }

    /**
     * Sends a like only while the row's liked flag is "0"; a tap on a row already liked sends
     * nothing. The position indexes feedDataList, and gridtype "question" makes the reply update
     * that row.
     */
    @Override
    public void onItemLikeClicklisntener(View itemView, int position) {
        if (Utility.checkInternetConnection(getActivity())) {
            String feedID = feedDataList.get(position).getFeedID();
            String userID = feedDataList.get(position).getUserID();
            isLike = true;
            if (feedDataList.get(position).getLikebyCurrentUser().equals("0")) {
                // Every like and dislike in this file sends likeType "1"; the direction goes in
                // isLike.
                new LikeDisLike(preference.getHeader(), feedID, "1", isLike, position, "question").execute();
            }

        } else {
            showAlertInternet();
        }


    }

    /**
     * Mirror of the like handler: a dislike goes out only while the row's disliked flag is "0",
     * and isLike false selects the dislike.
     */
    @Override
    public void onItemUnLikeClicklisntener(View itemView, int position) {
        if (Utility.checkInternetConnection(getActivity())) {

            String feedID = feedDataList.get(position).getFeedID();

            String userID = feedDataList.get(position).getUserID();
            isLike = false;
            if (feedDataList.get(position).getUnLikeCurretUser().equals("0")) {
                new LikeDisLike(preference.getHeader(), feedID, "1", isLike, position, "question").execute();
            }
        } else {
            showAlertInternet();
        }
    }

    /**
     * Opens FeedLisDetails with the row's title, content, image, role and id under the tip header
     * string; nothing comes back, so no result is handled.
     */
    @Override
    public void onItemQuestionImageClicklisntener(View itemView, int position) {
        Intent intent = new Intent(getActivity(), FeedLisDetails.class);
        intent.putExtra("title", feedDataList.get(position).getPromotionTitle());
        intent.putExtra("details", feedDataList.get(position).getFeedContent());
        intent.putExtra("image", feedDataList.get(position).getPrimaryImage());
        intent.putExtra("roll", feedDataList.get(position).getRollName());
        intent.putExtra("feedID", feedDataList.get(position).getFeedID());
        intent.putExtra("header", getResources().getString(R.string.header_Tip_Suggestion));

        startActivity(intent);
    }

    /**
     * Same details launch as the question image tap, using the tip header.
     */
    @Override
    public void onItemReadMoreShareClicklisntener(View itemView, int position) {
        Intent intent = new Intent(getActivity(), FeedLisDetails.class);
        intent.putExtra("title", feedDataList.get(position).getPromotionTitle());
        intent.putExtra("details", feedDataList.get(position).getFeedContent());
        intent.putExtra("image", feedDataList.get(position).getPrimaryImage());
        intent.putExtra("roll", feedDataList.get(position).getRollName());
        intent.putExtra("feedID", feedDataList.get(position).getFeedID());
        intent.putExtra("header", getResources().getString(R.string.header_Tip_Suggestion));
        startActivity(intent);
    }

    @Override
    public void onItemFlagClicklisntener(View itemView, int position) {
    }

    /**
     * Share text is the share-block title string, then Constant.playStoreUrl, a newline, and the
     * row's title and content joined by a newline and passed through convertHtmlString.
     * progressforShare is handed to Utility.shareContent along with the row's primary image.
     */
    @Override
    public void onItemShareTipClicklisntener(View itemView, int position) {
        String imageUri = feedDataList.get(position).getPrimaryImage();
        String shareText = getResources().getString(R.string.shareBlockTitle) + Constant.playStoreUrl + "\n" +
                Utility.convertHtmlString(feedDataList.get(position).getPromotionTitle() + "\n" + feedDataList.get(position).getFeedContent());
        Utility.shareContent(getActivity(), shareText, imageUri, progressforShare);
    }

    /**
     * Shows the edit and delete popup and records the row and "shareTip"; the popup's callbacks
     * come only after the user picks, so the values are in place by then.
     */
    @Override
    public void onItemmenuTipClicklisntener(View itemView, int positionItem) {
        feedDeleteAndEditPopup.dailogEditDeleteFeed();
        this.positionItem = positionItem;
        screenQuestShareTip="shareTip";

    }

    /**
     * Opens the comments for a top-level row. On return, the REQUEST_CODE_COMMENT_SHARE_TIP branch
     * writes the new count to positionIdex.
     */
    @Override
    public void onItemCommentClicklisntener(View itemView, int positionIdex) {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("feedID", feedDataList.get(positionIdex).getFeedID());
        // pageIndexing is 0 until the first scroll page request, and after that it holds the
        // number of the last page requested.
        intent.putExtra("page", String.valueOf(pageIndexing));
        intent.putExtra("commentAnswer", "1");
        intent.putExtra("position", String.valueOf(positionIdex));
        // The count goes out as a string; the result branch writes back whatever string the
        // comment screen returns.
        intent.putExtra("commentCount", String.valueOf(feedDataList.get(positionIdex).getCommentCount()));
        this.positionIdex = positionIdex;
        commentCheckActivity = 1;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_SHARE_TIP);
    }

    /**
     * Answer-row like: the same check and "question" routing as onItemLikeClicklisntener, against
     * feedDataList.
     */
    @Override
    public void onItemLikeAnsClicklisntener(View itemView, int position) {
        if (Utility.checkInternetConnection(getActivity())) {
            String feedID = feedDataList.get(position).getFeedID();
            isLike = true;
            if (feedDataList.get(position).getLikebyCurrentUser().equals("0")) {
                new LikeDisLike(preference.getHeader(), feedID, "1", isLike, position, "question").execute();
            }
        } else {
            showAlertInternet();
        }

    }

    /**
     * Answer-row dislike: sent only while the disliked flag is "0", routed as "question".
     */
    @Override
    public void onItemUnLikeAnsClicklisntener(View itemView, int position) {
        if (Utility.checkInternetConnection(getActivity())) {
            String feedID = feedDataList.get(position).getFeedID();
            isLike = false;
            if (feedDataList.get(position).getUnLikeCurretUser().equals("0")) {
                new LikeDisLike(preference.getHeader(), feedID, "1", isLike, position, "question").execute();
            }

        } else {
            showAlertInternet();
        }

    }

    @Override
    public void onItemFlagAnsClicklisntener(View itemView, int position) {
    }

    /**
     * Opens the same details screen as the tip image, but with the question-and-answer header.
     */
    @Override
    public void onItemAnsImageClicklisntener(View itemView, int position) {
        Intent intent = new Intent(getActivity(), FeedLisDetails.class);
        intent.putExtra("title", feedDataList.get(position).getPromotionTitle());
        intent.putExtra("details", feedDataList.get(position).getFeedContent());
        intent.putExtra("image", feedDataList.get(position).getPrimaryImage());
        intent.putExtra("roll", feedDataList.get(position).getRollName());
        intent.putExtra("feedID", feedDataList.get(position).getFeedID());
        intent.putExtra("header", getResources().getString(R.string.header_questin_anwswer));
        startActivity(intent);
    }

    /**
     * Opens the question's detail screen for REQUEST_CODE_COMMENT_ANSWER; that result branch only
     * acts when commentCheckActivity is 1, which this sets, and then stores the returned comment
     * count on the row.
     */
    @Override
    public void onItemAnsButtonClicklisntener(View itemView, int positionIdex) {
        Intent intent = new Intent(getActivity(), FeedDetailsActivity.class);
        intent.putExtra("feedID", feedDataList.get(positionIdex).getFeedID());
        intent.putExtra("name", feedDataList.get(positionIdex).getUserName());
        intent.putExtra("quest", feedDataList.get(positionIdex).getFeedContent());
        intent.putExtra("questImage", feedDataList.get(positionIdex).getPrimaryImage());
        intent.putExtra("time", feedDataList.get(positionIdex).getCreatedDateTime());
        intent.putExtra("roll", feedDataList.get(positionIdex).getRollName());
        intent.putExtra("header", getResources().getString(R.string.header_questin_anwswer));
        intent.putExtra("profile", feedDataList.get(positionIdex).getUserProfileImage());
        intent.putExtra("page", String.valueOf(pageIndexing));
        intent.putExtra("commentAnswer", "1");
        intent.putExtra("position", String.valueOf(positionIdex));
        intent.putExtra("commentCount", String.valueOf(feedDataList.get(positionIdex).getCommentCount()));
        this.positionIdex = positionIdex;
        commentCheckActivity = 1;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_ANSWER);
    }

    /**
     * Same launch as the answer button, so either tap returns the same result.
     */
    @Override
    public void onItemAnsStatusClicklisntener(View itemView, int positionIdex) {
        Intent intent = new Intent(getActivity(), FeedDetailsActivity.class);
        intent.putExtra("feedID", feedDataList.get(positionIdex).getFeedID());
        intent.putExtra("name", feedDataList.get(positionIdex).getUserName());
        intent.putExtra("quest", feedDataList.get(positionIdex).getFeedContent());
        intent.putExtra("questImage", feedDataList.get(positionIdex).getPrimaryImage());
        intent.putExtra("time", feedDataList.get(positionIdex).getCreatedDateTime());
        intent.putExtra("roll", feedDataList.get(positionIdex).getRollName());
        intent.putExtra("header", getResources().getString(R.string.header_questin_anwswer));
        intent.putExtra("profile", feedDataList.get(positionIdex).getUserProfileImage());
        intent.putExtra("page", String.valueOf(pageIndexing));
        intent.putExtra("commentAnswer", "1");
        intent.putExtra("position", String.valueOf(positionIdex));
        intent.putExtra("commentCount", String.valueOf(feedDataList.get(positionIdex).getCommentCount()));
        this.positionIdex = positionIdex;
        commentCheckActivity = 1;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_ANSWER);
    }

    /**
     * Read-more on an answer row opens FeedLisDetails with the question-and-answer header; no
     * result.
     */
    @Override
    public void onItemReadMoreAnsClicklisntener(View itemView, int position) {
        Intent intent = new Intent(getActivity(), FeedLisDetails.class);
        intent.putExtra("title", feedDataList.get(position).getPromotionTitle());
        intent.putExtra("details", feedDataList.get(position).getFeedContent());
        intent.putExtra("image", feedDataList.get(position).getPrimaryImage());
        intent.putExtra("roll", feedDataList.get(position).getRollName());
        intent.putExtra("feedID", feedDataList.get(position).getFeedID());
        intent.putExtra("header", getResources().getString(R.string.header_questin_anwswer));
        startActivity(intent);
    }

    /**
     * Unlike the tip share, the text carries only the content after the URL line, with no title.
     */
    @Override
    public void onItemShareAnsClicklisntener(View itemView, int position) {
        String imageUri = feedDataList.get(position).getPrimaryImage();
        String shareText = getResources().getString(R.string.shareQuestionTitle) + Constant.playStoreUrl + "\n" +
                Utility.convertHtmlString(feedDataList.get(position).getFeedContent());
        Utility.shareContent(getActivity(), shareText, imageUri, progressforShare);
    }

    /**
     * position indexes the video inside the row at positionIdex. Code 2 makes the result read a
     * "positionItem" extra and update that video's comment count in the row's getFeedDataVideos.
     */
    @Override
    public void onItemVideoCommentClicklisntener(View itemView, int position, int positionIdex) {
        ArrayList<FeedDataVideoModel> feedDataVideos = feedDataList.get(positionIdex).getFeedDataVideos();
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("feedID", feedDataVideos.get(position).getFeedID());
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("commentCount", String.valueOf(feedDataVideos.get(position).getCommentCount()));
        this.positionIdex = positionIdex;
        commentCheckActivity = 2;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_SHARE_TIP);
    }

    /**
     * Opens the video screen for a result with its current like, dislike, view and comment values.
     * Code 6 makes onActivityResult copy the returned values back into the same video and add one
     * view.
     */
    @Override
    public void onItemVideoPlayClicklisntener(View itemView, int position, int positionIdex) {
        ArrayList<FeedDataVideoModel> feedDataVideos = feedDataList.get(positionIdex).getFeedDataVideos();
        Intent intent = new Intent(getActivity(), FeedVideoDetails.class);
        intent.putExtra("videourl", feedDataVideos.get(position).getStVideoUrl());
        intent.putExtra("title", feedDataVideos.get(position).getPromotionTitle());
        intent.putExtra("feedID", feedDataVideos.get(position).getFeedID());
        intent.putExtra("currentLikeStatus", feedDataVideos.get(position).getLikebyCurrentUser());
        intent.putExtra("currentUnLikeStatus", feedDataVideos.get(position).getUnLikeCurretUser());
        intent.putExtra("likeCount", feedDataVideos.get(position).getLikeCount());
        intent.putExtra("UnlikeCount", feedDataVideos.get(position).getUnLikeCount());
        intent.putExtra("view", feedDataVideos.get(position).getFeedViewCount());
        intent.putExtra("feedID", feedDataVideos.get(position).getFeedID());
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("commentCount", String.valueOf(feedDataVideos.get(position).getCommentCount()));
        this.positionIdex = positionIdex;
        commentCheckActivity = 6;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_SHARE_TIP);
    }

    @Override
    public void onItemVideoLikeClicklisntener(View itemView, int position) {

    }

    @Override
    public void onItemVideoUnLikeClicklisntener(View itemView, int position) {

    }

    /**
     * The row is found from the tapped view: findContainingItemView gives the row's item view and
     * getChildAdapterPosition its index in feedDataList; position then indexes that row's videos.
     * The share image is a thumbnail URL derived by Utility from the video URL.
     */
    @Override
    public void onItemVideoShareMultipleClicklisntener(View itemView, int position) {
        ArrayList<FeedDataVideoModel> feedDataVideos = feedDataList.get(recyclerView_feed.getChildAdapterPosition(recyclerView_feed.findContainingItemView(itemView))).getFeedDataVideos();
        String imageUri = Utility.getYoutubeThumbnailUrlFromVideoUrl(feedDataVideos.get(position).getStVideoUrl());
        String shareText = getResources().getString(R.string.shareVideoTitle) + Constant.playStoreUrl + "\n" +
                Utility.convertHtmlString(feedDataVideos.get(position).getPromotionTitle() + "\n" + feedDataVideos.get(position).getFeedContent());
        Utility.shareContent(getActivity(), shareText, imageUri, progressforShare);

    }

    /**
     * Code 3 makes the result update the comment count of a video in the row's
     * getFeedDataNextVideos, chosen by the returned "positionItem".
     */
    @Override
    public void onItemNextVideoCommentClicklisntener(View itemView, int position, int positionIdex) {
        ArrayList<FeedDataVideoModel> feedDataNextVideos = feedDataList.get(positionIdex).getFeedDataNextVideos();
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("feedID", feedDataNextVideos.get(position).getFeedID());
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("commentCount", String.valueOf(feedDataNextVideos.get(position).getCommentCount()));
        this.positionIdex = positionIdex;
        commentCheckActivity = 3;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_SHARE_TIP);
    }

    /**
     * Sent without checking the current flag. feedDataVideos is pointed at the tapped row's
     * next videos, and gridtype "video" routes the reply handling in likeDisLike to it.
     */
    @Override
    public void onItemNextVideoLikeClicklisntener(View itemView, int position) {
        isLike = true;
        feedDataVideos = feedDataList.get(recyclerView_feed.getChildAdapterPosition(recyclerView_feed.findContainingItemView(itemView))).getFeedDataNextVideos();
        String feedID = feedDataVideos.get(position).getFeedID();
        if (Utility.checkInternetConnection(getActivity())) {
            new LikeDisLike(preference.getHeader(), feedID, "1", isLike, position, "video").execute();
        } else {
            showAlertInternet();
        }

    }

    /**
     * Mirror of the next-video like: feedDataVideos is pointed at the row's next videos, and the
     * dislike is sent without checking the current flags.
     */
    @Override
    public void onItemNextVideoUnLikeClicklisntener(View itemView, int position) {
        isLike = false;
        feedDataVideos = feedDataList.get(recyclerView_feed.getChildAdapterPosition(recyclerView_feed.findContainingItemView(itemView))).getFeedDataNextVideos();
        String feedID = feedDataVideos.get(position).getFeedID();
        if (Utility.checkInternetConnection(getActivity())) {
            new LikeDisLike(preference.getHeader(), feedID, "1", isLike, position, "video").execute();
        } else {
            showAlertInternet();
        }
    }

    /**
     * Opened with startActivity, not for a result, so changes made on the video screen are not
     * written back into this next video's model.
     */
    @Override
    public void onItemNextVideoPlayClicklisntener(View itemView, int position) {
        ArrayList<FeedDataVideoModel> feedDataNextVideos = feedDataList.get(recyclerView_feed.getChildAdapterPosition(recyclerView_feed.findContainingItemView(itemView))).getFeedDataNextVideos();
        Intent intent = new Intent(getActivity(), FeedVideoDetails.class);
        intent.putExtra("videourl", feedDataNextVideos.get(position).getStVideoUrl());
        intent.putExtra("title", feedDataNextVideos.get(position).getPromotionTitle());
        intent.putExtra("feedID", feedDataNextVideos.get(position).getFeedID());
        intent.putExtra("currentLikeStatus", feedDataNextVideos.get(position).getLikebyCurrentUser());
        intent.putExtra("currentUnLikeStatus", feedDataNextVideos.get(position).getUnLikeCurretUser());
        intent.putExtra("likeCount", feedDataNextVideos.get(position).getLikeCount());
        intent.putExtra("UnlikeCount", feedDataNextVideos.get(position).getUnLikeCount());
        intent.putExtra("view", feedDataNextVideos.get(position).getFeedViewCount());
        intent.putExtra("commentCount", String.valueOf(feedDataNextVideos.get(position).getCommentCount()));
        startActivity(intent);
    }

    /**
     * Same share text pattern as the other video shares, built from the tapped row's next-video
     * list.
     */
    @Override
    public void onItemNextVideoShareClicklisntener(View itemView, int position) {
        ArrayList<FeedDataVideoModel> feedDataNextVideos = feedDataList.get(recyclerView_feed.getChildAdapterPosition(recyclerView_feed.findContainingItemView(itemView))).getFeedDataNextVideos();
        String imageUri = Utility.getYoutubeThumbnailUrlFromVideoUrl(feedDataNextVideos.get(position).getStVideoUrl());
        String shareText = getResources().getString(R.string.shareVideoTitle) + Constant.playStoreUrl + "\n" +
                Utility.convertHtmlString(feedDataNextVideos.get(position).getPromotionTitle() + "\n" + feedDataNextVideos.get(position).getFeedContent());

        Utility.shareContent(getActivity(), shareText, imageUri, progressforShare);
    }

    /**
     * Code 5 makes the result update the comment count of the blog at the returned "positionItem"
     * in the row's getFeedDataBlockModels.
     */
    @Override
    public void onItemBlockCommentClicklisntener(View itemView, int position, int positionIdex) {
        ArrayList<FeedDataBlockModel> feedDataBlocks = feedDataList.get(positionIdex).getFeedDataBlockModels();
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("feedID", feedDataBlocks.get(position).getFeedID());
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("commentCount", String.valueOf(feedDataBlocks.get(position).getCommentCount()));
        this.positionIdex = positionIdex;
        commentCheckActivity = 5;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_SHARE_TIP);
    }

    /**
     * Blog likes skip the flag check. feedDataBlocks is pointed at the tapped row's blogs, which
     * the reply updates. The "Already Liked." and "Already Unliked." replies resync the flags.
     */
    @Override
    public void onItemBlockLikeClicklisntener(View itemView, int position) {
        isLike = true;
        feedDataBlocks = feedDataList.get(recyclerView_feed.getChildAdapterPosition(recyclerView_feed.findContainingItemView(itemView))).getFeedDataBlockModels();
        String feedID = feedDataBlocks.get(position).getFeedID();
        if (Utility.checkInternetConnection(getActivity())) {
            new LikeDisLike(preference.getHeader(), feedID, "1", isLike, position, "block").execute();
        } else {
            showAlertInternet();
        }

    }

    /**
     * Mirror of the blog like: the row's blog list is made current in feedDataBlocks, and the
     * dislike is sent without a flag check.
     */
    @Override
    public void onItemBlockUnLikeClicklisntener(View itemView, int position) {
        isLike = false;
        feedDataBlocks = feedDataList.get(recyclerView_feed.getChildAdapterPosition(recyclerView_feed.findContainingItemView(itemView))).getFeedDataBlockModels();
        String feedID = feedDataBlocks.get(position).getFeedID();
        if (Utility.checkInternetConnection(getActivity())) {
            new LikeDisLike(preference.getHeader(), feedID, "1", isLike, position, "block").execute();
        } else {
            showAlertInternet();
        }
    }

    /**
     * Image and content taps on a blog both open FeedBlockDetails with the blog header and no
     * result.
     */
    @Override
    public void onItemBlockImageClicklisntener(View itemView, int position) {
        ArrayList<FeedDataBlockModel> feedDataBlocks = feedDataList.get(recyclerView_feed.getChildAdapterPosition(recyclerView_feed.findContainingItemView(itemView))).getFeedDataBlockModels();
        Intent intent = new Intent(getActivity(), FeedBlockDetails.class);
        intent.putExtra("title", feedDataBlocks.get(position).getPromotionTitle());
        intent.putExtra("details", feedDataBlocks.get(position).getFeedContent());
        intent.putExtra("image", feedDataBlocks.get(position).getPrimaryImage());
        intent.putExtra("roll", feedDataBlocks.get(position).getRollName());
        intent.putExtra("feedID", feedDataBlocks.get(position).getFeedID());
        intent.putExtra("header", getResources().getString(R.string.header_block));
        startActivity(intent);
    }

    @Override
    public void onItemBlockContentClicklisntener(View itemView, int position) {
        ArrayList<FeedDataBlockModel> feedDataBlocks = feedDataList.get(recyclerView_feed.getChildAdapterPosition(recyclerView_feed.findContainingItemView(itemView))).getFeedDataBlockModels();
        Intent intent = new Intent(getActivity(), FeedBlockDetails.class);
        intent.putExtra("title", feedDataBlocks.get(position).getPromotionTitle());
        intent.putExtra("details", feedDataBlocks.get(position).getFeedContent());
        intent.putExtra("image", feedDataBlocks.get(position).getPrimaryImage());
        intent.putExtra("roll", feedDataBlocks.get(position).getRollName());
        intent.putExtra("feedID", feedDataBlocks.get(position).getFeedID());
        intent.putExtra("header", getResources().getString(R.string.header_block));
        startActivity(intent);
    }

    /**
     * The blog's primary image is shared with the block title string, the store URL, and its title
     * and content.
     */
    @Override
    public void onItemBlockShareClicklisntener(View itemView, int position) {
        ArrayList<FeedDataBlockModel> feedDataBlocks = feedDataList.get(recyclerView_feed.getChildAdapterPosition(recyclerView_feed.findContainingItemView(itemView))).getFeedDataBlockModels();
        String imageUri = feedDataBlocks.get(position).getPrimaryImage();
        String shareText = getResources().getString(R.string.shareBlockTitle) + Constant.playStoreUrl + "\n" +
                Utility.convertHtmlString(feedDataBlocks.get(position).getPromotionTitle() + "\n" + feedDataBlocks.get(position).getFeedContent());

        Utility.shareContent(getActivity(), shareText, imageUri, progressforShare);
    }


    /**
     * Filtered rows stand alone in feedDataList, so the comment result uses code 1 and writes
     * straight to the row at position.
     */
    @Override
    public void onItemFilterVideoCommentClicklisntener(View itemView, int position) {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("feedID", feedDataList.get(position).getFeedID());
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("commentCount", String.valueOf(feedDataList.get(position).getCommentCount()));
        this.positionIdex = position;
        commentCheckActivity = 1;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_SHARE_TIP);
    }

    /**
     * On filtered rows the row itself is the video, so the like is checked against the row's flag
     * and routed as "question" to feedDataList.
     */
    @Override
    public void onItemFilterVideolikeClicklisntener(View itemView, int position) {
        String feedID = feedDataList.get(position).getFeedID();
        isLike = true;
        if (Utility.checkInternetConnection(getActivity())) {
            if (feedDataList.get(position).getLikebyCurrentUser().equals("0")) {
                new LikeDisLike(preference.getHeader(), feedID, "1", isLike, position, "question").execute();
            }
        } else {
            showAlertInternet();
        }
    }

    @Override
    public void onItemFilterVideoUnlikeClicklisntener(View itemView, int position) {
        String feedID = feedDataList.get(position).getFeedID();
        isLike = false;
        if (Utility.checkInternetConnection(getActivity())) {
            if (feedDataList.get(position).getUnLikeCurretUser().equals("0")) {
                new LikeDisLike(preference.getHeader(), feedID, "1", isLike, position, "question").execute();
            }
        } else {
            showAlertInternet();
        }

    }

    /**
     * Code 7 makes onActivityResult copy the returned counts and flags into this row and raise its
     * stored view count by one.
     */
    @Override
    public void onItemFilterVideoPlayClicklisntener(View itemView, int positionIdex) {
        Intent intent = new Intent(getActivity(), FeedVideoDetails.class);
        intent.putExtra("videourl", feedDataList.get(positionIdex).getStvideoUrl());
        intent.putExtra("title", feedDataList.get(positionIdex).getPromotionTitle());
        intent.putExtra("feedID", feedDataList.get(positionIdex).getFeedID());
        intent.putExtra("currentLikeStatus", feedDataList.get(positionIdex).getLikebyCurrentUser());
        intent.putExtra("currentUnLikeStatus", feedDataList.get(positionIdex).getUnLikeCurretUser());
        intent.putExtra("likeCount", feedDataList.get(positionIdex).getLikeCount());
        intent.putExtra("UnlikeCount", feedDataList.get(positionIdex).getUnLikeCount());
        intent.putExtra("view", feedDataList.get(positionIdex).getFeedViewCount());
        intent.putExtra("commentCount", String.valueOf(feedDataList.get(positionIdex).getCommentCount()));
        this.positionIdex = positionIdex;
        commentCheckActivity = 7;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_SHARE_TIP);
    }

    /**
     * Builds the thumbnail from the row's own video URL, since a filtered row carries no nested
     * list.
     */
    @Override
    public void onItemFilterVideoShareClicklisntener(View itemView, int position) {
        String imageUri = Utility.getYoutubeThumbnailUrlFromVideoUrl(feedDataList.get(position).getStvideoUrl());
        String shareText = getResources().getString(R.string.shareVideoTitle) + Constant.playStoreUrl + "\n" +
                Utility.convertHtmlString(feedDataList.get(position).getPromotionTitle() + "\n" + feedDataList.get(position).getFeedContent());
        Utility.shareContent(getActivity(), shareText, imageUri, progressforShare);

    }

    /**
     * A filtered blog row is liked like a question row: flag check first, then "question" routing
     * to feedDataList.
     */
    @Override
    public void onItemFilterBlockLikeClicklisntener(View itemView, int position) {
        isLike = true;
        String feedID = feedDataList.get(position).getFeedID();
        if (Utility.checkInternetConnection(getActivity())) {
            if (feedDataList.get(position).getLikebyCurrentUser().equals("0")) {
                new LikeDisLike(preference.getHeader(), feedID, "1", isLike, position, "question").execute();
            }
        } else {
            showAlertInternet();
        }


    }

    /**
     * Dislike for a filtered blog row, sent only while the row's disliked flag is "0".
     */
    @Override
    public void onItemFilterBlockUnLikeClicklisntener(View itemView, int position) {
        isLike = false;
        String feedID = feedDataList.get(position).getFeedID();
        if (Utility.checkInternetConnection(getActivity())) {
            if (feedDataList.get(position).getUnLikeCurretUser().equals("0")) {
                new LikeDisLike(preference.getHeader(), feedID, "1", isLike, position, "question").execute();
            }
        } else {
            showAlertInternet();
        }

    }

    @Override
    public void onItemFilterBlockShareClicklisntener(View itemView, int position) {
        String imageUri = feedDataList.get(position).getPrimaryImage();
        String shareText = getResources().getString(R.string.shareBlockTitle) + Constant.playStoreUrl + "\n" +
                Utility.convertHtmlString(feedDataList.get(position).getPromotionTitle() + "\n" + feedDataList.get(position).getFeedContent());
        Utility.shareContent(getActivity(), shareText, imageUri, progressforShare);
    }

    /**
     * A filtered blog's image opens FeedBlockDetails from the row's own fields; no result.
     */
    @Override
    public void onItemFilterImageBlockShareClicklisntener(View itemView, int position) {
        Intent intent = new Intent(getActivity(), FeedBlockDetails.class);
        intent.putExtra("title", feedDataList.get(position).getPromotionTitle());
        intent.putExtra("details", feedDataList.get(position).getFeedContent());
        intent.putExtra("image", feedDataList.get(position).getPrimaryImage());
        intent.putExtra("roll", feedDataList.get(position).getRollName());
        intent.putExtra("feedID", feedDataList.get(position).getFeedID());
        intent.putExtra("header", getResources().getString(R.string.header_block));
        startActivity(intent);
    }

    /**
     * Comments on a filtered blog row use code 1, so only the row's count is updated on return.
     */
    @Override
    public void onItemFilterCommentBlockClicklisntener(View itemView, int position) {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("feedID", feedDataList.get(position).getFeedID());
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("commentCount", String.valueOf(feedDataList.get(position).getCommentCount()));
        this.positionIdex = position;
        commentCheckActivity = 1;
        startActivityForResult(intent, REQUEST_CODE_COMMENT_SHARE_TIP);
    }

    /**
     * A promotion is shared with its title only, after the promotion title string and the store
     * URL, each on its own line.
     */
    @Override
    public void onItemSharePromotionClicklisntener(View itemView, int position) {
        String imageUri = feedDataList.get(position).getPrimaryImage();
        String shareText = getResources().getString(R.string.sharePromotionTitle) + "\n" + Constant.playStoreUrl + "\n" +
                Utility.convertHtmlString(feedDataList.get(position).getPromotionTitle());

        Utility.shareContent(getActivity(), shareText, imageUri, progressforShare);
    }

    /**
     * Opens FeedLisDetails with the promotion header from the row's fields.
     */
    @Override
    public void onItemContentPromotionClicklisntener(View itemView, int position) {
        Intent intent = new Intent(getActivity(), FeedLisDetails.class);
        intent.putExtra("title", feedDataList.get(position).getPromotionTitle());
        intent.putExtra("details", feedDataList.get(position).getFeedContent());
        intent.putExtra("image", feedDataList.get(position).getPrimaryImage());
        intent.putExtra("roll", feedDataList.get(position).getRollName());
        intent.putExtra("feedID", feedDataList.get(position).getFeedID());
        intent.putExtra("header", getResources().getString(R.string.header_promotion));
        startActivity(intent);
    }

    /**
     * Records the row and "askQuestion" for the edit screen's "screen" extra, after showing the
     * same popup as the tip menu.
     */
    @Override
    public void onItemMenuClicklisntener(View itemView, int positionItem) {
        feedDeleteAndEditPopup.dailogEditDeleteFeed();
        this.positionItem = positionItem;
        screenQuestShareTip="askQuestion";

    }

    /**
     * Carries one like request. The fields copy the arguments at construction, so later taps that
     * change the fragment's isLike or positions do not alter this request. doInBackground only
     * enqueues the Retrofit call and returns; the reply is handled later in likeDisLike's
     * callback.
     */
    public class LikeDisLike extends AsyncTask<Void, Void, Void> {
        private String header;
        private String feedId;
        private String likeType;
        private boolean isLike;
        private int position;
        private String gridtype;

        public LikeDisLike(String header, String feedId, String likeType, boolean isLike, int position, String gridtype) {
            this.header = header;
            this.feedId = feedId;
            this.likeType = likeType;
            this.isLike = isLike;
            this.position = position;
            this.gridtype = gridtype;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            disposable = new CompositeDisposable();
            likeDisLike(header, feedId, likeType, isLike, position, gridtype);
            return null;
        }
    }


    /**
     * Requests one feed page with the given parts. isForLoading true (page-1 loads) shows a
     * blocking ProgressDialog; false (scroll paging) shows the inline progressDailogFeed. The
     * reply appends rows to feedDataList according to filter, and any outcome clears loading so
     * paging can continue.
     */
    private void getFeedList(String header, RequestBody boardId_m, RequestBody mediumId_m, RequestBody classId_m,
                             RequestBody feedTypeID, RequestBody subjectID, RequestBody dateFilter,
                             RequestBody pageIndex, boolean isForLoading) {
        if(isForLoading) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDailogFeed.setVisibility(View.GONE);
        }else{
            progressDailogFeed.setVisibility(View.VISIBLE);
        }
        // A fixed value sent as the instituteId part on every feed request; no state in this
        // fragment changes it.
        RequestBody instituteId = RequestBody.create(MediaType.parse("text/plain"), "00000000-0000-0000-0000-000000000000");
        apiInterface.getFeedList(header, boardId_m, mediumId_m, classId_m, feedTypeID, subjectID, dateFilter, pageIndex, instituteId).enqueue(new Callback<RfFeedListData>() {
            @Override
            public void onResponse(Call<RfFeedListData> call, Response<RfFeedListData> response) {
                RfFeedListData signUpData = response.body();
                int statusCode = response.code();
                // Only 200 builds rows; 401 logs out when an activity is attached; every other
                // status runs the failure path with a null Throwable.
                switch (statusCode) {
                    case 200:
                        // Cleared before the body check, so even a 200 with no body lets the next
                        // scroll request a page.
                        loading = false;
                        if (signUpData == null) {
                            return;
                        }
                        // A reply whose success flag is false adds no rows but still reaches the
                        // no-data check and the indicator handling below.
                        if (signUpData != null && signUpData.getSuccess()) {
                            // Sectioned layout. Rows are appended in this order:
                            // getTopThreeQuestions, one promotion, getTop56Questions, one
                            // top-video carousel row, one blog carousel row, getTop9T015Questions,
                            // one next-video carousel row, getTop17T018Questions,
                            // getTopFiveSuggestionTip and getTop20Questions. Each section has its
                            // own try, so a missing section adds nothing while the later ones
                            // still load.
                            if (filter == 3) {
                                try {
                                    // Each question is copied field by field into a FeedData;
                                    // counts and like flags become strings through String.valueOf,
                                    // which is the form likeDisLike later parses and compares.
                                    for (int i = 0; i < signUpData.getListFeedDisplay().getTopThreeQuestions().size(); i++) {
                                        FeedData feedData = new FeedData();
                                        feedData.setUserName(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getUserName());
                                        feedData.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getDisLikeCount()));
                                        feedData.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getLikeCount()));
                                        feedData.setFeedType(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getFeedTypeId());
                                        feedData.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getIsLikedByCurrentUser()));
                                        feedData.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getIsDisLikedByCurrentUser()));
                                        feedData.setFeedID(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getFeedId());
                                        feedData.setUserID(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getUserId());
                                        feedData.setPromotionTitle(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getFeedTitle());
                                        feedData.setCreatedDateTime(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getSystemDateTimeFormat());
                                        feedData.setPrimaryImage((signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getPrimaryImage()));
                                        feedData.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getCommentCount()));
                                        feedData.setFeedContent(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getFeedContent());
                                        feedData.setRollName(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getRoleName());
                                        feedData.setStvideoUrl(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getVideoUrl());
                                        feedData.setUserProfileImage(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getUserProfileImage());
                                        feedData.setSubjectNameDisp(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getSubjectNameDisp());
                                        feedData.setIsCreateByUser(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getIsFeedCreatedByUser());
                                        feedData.setStSubjectID(signUpData.getListFeedDisplay().getTopThreeQuestions().get(i).getSubjectId());
                                        feedDataList.add(feedData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // The promotion is a single object, so it adds at most one
                                    // row, and only when getPromotions() is not null.
                                    FeedData feedData = new FeedData();

                                    if (signUpData.getListFeedDisplay().getPromotions() != null) {
                                        feedData.setUserName(signUpData.getListFeedDisplay().getPromotions().getUserName());
                                        feedData.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getPromotions().getDisLikeCount()));
                                        feedData.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getPromotions().getLikeCount()));
                                        feedData.setFeedType(signUpData.getListFeedDisplay().getPromotions().getFeedTypeId());
                                        feedData.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getPromotions().getIsLikedByCurrentUser()));
                                        feedData.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getPromotions().getIsDisLikedByCurrentUser()));
                                        feedData.setFeedID(signUpData.getListFeedDisplay().getPromotions().getFeedId());
                                        feedData.setUserID(signUpData.getListFeedDisplay().getPromotions().getUserId());
                                        feedData.setPromotionTitle(signUpData.getListFeedDisplay().getPromotions().getFeedTitle());
                                        feedData.setCreatedDateTime(signUpData.getListFeedDisplay().getPromotions().getSystemDateTimeFormat());
                                        feedData.setPrimaryImage(signUpData.getListFeedDisplay().getPromotions().getPrimaryImage());
                                        feedData.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getPromotions().getCommentCount()));
                                        feedData.setFeedContent(signUpData.getListFeedDisplay().getPromotions().getFeedContent());
                                        feedData.setRollName(signUpData.getListFeedDisplay().getPromotions().getRoleName());
                                        feedData.setStvideoUrl(signUpData.getListFeedDisplay().getPromotions().getVideoUrl());
                                        feedData.setUserProfileImage(signUpData.getListFeedDisplay().getPromotions().getUserProfileImage());
                                        feedData.setIsCreateByUser(signUpData.getListFeedDisplay().getPromotions().getIsFeedCreatedByUser());
                                        feedData.setStSubjectID(signUpData.getListFeedDisplay().getPromotions().getSubjectId());
                                        feedDataList.add(feedData);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Same field mapping as the first question section, appended
                                    // after the promotion row.
                                    for (int i = 0; i < signUpData.getListFeedDisplay().getTop56Questions().size(); i++) {
                                        FeedData feedData = new FeedData();
                                        feedData.setUserName(signUpData.getListFeedDisplay().getTop56Questions().get(i).getUserName());
                                        feedData.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTop56Questions().get(i).getDisLikeCount()));
                                        feedData.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTop56Questions().get(i).getLikeCount()));
                                        feedData.setFeedType(signUpData.getListFeedDisplay().getTop56Questions().get(i).getFeedTypeId());
                                        feedData.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getTop56Questions().get(i).getIsLikedByCurrentUser()));
                                        feedData.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getTop56Questions().get(i).getIsDisLikedByCurrentUser()));
                                        feedData.setFeedID(signUpData.getListFeedDisplay().getTop56Questions().get(i).getFeedId());
                                        feedData.setUserID(signUpData.getListFeedDisplay().getTop56Questions().get(i).getUserId());
                                        feedData.setPromotionTitle(signUpData.getListFeedDisplay().getTop56Questions().get(i).getFeedTitle());
                                        feedData.setCreatedDateTime(signUpData.getListFeedDisplay().getTop56Questions().get(i).getSystemDateTimeFormat());
                                        feedData.setPrimaryImage((signUpData.getListFeedDisplay().getTop56Questions().get(i).getPrimaryImage()));
                                        feedData.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getTop56Questions().get(i).getCommentCount()));
                                        feedData.setFeedContent(signUpData.getListFeedDisplay().getTop56Questions().get(i).getFeedContent());
                                        feedData.setRollName(signUpData.getListFeedDisplay().getTop56Questions().get(i).getRoleName());
                                        feedData.setStvideoUrl(signUpData.getListFeedDisplay().getTop56Questions().get(i).getVideoUrl());
                                        feedData.setUserProfileImage(signUpData.getListFeedDisplay().getTop56Questions().get(i).getUserProfileImage());
                                        feedData.setSubjectNameDisp(signUpData.getListFeedDisplay().getTop56Questions().get(i).getSubjectNameDisp());
                                        feedData.setIsCreateByUser(signUpData.getListFeedDisplay().getTop56Questions().get(i).getIsFeedCreatedByUser());
                                        feedData.setStSubjectID(signUpData.getListFeedDisplay().getTop56Questions().get(i).getSubjectId());
                                        feedDataList.add(feedData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Runs once with i = 0, so each page gets at most one top-video
                                // row, and feeditemsPosition is set to 0.
                                for (int i = 0; i < 1; i++) {

                                    try {
                                        FeedData feedData = new FeedData();
                                        // The row's own fields come from the first video. With an
                                        // empty video list get(0) throws before the row is added,
                                        // and the catch skips the whole row.
                                        feedData.setUserName(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getUserName());
                                        feedData.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getDisLikeCount()));
                                        feedData.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getLikeCount()));
                                        // The row's type is fixed to 6 instead of the server's
                                        // type; the blog and next-video carousel rows use 7 and 8,
                                        // which keeps the three carousel rows apart from
                                        // server-typed rows.
                                        feedData.setFeedType(6);
                                        feedData.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getIsLikedByCurrentUser()));
                                        feedData.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getIsDisLikedByCurrentUser()));
                                        feedData.setFeedID(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getFeedId());
                                        feedData.setUserID(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getUserId());
                                        feedData.setPromotionTitle(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getFeedTitle());
                                        feedData.setCreatedDateTime(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getSystemDateTimeFormat());
                                        feedData.setPrimaryImage(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getPrimaryImage());
                                        feedData.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getCommentCount()));
                                        feedData.setFeedContent(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getFeedContent());
                                        feedData.setRollName(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getRoleName());
                                        feedData.setStvideoUrl(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getVideoUrl());
                                        feedData.setPromotionTitle(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getFeedTitle());
                                        feedData.setUserProfileImage(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getUserProfileImage());
                                        feedData.setFeeditemsPosition(i);
                                        feedData.setIsCreateByUser(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getIsFeedCreatedByUser());
                                        feedData.setStSubjectID(signUpData.getListFeedDisplay().getTopFiveVideo().get(0).getSubjectId());
                                        feedDataList.add(feedData);
                                        // A new list on every page, kept by this row. The video
                                        // click handlers read the tapped row's own list.
                                        feedDataVideos = new ArrayList<>();
                                        // Every video, the first included, becomes a model in the
                                        // nested list; five videos give one row holding five
                                        // models.
                                        for (int j = 0; j < signUpData.getListFeedDisplay().getTopFiveVideo().size(); j++) {
                                            FeedDataVideoModel feedDataVideoModel = new FeedDataVideoModel();
                                            feedDataVideoModel.setUserName(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getUserName());
                                            feedDataVideoModel.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getDisLikeCount()));
                                            feedDataVideoModel.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getLikeCount()));
                                            feedDataVideoModel.setFeedType(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getFeedTypeId());
                                            feedDataVideoModel.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getIsLikedByCurrentUser()));
                                            feedDataVideoModel.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getIsDisLikedByCurrentUser()));
                                            feedDataVideoModel.setFeedID(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getFeedId());
                                            feedDataVideoModel.setUserID(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getUserId());
                                            feedDataVideoModel.setPromotionTitle(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getFeedTitle());
                                            feedDataVideoModel.setCreatedDateTime(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getSystemDateTimeFormat());
                                            feedDataVideoModel.setPrimaryImage(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getPrimaryImage());
                                            feedDataVideoModel.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getCommentCount()));
                                            feedDataVideoModel.setFeedContent(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getFeedContent());
                                            feedDataVideoModel.setRollName(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getRoleName());
                                            feedDataVideoModel.setStVideoUrl(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getVideoUrl());
                                            feedDataVideoModel.setFeedViewCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getFeedViewCount()));
                                            feedDataVideoModel.setUserProfileImage(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getUserProfileImage());
                                            feedDataVideoModel.setIsCreateByUser(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getIsFeedCreatedByUser());
                                            feedDataVideoModel.setStSubjectID(signUpData.getListFeedDisplay().getTopFiveVideo().get(j).getSubjectId());
                                            feedDataVideos.add(feedDataVideoModel);
                                        }
                                        // The row was added to feedDataList before this list was
                                        // built; the list attached here is the one the video
                                        // handlers reach through getFeedDataVideos.
                                        feedData.setFeedDataVideos(feedDataVideos);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Also runs once; unlike the video row, this row is added only
                                // after its nested list is built, so a failure inside the loop
                                // adds no row.
                                for (int i = 0; i < 1; i++) {

                                    try {
                                        FeedData feedData = new FeedData();
                                        feedData.setUserName(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getUserName());
                                        feedData.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getDisLikeCount()));
                                        feedData.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getLikeCount()));
                                        feedData.setFeedType(7);
                                        feedData.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getIsLikedByCurrentUser()));
                                        feedData.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getIsDisLikedByCurrentUser()));
                                        feedData.setFeedID(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getFeedId());
                                        feedData.setUserID(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getUserId());
                                        feedData.setPromotionTitle(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getFeedTitle());
                                        feedData.setCreatedDateTime(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getSystemDateTimeFormat());
                                        feedData.setPrimaryImage(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getPrimaryImage());
                                        feedData.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getCommentCount()));
                                        feedData.setFeedContent(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getFeedContent());
                                        feedData.setRollName(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getRoleName());
                                        feedData.setStvideoUrl(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getVideoUrl());
                                        feedData.setUserProfileImage(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getUserProfileImage());
                                        feedData.setIsCreateByUser(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getIsFeedCreatedByUser());
                                        feedData.setStSubjectID(signUpData.getListFeedDisplay().getTopFiveBlogs().get(0).getSubjectId());

                                        // Replaced per page, like feedDataVideos. The block
                                        // handlers read the tapped row's own list.
                                        feedDataBlocks = new ArrayList<>();
                                        // Each blog becomes a FeedDataBlockModel; these models are
                                        // what the block handlers index by position and what the
                                        // "block" branch of likeDisLike updates.
                                        for (int j = 0; j < signUpData.getListFeedDisplay().getTopFiveBlogs().size(); j++) {
                                            FeedDataBlockModel feedDataBlockModel = new FeedDataBlockModel();
                                            feedDataBlockModel.setUserName(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getUserName());
                                            feedDataBlockModel.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getDisLikeCount()));
                                            feedDataBlockModel.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getLikeCount()));
                                            feedDataBlockModel.setFeedType(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getFeedTypeId());
                                            feedDataBlockModel.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getIsLikedByCurrentUser()));
                                            feedDataBlockModel.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getIsDisLikedByCurrentUser()));
                                            feedDataBlockModel.setFeedID(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getFeedId());
                                            feedDataBlockModel.setUserID(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getUserId());
                                            feedDataBlockModel.setPromotionTitle(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getFeedTitle());
                                            feedDataBlockModel.setCreatedDateTime(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getSystemDateTimeFormat());
                                            feedDataBlockModel.setPrimaryImage(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getPrimaryImage());
                                            feedDataBlockModel.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getCommentCount()));
                                            feedDataBlockModel.setFeedContent(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getFeedContent());
                                            feedDataBlockModel.setRollName(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getRoleName());
                                            feedDataBlockModel.setUserProfileImage(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getUserProfileImage());
                                            feedDataBlockModel.setIsCreateByUser(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getIsFeedCreatedByUser());
                                            feedDataBlockModel.setStSubjectID(signUpData.getListFeedDisplay().getTopFiveBlogs().get(j).getSubjectId());
                                            feedDataBlocks.add(feedDataBlockModel);
                                        }
                                        feedData.setFeedDataBlockModels(feedDataBlocks);
                                        feedDataList.add(feedData);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    // Another question section with the same mapping, placed after
                                    // the blog row.
                                    for (int i = 0; i < signUpData.getListFeedDisplay().getTop9T015Questions().size(); i++) {
                                        FeedData feedData = new FeedData();
                                        feedData.setUserName(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getUserName());
                                        feedData.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getDisLikeCount()));
                                        feedData.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getLikeCount()));
                                        feedData.setFeedType(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getFeedTypeId());
                                        feedData.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getIsLikedByCurrentUser()));
                                        feedData.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getIsDisLikedByCurrentUser()));
                                        feedData.setFeedID(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getFeedId());
                                        feedData.setUserID(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getUserId());
                                        feedData.setPromotionTitle(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getFeedTitle());
                                        feedData.setCreatedDateTime(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getSystemDateTimeFormat());
                                        feedData.setPrimaryImage(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getPrimaryImage());
                                        feedData.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getCommentCount()));
                                        feedData.setFeedContent(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getFeedContent());
                                        feedData.setRollName(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getRoleName());
                                        feedData.setStvideoUrl(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getVideoUrl());
                                        feedData.setUserProfileImage(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getUserProfileImage());
                                        feedData.setSubjectNameDisp(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getSubjectNameDisp());
                                        feedData.setIsCreateByUser(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getIsFeedCreatedByUser());
                                        feedData.setStSubjectID(signUpData.getListFeedDisplay().getTop9T015Questions().get(i).getSubjectId());
                                        feedDataList.add(feedData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                for (int i = 0; i < 1; i++) {

                                    try {
                                        FeedData feedData = new FeedData();
                                        // When the section is null or empty, no row is added and
                                        // the feedDataNextVideos field keeps its earlier list.
                                        if (signUpData.getListFeedDisplay().getNextFiveVideo() != null && signUpData.getListFeedDisplay().getNextFiveVideo().size() > 0) {
                                            feedData.setUserName(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getUserName());
                                            feedData.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getDisLikeCount()));
                                            feedData.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getLikeCount()));
                                            feedData.setFeedType(8);
                                            feedData.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getIsLikedByCurrentUser()));
                                            feedData.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getIsDisLikedByCurrentUser()));
                                            feedData.setFeedID(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getFeedId());
                                            feedData.setUserID(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getUserId());
                                            feedData.setPromotionTitle(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getFeedTitle());
                                            feedData.setCreatedDateTime(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getSystemDateTimeFormat());
                                            feedData.setPrimaryImage(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getPrimaryImage());
                                            feedData.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getCommentCount()));
                                            feedData.setFeedContent(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getFeedContent());
                                            feedData.setRollName(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getRoleName());
                                            feedData.setStvideoUrl(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getVideoUrl());
                                            feedData.setUserProfileImage(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getUserProfileImage());
                                            feedData.setIsCreateByUser(signUpData.getListFeedDisplay().getNextFiveVideo().get(0).getIsFeedCreatedByUser());
                                            feedData.setFeeditemsPosition(0);
                                            feedDataList.add(feedData);
                                            // A new list per page, kept by the row; the next-video
                                            // handlers read it through getFeedDataNextVideos on
                                            // the tapped row.
                                            feedDataNextVideos = new ArrayList<>();
                                            for (int j = 0; j < signUpData.getListFeedDisplay().getNextFiveVideo().size(); j++) {
                                                FeedDataVideoModel feedDataVideoModel = new FeedDataVideoModel();
                                                feedDataVideoModel.setUserName(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getUserName());
                                                feedDataVideoModel.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getDisLikeCount()));
                                                feedDataVideoModel.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getLikeCount()));
                                                feedDataVideoModel.setFeedType(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getFeedTypeId());
                                                feedDataVideoModel.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getIsLikedByCurrentUser()));
                                                feedDataVideoModel.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getIsDisLikedByCurrentUser()));
                                                feedDataVideoModel.setFeedID(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getFeedId());
                                                feedDataVideoModel.setUserID(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getUserId());
                                                feedDataVideoModel.setPromotionTitle(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getFeedTitle());
                                                feedDataVideoModel.setCreatedDateTime(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getSystemDateTimeFormat());
                                                feedDataVideoModel.setPrimaryImage(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getPrimaryImage());
                                                feedDataVideoModel.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getCommentCount()));
                                                feedDataVideoModel.setFeedContent(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getFeedContent());
                                                feedDataVideoModel.setRollName(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getRoleName());
                                                feedDataVideoModel.setStVideoUrl(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getVideoUrl());
                                                feedDataVideoModel.setFeedViewCount(String.valueOf(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getFeedViewCount()));
                                                feedDataVideoModel.setUserProfileImage(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getUserProfileImage());
                                                feedDataVideoModel.setIsCreateByUser(signUpData.getListFeedDisplay().getNextFiveVideo().get(j).getIsFeedCreatedByUser());
                                                feedDataNextVideos.add(feedDataVideoModel);
                                            }
                                        }
                                        feedData.setFeedDataNextVideos(feedDataNextVideos);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    // The next question section with the same mapping.
                                    for (int i = 0; i < signUpData.getListFeedDisplay().getTop17T018Questions().size(); i++) {
                                        FeedData feedData = new FeedData();
                                        feedData.setUserName(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getUserName());
                                        feedData.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getDisLikeCount()));
                                        feedData.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getLikeCount()));
                                        feedData.setFeedType(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getFeedTypeId());
                                        feedData.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getIsLikedByCurrentUser()));
                                        feedData.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getIsDisLikedByCurrentUser()));
                                        feedData.setFeedID(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getFeedId());
                                        feedData.setUserID(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getUserId());
                                        feedData.setPromotionTitle(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getFeedTitle());
                                        feedData.setCreatedDateTime(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getSystemDateTimeFormat());
                                        feedData.setPrimaryImage(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getPrimaryImage());
                                        feedData.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getCommentCount()));
                                        feedData.setFeedContent(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getFeedContent());
                                        feedData.setRollName(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getRoleName());
                                        feedData.setStvideoUrl(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getVideoUrl());
                                        feedData.setUserProfileImage(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getUserProfileImage());
                                        feedData.setSubjectNameDisp(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getSubjectNameDisp());
                                        feedData.setIsCreateByUser(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getIsFeedCreatedByUser());
                                        feedData.setStSubjectID(signUpData.getListFeedDisplay().getTop17T018Questions().get(i).getSubjectId());
                                        feedDataList.add(feedData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Tip rows take the server's feed type and copy no subject
                                    // name.
                                    for (int i = 0; i < signUpData.getListFeedDisplay().getTopFiveSuggestionTip().size(); i++) {
                                        FeedData feedData = new FeedData();
                                        feedData.setUserName(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getUserName());
                                        feedData.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getDisLikeCount()));
                                        feedData.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getLikeCount()));
                                        feedData.setFeedType(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getFeedTypeId());
                                        feedData.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getIsLikedByCurrentUser()));
                                        feedData.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getIsDisLikedByCurrentUser()));
                                        feedData.setFeedID(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getFeedId());
                                        feedData.setUserID(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getUserId());
                                        feedData.setPromotionTitle(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getFeedTitle());
                                        feedData.setCreatedDateTime(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getSystemDateTimeFormat());
                                        feedData.setPrimaryImage(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getPrimaryImage());
                                        feedData.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getCommentCount()));
                                        feedData.setFeedContent(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getFeedContent());
                                        feedData.setRollName(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getRoleName());
                                        feedData.setStvideoUrl(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getVideoUrl());
                                        feedData.setUserProfileImage(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getUserProfileImage());
                                        feedData.setIsCreateByUser(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getIsFeedCreatedByUser());
                                        feedData.setStSubjectID(signUpData.getListFeedDisplay().getTopFiveSuggestionTip().get(i).getSubjectId());
                                        feedDataList.add(feedData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Last section of the sectioned page.
                                    for (int i = 0; i < signUpData.getListFeedDisplay().getTop20Questions().size(); i++) {
                                        FeedData feedData = new FeedData();
                                        feedData.setUserName(signUpData.getListFeedDisplay().getTop20Questions().get(i).getUserName());
                                        feedData.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTop20Questions().get(i).getDisLikeCount()));
                                        feedData.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getTop20Questions().get(i).getLikeCount()));
                                        feedData.setFeedType(signUpData.getListFeedDisplay().getTop20Questions().get(i).getFeedTypeId());
                                        feedData.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getTop20Questions().get(i).getIsLikedByCurrentUser()));
                                        feedData.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getTop20Questions().get(i).getIsDisLikedByCurrentUser()));
                                        feedData.setFeedID(signUpData.getListFeedDisplay().getTop20Questions().get(i).getFeedId());
                                        feedData.setUserID(signUpData.getListFeedDisplay().getTop20Questions().get(i).getUserId());
                                        feedData.setPromotionTitle(signUpData.getListFeedDisplay().getTop20Questions().get(i).getFeedTitle());
                                        feedData.setCreatedDateTime(signUpData.getListFeedDisplay().getTop20Questions().get(i).getSystemDateTimeFormat());
                                        feedData.setPrimaryImage(signUpData.getListFeedDisplay().getTop20Questions().get(i).getPrimaryImage());
                                        feedData.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getTop20Questions().get(i).getCommentCount()));
                                        feedData.setFeedContent(signUpData.getListFeedDisplay().getTop20Questions().get(i).getFeedContent());
                                        feedData.setRollName(signUpData.getListFeedDisplay().getTop20Questions().get(i).getRoleName());
                                        feedData.setStvideoUrl(signUpData.getListFeedDisplay().getTop20Questions().get(i).getVideoUrl());
                                        feedData.setUserProfileImage(signUpData.getListFeedDisplay().getTop20Questions().get(i).getUserProfileImage());
                                        feedData.setSubjectNameDisp(signUpData.getListFeedDisplay().getTop20Questions().get(i).getSubjectNameDisp());
                                        feedData.setIsCreateByUser(signUpData.getListFeedDisplay().getTop20Questions().get(i).getIsFeedCreatedByUser());
                                        feedData.setStSubjectID(signUpData.getListFeedDisplay().getTop20Questions().get(i).getSubjectId());
                                        feedDataList.add(feedData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // After a sectioned page is built, the stored filter subject,
                                // search and time selections are cleared.
                                preference.setFilterSubjectList(null);
                                preference.setFilterSearches(null);
                                preference.setTimeFilter(null);
                            }
                            // Flat filtered list: one row per item, each with a view count and no
                            // carousel rows.
                            if (filter == 2) {
                                try {
                                    for (int i = 0; i < signUpData.getListFeedDisplay().getFeedList().size(); i++) {
                                        FeedData feedData = new FeedData();
                                        feedData.setUserName(signUpData.getListFeedDisplay().getFeedList().get(i).getUserName());
                                        feedData.setUnLikeCount(String.valueOf(signUpData.getListFeedDisplay().getFeedList().get(i).getDisLikeCount()));
                                        feedData.setLikeCount(String.valueOf(signUpData.getListFeedDisplay().getFeedList().get(i).getLikeCount()));
                                        feedData.setFeedType(signUpData.getListFeedDisplay().getFeedList().get(i).getFeedTypeId());
                                        feedData.setLikebyCurrentUser(String.valueOf(signUpData.getListFeedDisplay().getFeedList().get(i).getIsLikedByCurrentUser()));
                                        feedData.setUnLikeCurretUser(String.valueOf(signUpData.getListFeedDisplay().getFeedList().get(i).getIsDisLikedByCurrentUser()));
                                        feedData.setFeedID(signUpData.getListFeedDisplay().getFeedList().get(i).getFeedId());
                                        feedData.setUserID(signUpData.getListFeedDisplay().getFeedList().get(i).getUserId());
                                        feedData.setPromotionTitle(signUpData.getListFeedDisplay().getFeedList().get(i).getFeedTitle());
                                        feedData.setCreatedDateTime(signUpData.getListFeedDisplay().getFeedList().get(i).getSystemDateTimeFormat());
                                        feedData.setPrimaryImage(signUpData.getListFeedDisplay().getFeedList().get(i).getPrimaryImage());
                                        feedData.setCommentCount(String.valueOf(signUpData.getListFeedDisplay().getFeedList().get(i).getCommentCount()));
                                        feedData.setFeedContent(signUpData.getListFeedDisplay().getFeedList().get(i).getFeedContent());
                                        feedData.setRollName(signUpData.getListFeedDisplay().getFeedList().get(i).getRoleName());
                                        feedData.setStvideoUrl(signUpData.getListFeedDisplay().getFeedList().get(i).getVideoUrl());
                                        feedData.setUserProfileImage(signUpData.getListFeedDisplay().getFeedList().get(i).getUserProfileImage());
                                        feedData.setFeedViewCount(String.valueOf(signUpData.getListFeedDisplay().getFeedList().get(i).getFeedViewCount()));
                                        feedData.setSubjectNameDisp(signUpData.getListFeedDisplay().getFeedList().get(i).getSubjectNameDisp());
                                        feedData.setIsCreateByUser(signUpData.getListFeedDisplay().getFeedList().get(i).getIsFeedCreatedByUser());
                                        feedData.setStSubjectID(signUpData.getListFeedDisplay().getFeedList().get(i).getSubjectId());
                                        feedDataList.add(feedData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // One full refresh after all sections are appended, rather than one
                            // notification per row.
                            feedAdapter.notifyDataSetChanged();
                        }

                        try {
                            // The no-data panel follows the list size after the reply, including
                            // rows kept from earlier pages.
                            if (feedDataList.size() == 0) {
                                noDataFound.setVisibility(View.VISIBLE);
                            } else {
                                noDataFound.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            noDataFound.setVisibility(View.VISIBLE);
                        }

                        // Hides the indicator this request showed: the dialog for page-1 loads,
                        // the inline bar for paging.
                        if(isForLoading) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }else{
                            progressDailogFeed.setVisibility(View.GONE);
                        }
                        break;

                    // A 401 ends the session through Utility.logout.
                    // After the screen is left (no activity), the 401 shows nothing, as onFailure does.
                    case 401:
                        if (getActivity() != null)
                            Utility.logout(getActivity());
                        break;
                    // Any other code is handled as a failure: the indicator goes and paging is open again.
                    case 500:
                    default:
                        onFailure(call, null);
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfFeedListData> call, Throwable t) {
                // Failure also clears loading, so scrolling down again can request the next page.
                // The error shows only while the screen is still open.
                loading = false;
                if(isForLoading) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }else{
                    progressDailogFeed.setVisibility(View.GONE);
                }
                if (getActivity() != null)
                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));

            }
        });
    }

    /**
     * Same pattern as LikeDisLike: doInBackground only enqueues the syllabus call, and the reply
     * comes back through getSyllabusList's callback.
     */
    private class GetSyllabusList extends AsyncTask<Void, Void, Void> {


        private String header, boardId, classId, mediumId;

        public GetSyllabusList(String header, String boardId, String mediumId, String classId) {
            this.header = header;
            this.boardId = boardId;
            this.classId = classId;
            this.mediumId = mediumId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getSyllabusList(header, boardId, mediumId, classId);
            return null;
        }
    }

    /**
     * On success the syllabus is cached in preference, which the filter gate and the subject sheet
     * read. 401 logs out, 500 shows an error, other codes are ignored, and a failure only
     * dismisses the progress dialog if it is showing.
     */
    private void getSyllabusList(String header, String boardId, String mediumId, String classId) {
        apiInterface.getSyllabusList(header, boardId, mediumId, classId).enqueue(new Callback<RfSyllabus>() {
            @Override
            public void onResponse(Call<RfSyllabus> call, Response<RfSyllabus> response) {
                RfSyllabus list = response.body();
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        if (list != null && list.getSuccess()!=null && list.getSuccess()) {
                            preference.setSyllabusArrayList(list.getSyllabusList());
                            // DailogAskQuestionSubject reloads the list from preference on its
                            // first line, so the sheet shows the list just stored whatever value
                            // the argument holds.
                            if (openDailog)
                                DailogAskQuestionSubject(syllabusArrayList);
                        }
                        break;

                    case 401:
                        Utility.logout(getActivity());
                        break;
                    case 500:
                        Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfSyllabus> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * A chosen subject opens CreateFeedActivity as a question (feed type "2") with its id and name
     * and a fixed feedID value; the result reloads page 1. Any exception, such as a stale
     * position, is printed, and the sheet stays open.
     */
    @Override
    public void onItemQuestionDailogListner(View itemView, int position) {
        try {
            Intent intent = new Intent(getActivity(), CreateFeedActivity.class);
            intent.putExtra("feedtype", "2");
            intent.putExtra("subjectId", syllabusArrayList.get(position).getSubjectID());
            intent.putExtra("screen", "askQuestion");
            intent.putExtra("subject", syllabusArrayList.get(position).getSubjectName());
            intent.putExtra("feedID", "00000000-0000-0000-0000-000000000000");
            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Feed Ask Question Subject Select", (syllabusArrayList.get(position).getSubjectName()));
            startActivityForResult(intent, REQUEST_CODE_CREATE_FEED);
            dialogAskQuestSubject.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and drops the blocking dialog so it does not outlive the visible screen; a later
     * feed reply finds it null and skips the dismissal.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    //Like UnLike
    private void likeDisLike(String header, String feedId, String likeType, boolean isLike, int position, String gridtype) {
        // Handles the like or dislike reply. The server's message text decides the update, so
        // these strings must match the server exactly. Flags are "0" or "1" strings, and counts
        // are numeric strings parsed with Integer.valueOf. Example: like 4, dislike 2, and the
        // user had disliked; "Liked Successfully." gives like 5, dislike 1, liked flag "1",
        // disliked flag "0". gridtype selects the list that position indexes: "question" means
        // feedDataList, "video" means feedDataVideos, "block" means feedDataBlocks; the like
        // handlers point those two at the tapped row's list.
        apiInterface.LikeDisLike(header, feedId, likeType, isLike).enqueue(new Callback<LikedisLike>() {
            @Override
            public void onResponse(Call<LikedisLike> call, Response<LikedisLike> response) {
                LikedisLike list = response.body();
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        // A 200 without success shows the generic error and changes no model.
                        if (list != null && list.getSuccess()!=null && list.getSuccess()) {

                            if (gridtype.equals("question")) {
                                if (list.getMessage().equals("Liked Successfully.")) {

                                    // false = 0 , true=1
                                    if (feedDataList.get(position).getUnLikeCurretUser().equals("1")) {
                                        // The user had disliked: the flags swap, likes go up by
                                        // one and dislikes down by one.
                                        feedDataList.get(position).setLikebyCurrentUser("1");
                                        feedDataList.get(position).setUnLikeCurretUser("0");
                                        int likeCount = Integer.valueOf(feedDataList.get(position).getLikeCount()) + 1;
                                        feedDataList.get(position).setLikeCount(likeCount + "");

                                        int unlikeCount = Integer.valueOf(feedDataList.get(position).getUnLikeCount()) - 1;
                                        feedDataList.get(position).setUnLikeCount(unlikeCount + "");
                                    } else {
                                        // No earlier dislike: only the like count rises, like 4
                                        // giving 5, with the dislike count unchanged.
                                        feedDataList.get(position).setLikebyCurrentUser("1");
                                        feedDataList.get(position).setUnLikeCurretUser("0");
                                        int likeCount = Integer.valueOf(feedDataList.get(position).getLikeCount()) + 1;
                                        feedDataList.get(position).setLikeCount(likeCount + "");
                                    }
                                }
                                // In this branch only the message is shown; the row's flags stay
                                // as they are, unlike the video and block branches.
                                if (list.getMessage().equals("Already Liked.")) {
                                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), list.getMessage());
                                }
                                // Matched ignoring case here; the other message checks compare
                                // exactly.
                                if (list.getMessage().equalsIgnoreCase("Unliked Successfully.")) {
                                    // Reverse of the like swap: like 5 and dislike 1 on a liked
                                    // row become like 4 and dislike 2, with flags "0" and "1".
                                    if (feedDataList.get(position).getLikebyCurrentUser().equals("1")) {
                                        feedDataList.get(position).setLikebyCurrentUser("0");
                                        feedDataList.get(position).setUnLikeCurretUser("1");
                                        int likeCount = Integer.valueOf(feedDataList.get(position).getLikeCount()) - 1;
                                        feedDataList.get(position).setLikeCount(likeCount + "");

                                        int unlikeCount = Integer.valueOf(feedDataList.get(position).getUnLikeCount()) + 1;
                                        feedDataList.get(position).setUnLikeCount(unlikeCount + "");
                                    } else {
                                        // No earlier like: only the dislike count rises, 1 giving
                                        // 2.
                                        feedDataList.get(position).setLikebyCurrentUser("0");
                                        feedDataList.get(position).setUnLikeCurretUser("1");
                                        int unlikeCount = Integer.valueOf(feedDataList.get(position).getUnLikeCount()) + 1;
                                        feedDataList.get(position).setUnLikeCount(unlikeCount + "");
                                    }

                                }
                                // Resyncs the row to disliked and shows the server's message.
                                if (list.getMessage().equals("Already Unliked.")) {
                                    feedDataList.get(position).setLikebyCurrentUser("0");
                                    feedDataList.get(position).setUnLikeCurretUser("1");
                                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), list.getMessage());
                                }

                            }
                            // position indexes feedDataVideos as the last next-video like handler
                            // left it; a tap on another row before this reply arrives changes
                            // which list is updated.
                            if (gridtype.equals("video")) {
                                if (list.getMessage().equals("Liked Successfully.")) {
                                    if (feedDataVideos.get(position).getUnLikeCurretUser().equals("1")) {
                                        feedDataVideos.get(position).setLikebyCurrentUser("1");
                                        feedDataVideos.get(position).setUnLikeCurretUser("0");
                                        int likeCount = Integer.valueOf(feedDataVideos.get(position).getLikeCount()) + 1;
                                        feedDataVideos.get(position).setLikeCount(likeCount + "");

                                        int unlikeCount = Integer.valueOf(feedDataVideos.get(position).getUnLikeCount()) - 1;
                                        feedDataVideos.get(position).setUnLikeCount(unlikeCount + "");
                                    } else {
                                        feedDataVideos.get(position).setLikebyCurrentUser("1");
                                        feedDataVideos.get(position).setUnLikeCurretUser("0");
                                        int likeCount = Integer.valueOf(feedDataVideos.get(position).getLikeCount()) + 1;
                                        feedDataVideos.get(position).setLikeCount(likeCount + "");
                                    }

                                }
                                // Here the flags are set to liked, so a stale local state is
                                // corrected to match the server.
                                if (list.getMessage().equals("Already Liked.")) {
                                    feedDataVideos.get(position).setLikebyCurrentUser("1");
                                    feedDataVideos.get(position).setUnLikeCurretUser("0");
                                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), list.getMessage());
                                }
                                if (list.getMessage().equals("Unliked Successfully.")) {
                                    if (feedDataVideos.get(position).getLikebyCurrentUser().equals("1")) {
                                        feedDataVideos.get(position).setLikebyCurrentUser("0");
                                        feedDataVideos.get(position).setUnLikeCurretUser("1");
                                        int likeCount = Integer.valueOf(feedDataVideos.get(position).getLikeCount()) - 1;
                                        feedDataVideos.get(position).setLikeCount(likeCount + "");

                                        int unlikeCount = Integer.valueOf(feedDataVideos.get(position).getUnLikeCount()) + 1;
                                        feedDataVideos.get(position).setUnLikeCount(unlikeCount + "");
                                    } else {
                                        feedDataVideos.get(position).setLikebyCurrentUser("0");
                                        feedDataVideos.get(position).setUnLikeCurretUser("1");
                                        int unlikeCount = Integer.valueOf(feedDataVideos.get(position).getUnLikeCount()) + 1;
                                        feedDataVideos.get(position).setUnLikeCount(unlikeCount + "");
                                    }
                                }
                                if (list.getMessage().equals("Already Unliked.")) {
                                    feedDataVideos.get(position).setLikebyCurrentUser("0");
                                    feedDataVideos.get(position).setUnLikeCurretUser("1");
                                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), list.getMessage());
                                }
                            }
                            // Blog replies index feedDataBlocks, which the block like handlers set
                            // to the tapped row's list.
                            if (gridtype.equals("block")) {
                                if (list.getMessage().equals("Liked Successfully.")) {

                                    if (feedDataBlocks.get(position).getUnLikeCurretUser().equals("1")) {
                                        feedDataBlocks.get(position).setLikebyCurrentUser("1");
                                        feedDataBlocks.get(position).setUnLikeCurretUser("0");
                                        int likeCount = Integer.valueOf(feedDataBlocks.get(position).getLikeCount()) + 1;
                                        feedDataBlocks.get(position).setLikeCount(likeCount + "");

                                        int unlikeCount = Integer.valueOf(feedDataBlocks.get(position).getUnLikeCount()) - 1;
                                        feedDataBlocks.get(position).setUnLikeCount(unlikeCount + "");
                                    } else {
                                        feedDataBlocks.get(position).setLikebyCurrentUser("1");
                                        feedDataBlocks.get(position).setUnLikeCurretUser("0");
                                        int likeCount = Integer.valueOf(feedDataBlocks.get(position).getLikeCount()) + 1;
                                        feedDataBlocks.get(position).setLikeCount(likeCount + "");
                                    }

                                }
                                if (list.getMessage().equals("Already Liked.")) {
                                    feedDataBlocks.get(position).setLikebyCurrentUser("1");
                                    feedDataBlocks.get(position).setUnLikeCurretUser("0");
                                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), list.getMessage());
                                }
                                if (list.getMessage().equals("Unliked Successfully.")) {

                                    if (feedDataBlocks.get(position).getLikebyCurrentUser().equals("1")) {
                                        feedDataBlocks.get(position).setLikebyCurrentUser("0");
                                        feedDataBlocks.get(position).setUnLikeCurretUser("1");
                                        int likesCount = Integer.valueOf(feedDataBlocks.get(position).getLikeCount()) - 1;
                                        feedDataBlocks.get(position).setLikeCount(likesCount + "");

                                        int unlikesCount = Integer.valueOf(feedDataBlocks.get(position).getUnLikeCount()) + 1;
                                        feedDataBlocks.get(position).setUnLikeCount(unlikesCount + "");
                                    } else {
                                        feedDataBlocks.get(position).setLikebyCurrentUser("0");
                                        feedDataBlocks.get(position).setUnLikeCurretUser("1");
                                        int unlikesCount = Integer.valueOf(feedDataBlocks.get(position).getUnLikeCount()) + 1;
                                        feedDataBlocks.get(position).setUnLikeCount(unlikesCount + "");
                                    }

                                }
                                if (list.getMessage().equals("Already Unliked.")) {
                                    feedDataBlocks.get(position).setLikebyCurrentUser("0");
                                    feedDataBlocks.get(position).setUnLikeCurretUser("1");
                                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), list.getMessage());
                                }
                            }

                            // A full refresh, so nested carousel lists redraw along with top-level
                            // rows.
                            feedAdapter.notifyDataSetChanged();
                        } else {
                            Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        }
                        break;
                    // 401 logs out; other status codes get no handling.
                    case 401:
                        Utility.logout(getActivity());
                        break;


                }
            }

            // A failed like only dismisses the progress dialog if one is showing; no message is
            // shown and no model changes.
            @Override
            public void onFailure(Call<LikedisLike> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Each request code has its own if. Filter, create and edit results rebuild page 1; comment,
     * detail and video results patch one row or nested model at positionIdex and refresh only that
     * item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        disposable = new CompositeDisposable();

        // Needs data; a cancelled filter screen with no intent leaves the feed as it is. The list
        // is cleared and page reset before any extra is read.
        if (requestCode == REQUEST_CODE_FILTER && data != null) {
            try {
                feedDataList.clear();
                String feedType, subjectId, time;
                pageIndex = RequestBody.create(MediaType.parse("text/plain"), "1");
                page = 1;
                // "SelectField" equal to "1" applies the returned filter. An empty time becomes
                // "30", so "" and "30" send the same part. A "filter" extra of "2" switches the
                // reply to the flat list.
                if (data.getStringExtra("SelectField").equals("1")) {
                    feedType = data.getStringExtra("feedtype");
                    subjectId = data.getStringExtra("subjectID");
                    time = data.getStringExtra("time");
                    time = time.equals("") ? "30" : time;
                    // A non-numeric "filter" throws NumberFormatException, which the catch below
                    // prints after feedDataList was already cleared.
                    filter = Integer.valueOf(data.getStringExtra("filter"));
                    subjectID = RequestBody.create(MediaType.parse("text/plain"), subjectId);
                    dateFilter = RequestBody.create(MediaType.parse("text/plain"), time);
                    feedTypeID = RequestBody.create(MediaType.parse("text/plain"), feedType);
                    // The fresh adapter is attached before the request, so the reply fills an
                    // adapter built over the cleared list.
                    setData();
                    getFeedList(preference.getHeader(), boardId_m, mediumId_m, classId_m, feedTypeID, subjectID, dateFilter, pageIndex,true);
                } else {
                    feedDataList.clear();
                    filter = 3;
                    data.getStringExtra("time");
                    feedTypeID = RequestBody.create(MediaType.parse("text/plain"), "");
                    subjectID = RequestBody.create(MediaType.parse("text/plain"), "");
                    dateFilter = RequestBody.create(MediaType.parse("text/plain"), "30");
                    pageIndex = RequestBody.create(MediaType.parse("text/plain"), "1");
                    setData();
                    getFeedList(preference.getHeader(), boardId_m, mediumId_m, classId_m, feedTypeID, subjectID, dateFilter, pageIndex,true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Checked without data or resultCode, so returning from the create or edit screen in any
        // way reloads page 1 with the default filter.
        if (requestCode == REQUEST_CODE_CREATE_FEED) {
            try {
                feedDataList.clear();
                filter = 3;
                dateFilter = RequestBody.create(MediaType.parse("text/plain"), "30");
                feedTypeID = RequestBody.create(MediaType.parse("text/plain"), "");
                subjectID = RequestBody.create(MediaType.parse("text/plain"), "");
                setData();
                pageIndex = RequestBody.create(MediaType.parse("text/plain"), "1");
                page = 1;
                getFeedList(preference.getHeader(), boardId_m, mediumId_m, classId_m, feedTypeID, subjectID, dateFilter, pageIndex,true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Which model is updated depends on commentCheckActivity, set by the handler that launched
        // the screen.
        if (requestCode == REQUEST_CODE_COMMENT_SHARE_TIP && data != null) {
            try {
                // Row-level comment count written back to feedDataList at positionIdex.
                if (commentCheckActivity == 1) {
                    String commentcount = data.getStringExtra("commentCount");
                    feedDataList.get(positionIdex).setCommentCount(String.valueOf(commentcount));
                    feedAdapter.notifyItemChanged(positionIdex);
                }
                // The returned "positionItem" string is parsed to pick the video in the row's
                // getFeedDataVideos.
                if (commentCheckActivity == 2) {
                    String commentcount = data.getStringExtra("commentCount");
                    String posittionItem = data.getStringExtra("positionItem");
                    feedDataList.get(positionIdex).getFeedDataVideos().get(Integer.valueOf(posittionItem)).setCommentCount(String.valueOf(commentcount));
                    feedAdapter.notifyItemChanged(positionIdex);
                }
                // Same as code 2, but in the row's next-video list.
                if (commentCheckActivity == 3) {
                    String commentcount = data.getStringExtra("commentCount");
                    String posittionItem = data.getStringExtra("positionItem");
                    feedDataList.get(positionIdex).getFeedDataNextVideos().get(Integer.valueOf(posittionItem)).setCommentCount(String.valueOf(commentcount));
                    feedAdapter.notifyItemChanged(positionIdex);
                }
                // Same pattern for a blog in the row's getFeedDataBlockModels.
                if (commentCheckActivity == 5) {
                    String commentcount = data.getStringExtra("commentCount");
                    String posittionItem = data.getStringExtra("positionItem");
                    feedDataList.get(positionIdex).getFeedDataBlockModels().get(Integer.valueOf(posittionItem)).setCommentCount(String.valueOf(commentcount));
                    feedAdapter.notifyItemChanged(positionIdex);
                }
                // The view count comes from the returned "view" extra plus one, "10" giving "11";
                // the counts and flags returned by the video screen replace the video's own.
                if (commentCheckActivity == 6) {
                    String commentcount = data.getStringExtra("commentCount");
                    String posittionItem = data.getStringExtra("positionItem");
                    String likeCount = data.getStringExtra("likeCount");
                    String unlikeCount = data.getStringExtra("unlikeCount");
                    String currentLikeStatus = data.getStringExtra("currentLikeStatus");
                    String currentUnLikeStatus = data.getStringExtra("currentUnLikeStatus");
                    int viewCount = Integer.parseInt(data.getStringExtra("view")) + 1;
                    feedDataList.get(positionIdex).getFeedDataVideos().get(Integer.valueOf(posittionItem)).setCommentCount(String.valueOf(commentcount));
                    feedDataList.get(positionIdex).getFeedDataVideos().get(Integer.valueOf(posittionItem)).setFeedViewCount(String.valueOf(viewCount));

                    feedDataList.get(positionIdex).getFeedDataVideos().get(Integer.valueOf(posittionItem)).setUnLikeCount(String.valueOf(unlikeCount));
                    feedDataList.get(positionIdex).getFeedDataVideos().get(Integer.valueOf(posittionItem)).setLikeCount(String.valueOf(likeCount));
                    feedDataList.get(positionIdex).getFeedDataVideos().get(Integer.valueOf(posittionItem)).setUnLikeCurretUser(String.valueOf(currentUnLikeStatus));
                    feedDataList.get(positionIdex).getFeedDataVideos().get(Integer.valueOf(posittionItem)).setLikebyCurrentUser(String.valueOf(currentLikeStatus));
                    feedAdapter.notifyItemChanged(positionIdex);
                }
                // Here the view count is the row's stored count plus one, "10" giving "11"; the
                // other values come from the result.
                if (commentCheckActivity == 7 && data != null) {
                    String commentcount = data.getStringExtra("commentCount");
                    String likeCount = data.getStringExtra("likeCount");
                    String unlikeCount = data.getStringExtra("unlikeCount");
                    String currentLikeStatus = data.getStringExtra("currentLikeStatus");
                    String currentUnLikeStatus = data.getStringExtra("currentUnLikeStatus");
                    int viewCount = Integer.parseInt(feedDataList.get(Integer.valueOf(positionIdex)).getFeedViewCount()) + 1;
                    feedDataList.get(positionIdex).setCommentCount(String.valueOf(commentcount));
                    feedDataList.get(positionIdex).setLikeCount(String.valueOf(likeCount));
                    feedDataList.get(positionIdex).setUnLikeCount(String.valueOf(unlikeCount));
                    feedDataList.get(positionIdex).setLikebyCurrentUser(String.valueOf(currentLikeStatus));
                    feedDataList.get(positionIdex).setUnLikeCurretUser(String.valueOf(currentUnLikeStatus));
                    feedDataList.get(positionIdex).setFeedViewCount(String.valueOf(viewCount));
                    feedAdapter.notifyItemChanged(positionIdex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Answer-detail results only update the row's comment count, and only when
        // commentCheckActivity is 1.
        if (requestCode == REQUEST_CODE_COMMENT_ANSWER && data != null) {
            try {
                if (commentCheckActivity == 1) {
                    String commentcount = data.getStringExtra("commentCount");
                    feedDataList.get(positionIdex).setCommentCount(String.valueOf(commentcount));
                    feedAdapter.notifyItemChanged(positionIdex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same update as code 7: result counts and flags copied in, stored view count plus one.
        if (requestCode == REQUEST_VIDEO_PLAY && data != null) {
            try {
                String commentcount = data.getStringExtra("commentCount");
                String likeCount = data.getStringExtra("likeCount");
                String unlikeCount = data.getStringExtra("unlikeCount");
                String currentLikeStatus = data.getStringExtra("currentLikeStatus");
                String currentUnLikeStatus = data.getStringExtra("currentUnLikeStatus");
                int viewCount = Integer.parseInt(feedDataList.get(Integer.valueOf(positionIdex)).getFeedViewCount()) + 1;
                feedDataList.get(positionIdex).setCommentCount(String.valueOf(commentcount));
                feedDataList.get(positionIdex).setLikeCount(String.valueOf(likeCount));
                feedDataList.get(positionIdex).setUnLikeCount(String.valueOf(unlikeCount));
                feedDataList.get(positionIdex).setLikebyCurrentUser(String.valueOf(currentLikeStatus));
                feedDataList.get(positionIdex).setUnLikeCurretUser(String.valueOf(currentUnLikeStatus));
                feedDataList.get(positionIdex).setFeedViewCount(String.valueOf(viewCount));
                feedAdapter.notifyItemChanged(positionIdex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Called by the no-internet dialog's retry. It does nothing while the device is still offline.
     * Online, it reloads page 1 in place of the rows shown, as the filter reloads do.
     */
    @Override
    public void onRetryClick() {
        if (Utility.checkInternetConnection(getActivity())) {
            feedDataList.clear();
            page = 1;
            // A fresh adapter over the cleared list, as in the filter reloads.
            setData();
            pageIndex = RequestBody.create(MediaType.parse("text/plain"), "1");
            getFeedList(preference.getHeader(), boardId_m, mediumId_m, classId_m, feedTypeID, subjectID, dateFilter, pageIndex, true);
        }
    }

    /**
     * Disposes whichever disposable the field holds when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }


    /**
     * Hides the inline paging bar so it is not left showing when the user comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
        if (progressDailogFeed != null) {
            progressDailogFeed.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes the row recorded by the last menu tap; its id and index are read now and passed to
     * deleteFeed.
     */
    @Override
    public void onClickfeedDeleteData(View view) {
        deleteFeed(preference.getHeader(), feedDataList.get(positionItem).getFeedID(), positionItem);
    }

    /**
     * Opens the edit screen prefilled from the row chosen in the menu; it returns through
     * REQUEST_CODE_CREATE_FEED, so coming back reloads page 1.
     */
    @Override
    public void onClickfeedEditData(View view) {
        Intent intent = new Intent(getActivity(), EditFeedActivity.class);
        intent.putExtra("screen", screenQuestShareTip);
        intent.putExtra("subjectId", feedDataList.get(positionItem).getStSubjectID());
        intent.putExtra("subject", feedDataList.get(positionItem).getSubjectNameDisp());
        intent.putExtra("userName", feedDataList.get(positionItem).getUserName());
        intent.putExtra("userImage", feedDataList.get(positionItem).getUserProfileImage());
        intent.putExtra("feedImage", feedDataList.get(positionItem).getPrimaryImage());
        // The content goes through Html.fromHtml twice. The first pass decodes entities, and the
        // second strips the tags that decoding exposed. Example: "&lt;b&gt;Hi&lt;/b&gt;" becomes
        // "<b>Hi</b>" and then "Hi".
        Spanned spanned = Html.fromHtml(feedDataList
                .get(positionItem).getFeedContent().toString());
        Spanned feedSpanned = Html.fromHtml(String.valueOf(spanned) + "");
        intent.putExtra("feedContent", String.valueOf(feedSpanned));
        intent.putExtra("feedID", feedDataList.get(positionItem).getFeedID());
        // The row's numeric feed type is sent as a string under "feedtype", the same key the
        // create screen gets.
        intent.putExtra("feedtype", String.valueOf(feedDataList.get(positionItem).getFeedType()));
        // The extra name and value "2" are passed as they stand.
        intent.putExtra("mvoing_commentScreen", "2");
        startActivityForResult(intent, REQUEST_CODE_CREATE_FEED);

    }

    // Delete feed API call
    private void deleteFeed(String header, String feedID, int positionIdex) {
        // On a 200 success the row at the index captured when the call was made is removed and the
        // removal is animated, so the rows after it shift up by one. A failure message comes from
        // the body; 401 logs out, 500 shows an error, and a network failure shows nothing.
        apiInterface.deleteFeedList(header, feedID).enqueue(new Callback<RfDeleteFeed>() {
            @Override
            public void onResponse(Call<RfDeleteFeed> call, Response<RfDeleteFeed> response) {
                RfDeleteFeed list = response.body();
                int statusCode = response.code();
                switch (statusCode) {
                    case 200:
                        if (list != null && list.getSuccess()!=null && list.getSuccess()) {
                            feedDataList.remove(positionIdex);
                            feedAdapter.notifyItemRemoved(positionIdex);
                            Utility.showSnackBar(getActivity().findViewById(android.R.id.content), list.getMessage());
                        } else {
                            Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), list.getMessage());
                        }
                        break;
                    case 401:
                        Utility.logout(getActivity());
                        break;
                    case 500:
                        Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfDeleteFeed> call, Throwable t) {
            }
        });
    }


}
