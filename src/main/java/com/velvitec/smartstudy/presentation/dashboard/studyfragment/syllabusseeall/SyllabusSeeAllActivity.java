/*
 * Lists the stored syllabus entries and lets the user open, download or delete each subject's PDF.
 * A row tap saves its index in syllabusPosition and goes through askPermission. A downloaded entry
 * whose file exists opens in PDFActivity; otherwise a download record is inserted and
 * DownloadDataService is started if its queue is idle. Progress comes back in two ways: the local
 * broadcast receiver and DownloadReceiver. Both edit the list the adapter shares and then redraw
 * it. The permission result and the no-internet retry both replay the saved row index, so it must
 * be set before either can fire.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.syllabusseeall;

import com.velvitec.smartstudy.repository.ApiClient;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.DownloadDataDBController;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.StudyDBController;
import com.velvitec.smartstudy.model.DownloadDataModel;
import com.velvitec.smartstudy.presentation.dashboard.PDFActivity;
import com.velvitec.smartstudy.repository.pojo.rfstudy.SyllabusList;
import com.velvitec.smartstudy.service.DownloadDataService;
import com.velvitec.smartstudy.service.SyllabusDownloadService;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SyllabusSeeAllActivity extends AppCompatActivity implements SyllabusAllAdapter.onSyllabusItemClickListener, Utility.onRetryButtonClick {

    /**
     * Set to true on both exit paths, the header back arrow and the system back button, and never
     * reset in this class.
     */
    public static boolean isFromSyllabus;
    /**
     * Index of the row last tapped. onRequestPermissionsResult and onRetryClick read it to redo
     * that row's action.
     */
    private int syllabusPosition;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public final int permissionCheck = 111;
    private List<SyllabusList> syllabusList;
    RecyclerView rvSyllabus;
    Preference preference;
    DownloadDataDBController downloadDataDBController;
    DatabaseManager databaseManager;
    SyllabusAllAdapter adapter;
    /**
     * Used as the analytics screen name and as the category of every event tracked here.
     */
    private String screenEvent = "Syllabus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_all);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        inItHeader();
        inItUi();
        // Creates the shared controller if SplashActivity has not, so insertDataActivity is never
        // called on null.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void inItHeader() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitleHeader);
        TextView tvClear = (TextView) findViewById(R.id.tx_clear);
        ImageView imBack = (ImageView) findViewById(R.id.im_back);
        imBack.setVisibility(View.VISIBLE);
        tvClear.setVisibility(View.GONE);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set after finish(). That works because finish only schedules the
                // close.
                finish();
                isFromSyllabus = true;
            }
        });
        tvTitle.setText(getString(R.string.tvSyllabus));
    }

    /*--init view--*/
    private void inItUi() {
        preference = Preference.getInstance(this);
        databaseManager = DatabaseManager.getInstance(this);
        downloadDataDBController = DownloadDataDBController.getInstance(this);
        rvSyllabus = findViewById(R.id.rvSyllabus);

        //set vertical layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSyllabus.setLayoutManager(layoutManager);
        // Nested scrolling is off and the size is fixed, so item changes do not resize the list.
        rvSyllabus.setNestedScrollingEnabled(false);
        rvSyllabus.setHasFixedSize(true);
        syllabusList = new ArrayList<>();
        syllabusList = StudyDBController.getInstance(this).getStudySyllabusList();
        // The adapter and this activity share one list instance, so the receivers' in-place
        // edits show after a notify.
        adapter = new SyllabusAllAdapter(this, syllabusList);
        adapter.setOnSyllabusItemClick(this);
        rvSyllabus.setAdapter(adapter);
        // Only in-process broadcasts with this action reach mReceiver. It stays registered until
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter("com.aa.D");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onItemSyllabusClick(View v, int position) {
        // Saved before the permission check because the permission dialog and the internet dialog
        // come back later through separate callbacks.
        syllabusPosition = position;
        askPermission(position);
    }

    public void askPermission(int position) {
        SyllabusList model = syllabusList.get(position);
        // Below API 23, storage permission is granted at install, so no check is made. From API 29
        // the files stay in private storage, so no check is made either. Both
        // branches otherwise either open the file or queue the download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // If permission is missing, the tap only shows the explanation dialog. The row action
            // is replayed in onRequestPermissionsResult.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            } else {

                if (model.getIsDownload() == 1) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Download Button Click", "Already Downloaded");

                    // For subject id "12" the file is
                    // filesDir/<img_path>/syllabus/Syllabus_12.pdf. If that file is absent, the
                    // tap does nothing.
                    String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/syllabus/" + "Syllabus_" + model.getSubId() + ".pdf";

                    if (new File(path).exists()) {
                        Intent intent = new Intent(this, PDFActivity.class);
                        intent.putExtra("path", path);
                        intent.putExtra("name", model.getSubName());
                        intent.putExtra("type", "Syllabus");
                        startActivity(intent);
                    }

                } else {


                    if (Utility.checkInternetConnection(SyllabusSeeAllActivity.this)) {

                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Download Button Click", model.getSubName());
                        Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.downloading_start));
                        // For id "12" the URL is HOST + "/uploads/Subject_Syllabus/12/Syllabus_12"
                        // + PDF. It goes into the download record, not directly into a service.
                        String pdf = ApiClient.HOST + "/uploads/Subject_Syllabus/" + model.getSubId() + "/Syllabus_" + model.getSubId() + Constant.PDF;

                        DownloadDataModel downloadDataModel = new DownloadDataModel();
                        downloadDataModel.setType(Constant.TYPE_SYLLABUS);
                        downloadDataModel.setId(model.getSubId());
                        downloadDataModel.setTitle(model.getSubName());
                        downloadDataModel.setDownloadPath(pdf);
                        // The request is saved to the download table first. A service is started
                        // only when DownloadDataService.queueRunning is 0; otherwise only the record is
                        // added.
                        downloadDataDBController.insertData(downloadDataModel);

                        if (DownloadDataService.queueRunning == 0) {
                            Intent intent = new Intent(this, DownloadDataService.class);
                            ResultReceiver resultReceiver = new DownloadReceiver(new Handler());
                            intent.putExtra("receiver", resultReceiver);
                            startService(intent);
                        }

                    } else {
                        // No record is inserted when offline. The retry path in onRetryClick
                        // starts its own download.
                        showAlertInternet();
                    }
                }
            }
        } else {
            // Same open-or-queue steps as the permission-granted branch, without a permission
            // check.
            if (model.getIsDownload() == 1) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Download Button Click", "Already Downloaded");
                String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/syllabus/" + "Syllabus_" + model.getSubId() + ".pdf";

                if (new File(path).exists()) {
                    Intent intent = new Intent(this, PDFActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("name", model.getSubName());
                    intent.putExtra("type", "Syllabus");
                    startActivity(intent);
                }

            } else {


                if (Utility.checkInternetConnection(SyllabusSeeAllActivity.this)) {

                    Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.downloading_start));
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Download Button Click", model.getSubName());
                    String pdf = ApiClient.HOST + "/uploads/Subject_Syllabus/" + model.getSubId() + "/Syllabus_" + model.getSubId() + Constant.PDF;

                    DownloadDataModel downloadDataModel = new DownloadDataModel();
                    downloadDataModel.setType(Constant.TYPE_SYLLABUS);
                    downloadDataModel.setId(model.getSubId());
                    downloadDataModel.setTitle(model.getSubName());
                    downloadDataModel.setDownloadPath(pdf);
                    downloadDataDBController.insertData(downloadDataModel);

                    if (DownloadDataService.queueRunning == 0) {
                        Intent intent = new Intent(this, DownloadDataService.class);
                        ResultReceiver resultReceiver = new DownloadReceiver(new Handler());
                        intent.putExtra("receiver", resultReceiver);
                        startService(intent);
                    }

                } else {
                    showAlertInternet();
                }
            }
        }

    }

    /**
     * Full-screen, non-cancelable dialog placed at the bottom. Only its two buttons close it.
     * Cancel drops the pending tap.
     */
    private void showPermissionDialog() {
        final Dialog m_dialog = new Dialog(this, R.style.NewDialog);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        m_dialog.setContentView(R.layout.dialog_permission);
        m_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        m_dialog.getWindow().setGravity(Gravity.BOTTOM);
        m_dialog.setCancelable(false);
        TextView tvShare = (TextView) m_dialog.findViewById(R.id.share);
        TextView tvCancel = (TextView) m_dialog.findViewById(R.id.cancel);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer arrives in onRequestPermissionsResult under permissionCheck.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCheck);
                m_dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_dialog.dismiss();
            }
        });
        m_dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The PDF is kept in internal storage, so the answer is not checked. Once answered, the tap
        // that raised the dialog is replayed using syllabusPosition.
        if (requestCode == permissionCheck && grantResults.length > 0) {
            Utility.deleteOyeExamsOnLaunch(getApplicationContext());
            SyllabusList model = syllabusList.get(syllabusPosition);
            if (model.getIsDownload() == 1) {
                String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/syllabus/" + "Syllabus_" + model.getSubId() + ".pdf";

                if (new File(path).exists()) {
                    Intent intent = new Intent(this, PDFActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("name", model.getSubName());
                    intent.putExtra("type", "Syllabus");
                    startActivity(intent);
                }

            } else {


                if (Utility.checkInternetConnection(SyllabusSeeAllActivity.this)) {

                    Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.downloading_start));
                    String pdf = ApiClient.HOST + "/uploads/Subject_Syllabus/" + model.getSubId() + "/Syllabus_" + model.getSubId() + Constant.PDF;

                    DownloadDataModel downloadDataModel = new DownloadDataModel();
                    downloadDataModel.setType(Constant.TYPE_SYLLABUS);
                    downloadDataModel.setId(model.getSubId());
                    downloadDataModel.setTitle(model.getSubName());
                    downloadDataModel.setDownloadPath(pdf);
                    downloadDataDBController.insertData(downloadDataModel);

                    if (DownloadDataService.queueRunning == 0) {
                        Intent intent = new Intent(this, DownloadDataService.class);
                        ResultReceiver resultReceiver = new DownloadReceiver(new Handler());
                        intent.putExtra("receiver", resultReceiver);
                        startService(intent);
                    }

                } else {
                    showAlertInternet();
                }
            }
        }
    }

    /**
     * Handles progress broadcasts for syllabus items only; other types are ignored. inProgress 2
     * sets the matching entry to downloading, 0 sets it to not downloaded, and any other value
     * sets it to downloaded. pdfpath is stored in every case. Every entry whose id matches is
     * updated, and the adapter is notified once per match.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, so the entry falls back to not downloaded.
            int inProgress = intent.getIntExtra("inProgress", 0);
            String id = intent.getStringExtra("id");
            String pdfpath = intent.getStringExtra("pdfpath");

            if (intent.getStringExtra("type").equals(Constant.TYPE_SYLLABUS)) {

                if (inProgress == 2) {
                    for (int i = 0; i < syllabusList.size(); i++) {
                        if (syllabusList.get(i).getSubId().equals(id)) {
                            syllabusList.get(i).setIsDownload(2);
                            syllabusList.get(i).setPdfPath(pdfpath);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (inProgress == 0) {
                    for (int i = 0; i < syllabusList.size(); i++) {
                        if (syllabusList.get(i).getSubId().equals(id)) {
                            syllabusList.get(i).setIsDownload(0);
                            syllabusList.get(i).setPdfPath(pdfpath);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    for (int i = 0; i < syllabusList.size(); i++) {
                        if (syllabusList.get(i).getSubId().equals(id)) {
                            syllabusList.get(i).setIsDownload(1);
                            syllabusList.get(i).setPdfPath(pdfpath);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        }
    };


    @Override
    protected void onDestroy() {
        // Must match the registration in inItUi. Otherwise the receiver would keep editing this
        // activity's list after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }


    private void showAlertInternet() {
        // This activity implements Utility.onRetryButtonClick and is handed to Utility here, so
        // the dialog's retry can reach onRetryClick.
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // Replays the row saved in syllabusPosition. Unlike askPermission, this path starts
        // SyllabusDownloadService directly, with no download record and no queue check. If still
        // offline, it does nothing.
        SyllabusList model = syllabusList.get(syllabusPosition);
        if (model.getIsDownload() == 1) {
            String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/syllabus/" + "Syllabus_" + model.getSubId() + ".pdf";
            if (new File(path).exists()) {
                Intent intent = new Intent(this, PDFActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("name", model.getSubName());
                intent.putExtra("type", "Syllabus");
                startActivity(intent);
            }
        } else {
            if (Utility.checkInternetConnection(SyllabusSeeAllActivity.this)) {
                Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.downloading_start));

                Intent intent = new Intent(this, SyllabusDownloadService.class);
                intent.putExtra("pdf", ApiClient.HOST + "/uploads/Subject_Syllabus/" + model.getSubId() + "/Syllabus_" + model.getSubId() + Constant.PDF);
                intent.putExtra("name", model.getSubName());
                intent.putExtra("subjectid", model.getSubId());
                intent.putExtra("receiver", new DownloadReceiver(new Handler()));
                startService(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set after super.onBackPressed and finish, both of which only schedule the
        // close.
        finish();
        isFromSyllabus = true;
    }


    /**
     * The Handler is created inside click and permission callbacks, which run on the main thread.
     * Results are therefore delivered there, where editing the list and notifying the adapter is
     * allowed.
     */
    public class DownloadReceiver extends ResultReceiver {

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Only UPDATE_PROGRESS with progress true marks the entry downloaded and stores
            // pdfpath. Any other result leaves the list unchanged.
            if (resultCode == SyllabusDownloadService.UPDATE_PROGRESS) {
                if (Boolean.valueOf(resultData.getBoolean("progress"))) {

                    String id = resultData.getString("subjectid");
                    String pdfPath = resultData.getString("pdfpath");

                    for (int i = 0; i < syllabusList.size(); i++) {
                        if (syllabusList.get(i).getSubId().equals(id)) {
                            syllabusList.get(i).setIsDownload(1);
                            syllabusList.get(i).setPdfPath(pdfPath);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDeleteClick(View v, int position) {
        // Asks for confirmation first. onDelete runs only from the sheet's delete button.
        dailogDelete(v, position);
    }

    /**
     * Holds the sheet currently shown so its button listeners can dismiss it. Each dailogDelete
     * call replaces it.
     */
    BottomSheetDialog dailogDelete;

    /**
     * The entry is marked not downloaded in memory before the file is touched. The stored status
     * is written as 0 whether or not the delete succeeds, since the result is only printed. The
     * stored PDF path is passed through unchanged.
     */
    public void onDelete(View v, int position) {
        SyllabusList model = syllabusList.get(position);
        String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/syllabus/" + "Syllabus_" + model.getSubId() + ".pdf";
        syllabusList.get(position).setIsDownload(0);
        File file = new File(path);
        if (file.exists()) {
            boolean deleted = file.delete();
            if (deleted) {
                System.out.println("file Deleted :" + path);
            } else {
                System.out.println("file not Deleted :" + path);
            }
        }
        StudyDBController.getInstance(this).updateDownloadedSyllabusStatus(model.getSubId(), 0, model.getPdfPath());
        adapter.notifyDataSetChanged();

    }

    /**
     * The position is captured when the sheet opens. Confirm dismisses the sheet and then calls
     * onDelete. Cancel only dismisses.
     */
    public void dailogDelete(View view, final int position) {
        dailogDelete = new BottomSheetDialog(this);
        dailogDelete.setContentView(R.layout.dailog_delete_feed);
        LinearLayout llCancel = (LinearLayout) dailogDelete.findViewById(R.id.ll_cancel);
        LinearLayout llDeleteFeed = (LinearLayout) dailogDelete.findViewById(R.id.ll_deleteFeed);
        TextView textView = (TextView) dailogDelete.findViewById(R.id.txtMsg);
        textView.setText("Are you sure you want to delete ?");

        dailogDelete.show();

        llDeleteFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogDelete.dismiss();
                onDelete(v, position);
            }
        });
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailogDelete.dismiss();
            }
        });
    }

}
