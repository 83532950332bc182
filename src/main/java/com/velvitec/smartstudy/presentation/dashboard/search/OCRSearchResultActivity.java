/*
 * Runs text recognition on the bitmap cropped by CameraCropActivity and searches for questions
 * with the recognized text, or shows a result list that was already fetched. getIntentData chooses
 * the path from keyStatus: "1" shows the serialized ocrSearchList directly, and any other value
 * stores the uri and file path and calls getResultText. getResultText builds the query, calls
 * SearchQuestion and then saves a recent-search row through DatabaseManager. The search callback
 * routes by result count to the list, QuestionDetails or SearchResultNoDataFoundScreen, logs out
 * on 401, and on failure shows a toast and finishes.
 */
package com.velvitec.smartstudy.presentation.dashboard.search;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.search.adapter.OcrSearchResultAdapter;
import com.velvitec.smartstudy.presentation.dashboard.search.model.OcrResult;
import com.velvitec.smartstudy.presentation.dashboard.search.model.RecentSearch;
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

public class OCRSearchResultActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvTitleHeader;
    private Toolbar toolbar;
    private ImageView im_back;
    private RecyclerView recyclerView_search_result;
    private Disposable disposable;
    Preference preference;
    /**
     * Defaults to empty, but getIntentData overwrites it with the uri extra, which is null if that
     * extra is absent.
     */
    String imageUri="";
    /**
     * Gathers recognized block text, each block followed by a newline; getResultText trims the
     * last character, so the buffer has to end with that newline.
     */
    private StringBuilder strBuilder= new StringBuilder();
    private ProgressDialog progressDialog;
    /**
     * Replaced by the filePath extra; like imageUri, it is forwarded to the no-result screen and
     * stored in the recent-search row.
     */
    private String imageFile="";
    private OcrSearchResultAdapter ocrSearchResultAdapter;
    /**
     * Filled from the intent in list mode, or built from the response in SearchQuestion.
     */
    private List<OcrResult> ocrResultsList;
    RfApi apiInterface;
    private Bitmap bitmap;
    DatabaseManager databaseManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initilized, which looks up views and may start
        // recognition.
        setContentView(R.layout.activity_detector);

        /*************Analytics*****************/
        AnalyticsUtil.getInstance().trackScreenView("Search Result Screen");

        initilized();

        // Reuses the controller in SplashActivity's static field, creating it only when that field
        // is null, before insertDataActivity records this screen.
        if(SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController
                    .getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }
    private void initilized() {
        preference = Preference.getInstance(this);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        // Everything SearchQuestion and the database insert need is obtained here, before
        // getIntentData runs at the end of this method.
        databaseManager = DatabaseManager.getInstance(this);

        tvTitleHeader=findViewById(R.id.tvTitleHeader);
        im_back=findViewById(R.id.im_back);
        recyclerView_search_result=findViewById(R.id.recyclerView_search_result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView_search_result.setLayoutManager(layoutManager);

        recyclerView_search_result.setHasFixedSize(true);
        recyclerView_search_result.setNestedScrollingEnabled(false);

        tvTitleHeader.setText(getResources().getString(R.string.search_result));

        BurttonClickLisner();
        getIntentData();
    }
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is read, so neither the list nor recognition runs.
        if(bundle != null)
        {
            /*************Analytics*****************/
            AnalyticsUtil.getInstance().trackEvent("Search Result Screen", "Search List Click ", null);

            String keyStatus = bundle.getString("keyStatus");
            // In list mode the results arrive as a serializable extra, so no recognition or
            // network call happens; the unchecked cast requires that extra to hold OcrResult
            // items.
            if(keyStatus.equals("1")){
                ocrResultsList = (List<OcrResult>) getIntent().getSerializableExtra("ocrSearchList");

                recyclerView_search_result.setAdapter(new OcrSearchResultAdapter(this, ocrResultsList));
            }
            else {

                // The incoming keys are "uri" and "filePath", while the no-result screen receives
                // them as "imageUri" and "imageFile".
                imageUri = bundle.getString("uri");
                imageFile = bundle.getString("filePath");
                getResultText();
            }
        }
    }

    private void BurttonClickLisner() {
        im_back.setOnClickListener(this);
    }

    /**
     * Recognizes text in the cropped bitmap, joins block texts with newlines, drops the final
     * newline, turns slashes into spaces, then searches and records the search. For example, a
     * single block "a/b" gives "a/b\n", then "a/b", then the query "a b".
     */
    private void getResultText() {
        final TextRecognizer textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        if (!textRecognizer.isOperational()) {
            // Note: The first time that an app using a Vision API is installed on a
            // device, GMS will download a native libraries to the device in order to
            // do detection.  Usually this completes before the app is run for the
            // first time.  But if that download has not yet completed, then the above
            // call will not detect any text, barcodes, or faces.
            // isOperational() can be used to check if the required native libraries
            // are currently available.  The detectors will automatically become
            // operational once the library downloads complete on device.
            textRecognizer.release();
            // After the unavailable detector is released, this toast is the only feedback; no
            // search runs and the screen stays empty.
            Toast.makeText(OCRSearchResultActivity.this, "Text recognition is not ready yet. Please try again shortly.", Toast.LENGTH_LONG).show();
        } else {
            // Reads croppedImage from the crop screen's static instance, so that instance must
            // still exist with its bitmap set when this runs.
            Frame frame = new Frame.Builder()
                    .setBitmap(CameraCropActivity.cameraCropActivity.croppedImage)
                    .build();
            SparseArray<TextBlock> items = textRecognizer.detect(frame);
            // The detector is released right after detect, because the results are already held in
            // items.
            textRecognizer.release();

            for (int i = 0; i < items.size(); ++i) {
                TextBlock item = items.valueAt(i);
                strBuilder.append(item.getValue());
                strBuilder.append("\n");
                // The following Process is used to show how to use lines & elements as well
                for (Text line : item.getComponents()) {

                    // These nested loops only write to the log; the query comes from the block
                    // values alone.
                    Log.v("lines", line.getValue());
                    for (Text element : line.getComponents()) {

                        Log.v("element", element.getValue());
                    }
                }
            }
            try {
                String s  = strBuilder.toString();
                // With no detected blocks s is empty, so substring(0, -1) throws, and the outer
                // catch shows the no-text dialog.
                String text=s.substring(0, s.length()-1);
                Log.d("ReconizedString"," "+text);
                if(text.length()>0)
                {
                    String header = preference.getHeader();
                    String userBoardId = preference.getBoardId();
                    String userMediumId = preference.getMediumId();
                    String userClassId = preference.getClassId();
                    String searchText = text.replaceAll("/", " ");
                    // The search is enqueued before the database insert, and the insert has its
                    // own try, so a storage error is only printed and never reaches the outer
                    // catch that shows the no-text dialog.
                    SearchQuestion(header,userBoardId,userMediumId,userClassId,searchText);

                    try {
                        // The timestamp is in whole seconds: 12345678 ms divided by 1000 gives
                        // 12345, stored as the string "12345".
                        String numberLong = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                        imageInsertDatabase(CameraCropActivity.cameraCropActivity.croppedImage, String.valueOf(imageUri),imageFile,searchText,numberLong);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }catch (Exception e)
            {
                e.printStackTrace();
                createNetErrorDialog();
            }

        }

    }

    /**
     * Try again finishes the crop screen through its static instance as well as this screen;
     * Cancel finishes only this screen. The dialog cannot be dismissed any other way.
     */
    protected void createNetErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OCRSearchResultActivity.this);

        builder.setMessage(getResources().getString(R.string.no_text_found))
                .setTitle(getResources().getString(R.string.no_text_detected))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.try_again),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                CameraCropActivity.cameraCropActivity.finish();
                               OCRSearchResultActivity.this.finish();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                OCRSearchResultActivity.this.finish();
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void SearchQuestion(String header, String userBoardId, String userMediumId, String userClassId, String searchText) {
        // Each call shows a new progress dialog and enqueues the request; Retrofit on Android runs
        // the callbacks on the main thread, so they can update views and start activities.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        apiInterface.getSearchQuestionResult(header,searchText).enqueue(new Callback<RfSearch>() {
            @Override
            public void onResponse(Call<RfSearch> call, Response<RfSearch> response) {
                // The body is read before the dialog is dismissed; Retrofit leaves it null for
                // non-2xx responses, which the null check below covers.
                RfSearch rfSearchResponseModel = response.body();
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                switch (response.code()) {
                    case 200:
                        // Requiring a non-empty question list here means every path inside has at
                        // least one result, so the else branch covers a null body, a false success
                        // flag and an empty list alike.
                        if (rfSearchResponseModel != null &&  rfSearchResponseModel.isSuccess() && rfSearchResponseModel.getLstOCRQuestion().size() > 0) {
                            ocrResultsList = new ArrayList<>();
                            for(int i = 0;i<rfSearchResponseModel.getLstOCRQuestion().size();i++){
                                ocrResultsList.add(new OcrResult(rfSearchResponseModel.getLstOCRQuestion().get(i).questionText,
                                        rfSearchResponseModel.getLstOCRQuestion().get(i).answer));
                            }

                            try {

                                // More than one result fills the list; otherwise there is exactly
                                // one, which opens QuestionDetails, and this screen finishes.
                                if(ocrResultsList.size()>1)
                                {
                                    /*************Analytics*****************/
                                    AnalyticsUtil.getInstance().trackEvent("Search Screen", "Search Count", ""+ocrResultsList.size());

                                    recyclerView_search_result.setAdapter(new OcrSearchResultAdapter(OCRSearchResultActivity.this, ocrResultsList));
                                }
                                else
                                {
                                    /*************Analytics*****************/
                                    AnalyticsUtil.getInstance().trackEvent("Search Screen", "Search Count", "1");

                                    Intent questAns = new Intent(OCRSearchResultActivity.this, QuestionDetails.class);
                                    questAns.putExtra("question", ocrResultsList.get(0).getQuestionDescription());
                                    questAns.putExtra("answer", ocrResultsList.get(0).getQuestionAnswer());
                                    startActivity(questAns);
                                    finish();
                                }

                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        } else {
                            /*************Analytics*****************/
                            AnalyticsUtil.getInstance().trackEvent("Search Screen", "Search Count", "0");

                            // An unsuccessful body or one with no questions forwards the image uri
                            // and file to the no-result screen.
                            Intent questAns = new Intent(OCRSearchResultActivity.this, SearchResultNoDataFoundScreen.class);
                            questAns.putExtra("imageUri", imageUri);
                            questAns.putExtra("imageFile", imageFile);
                            startActivity(questAns);
                            finish();
                        }
                        break;

                    case 401:
                        // An unauthorized reply hands off to Utility.logout; codes other than 200
                        // and 401 leave the screen as it is, with the dialog dismissed.
                        Utility.logout(OCRSearchResultActivity.this);
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfSearch> call, Throwable t) {
                // On a network or conversion failure the dialog is dismissed, a toast is shown and
                // this screen finishes.
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                Toast.makeText(OCRSearchResultActivity.this, "Search failed. Please check your connection and try again.", Toast.LENGTH_LONG).show();
                finish();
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
     * Builds a RecentSearch from an empty first argument and the uri, sets the bitmap's
     * String.valueOf text, file path, recognized text and seconds timestamp, then passes it to
     * insertRecentSearchText. String.valueOf turns a null uri into the text "null".
     */
    private void imageInsertDatabase(Bitmap imageBitmap, String imageUri, String imageFile, String textRecognize, String timeStamp) {
        RecentSearch model_recent_search_activity = new RecentSearch("",String.valueOf(imageUri));
        model_recent_search_activity.setImageBitmap(String.valueOf(imageBitmap));
        model_recent_search_activity.setFile(imageFile);
        model_recent_search_activity.setImageText(textRecognize);
        model_recent_search_activity.setTimeStamp(timeStamp);
        databaseManager.insertRecentSearchText(model_recent_search_activity);
    }
}
