/*
 * Shows the stored textbooks in a two-column grid and lets the user open a downloaded PDF, queue a
 * download, or delete the local copy. The book list is loaded from StudyDBController, minus
 * entries flagged in the module status table. Adapter callbacks enter through onDownloadClick and
 * onDeleteClick. A download is written as a row to the download table, and DownloadDataService is
 * started only when its queueRunning counter is 0. Progress comes back through a local broadcast
 * receiver or a ResultReceiver, which rewrite the matching book's status and link and refresh the
 * grid. currentPosition carries the tapped row into the later permission-result and retry
 * callbacks.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment.textbookseeall;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.DownloadDataDBController;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.database.StudyDBController;
import com.velvitec.smartstudy.model.DownloadDataModel;
import com.velvitec.smartstudy.presentation.dashboard.PDFActivity;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.textbookseeall.request.RequestActivity;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBook;
import com.velvitec.smartstudy.service.DownloadDataService;
import com.velvitec.smartstudy.service.TextBookDownloadService;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.SpacesItemDecoration;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the grid adapter's click listener and as the retry listener for the no-internet dialog.
 * Both callbacks read and mutate the same textBookList.
 */
public class TextBookSeeAllActivity extends AppCompatActivity implements TextBookAllAdapter.onRecyclerViewItemClickListener, Utility.onRetryButtonClick {
    RecyclerView gridTextBook;
    /**
     * Backs the adapter directly. Status and link changes made here only reach the grid after
     * notifyDataSetChanged. Positions passed back by the adapter index into this list.
     */
    private List<TextBook> textBookList;
    TextBookAllAdapter adapter;
    BottomSheetDialog dialogDownload;
    BottomSheetDialog dailogDelete;
    /**
     * Public static flag set to true whenever the screen is left through the header back arrow or
     * the system back key. It is never reset to false in this class.
     */
    public static boolean isFromTb = false;
    /**
     * Used both as the tracked screen name and as the category for every analytics event sent from
     * this screen.
     */
    private String screenEvent = "Textbook";
    ModuleStatusDBController moduleStatusDBController;
    DatabaseManager databaseManager;
    Preference preference;
    DownloadDataDBController downloadDataDBController;
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult acts only when the
     * same value comes back.
     */
    public final int permissionCheck = 111;
    /**
     * Written only in onDownloadClick. onRequestPermissionsResult and onRetryClick read it to know
     * which book the pending action belongs to.
     */
    private int currentPosition;

    /**
     * The module status and download controllers are fetched before inItUi runs, because inItUi's
     * filter loop already calls moduleStatusDBController.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_textbook_all);
        moduleStatusDBController = ModuleStatusDBController.getInstance(this);
        downloadDataDBController = DownloadDataDBController.getInstance(this);
        AnalyticsUtil.getInstance().trackScreenView(screenEvent);
        inItHeader();
        inItUi();
        // The shared controller is held in a static field of SplashActivity. It is created here on
        // demand when that field is still null, for example when this screen is the first one
        // restored in a new process.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    /**
     * Builds the grid, loads and filters the books, binds the adapter, and registers the broadcast
     * receiver. The receiver must be registered here because onDestroy unregisters it
     * unconditionally.
     */
    private void inItUi() {
        preference = Preference.getInstance(this);
        databaseManager = DatabaseManager.getInstance(this);
        gridTextBook = findViewById(R.id.gridTextBook);
        gridTextBook.setLayoutManager(new GridLayoutManager(this, 2));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.margin_3);
        gridTextBook.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        textBookList = new ArrayList<>();
        // The empty ArrayList above is replaced at once. The list actually used is the one
        // returned by the controller.
        textBookList = StudyDBController.getInstance(this).getTextBookList();

        // Hide books whose PDF module is flagged in the module status table
        for (int i = 0; i < textBookList.size(); i++) {
            if (moduleStatusDBController.isSubjectExist(Constant.MODULE_CODE_TB_PDF, textBookList.get(i).getBookId())) {
                textBookList.remove(i);
                // Stepping i back after a removal makes the loop re-test the same index, which now
                // holds the next book. For example, with [A, B, C] and A flagged, A is removed, i
                // goes from 0 to -1 and back to 0, and B is checked next rather than skipped.
                i--;
            }
        }

        // The adapter receives the filtered list itself, so later status changes made on
        // textBookList appear after a notify call.
        adapter = new TextBookAllAdapter(this, textBookList);
        adapter.setOnItemClickListener(this);
        gridTextBook.setAdapter(adapter);
        // Download progress updates
        IntentFilter filter = new IntentFilter("com.aa.D");
        // Stays registered until onDestroy, so progress updates keep changing textBookList while
        // another activity, such as PDFActivity, is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    private void inItHeader() {
        TextView tvTitleHeader = findViewById(R.id.tvTitleHeader);
        TextView tx_clear = findViewById(R.id.tx_clear);
        ImageView imBack = findViewById(R.id.im_back);
        imBack.setVisibility(View.VISIBLE);
        tx_clear.setVisibility(View.VISIBLE);
        // Finishing from the arrow also raises isFromTb, matching what onBackPressed does.
        imBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextBookSeeAllActivity.this.finish();
                isFromTb = true;
            }
        });
        tx_clear.setText(getString(R.string.tvRequest));
        // The header's secondary text view is reused as a button that opens the book request
        // screen.
        tx_clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Request Book Botton", null);
                Intent intent = new Intent(TextBookSeeAllActivity.this, RequestActivity.class);
                startActivity(intent);
            }
        });
        tvTitleHeader.setText(getString(R.string.tvtextBook));
    }


    /**
     * Passed inside the service intent by the download paths in askPermission and
     * onRequestPermissionsResult. The result arrives on the Handler created with it, which is the
     * main thread, since those paths run there.
     */
    public class DownloadReceiver extends ResultReceiver {

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Only UPDATE_TB_PROGRESS results whose "progress" flag is true are handled. Such a
            // result marks the matching book as "1" and stores the returned file path as its link.
            if ((resultCode == TextBookDownloadService.UPDATE_TB_PROGRESS) && (resultData.getBoolean("progress"))) {
                String id = (resultData.getString("textbookid"));
                String pdfpath = (resultData.getString("pdfpath"));

                for (int i = 0; i < textBookList.size(); i++) {

                    // Every book with a matching id is updated. The grid is refreshed once per
                    // match rather than once after the loop.
                    if (textBookList.get(i).getBookId().equals(id)) {
                        textBookList.get(i).setIsDownload("1");
                        textBookList.get(i).setPdfLink(pdfpath);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    /**
     * Bottom sheet asking the user to confirm a download. It shows the book's size text and its
     * name plus description on two lines. Confirming dismisses the sheet and hands the same
     * position to askPermission.
     */
    private void dialogDownload(int pos) {
        TextBook textBook = textBookList.get(pos);
        dialogDownload = new BottomSheetDialog(this);
        dialogDownload.setContentView(R.layout.bottom_dialog_textbook_download);
        TextView tvBookDesc = dialogDownload.findViewById(R.id.tvBookDesc);
        TextView tvBookSize = dialogDownload.findViewById(R.id.tvBookSize);
        TextView tvDownload = dialogDownload.findViewById(R.id.tvDownload);
        TextView tvCancel = dialogDownload.findViewById(R.id.tvCancel);
        tvBookSize.setText(textBook.getTbSize());
        tvBookDesc.setText(textBook.getBookName() + "\n" + textBook.getTbDesc());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Download Button Click", "Cancel Download");
                dialogDownload.dismiss();
            }
        });

        tvDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Download Button Click", "Download popup click");
                dialogDownload.dismiss();
                // pos is the position captured when the sheet was built. If textBookList changes
                // before the tap, it may point at a different book.
                askPermission(pos);
            }
        });
        dialogDownload.show();
    }

    /**
     * From API 23 to 28, write permission is checked before either opening or downloading. Below
     * 23 it is granted at install, and from 29 the books stay in private storage, so the same flow
     * runs without a check.
     */
    public void askPermission(int pos) {

        // The rest of this method repeats the same open-or-download choice in two branches, one
        // for API 23 and above and one for older versions.
        TextBook textBook = textBookList.get(pos);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            } else {
                // A status of "1" means the PDF is expected at the internal textbooks path. For
                // book id 42 that path ends in "/textbooks/TextBook_42.pdf" under getFilesDir()
                // and the img_path folder. If the file is missing, nothing happens.
                if (textBook.getIsDownload().equals("1")) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Download Button Click", "Already Downloaded");
                    String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/textbooks/TextBook_" + textBook.getBookId() + ".pdf";
                    File file = new File(path);
                    if (file.exists()) {
                        Intent intent = new Intent(this, PDFActivity.class);
                        intent.putExtra("path", path);
                        intent.putExtra("name", textBook.getBookName());
                        intent.putExtra("type", "TextBook");
                        startActivity(intent);
                    }

                } else {
                    // A queued download needs a connection. Without one, the internet dialog is
                    // shown and its retry button leads back to onRetryClick.
                    if (Utility.checkInternetConnection(this)) {
                        AnalyticsUtil.getInstance().trackEvent(screenEvent, "Download Button Click", textBook.getBookName());
                        Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.downloading_start));
                        DownloadDataModel downloadDataModel = new DownloadDataModel();
                        downloadDataModel.setType(Constant.TYPE_TEXTBOOK);
                        downloadDataModel.setId(textBook.getBookId());
                        downloadDataModel.setTitle(textBook.getBookName());
                        // The book's current link is used as the download source. After a delete,
                        // onDelete has reset it to the server address.
                        downloadDataModel.setDownloadPath(textBook.getPdfLink());
                        downloadDataDBController.insertData(downloadDataModel);

                        // The row is always inserted. The service is started, with a receiver for
                        // progress, only when queueRunning is 0. Otherwise this call does nothing
                        // beyond the database insert.
                        if (DownloadDataService.queueRunning == 0) {
                            Intent intent = new Intent(this, DownloadDataService.class);
                            TextBookSeeAllActivity.DownloadReceiver downloadReceiver = new TextBookSeeAllActivity.DownloadReceiver(new Handler());
                            intent.putExtra("receiver", downloadReceiver);
                            this.startService(intent);
                        }
                    } else {
                        showAlertInternet();
                    }
                }
            }
        } else {
            // On versions below API 23 the same open-or-download logic runs with no permission
            // check at all.
            if (textBook.getIsDownload().equals("1")) {
                AnalyticsUtil.getInstance().trackEvent(screenEvent, "Download Button Click", "Already Downloaded");
                String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/textbooks/TextBook_" + textBook.getBookId() + ".pdf";
                File file = new File(path);
                if (file.exists()) {
                    Intent intent = new Intent(this, PDFActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("name", textBook.getBookName());
                    intent.putExtra("type", "TextBook");
                    startActivity(intent);
                }

            } else {
                if (Utility.checkInternetConnection(this)) {
                    AnalyticsUtil.getInstance().trackEvent(screenEvent, "Download Button Click", textBook.getBookName());
                    Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.downloading_start));
                    DownloadDataModel downloadDataModel = new DownloadDataModel();
                    downloadDataModel.setType(Constant.TYPE_TEXTBOOK);
                    downloadDataModel.setId(textBook.getBookId());
                    downloadDataModel.setTitle(textBook.getBookName());
                    downloadDataModel.setDownloadPath(textBook.getPdfLink());
                    downloadDataDBController.insertData(downloadDataModel);
                    if (DownloadDataService.queueRunning == 0) {
                        Intent intent = new Intent(this, DownloadDataService.class);
                        TextBookSeeAllActivity.DownloadReceiver downloadReceiver = new TextBookSeeAllActivity.DownloadReceiver(new Handler());
                        intent.putExtra("receiver", downloadReceiver);
                        this.startService(intent);
                    }
                } else {
                    showAlertInternet();
                }
            }

        }
    }

    /**
     * Full-screen dialog anchored to the bottom of the screen that explains the storage request.
     * It cannot be dismissed by back or by an outside touch, only by its two buttons.
     */
    private void showPermissionDialog() {
        final Dialog m_dialog = new Dialog(this, R.style.NewDialog);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        m_dialog.setContentView(R.layout.dialog_permission);
        m_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        m_dialog.getWindow().setGravity(Gravity.BOTTOM);
        m_dialog.setCancelable(false);

        TextView share = m_dialog.findViewById(R.id.share);
        TextView cancel = m_dialog.findViewById(R.id.cancel);

        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The system prompt is requested before the dialog closes. The answer arrives
                // later in onRequestPermissionsResult with code 111.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCheck);
                m_dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_dialog.dismiss();
            }
        });
        m_dialog.show();
    }

    /**
     * Resumes the action for the book at currentPosition: it opens the file if the status is "1",
     * otherwise it queues the download.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The book is kept in internal storage, so the answer is not checked. An empty result, or
        // another request code, leaves the screen unchanged.
        if (requestCode == permissionCheck && grantResults.length > 0) {
            // currentPosition is the row last tapped through onDownloadClick, not the position
            // given to askPermission.
            TextBook textBook = textBookList.get(currentPosition);
            if (textBook.getIsDownload().equals("1")) {

                String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/textbooks/TextBook_" + textBook.getBookId() + ".pdf";
                File file = new File(path);

                if (file.exists()) {
                    Intent intent = new Intent(this, PDFActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("name", textBook.getBookName());
                    intent.putExtra("type", "TextBook");
                    startActivity(intent);

                }
            } else {
                if (Utility.checkInternetConnection(this)) {
                    Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.downloading_start));
                    DownloadDataModel downloadDataModel = new DownloadDataModel();
                    downloadDataModel.setType(Constant.TYPE_TEXTBOOK);
                    downloadDataModel.setId(textBook.getBookId());
                    downloadDataModel.setTitle(textBook.getBookName());
                    downloadDataModel.setDownloadPath(textBook.getPdfLink());
                    downloadDataDBController.insertData(downloadDataModel);
                    if (DownloadDataService.queueRunning == 0) {
                        Intent intent = new Intent(this, DownloadDataService.class);
                        TextBookSeeAllActivity.DownloadReceiver downloadReceiver = new TextBookSeeAllActivity.DownloadReceiver(new Handler());
                        intent.putExtra("receiver", downloadReceiver);
                        this.startService(intent);
                    }
                } else {
                    showAlertInternet();
                }

            }

        }
    }

    /**
     * The positive button sends the PDF as a file URI to an activity limited to one fixed package.
     * If no such activity exists, ActivityNotFoundException is caught and a store page is opened
     * instead. Any other exception is only printed.
     */
    public void showAlertForPdf(String path, String bookId) {


        new AlertDialog.Builder(this)
                .setTitle("Open file") // Set Dialog Title
                .setMessage("Please use PDF Acrobat Reader for Best Reading Experience") // Set Dialog Message
                .setPositiveButton("Get PDF Reader", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent();
                            intent.setPackage("com.adobe.reader");
                            File file = new File(path);
                            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.adobe.reader&hl=en")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebuilds the internal path for bookId using the same pattern as the
                        // other methods. The result of exists is not used.
                        String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/textbooks/TextBook_" + bookId + ".pdf";
                        File file = new File(path);
                        file.exists();
                    }
                }) // Set Negative Button
                .setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    /**
     * Handles local broadcasts for type TYPE_TEXTBOOK only. The integer "inProgress" extra,
     * defaulting to 0, selects the status written to every book whose id matches, together with
     * the "pdfpath" extra.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String type = intent.getStringExtra("type");

            if (type.equals(Constant.TYPE_TEXTBOOK)) {
                int progress = intent.getIntExtra("inProgress", 0);
                String id = intent.getStringExtra("id");
                String pdfpath = intent.getStringExtra("pdfpath");

                // A value of 2 stores status "2" and a value of 0 stores "0". Any other value, for
                // example 1, stores "1", after which onDownloadClick opens the file instead of
                // offering a download.
                if (progress == 2) {
                    for (int i = 0; i < textBookList.size(); i++) {
                        if (textBookList.get(i).getBookId().equals(id)) {
                            textBookList.get(i).setIsDownload("2");
                            textBookList.get(i).setPdfLink(pdfpath);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (progress == 0) {

                    for (int i = 0; i < textBookList.size(); i++) {
                        if (textBookList.get(i).getBookId().equals(id)) {
                            textBookList.get(i).setIsDownload("0");
                            textBookList.get(i).setPdfLink(pdfpath);
                            adapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    for (int i = 0; i < textBookList.size(); i++) {

                        if (textBookList.get(i).getBookId().equals(id)) {
                            textBookList.get(i).setIsDownload("1");
                            textBookList.get(i).setPdfLink(pdfpath);
                            adapter.notifyDataSetChanged();
                        }

                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in inItUi, so the receiver stops touching textBookList and
        // the adapter once the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    /**
     * Remembers the tapped position for later callbacks. A book with status "1" is opened straight
     * away if its file exists. Any other status, including "2", shows the download sheet.
     */
    @Override
    public void onDownloadClick(View view, int pos) {
        TextBook textBook = textBookList.get(pos);
        currentPosition = pos;
        if (textBook.getIsDownload().equals("1")) {

            String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/textbooks/TextBook_" + textBook.getBookId() + ".pdf";
            File file = new File(path);

            if (file.exists()) {
                Intent intent = new Intent(this, PDFActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("name", textBook.getBookName());
                intent.putExtra("type", "TextBook");
                startActivity(intent);
            }

        } else {

            dialogDownload(pos);
        }
    }

    @Override
    public void onDeleteClick(View view, int pos) {
        dailogDelete(view, pos);
    }

    /**
     * Clears the downloaded state of one book, both in memory and in StudyDBController, then
     * refreshes the grid.
     */
    public void onDelete(View view, int pos) {

        TextBook textBook = textBookList.get(pos);
        // The in-memory status is set to "0" before the file is touched. The row therefore shows
        // as not downloaded even if the delete below fails.
        textBookList.get(pos).setIsDownload("0");

        String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/textbooks/TextBook_" + textBook.getBookId() + ".pdf";
        File file = new File(path);
        if (file.exists()) {
            // The result of the delete is only printed. The database update below runs either way.
            if (file.delete()) {
                System.out.println("file Deleted :" + path);
            } else {
                System.out.println("file not Deleted :" + path);
            }
        }

        // The stored status is set to "0" and the link goes back to the server's address, since a
        // finished download left the local path in it.
        textBook.setPdfLink(ApiClient.HOST + Constant.UPLOAD + "TextBook/" + textBook.getBookId() + "/TextBook_" + textBook.getBookId() + Constant.PDF);
        StudyDBController.getInstance(this).updateTbDownLoadStatus(textBook.getBookId(), textBook.getPdfLink(), "0");

        adapter.notifyDataSetChanged();
    }

    /**
     * Confirmation sheet for deleting a local copy. The sheet is shown before its listeners are
     * attached. That still works, because taps are delivered later on the same thread.
     */
    public void dailogDelete(View view, int pos) {

        dailogDelete = new BottomSheetDialog(this);
        dailogDelete.setContentView(R.layout.dailog_delete_feed);
        LinearLayout llClose = dailogDelete.findViewById(R.id.ll_cancel);
        LinearLayout llDelete = dailogDelete.findViewById(R.id.ll_deleteFeed);
        TextView txtMsg = dailogDelete.findViewById(R.id.txtMsg);

        txtMsg.setText("Are you sure you want to delete ?");

        dailogDelete.show();
        llDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dailogDelete.dismiss();
                // The view passed here is the tapped delete layout, not the grid cell. onDelete
                // does not use it.
                onDelete(view, pos);
            }
        });
        llClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dailogDelete.dismiss();
            }
        });
    }

    /**
     * Shows the shared no-internet dialog and registers this activity as the target of its retry
     * button.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    /**
     * Repeats the open-or-queue decision for the book at currentPosition. Unlike the other
     * download paths, it starts the service without a DownloadReceiver, so its progress reaches
     * this screen only through the local broadcast.
     */
    @Override
    public void onRetryClick() {

        TextBook textBook = textBookList.get(currentPosition);
        if (textBook.getIsDownload().equals("1")) {

            String path = getFilesDir().getPath() + File.separator + getString(R.string.img_path) + "/textbooks/TextBook_" + textBook.getBookId() + ".pdf";
            File file = new File(path);

            if (file.exists()) {
                Intent intent = new Intent(this, PDFActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("name", textBook.getBookName());
                intent.putExtra("type", "TextBook");
                startActivity(intent);
            }

        } else {

            if (Utility.checkInternetConnection(this)) {
                Utility.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.downloading_start));
                DownloadDataModel downloadDataModel = new DownloadDataModel();
                downloadDataModel.setType(Constant.TYPE_TEXTBOOK);
                downloadDataModel.setId(textBook.getBookId());
                downloadDataModel.setTitle(textBook.getBookName());
                downloadDataModel.setDownloadPath(textBook.getPdfLink());
                downloadDataDBController.insertData(downloadDataModel);
                if (DownloadDataService.queueRunning == 0) {
                    startService(new Intent(TextBookSeeAllActivity.this, DownloadDataService.class));
                }
            } else {
                // Still offline: the dialog is shown again and the retry listener is
                // re-registered, so retries can repeat until a connection exists.
                showAlertInternet();
            }
        }
    }

    /**
     * Calling finish after super.onBackPressed has no further effect once the activity is already
     * finishing. isFromTb is raised the same way as in the header back arrow.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        isFromTb = true;
    }
}
