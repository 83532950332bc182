/*
 * Runs the dashboard's search tab, where a user can search questions by typed text, by voice, or
 * by a photo taken with the camera or picked from the gallery, and can browse a horizontal list of
 * popular searches. Typed and spoken queries both end in performSearch, which stores the query as
 * a recent search and sends it to the search API. The reply opens a result list, a single
 * question, or a no-result screen. Photos go through a camera or gallery intent and then a crop
 * screen, which can send the user back to the same source. Popular searches come from a local
 * cache, and from the server only when the cache is empty. When the device is offline, a shared
 * retry dialog calls onRetryClick, and three int flags record which blocked step to run again.
 */
package com.velvitec.smartstudy.presentation.dashboard.search;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.database.PopularSearchDBController;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.notification.NotificationActivity;
import com.velvitec.smartstudy.presentation.dashboard.search.adapter.PopularHorizontalSearchAdapter;
import com.velvitec.smartstudy.presentation.dashboard.search.model.OcrResult;
import com.velvitec.smartstudy.presentation.dashboard.search.model.RecentSearch;
import com.velvitec.smartstudy.presentation.dashboard.search.model.SearchQuestion;
import com.velvitec.smartstudy.presentation.login.TermsWebViewActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfpopularsearchocr.RfpopularSearch;
import com.velvitec.smartstudy.repository.pojo.rfsearch.RfSearch;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends Fragment implements View.OnClickListener, Utility.onRetryButtonClick {
    /**
     * Holds the permission rationale dialog last built; both permission checks dismiss it once
     * they request permissions.
     */
    AlertDialog alert = null;
    /**
     * Replaced by a fresh instance in performSearch and onActivityResult, and disposed in onPause,
     * onStop and onDestroy.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private ImageView im_search, im_notification, im_needsupport, im_logo, im_dilogCross;
    private EditText editSearch;
    private RecyclerView recycleView_question;
    private ArrayList<SearchQuestion> searchQuestions;
    private LinearLayout lineare_camera, linearVoice;
    /**
     * 1 and 2 are the request codes for camera and gallery results. 3 is the request code for the
     * crop screen, and onActivityResult also compares it against the result code.
     */
    private int REQUEST_IMAGE_CAPTURE = 1;
    private int REQUEST_GALLERY_IMAGES = 2;
    private int REQUEST_RETRY_BUTTON = 3;
    HomeTabActivity homeTabActivity;
    private Preference preference;
    private BottomSheetDialog dialog;
    RfApi apiInterface;
    private PopularHorizontalSearchAdapter popularHorizontalSearchAdapter;
    private ArrayList<OcrResult> popularSearchList, popularSearchListAll;
    private TextView notification_count, tx_see_all, tx_recentSearch;
    private RelativeLayout popularLayout, frameLayoutSpeaker;
    /**
     * Holds the unread notification count read in initialized.
     */
    private int i;
    private String boardId, mediumId, classId;
    private String textSearch;
    /**
     * Intent extra key under which the image URI string is handed to the crop screen.
     */
    public static final String EXTRA_MESSAGE = "amogh_dictionary";
    /**
     * Intent extra key for the image source sent to the crop screen: "1" for camera and "2" for
     * gallery.
     */
    public static final String RETRY_FLAG = "retryFlag";
    private ArrayList<OcrResult> ocrResultsList;
    /**
     * Permission request codes; onRequestPermissionsResult matches them as the literal cases 1 and
     * 2.
     */
    public static int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    public static int MY_PERMISSIONS_REQUEST_AUDIO_RECORD = 2;
    private Context context;
    private Uri outputFileUri;
    /**
     * Set by createImageFile and read again when the camera result arrives, so the capture must go
     * through createImageFile first.
     */
    private String imageFilePath;
    private SpeechRecognizer speechRecognizer;
    RecognitionProgressView recognitionProgressView;
    /**
     * A value of 1 marks a step that was blocked offline and should run again on Retry;
     * onRetryClick clears all three.
     */
    private int retrySearch, retryPopularSarch, retryImageSearch;
    /**
     * Shared by the text search and the popular search calls; their callbacks dismiss it, and so
     * do onStop and onDestroy.
     */
    private ProgressDialog progressDialog;
    DatabaseManager databaseManager;
    ArrayList<RecentSearch> recentSearches;
    private LinearLayout linear_gallery, linear_camera;
    /**
     * Screen name attached to the screen view and to every analytics event sent from this class.
     */
    private String screenEvent = "Search Screen";

    /**
     * Inflates the layout, records the screen view and wires the whole screen through initialized
     * before recording activity with the Firebase controller.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_search, container, false);

        AnalyticsUtil.getInstance().trackScreenView(screenEvent);

        initialized(view);

        // The controller lives in a static field on the splash screen; it is created here when
        // this screen is reached while that field is still null.
        if (SplashActivity.fireBaseDataController == null)
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getActivity());
        SplashActivity.fireBaseDataController.insertDataActivity();
        return view;
    }


    /**
     * Binds views, routes their clicks to onClick and caches the services and ids used by later
     * calls. recongnizerLoader and SetUpRecycleView rely on the views bound above them, so they
     * must stay after the findViewById calls.
     */
    private void initialized(View view) {
        context = getActivity();
        apiInterface = ApiClient.getClient().create(RfApi.class);
        preference = Preference.getInstance(getActivity());
        databaseManager = DatabaseManager.getInstance(getActivity());
        im_notification = (ImageView) view.findViewById(R.id.im_notification);
        im_search = (ImageView) view.findViewById(R.id.im_search);
        im_needsupport = (ImageView) view.findViewById(R.id.im_needsupport);
        editSearch = (EditText) view.findViewById(R.id.editSearch);
        tx_see_all = (TextView) view.findViewById(R.id.tx_see_all);
        tx_recentSearch = (TextView) view.findViewById(R.id.tx_recentSearch);
        lineare_camera = (LinearLayout) view.findViewById(R.id.lineare_camera);
        popularLayout = (RelativeLayout) view.findViewById(R.id.popular_layout);
        linearVoice = (LinearLayout) view.findViewById(R.id.lineare_voice);
        recycleView_question = (RecyclerView) view.findViewById(R.id.recycleView_question);
        recognitionProgressView = (RecognitionProgressView) view.findViewById(R.id.recognition_view);
        frameLayoutSpeaker = (RelativeLayout) view.findViewById(R.id.frameLayoutSpeaker);
        im_dilogCross = (ImageView) view.findViewById(R.id.im_dilogCross);
        lineare_camera.setOnClickListener(this);
        linearVoice.setOnClickListener(this);
        im_notification.setOnClickListener(this);
        im_needsupport.setOnClickListener(this);
        im_search.setOnClickListener(this);
        tx_see_all.setOnClickListener(this);
        tx_recentSearch.setOnClickListener(this);
        // A null listener still makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views behind it.
        frameLayoutSpeaker.setOnClickListener(null);
        im_dilogCross.setOnClickListener(this);
        // These ids are read once per view. SearchQuestion and its retry use these copies, while
        // the popular search reads the preference again on each call.
        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();

        im_logo = (ImageView) view.findViewById(R.id.logo);

        homeTabActivity = (HomeTabActivity) getActivity();
        String packageName = homeTabActivity.getPackageName();
        // Only the two listed package names show a configurable logo and the support button; any
        // other package gets the fixed search logo and the support button is hidden.
        if (packageName.equalsIgnoreCase("com.velvitec.cdci") || packageName.equalsIgnoreCase("com.velvitec.smartstudy")) {

            // The remote icon is loaded only when the device is online and a non-empty path is
            // stored; otherwise the launcher icon is shown.
            if (Utility.checkInternetConnection(getContext()) && preference.getAppIconImagePath() != null && !preference.getAppIconImagePath().isEmpty()) {
                Picasso.get().load("" + preference.getAppIconImagePath()).into(im_logo);
            } else {
                im_logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
            }
        } else {
            im_logo.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_logo));
            im_needsupport.setVisibility(View.GONE);
        }
        recongnizerLoader();

        SetUpRecycleView();

        // The keyboard's search action runs the same search as the search icon.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                // Returning false for any other action leaves it to the default handling.
                return false;
            }
        });
        notification_count = view.findViewById(R.id.notification_count);
        // The count is kept in the field i. For example, 3 unread notifications show "3" on the
        // badge, and 0 hides it.
        if ((i = NotificationDBController.getInstance(getActivity()).getUnreadNotificationCount()) > 0) {
            notification_count.setText("" + i);
            notification_count.setVisibility(View.VISIBLE);
        } else {
            notification_count.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the speech recognizer, binds it to the animated progress view and styles the view
     * with five colors matching the five bar heights. Recognition results reach showResults
     * through the listener, and onDestroy releases the recognizer.
     */
    private void recongnizerLoader() {
        final int[] colors = {
                getActivity().getResources().getColor(R.color.color1),
                getActivity().getResources().getColor(R.color.color2),
                getActivity().getResources().getColor(R.color.color3),
                getActivity().getResources().getColor(R.color.color4),
                getActivity().getResources().getColor(R.color.color5)
        };
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognitionProgressView.setSpeechRecognizer(speechRecognizer);
        recognitionProgressView.setColors(colors);
        recognitionProgressView.setBarMaxHeightsInDp(new int[]{50, 60, 48, 33, 26});
        recognitionProgressView.setCircleRadiusInDp(5);
        recognitionProgressView.setSpacingInDp(5);
        recognitionProgressView.setIdleStateAmplitudeInDp(5);


        recognitionProgressView.setRecognitionListener(new RecognitionListenerAdapter() {
            @Override
            public void onResults(Bundle bundle) {
                showResults(bundle);
            }
        });
    }

    /**
     * Reads the query from the text box, stores it as a recent search and sends it to
     * SearchQuestion. The voice path calls this too after filling the box. Only a zero-length
     * query is rejected, so a query of spaces is still sent.
     */
    private void performSearch() {
        disposable = new CompositeDisposable();
        Utility.hideSoftKeyboard(getActivity());
        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Search By Text", null);
        String content = editSearch.getText().toString();
        String header = preference.getHeader();
        // Kept so that onRetryClick can send the same text again after the device comes back
        // online.
        textSearch = content;
        if (Utility.checkInternetConnection(getActivity())) {
            if (content.length() > 0) {
                // Seconds since the epoch as a string; for example, 12345678 ms becomes "12345".
                String currentTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                RecentSearch recentSearch = new RecentSearch(content, "");
                recentSearch.setTimeStamp(currentTime);
                // The recent search is saved before the request, so it stays in the list even if
                // the call fails.
                databaseManager.insertRecentSearchText(recentSearch);
                SearchQuestion(header, boardId, mediumId, classId, content);
            } else {
                Utility.hideSoftKeyboard(getActivity());
                Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.search_EditEmpty));
            }
        } else {
            // Offline: the retry dialog calls back onRetryClick, and the flag makes that call
            // resend textSearch.
            Utility.dailogInetrnet(getActivity());
            Utility.setOnRetryClick(this);
            retrySearch = 1;

        }
    }

    /**
     * Sets up the horizontal popular list. The adapter is bound to popularSearchListAll, so later
     * changes must go into that list and be followed by notifyDataSetChanged.
     */
    private void SetUpRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recycleView_question.setLayoutManager(linearLayoutManager);
        popularSearchList = new ArrayList<>();
        popularSearchListAll = new ArrayList<>();
        popularHorizontalSearchAdapter = new PopularHorizontalSearchAdapter(getActivity(), popularSearchListAll);
        recycleView_question.setAdapter(popularHorizontalSearchAdapter);
        popularLayout.setVisibility(View.VISIBLE);

        /**use the cached popular searches if there are any*/
        popularSearchList = PopularSearchDBController.getInstance(getActivity()).getpopularSarchList();
        // Rows from the cache are copied into the adapter's list, and the network is not asked.
        if (popularSearchList.size() > 0) {
            popularSearchListAll.clear();
            popularSearchListAll.addAll(popularSearchList);
            popularHorizontalSearchAdapter.notifyDataSetChanged();

        } else {
            /**check internet is available or not*/
            if (Utility.checkInternetConnection(getActivity())) {
                // The popular search always starts from page "1" here.
                popularSaerchList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), "1");
            } else {
                // Offline with an empty cache: the flag lets Retry fetch the list once the device
                // is online.
                showAlertInternet();
                retryPopularSarch = 1;
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_notification:
            case R.id.notification_count:
                // The badge is hidden on tap. The notification screen opens only when at least one
                // notification is stored.
                notification_count.setVisibility(View.GONE);
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Search Notification Click", null);
                if (NotificationDBController.getInstance(getActivity()).getNotificationList().size() > 0)
                    startActivity(new Intent(getActivity(), NotificationActivity.class));
                break;

            case R.id.im_search:
                performSearch();
                break;

            case R.id.lineare_camera:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Search By Image", null);
                // A false result means a permission request is pending; onRequestPermissionsResult
                // case 1 opens the picker once the grant arrives.
                if (checkPermission(getActivity())) {
                    if (Utility.checkInternetConnection(getActivity())) {
                        DialogImageGallery();

                    } else {
                        // The flag makes Retry reopen the camera or gallery sheet.
                        retryImageSearch = 1;
                        showAlertInternet();

                    }

                }
                break;

            case R.id.lineare_voice:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Search By Voice", null);
                if (checkPermissionAudio(getActivity())) {
                    if (Utility.checkInternetConnection(getActivity())) {
                        // The overlay is shown and its animation restarted by stop then play
                        // before listening begins.
                        frameLayoutSpeaker.setVisibility(View.VISIBLE);
                        recognitionProgressView.stop();
                        recognitionProgressView.play();
                        startRecognition();
                    } else {
                        // No retry flag is set for voice, so Retry does not start listening again.
                        showAlertInternet();

                    }
                }

                break;

            case R.id.im_needsupport:
                Intent intent = new Intent(getActivity(), TermsWebViewActivity.class);
                // The help page URL comes from a string resource and opens in the in-app web view.
                intent.putExtra("url", getResources().getString(R.string.faq));
                startActivity(intent);
                break;
            case R.id.tx_see_all:
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Popular Search See All Click", null);
                Intent intent1 = new Intent(getActivity(), PopularSearchActivity.class);
                // Passes the popular rows held in popularSearchList, which is the cached list or
                // the list the server call appended to.
                intent1.putExtra("popularSearchList", popularSearchList);
                startActivity(intent1);
                break;

            case R.id.tx_recentSearch:
                startActivity(new Intent(getActivity(), RecentSearchActivity.class));
                break;

            case R.id.im_dilogCross:
                // Closes the speaking overlay opened by the voice button.
                frameLayoutSpeaker.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * Opens the crop screen with the image URI and its source flag. A result code of 3 from that
     * screen sends the user back to the same source in onActivityResult.
     */
    private void cropImage(String s, String checkRetry) {
        Intent intent = new Intent(getActivity(), CameraCropActivity.class);
        intent.putExtra(EXTRA_MESSAGE, s);
        intent.putExtra(RETRY_FLAG, checkRetry);
        startActivityForResult(intent, REQUEST_RETRY_BUTTON);
    }

    /**
     * Shows a bottom sheet offering gallery or camera; each choice starts its intent and then
     * closes the sheet.
     */
    public void DialogImageGallery() {
        dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.dailog_camera_gallery);
        linear_gallery = dialog.findViewById(R.id.linear_gallery);
        linear_camera = dialog.findViewById(R.id.linear_camera);

        linear_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picGalleryImages();
                dialog.dismiss();
            }
        });

        linear_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCameraIntent();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The picked image's content URI comes back in the result's data, which onActivityResult
     * forwards to the crop screen.
     */
    private void picGalleryImages() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_GALLERY_IMAGES);
    }

    /**
     * Launches the camera with a file URI as the output target, so the photo is written to the
     * file created by createImageFile.
     */
    public void callCameraIntent() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app can take pictures, nothing happens and no feedback is shown.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile;
                try {
                    // If the file cannot be created, the camera is not launched.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return;
                }


                // With EXTRA_OUTPUT set, the photo goes to this file rather than into the result
                // intent, which is why onActivityResult builds the URI from imageFilePath.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);

            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty .jpg in the public Pictures folder and records its path in imageFilePath.
     * The name is "IMG_", a yyyyMMdd_HHmmss stamp, an underscore and the digits createTempFile
     * adds to keep it unique.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir       /* directory */
        );
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Returns true when storage and camera use may go ahead now. Below API 23 permissions are
     * granted at install time. From API 23 on, a missing grant either shows a rationale dialog or
     * requests directly, and false is returned so the caller waits for onRequestPermissionsResult.
     */
    public boolean checkPermission(Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // The rationale is checked for storage through the fragment and for the camera
                // through the activity; either one showing leads to the dialog.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage and Camera permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // CAMERA comes first in both request arrays, so grantResults[0] in
                            // onRequestPermissionsResult is always the camera grant.
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                            if (alert != null) {
                                alert.dismiss();
                            }
                        }
                    });
                    alert = alertBuilder.create();
                    alert.show();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    if (alert != null) {
                        alert.dismiss();
                    }
                }
                // Both branches still report false because the grant has not arrived yet.
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Same flow as checkPermission for the microphone alone; a pending request returns false, and
     * case 2 of onRequestPermissionsResult starts listening.
     */
    public boolean checkPermissionAudio(Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Record audio permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_AUDIO_RECORD);
                            if (alert != null) {
                                alert.dismiss();
                            }
                        }
                    });
                    alert = alertBuilder.create();
                    alert.show();
                } else {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_AUDIO_RECORD);
                    if (alert != null) {
                        alert.dismiss();
                    }
                }
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Routes a camera or gallery result to the crop screen, and a retry result from the crop
     * screen back to the chosen source.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        disposable = new CompositeDisposable();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // The camera result has no data, so the URI is rebuilt from the path saved by
                // createImageFile and sent with source "1".
                outputFileUri = Uri.parse("file:///" + imageFilePath);
                cropImage(outputFileUri.toString(), "1");
            } else if (requestCode == REQUEST_GALLERY_IMAGES) {
                // The gallery result's content URI is sent with source "2".
                cropImage(data.getData().toString(), "2");
            }
        }
        // This checks the result code, not the request code. The crop screen reports a retry by
        // finishing with result code 3 and a "retry" extra of "1" or "2".
        if (resultCode == REQUEST_RETRY_BUTTON) {
            if (data != null) {
                try {
                    String retry = data.getStringExtra("retry");

                    // A missing extra makes equals throw, and the catch below absorbs it without
                    // reopening either source.
                    if (retry.equals("1")) {
                        callCameraIntent();
                    }
                    if (retry.equals("2")) {
                        picGalleryImages();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }


    /**
     * Shows a blocking progress dialog, then posts the query to the search API and opens one of
     * three screens from the reply. Only the header and the query text go into the request; the
     * board, medium and class arguments are not sent.
     */
    private void SearchQuestion(String header, final String boardId, final String mediumId, final String classId, final String content) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        FireBaseDataController fireBaseDataController = FireBaseDataController.getInstance(getContext());
        String collectionName = "question_search";
        // The collection name is checked on the Firebase controller before the request is sent.
        fireBaseDataController.isExist(collectionName);
        apiInterface.getSearchQuestionResult(header, content).enqueue(new Callback<RfSearch>() {
            @Override
            public void onResponse(Call<RfSearch> call, Response<RfSearch> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The body is null for non-2xx replies, which is why the 200 branch checks it.
                RfSearch searchQuestionResponse = response.body();
                // A screen left before the answer arrived has nothing to show it on.
                if (getActivity() == null)
                    return;
                // Codes other than 200, 401 and 500 close the dialog and show nothing.
                switch (response.code()) {
                    case 200:
                        // A missing body, a false success flag or an empty question list all lead
                        // to the no-result screen.
                        if (searchQuestionResponse != null && searchQuestionResponse.isSuccess() && searchQuestionResponse.getLstOCRQuestion().size() > 0) {
                            System.out.println("Search_response..." + new Gson().toJson(searchQuestionResponse));

                            Log.d("Search_response", " result" + new Gson().toJson(searchQuestionResponse));

                            // Each returned question is reduced to its text and answer before it
                            // is handed to the next screen.
                            ocrResultsList = new ArrayList<>();
                            for (int i = 0; i < searchQuestionResponse.getLstOCRQuestion().size(); i++) {
                                ocrResultsList.add(new OcrResult(searchQuestionResponse.getLstOCRQuestion().get(i).questionText,
                                        searchQuestionResponse.getLstOCRQuestion().get(i).answer));
                            }
                            try {
                                // Two or more hits open the list screen, one hit the question.
                                // No hits take the no-result path below.
                                if (ocrResultsList.size() > 1) {
                                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Search Count", ocrResultsList.size() + "");
                                    Intent intent = new Intent(getActivity(), OCRSearchResultActivity.class);
                                    intent.putExtra("keyStatus", "1");
                                    intent.putExtra("ocrSearchList", ocrResultsList);
                                    startActivity(intent);
                                } else {
                                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Search Count", "1");
                                    Intent intent2 = new Intent(getActivity(), QuestionDetails.class);
                                    intent2.putExtra("question", ocrResultsList.get(0).getQuestionDescription());
                                    intent2.putExtra("answer", ocrResultsList.get(0).getQuestionAnswer());
                                    startActivity(intent2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // The no-result screen gets empty image fields and whatever the text
                            // box holds when the reply arrives.
                            AnalyticsUtil.getInstance().trackEvent(screenEvent, "Search Count", "0");
                            Intent intent3 = new Intent(getActivity(), SearchResultNoDataFoundScreen.class);
                            intent3.putExtra("imageUri", "");
                            intent3.putExtra("imageFile", "");
                            intent3.putExtra("content", editSearch.getText().toString());
                            startActivity(intent3);
                        }

                        break;
                    case 401:
                        // An unauthorized reply signs the user out.
                        Utility.logout(getActivity());
                        break;
                    case 500:
                        Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                }

            }

            @Override
            public void onFailure(Call<RfSearch> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
            }
        });


    }

    /**
     * Fetches one page of popular searches, appends the rows to the lists, saves them to the cache
     * and refreshes the adapter. A reply without success hides the whole popular section.
     */
    private void popularSaerchList(String header, String boardId, String mediumId, String classId, final String pageNo) {
        // Shares the progressDialog field with SearchQuestion. When both run together (a retry),
        // the dialog already shown is reused, so the callbacks dismiss the one that shows.
        if (progressDialog == null || !progressDialog.isShowing())
            progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The page number goes to the server as a string and is parsed back to an int for each
        // row.
        apiInterface.rfPopularSearch(header, boardId, mediumId, classId, pageNo).enqueue(new Callback<RfpopularSearch>() {
            @Override
            public void onResponse(Call<RfpopularSearch> call, Response<RfpopularSearch> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                // A screen left before the answer arrived has nothing to show it on.
                if (getActivity() == null)
                    return;
                RfpopularSearch popularSearchResponse = response.body();
                switch (response.code()) {
                    case 200:
                        // getSuccess returns a boxed value, so the null check keeps a missing flag
                        // from throwing on unboxing.
                        if (popularSearchResponse != null && popularSearchResponse.getSuccess() != null && popularSearchResponse.getSuccess()) {
                            popularLayout.setVisibility(View.VISIBLE);
                            if (popularSearchResponse.getData() != null) {
                                if (popularSearchResponse.getData().size() > 0) {
                                    // Each row gets its 1-based position and page. For example,
                                    // the third row of page "1" gets index "3" and page 1.
                                    for (int k = 0; k < popularSearchResponse.getData().size(); k++) {
                                        OcrResult ocrResult = new OcrResult(popularSearchResponse.getData().get(k).getQuestionDescription(), popularSearchResponse.getData().get(k).getQuestionAnswer(), String.valueOf(popularSearchResponse.getData().get(k).getSearchCount()), popularSearchResponse.getData().get(k).getSubjectNameDisp());
                                        ocrResult.setIndex(String.valueOf(k + 1));
                                        ocrResult.setPageNo(Integer.valueOf(pageNo));
                                        popularSearchList.add(ocrResult);
                                    }
                                    // The adapter's list receives the whole of popularSearchList
                                    // after the new rows have been added to it.
                                    popularSearchListAll.addAll(popularSearchList);
                                    //insert data to popular search &later used to be retrieve in case of offline
                                    PopularSearchDBController.getInstance(getActivity()).insertPopularSearchData(popularSearchListAll);
                                    popularHorizontalSearchAdapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            // The popular section is hidden when the server reports failure or
                            // sends no body.
                            popularLayout.setVisibility(View.GONE);
                        }
                        break;

                    case 401:
                        Utility.logout(getActivity());
                        break;

                }

            }

            @Override
            public void onFailure(Call<RfpopularSearch> call, Throwable t) {
                // Failure reports a generic error even when cached rows are showing, unless the
                // screen was left before it arrived.
                if (getActivity() != null)
                    Utility.showErrorSnackBar(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }

            }
        });


    }

    /**
     * Disposes any subscriptions each time the screen pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Besides disposing, closes a showing dialog and clears the field, so the next network call
     * creates a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (disposable != null) {
            disposable.dispose();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }


    }

    /**
     * Same cleanup as onStop, and also releases the speech recognizer created in
     * recongnizerLoader.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }

        super.onDestroy();

    }

    /**
     * Only shows the retry dialog and registers this fragment as its callback; callers set their
     * own retry flags.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(getActivity());
        Utility.setOnRetryClick(this);

    }

    /**
     * Runs again every step whose flag is 1. Text search resends the saved textSearch, the popular
     * list starts again from page "1", and image search reopens the picker sheet.
     */
    @Override
    public void onRetryClick() {
        // If the device is still offline, nothing runs and the flags stay set for the next Retry.
        if (Utility.checkInternetConnection(getActivity())){
            if (retrySearch==1)
                SearchQuestion(preference.getHeader(), boardId, mediumId, classId, textSearch);
            if (retryPopularSarch==1)
                popularSaerchList(preference.getHeader(), preference.getBoardId(), preference.getMediumId(), preference.getClassId(), "1");
            if (retryImageSearch==1)
                DialogImageGallery();
            // Each blocked step is retried once; a later block arms its own flag again.
            retrySearch = retryPopularSarch = retryImageSearch = 0;
        }

    }

    /**
     * Continues the camera/gallery or voice flow once the user answers a request made by
     * checkPermission or checkPermissionAudio; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first result, which is the camera grant, decides here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Utility.checkInternetConnection(getActivity())) {
                        DialogImageGallery();
                    } else {
                        showAlertInternet();

                    }
                }
                break;
            case 2:
                // Repeats the voice button's steps: show the overlay, restart the animation and
                // start listening.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Utility.checkInternetConnection(getActivity())) {
                        frameLayoutSpeaker.setVisibility(View.VISIBLE);
                        recognitionProgressView.stop();
                        recognitionProgressView.play();
                        startRecognition();
                    } else {
                        showAlertInternet();

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * START SPEECH  RECOGNITION
     */
    private void startRecognition() {
        // Reduces the default locale to its language alone and applies it to the activity's
        // resources; for example, a default of en_IN becomes en. That language is then sent to the
        // recognizer.
        String languageToLoad = Locale.getDefault().getLanguage();
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
        // Free-form model with the calling package set; results come back through the listener set
        // in recongnizerLoader.
        Intent intentSr = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intentSr.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getActivity().getPackageName());
        intentSr.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intentSr.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageToLoad);
        speechRecognizer.startListening(intentSr);
    }

    /**
     * Puts the recognizer's best match into the text box and runs the same search as a typed
     * query.
     */
    private void showResults(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Index 0 is the best-ranked match in the recognizer's result list.
        if (matches.size() > 0) {
            editSearch.setText(matches.get(0));
            performSearch();

        } else {
            frameLayoutSpeaker.setVisibility(View.GONE);
        }

        // The overlay is hidden whether or not a match was found.
        frameLayoutSpeaker.setVisibility(View.GONE);
    }


}
