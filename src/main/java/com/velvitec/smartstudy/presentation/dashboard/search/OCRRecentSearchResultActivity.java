/*
 * Shows question-search results for a search handed over in the launching intent's extras.
 * onCreate sets the layout and calls initilized, which wires the views and then calls
 * getIntentData, so the request starts during onCreate. getIntentData picks text mode when
 * keyTextSearch is "1" and image mode otherwise; image mode first stores the image uri, file and
 * encoded bitmap extras. Both modes call SearchQuestion with the textSearch extra. Its
 * asynchronous callback routes by result count: more than one fills the list, exactly one opens
 * QuestionDetails, none or an unsuccessful body opens SearchResultNoDataFoundScreen, and a 401
 * logs the user out.
 */
package com.velvitec.smartstudy.presentation.dashboard.search;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.search.adapter.OcrSearchResultAdapter;
import com.velvitec.smartstudy.presentation.dashboard.search.model.OcrResult;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfsearch.RfSearch;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OCRRecentSearchResultActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvTitleHeader;
    private ImageView im_back;
    private RecyclerView recyclerView_search_result;
    private Disposable disposable;
    Preference preference;
    /**
     * Collects recognized text in getResultText, with one block per append followed by a newline;
     * it is not reset between calls, so a later pass would append after earlier text.
     */
    private StringBuilder strBuilder= new StringBuilder();
    private ProgressDialog progressDialog;
    /**
     * Image-mode values, set only in the image branch of getIntentData; imageUri and imageFile are
     * forwarded to the no-result screen, and encodedBitmap is the Base64 input that getResultText
     * decodes.
     */
    private String imageUri;
    private String imageFile;
    private String encodedBitmap;
    Bitmap cropImageText;
    private OcrSearchResultAdapter ocrSearchResultAdapter;
    private List<OcrResult> ocrResultsList;
    RfApi apiInterface;
    private Bitmap bitmap;
    DatabaseManager databaseManager;
    /**
     * Holds the keyTextSearch extra; besides choosing the mode in getIntentData, the response
     * callback reads it again to decide which extras the no-result screen receives.
     */
    String keyTextSearch;
    String keyImageSearch;
    /**
     * Starts empty, but getIntentData replaces it with the textSearch extra, which is null when
     * that extra is absent.
     */
    private String searchText="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initilized, because initilized looks up views and the
        // search it starts fills the RecyclerView.
        setContentView(R.layout.activity_detector);

        /*************Analytics*****************/
        AnalyticsUtil.getInstance().trackScreenView("Search Result Screen");

        initilized();

        // The controller lives in a static field on SplashActivity and is created here only when
        // that field is still null, so an instance made by an earlier screen is reused before
        // insertDataActivity records this one.
        if(SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController
                    .getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }
    /**
     * Obtains the preference, Retrofit API and database objects and configures the list before
     * getIntentData runs last, since SearchQuestion needs apiInterface, the preference values and
     * the RecyclerView already in place.
     */
    private void initilized() {
        preference = Preference.getInstance(this);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        databaseManager = DatabaseManager.getInstance(this);

        tvTitleHeader=findViewById(R.id.tvTitleHeader);
        im_back=findViewById(R.id.im_back);
        recyclerView_search_result=findViewById(R.id.recyclerView_search_result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView_search_result.setLayoutManager(layoutManager);

        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView_search_result.setHasFixedSize(true);
        recyclerView_search_result.setNestedScrollingEnabled(false);

        tvTitleHeader.setText(getResources().getString(R.string.search_result));

        BurttonClickLisner();
        getIntentData();
    }
    private void getIntentData() {
        // With no extras nothing is read and no request is sent, so the screen shows only its
        // title.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            /*************Analytics*****************/
            AnalyticsUtil.getInstance().trackEvent("Search Result Screen", "Search List Click ", null);

            // Board, medium and class ids are read and passed along, but SearchQuestion sends only
            // header and searchText to getSearchQuestionResult.
            String header = preference.getHeader();
            String userBoardId = preference.getBoardId();
            String userMediumId = preference.getMediumId();
            String userClassId = preference.getClassId();
            keyTextSearch = bundle.getString("keyTextSearch");
            searchText = bundle.getString("textSearch");
            // The value "1" means a text search, which runs only when the textSearch extra is
            // present; any other value takes the image branch.
            if(keyTextSearch.equals("1"))
            {
                if(searchText!=null)
                {

                    SearchQuestion(header,userBoardId,userMediumId,userClassId,searchText);

                }
            }
            else
            {
                // String.valueOf turns a missing extra into the text "null" rather than a null
                // reference. For example, with no imageUri extra, imageUri becomes "null", and
                // that string is what the no-result screen would receive.
                imageUri =String.valueOf(bundle.getString("imageUri"));
                imageFile = String.valueOf(bundle.getString("imagefile"));
                encodedBitmap = String.valueOf(bundle.getString("imageBitmap"));

                // This branch searches with the textSearch extra as well; the stored image values
                // come into play only if the search finds nothing.
                SearchQuestion(header,userBoardId,userMediumId,userClassId,searchText);

            }
        }
    }
    private void BurttonClickLisner() {
        im_back.setOnClickListener(this);
    }
    /**
     * Runs on-device text recognition over the decoded encodedBitmap and searches with the result.
     * Block texts are joined with newlines, the trailing newline is cut, and slashes become
     * spaces. For example, blocks "2/3 of x" and "find y" give "2/3 of x\nfind y\n", then "2/3 of
     * x\nfind y", and finally the query "2 3 of x\nfind y".
     */
    private void getResultText() {
        final TextRecognizer textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        // When the native detector is unavailable this method does nothing: no search starts and
        // no message is shown.
        if (!textRecognizer.isOperational()) {
            // Note: The first time that an app using a Vision API is installed on a
            // device, GMS will download a native libraries to the device in order to
            // do detection.  Usually this completes before the app is run for the
            // first time.  But if that download has not yet completed, then the above
            // call will not detect any text, barcodes, or faces.
            // isOperational() can be used to check if the required native libraries
            // are currently available.  The detectors will automatically become
            // operational once the library downloads complete on device.
        } else {
            Frame frame = new Frame.Builder()
                    .setBitmap(StringToBitMap(encodedBitmap))
                    .build();
            // detect returns blocks keyed by an id, so the loop walks them by position with
            // valueAt rather than by key.
            SparseArray<TextBlock> items = textRecognizer.detect(frame);

            for (int i = 0; i < items.size(); ++i) {
                TextBlock item = items.valueAt(i);
                strBuilder.append(item.getValue());
                strBuilder.append("\n");
                // The following Process is used to show how to use lines & elements as well
                for (Text line : item.getComponents()) {

                    // These nested loops only write to the log; they leave strBuilder and the
                    // query untouched.
                    Log.v("lines", line.getValue());
                    for (Text element : line.getComponents()) {

                        Log.v("element", element.getValue());
                    }
                }
            }
            try {
                String s  = strBuilder.toString();
                // With no detected blocks s is empty, so substring(0, -1) throws
                // StringIndexOutOfBoundsException, and the catch below shows the no-text dialog
                // instead of searching.
                String text=s.substring(0, s.length()-1);
                Log.d("ReconizedString"," "+text);
                // One block with empty text leaves s as "\n" and text as "", so neither a search
                // nor the dialog happens.
                if(text.length()>0)
                {
                    String header = preference.getHeader();
                    String userBoardId = preference.getBoardId();
                    String userMediumId = preference.getMediumId();
                    String userClassId = preference.getClassId();
                    String searchText = text.replaceAll("/", " ");
                    SearchQuestion(header,userBoardId,userMediumId,userClassId,searchText);
                }

            }catch (Exception e)
            {
                e.printStackTrace();
                createNetErrorDialog();
            }

        }

    }
    /**
     * Shows a dialog the user cannot dismiss by tapping outside or pressing back. Try again
     * finishes the crop screen through its static instance and then this screen; Cancel finishes
     * only this screen.
     */
    protected void createNetErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OCRRecentSearchResultActivity.this);

        builder.setMessage(getResources().getString(R.string.no_text_found))
                .setTitle(getResources().getString(R.string.no_text_detected))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.try_again),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                CameraCropActivity.cameraCropActivity.finish();
                                OCRRecentSearchResultActivity.this.finish();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                OCRRecentSearchResultActivity.this.finish();
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Each call creates and shows a fresh progress dialog, then enqueues the request so it runs
     * off the main thread. Retrofit on Android delivers the callbacks on the main thread, which
     * lets them update views and start activities directly. searchText is final so the callback
     * can forward it.
     */
    private void SearchQuestion(final String header, String userBoardId, String userMediumId, String userClassId, final String searchText) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        apiInterface.getSearchQuestionResult(header,searchText).enqueue(new Callback<RfSearch>() {
            @Override
            public void onResponse(Call<RfSearch> call, Response<RfSearch> response) {
                // Dismissing first keeps the dialog from lingering over the next screen; the null
                // and visibility checks skip a dismiss when there is nothing showing.
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                RfSearch rfSearchResponseModel = response.body();
                // Only 200 and 401 are handled; any other code leaves this screen with the dialog
                // dismissed and no list.
                switch (response.code()) {
                    case 200:
                        // A null body and a false success flag both fall to the else branch below.
                        // Each question entry becomes an OcrResult holding its question text and
                        // answer, in response order.
                        if (rfSearchResponseModel != null &&  rfSearchResponseModel.isSuccess() ) {
                            ocrResultsList = new ArrayList<>();
                            for(int i = 0;i<rfSearchResponseModel.getLstOCRQuestion().size();i++){
                                ocrResultsList.add(new OcrResult(rfSearchResponseModel.getLstOCRQuestion().get(i).questionText,
                                        rfSearchResponseModel.getLstOCRQuestion().get(i).answer));
                            }
                            try {
                                if (ocrResultsList!=null && ocrResultsList.size()>0)
                                {
                                    // Two or more results are listed here; exactly one goes
                                    // straight to QuestionDetails, and this screen finishes so
                                    // back does not return to a one-item list.
                                    if(ocrResultsList.size()>1)
                                    {
                                        /*************Analytics*****************/
                                        AnalyticsUtil.getInstance().trackEvent("Search Screen", "Search Count", ""+ocrResultsList.size());

                                        recyclerView_search_result.setAdapter(new OcrSearchResultAdapter(OCRRecentSearchResultActivity.this, ocrResultsList));
                                    }
                                    else
                                    {
                                        /*************Analytics*****************/
                                        AnalyticsUtil.getInstance().trackEvent("Search Screen", "Search Count", "1");

                                        Intent questAns = new Intent(OCRRecentSearchResultActivity.this, QuestionDetails.class);
                                        questAns.putExtra("question", ocrResultsList.get(0).getQuestionDescription());
                                        questAns.putExtra("answer", ocrResultsList.get(0).getQuestionAnswer());
                                        startActivity(questAns);
                                        finish();
                                    }
                                }
                                else{
                                    // Reached when the response succeeded but held no questions.
                                    // Text mode sends the query as content with blank image
                                    // extras; image mode sends the stored uri and file and logs a
                                    // zero count.
                                    if(keyTextSearch.equals("1")){
                                        Intent questAns = new Intent(OCRRecentSearchResultActivity.this, SearchResultNoDataFoundScreen.class);
                                        questAns.putExtra("content", searchText);
                                        questAns.putExtra("imageUri", "");
                                        questAns.putExtra("imageFile", "");
                                        startActivity(questAns);
                                        finish();
                                    }
                                    else {
                                        /*************Analytics*****************/
                                        AnalyticsUtil.getInstance().trackEvent("Search Screen", "Search Count", "0");
                                        Intent questAns = new Intent(OCRRecentSearchResultActivity.this, SearchResultNoDataFoundScreen.class);
                                        questAns.putExtra("imageUri", imageUri);
                                        questAns.putExtra("imageFile", imageFile);
                                        startActivity(questAns);
                                        finish();
                                    }
                                }

                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        } else {
                            // An unsuccessful or missing body is routed the same way as an empty
                            // result list.
                            if(keyTextSearch.equals("1")){
                                Intent questAns = new Intent(OCRRecentSearchResultActivity.this, SearchResultNoDataFoundScreen.class);
                                questAns.putExtra("imageUri", "");
                                questAns.putExtra("imageFile", "");
                                questAns.putExtra("content",searchText);
                                startActivity(questAns);
                                finish();
                            }
                            else {
                                /*************Analytics*****************/
                                AnalyticsUtil.getInstance().trackEvent("Search Screen", "Search Count", "0");
                                Intent questAns = new Intent(OCRRecentSearchResultActivity.this, SearchResultNoDataFoundScreen.class);
                                questAns.putExtra("imageUri", imageUri);
                                questAns.putExtra("imageFile", imageFile);
                                startActivity(questAns);
                                finish();
                            }

                        }
                        break;

                    case 401:
                        // An unauthorized reply hands off to Utility.logout instead of showing
                        // results.
                        Utility.logout(OCRRecentSearchResultActivity.this);
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfSearch> call, Throwable t) {
                // On a network or conversion failure a snackbar is shown and this screen stays
                // open without results.
                Utility.showErrorSnackBar(OCRRecentSearchResultActivity.this.findViewById(android.R.id.content),
                        getResources().getString(R.string.something_wrong));
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }
        });

    }
    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
    /**
     * Decodes Base64 with flag 0, the default alphabet, then turns the bytes into a Bitmap.
     * decodeByteArray returns null for bytes that are not an image, and malformed Base64 throws
     * IllegalArgumentException, which the catch also turns into null.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] bytes = Base64.decode(encodedString, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
}
