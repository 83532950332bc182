/*
 * Lists each image row in the device's external media store, newest first, in a three-column grid,
 * and returns the picked files to the screen that launched it. onCreate reads the selection limit
 * and the size already attached from the launching intent, loads the images into
 * documentGalleryModels, and only then builds the adapter on that list. The next button reads the
 * adapter's selection, whose keys are positions in that list, and adds each file's size to the
 * attached size. It finishes with the files' paths, types and names only when the total stays
 * within 25 MB; the back icon just closes the screen.
 */
package com.velvitec.smartstudy.myassignment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.myassignment.adapter.ImageGalleryAdapter;
import com.velvitec.smartstudy.myassignment.model.PDFGalleryModel;

import java.io.File;
import java.util.ArrayList;

public class OpenImageGalleryActivity extends AppCompatActivity implements ImageGalleryAdapter.onRecyclerViewItemClickListener, View.OnClickListener {
    ArrayList<PDFGalleryModel> documentGalleryModels = new ArrayList<>();
    /**
     * Limit handed to the adapter; it stays 10 only when the launching intent has no extras at
     * all.
     */
    int selectCount = 10;
    /**
     * Megabytes the caller has already attached, read from FILE_SIZE; the 25 MB check starts from
     * this amount.
     */
    double fileSizeInMb;
    Button nextBtn;
    ImageGalleryAdapter fileGalleryAdapter;
    boolean isFromPostDocument = false;
    private boolean isForBack = false;
    private String childId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_gallery);
        getBundleVal();
        initView();
    }

    private void initView() {
        nextBtn = (Button) findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);
        // The list must be filled before the adapter is built on it, and the adapter must exist
        // before notifyDataSetChanged below, or that call throws a NullPointerException.
        loadGallery();
        initializeRecyclerView();
        fileGalleryAdapter.notifyDataSetChanged();
    }

    private void initializeRecyclerView() {
        // Selected positions from this adapter are later used as indices into
        // documentGalleryModels, so the list must not be reordered after this point.
        fileGalleryAdapter = new ImageGalleryAdapter(this, documentGalleryModels, selectCount);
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

    private void loadGallery() {
        final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE};
        // With no selection arguments, every row under external images is returned, sorted by
        // DATE_TAKEN descending, so the newest image ends up at position 0.
        Cursor imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        for (int i = 0; i < imageCursor.getCount(); i++) {
            PDFGalleryModel documentGalleryModel = new PDFGalleryModel();
            imageCursor.moveToPosition(i);
            String filepath = imageCursor.getString(imageCursor.getColumnIndex(columns[0]));
            String displayName = imageCursor.getString(imageCursor.getColumnIndex(columns[3]));
            String title = imageCursor.getString(imageCursor.getColumnIndex(columns[4]));
            long dataTaken = imageCursor.getLong(imageCursor.getColumnIndex(columns[2]));
            // TextUtils.isEmpty treats null and "" alike, so a missing display name falls back to
            // TITLE.
            if (TextUtils.isEmpty(displayName))
                documentGalleryModel.setName(title);
            else
                documentGalleryModel.setName(displayName);
            documentGalleryModel.setPath(filepath);
            documentGalleryModel.setType("image");
            documentGalleryModels.add(documentGalleryModel);
        }
        // Releases the cursor once all of its rows have been copied into models.
        imageCursor.close();
    }

    private void getBundleVal() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String s = String.valueOf(bundle.getInt("SELECTCOUNT"));
            if (s != null) {
                // Bundle.getInt yields 0 for an absent key, so extras without SELECTCOUNT set the
                // limit to 0 instead of keeping 10.
                selectCount = bundle.getInt("SELECTCOUNT");
            }
            // Falls back to 0 MB when FILE_SIZE is absent.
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
        // With nothing selected, the method only shows a toast and the screen stays open.
        if (fileGalleryAdapter.getSelectionArray().size() == 0) {
            Toast.makeText(this, getResources().getString(R.string.select_Image), Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<String> filePath = new ArrayList<>();
            ArrayList<String> fileType = new ArrayList<>();
            ArrayList<String> fileName = new ArrayList<>();
            // start from the size already attached, so repeated clicks don't add up
            double totalSizeInMb = fileSizeInMb;
            for (int i = 0; i < fileGalleryAdapter.getSelectionArray().size(); i++) {
                // keyAt returns the selected list position, not the loop counter, so entries come
                // out in key order.
                int key = fileGalleryAdapter.getSelectionArray().keyAt(i);
                PDFGalleryModel galleryModel = documentGalleryModels.get(key);
                fileType.add("image");
                filePath.add(galleryModel.getPath());
                fileName.add(galleryModel.getName());
                File file = new File(galleryModel.getPath());
                // Multiplying bytes by 0.000001 gives decimal megabytes. For example, 20 MB
                // attached plus a 3,000,000-byte image gives 23.0, which passes, while a second
                // image of that size brings the total to 26.0, which fails. File.length() returns
                // 0 for a missing path.
                totalSizeInMb = totalSizeInMb + file.length() * 0.000001;
            }
            if (totalSizeInMb <= 25) {
                Intent intent = new Intent();
                // The three arrays are parallel: index i in each one describes the same selected
                // file.
                intent.putExtra("FILEPATH", filePath.toArray(new String[0]));
                intent.putExtra("FILETYPE", fileType.toArray(new String[0]));
                intent.putExtra("FILE_NAME", fileName.toArray(new String[0]));
                // The result must be set before finish so that the caller receives RESULT_OK along
                // with these extras.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Over the limit nothing is returned and the selection is left as it is, so the
                // user can deselect some files and press next again.
                Toast.makeText(this, getResources().getString(R.string.file_size), Toast.LENGTH_SHORT).show();

            }
        }

    }
}
