/*
 * Shows a PDF stored on the device, named by the name, path and type extras of the starting
 * intent, and lets the user jump to a page or share the file. onCreate records the visit through
 * the shared FireBaseDataController, reads the extras, wires the back, share and page-jump
 * controls, and then builds a local PDFViewPager when the file at path exists. updateLayout puts
 * either that local pager or a remote pager into the root layout. The DownloadFile.Listener
 * callbacks attach an adapter to the remote pager on success or show an error snack bar on
 * failure, and onDestroy closes whichever pager adapter is held.
 */
package com.velvitec.smartstudy.presentation.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

public class PDFActivity extends AppCompatActivity implements View.OnClickListener, DownloadFile.Listener {
    RemotePDFViewPager remotePDFViewPager;
    PDFViewPager pager;
    PDFPagerAdapter adapter;
    LinearLayout root;
    TextView tvTitleHeader;
    TextView tx_clear;
    ImageView im_back;
    ImageView im_notification;
    private EditText editPageNo;
    private LinearLayout linearLayoutDone;
    ImageView imPDF;
    private String name;
    private String path;
    private String type;

    public static void open(Context context) {
        context.startActivity(new Intent(context, PDFActivity.class));
    }

    Preference preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        // The controller is a shared static that may not exist yet when this screen is the first
        // to use it, so it is created on demand before the call.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();

        Bundle bundle = getIntent().getExtras();
        preference = Preference.getInstance(this);
        if (bundle != null) {
            name = bundle.getString("name");
            path = bundle.getString("path");
            type = bundle.getString("type");
        }

        root = (LinearLayout) findViewById(R.id.remote_pdf_root);
        tvTitleHeader = (TextView) findViewById(R.id.tvTitleHeader);
        tx_clear = (TextView) findViewById(R.id.tx_clear);
        im_back = findViewById(R.id.im_back);
        editPageNo = (EditText) findViewById(R.id.editPageNo);
        linearLayoutDone = (LinearLayout) findViewById(R.id.linearLayoutDone);
        // The notification icon slot is reused as the share button.
        imPDF = findViewById(R.id.im_notification);
        // Concatenating with an empty string shows the text null when no name extra was given.
        tvTitleHeader.setText("" + name);
        imPDF.setImageResource(R.drawable.ic_share);
        imPDF.setVisibility(View.VISIBLE);
        im_back.setVisibility(View.VISIBLE);
        imPDF.setVisibility(View.VISIBLE);
        imPDF.setOnClickListener(this);
        im_back.setOnClickListener(this);
        linearLayoutDone.setOnClickListener(this);


        setDownloadButtonListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            adapter.close();
        // Also closes the adapter held by the local pager, since the adapter field is only set in
        // onSuccess.
        if (pager != null && pager.getAdapter() instanceof PDFPagerAdapter)
            ((PDFPagerAdapter) pager.getAdapter()).close();
    }

    /**
     * When no path was passed (as from open), or no file exists at path, no pager is added and the
     * screen stays empty.
     */
    protected void setDownloadButtonListener() {
        if (path == null)
            return;
        File file = new File(path);
        if (file.exists()) {
            pager = new PDFViewPager(this, path);
            pager.setId(R.id.pdfViewPager);
            updateLayout();
        }

    }

    public void updateLayout() {
        // Exactly one pager is shown: the remote one when it exists, otherwise the local one; -1
        // is MATCH_PARENT for both width and height.
        root.removeAllViewsInLayout();
        if (remotePDFViewPager == null) {
            root.addView(pager, -1, -1);

        } else {
            root.addView(remotePDFViewPager, -1, -1);
        }
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        Log.e("TAG", "WHAT " + url);
        // The adapter opens the file by the name taken from the URL, not by destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();

        Utility.showSnackBar(findViewById(android.R.id.content), getString(R.string.something_wrong));
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_notification:
                sharePdfFile(name, type);

                break;
            case R.id.linearLayoutDone:
                displayPdfPages();
                break;
            case R.id.im_back:
                finish();
                break;


        }
    }

    private void displayPdfPages() {
        try {
            Utility.hideSoftKeyboard(this);
            // The typed page is 1-based and the pager is 0-based; for example, with 10 pages,
            // entering 10 shows index 9, entering 11 gives index 10 and the page-count error, and
            // entering 0 is ignored.
            Integer page = (Integer.valueOf(editPageNo.getText().toString()));
            page = page - 1;
            int totalPage = pager.getAdapter().getCount();
            if (page < 0) {
                // page numbers below 1 are ignored
            } else if (page < totalPage) {
                pager.setCurrentItem(page);
                adapter.notifyDataSetChanged();

            } else {
                Utility.showErrorSnackBar(findViewById(android.R.id.content), "Total number of pages " + totalPage);
            }
        } catch (Exception e) {
            // Empty or non-numeric input makes valueOf throw NumberFormatException, which lands
            // here and leaves the page unchanged.
            e.printStackTrace();
        }
    }


    private void sharePdfFile(String name, String type) {
        File requestFile = new File(path);
        // FileProvider turns the file into a content URI that other apps may read; the authority
        // built from the package name must match the provider the app declares.
        Uri uri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider",requestFile);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The message text names the document and its type and signs off with the stored user
        // name.
        share.putExtra(Intent.EXTRA_TEXT, "Hi,\n" + "Attached is the PDF of " + name + " " + type + "\n" + "\n" + "Thanks," + "\n" + preference.getUserName());
        startActivity(share);
    }
}
