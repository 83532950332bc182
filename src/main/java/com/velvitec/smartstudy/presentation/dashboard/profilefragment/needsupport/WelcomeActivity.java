/*
 * Welcome screen offering a WhatsApp link, the privacy policy page, and skip and close controls,
 * with most exits leading to ChooseBoardActivity. Opening the WhatsApp link starts it for a result
 * under REQUEST_WHATSUP, and when the user comes back onActivityResult moves on to board selection
 * and closes this screen. Skip, close and Back also start ChooseBoardActivity, while the privacy
 * policy opens TermsWebViewActivity on top and returns here.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.needsupport;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.boardselection.chooseboard.ChooseBoardActivity;
import com.velvitec.smartstudy.presentation.login.TermsWebViewActivity;
import com.velvitec.smartstudy.utility.PreferenceHelper;

public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult to recognise the return from the WhatsApp link.
     */
    private int REQUEST_WHATSUP = 1;
    private LinearLayout whatsUpLinearLayou;
    private PreferenceHelper preferenceHelper;
    private TextView tv_privacyPolicy, tvSkip, tv_terms;
    private ImageView im_cross;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initilized();
    }

    private void initilized() {
        preferenceHelper = PreferenceHelper.getInstance(this);
        whatsUpLinearLayou = findViewById(R.id.whatsUpLinearLayou);
        tv_privacyPolicy = findViewById(R.id.tv_privacyPolicy);
        tvSkip = findViewById(R.id.tvSkip);
        im_cross = findViewById(R.id.im_cross);
        setonClickListener();
    }

    private void setonClickListener() {
        tv_privacyPolicy.setOnClickListener(this);
        whatsUpLinearLayou.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        im_cross.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.whatsUpLinearLayou:
                clickWhatsUpUrl();
                break;
            case R.id.tv_privacyPolicy:
                Intent intent = new Intent(this, TermsWebViewActivity.class);
                intent.putExtra("url", getResources().getString(R.string.policy_web_view));
                startActivity(intent);
                break;
            case R.id.tvSkip:
                startActivity(new Intent(this, ChooseBoardActivity.class));
                finish();
                break;
            case R.id.im_cross:
                startActivity(new Intent(this, ChooseBoardActivity.class));
                finish();
                break;
        }
    }

    /**
     * Reads the link from PreferenceHelper and opens it with ACTION_VIEW only when the
     * com.whatsapp package is found; otherwise a toast is shown. Any exception while parsing the
     * link or starting the activity also ends in a toast.
     */
    public void clickWhatsUpUrl() {
        try {
            String url = preferenceHelper.getWhatsUpLink();
            if (appInstalledOrNot("com.whatsapp")) {
                Intent intentSend = new Intent(Intent.ACTION_VIEW);
                intentSend.setData(Uri.parse(url));
                startActivityForResult(intentSend, REQUEST_WHATSUP);
            } else {
                Toast.makeText(this, "Whats app not installed on your device", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Treats the package as installed when PackageManager returns its info and as absent when it
     * throws NameNotFoundException; the argument is a package name such as com.whatsapp.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, ChooseBoardActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so even a cancelled WhatsApp visit continues to board
        // selection.
        if (requestCode == REQUEST_WHATSUP) {
            startActivity(new Intent(this, ChooseBoardActivity.class));
            finish();
        }
    }
}
