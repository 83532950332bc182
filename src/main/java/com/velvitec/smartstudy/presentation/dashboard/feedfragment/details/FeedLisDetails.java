/*
 * Detail screen for a feed item, filled from the intent extras title, details, image, roll, feedID
 * and header, and showing the details only as HTML-styled text. Glide loads the image URL as a
 * Bitmap into a SimpleTarget, so Utility.setImageDimentions can size im_content from the decoded
 * bitmap. When no URL is given, the image view is hidden. Tapping the image opens
 * ZoomingImageActivity with that URL, and tapping the back arrow closes the screen. Like the block
 * detail screen, it starts YubtubeHelper.ViewCount with the preference header and feed id, and
 * onCreate makes sure the shared fireBaseDataController exists before calling insertDataActivity.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.feedfragment.feedcomment.ZoomingImageActivity;
import com.velvitec.smartstudy.presentation.player.YubtubeHelper;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class FeedLisDetails extends AppCompatActivity implements View.OnClickListener {

    private TextView tx_details;
    private ImageView im_back;
    private ImageView im_content;
    private TextView tx_Tille;
    private String stTitle;
    private String stDetails;
    private String image;
    private String rollName;
    YubtubeHelper yubtubeHelper;
    private String feedID;
    Preference preference;
    private String header;
    private TextView tvTitleHeader;
    RelativeLayout ll_BlockImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        initilized();

        // Lazily creates the shared controller from the application context so insertDataActivity
        // never runs on a null field.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {
        preference=Preference.getInstance(this);
        yubtubeHelper=new YubtubeHelper(this);

        im_content=(ImageView)findViewById(R.id.im_content);
        tx_details=(TextView)findViewById(R.id.tx_details);
        tx_Tille=(TextView)findViewById(R.id.tx_Tille);
        im_back=(ImageView)findViewById(R.id.im_back);
        tvTitleHeader=(TextView)findViewById(R.id.tvTitleHeader);
        ll_BlockImage=(RelativeLayout)findViewById(R.id.ll_BlockImage);


        im_back.setVisibility(View.VISIBLE);

        // Must follow the lookups above because it fills those views; the listeners are attached
        // afterwards.
        getDataInetnt();
        onClickListner();
    }

    private void getDataInetnt() {

        stTitle=getIntent().getStringExtra("title");
        stDetails=getIntent().getStringExtra("details");
        image=getIntent().getStringExtra("image");
        rollName=getIntent().getStringExtra("roll");
        feedID=getIntent().getStringExtra("feedID");
        header=getIntent().getStringExtra("header");


        tx_Tille.setText(stTitle);
        tvTitleHeader.setText(header);
        // The double parse renders HTML that arrives entity-escaped: the first pass decodes
        // "&lt;i&gt;" to "<i>", and the second pass applies it.
        tx_details.setText(Html.fromHtml(String.valueOf(Html.fromHtml(stDetails))));


        // Started once per creation of this screen, with the stored header and the feed id from
        // the intent.
        new YubtubeHelper.ViewCount(preference.getHeader(),feedID).execute();

        try {
            // A null URL and an empty URL both hide the image view.
            if (image != null && image.length() > 0) {
                // A SimpleTarget is used instead of loading straight into im_content, so the
                // decoded bitmap goes through setImageDimentions, which runs only once Glide
                // delivers it.
                Glide.with(this).load(image).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        Utility.setImageDimentions(im_content,resource);
                    }
                });
            } else {
                im_content.setVisibility(View.GONE);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    private void onClickListner() {
        im_back.setOnClickListener(this);
        // Image taps go through the same onClick switch as the back arrow.
        im_content.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;

            case R.id.im_content:
                // The URL is passed exactly as received, with no ApiClient.HOST prefix. An empty
                // URL does not reach here in use, because the view is hidden in that case.
                if(image!=null) {
                    Intent in = new Intent(this, ZoomingImageActivity.class);
                    // Uses the "url" key, the same key NotificationAdapter uses when it opens
                    // ZoomingImageActivity.
                    in.putExtra("url", image);
                    startActivity(in);
                }
                break;
        }
    }
}
