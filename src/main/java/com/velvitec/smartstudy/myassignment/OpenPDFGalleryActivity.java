/*
 * Shows the document entries that Utility.readFile provides in a three-column grid and returns the
 * picked ones to the caller. The flow mirrors the image picker: onCreate reads SELECTCOUNT and
 * FILE_SIZE from the intent, fills documentGalleryModels, and then builds the adapter on that
 * list. The next button maps the selected positions back to models, adds their sizes to the
 * attached size, and finishes with RESULT_OK only if the total is within 25 MB. Each returned
 * entry is typed "document".
 */
package com.velvitec.smartstudy.myassignment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.myassignment.adapter.PDFGalleryAdapter;
import com.velvitec.smartstudy.myassignment.model.PDFGalleryModel;
import com.velvitec.smartstudy.utility.Utility;

import java.io.File;
import java.util.ArrayList;

public class OpenPDFGalleryActivity extends AppCompatActivity implements PDFGalleryAdapter.onRecyclerViewItemClickListener, View.OnClickListener {
    ArrayList<PDFGalleryModel> documentGalleryModels = new ArrayList<>();
    int selectCount = 10;
    double fileSizeInMb;
    Button nextBtn;
    PDFGalleryAdapter fileGalleryAdapter;
    private boolean isForBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_gallery);
        getBundleVal();
        initView();
    }

    private void initView() {
        nextBtn = (Button) findViewById(R.id.nextBtn);
        findViewById(R.id.im_back).setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        // readFile is called up to three times here, and the list is filled only when the result
        // is non-null and non-empty; otherwise the grid starts empty.
        if (Utility.readFile(this) != null && Utility.readFile(this).size() > 0) {
            documentGalleryModels.addAll(Utility.readFile(this));
        }
        // The list has to be filled before the adapter is created, and the adapter has to exist
        // before notifyDataSetChanged.
        initializeRecyclerView();
        fileGalleryAdapter.notifyDataSetChanged();
    }

    private void initializeRecyclerView() {
        fileGalleryAdapter = new PDFGalleryAdapter(this, documentGalleryModels, selectCount);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.galleryRv);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        fileGalleryAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(fileGalleryAdapter);
    }

    @Override
    public void onItemClickListener(View view, int position) {

    }

    private void getBundleVal() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String s = String.valueOf(bundle.getInt("SELECTCOUNT"));
            if (s != null) {
                // An absent SELECTCOUNT reads as 0 here, which replaces the default of 10 whenever
                // any extras are present.
                selectCount = bundle.getInt("SELECTCOUNT");
            }
            // FILE_SIZE falls back to 0 MB when the caller does not send it.
            fileSizeInMb = bundle.getDouble("FILE_SIZE", 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isForBack) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.nextBtn:
                navigateToBackWithResult();
                break;
        }
    }

    private void navigateToBackWithResult() {
        // An empty selection shows a toast and returns nothing.
        if (fileGalleryAdapter.getSelectionArray().size() == 0) {
            Toast.makeText(this, getResources().getString(R.string.select_pdf), Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<String> filePath = new ArrayList<>();
            ArrayList<String> fileType = new ArrayList<>();
            ArrayList<String> fileName = new ArrayList<>();
            // start from the size already attached, so repeated clicks don't add up
            double totalSizeInMb = fileSizeInMb;
            for (int i = 0; i < fileGalleryAdapter.getSelectionArray().size(); i++) {
                // The selection key is the item's position in documentGalleryModels.
                int key = fileGalleryAdapter.getSelectionArray().keyAt(i);
                PDFGalleryModel galleryModel = documentGalleryModels.get(key);
                fileType.add("document");
                filePath.add(galleryModel.getPath());
                fileName.add(galleryModel.getName());
                File file = new File(galleryModel.getPath());
                // Sizes are in decimal megabytes. With 0 MB attached, a 26,000,000-byte file gives
                // 26.0 and is refused, while a total of exactly 25.0 still passes because the
                // check uses <=.
                totalSizeInMb = totalSizeInMb + file.length() * 0.000001;
            }
            if (totalSizeInMb <= 25) {
                Intent intent = new Intent();
                // These arrays stay parallel, with one index per selected document.
                intent.putExtra("FILEPATH", filePath.toArray(new String[0]));
                intent.putExtra("FILETYPE", fileType.toArray(new String[0]));
                intent.putExtra("FILE_NAME", fileName.toArray(new String[0]));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // When refused, the screen stays open with the current selection.
                Toast.makeText(this, getResources().getString(R.string.file_size), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
