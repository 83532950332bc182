/*
 * Implements the About screen. It sets the header, version and release text and sends taps on the
 * back icon, the update button and the five link rows to one onClick dispatcher. The update button
 * opens the store link from string resources with ACTION_VIEW, and the email row opens a chooser
 * for a SENDTO mail intent. The website and social rows each pass a URL string resource to
 * ShowSocialPageActivity. onCreate also makes sure the shared FireBaseDataController, held
 * statically on SplashActivity, exists before it records the visit with insertDataActivity.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.utility.Preference;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView im_back;
    private RelativeLayout rr_visitOurWebsite,rr_emailUs,rr_ourFacbookPage,rr_ourYoutubeChanel,rr_instagrampage;
    private TextView tx_versionApp,tx_realesedDate;
    private Button btn_updateApp;
    /**
     * Holds the URL picked by the last tap. It is overwritten on each social or website tap and
     * handed straight to loadDataWebView.
     */
    String url = "";
    private TextView tvTitleHeader;
     Preference preference;
     TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must run after setContentView, because every findViewById inside it depends on the
        // inflated layout.
        initilized();

        // The controller lives in a static field on SplashActivity and may be null when this
        // screen is reached without it being set. It is then created lazily with the application
        // context rather than this activity.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void initilized() {
        preference = Preference.getInstance(this);
        im_back = findViewById(R.id.im_back);
        tx_versionApp = findViewById(R.id.tx_versionApp);
        tx_realesedDate = findViewById(R.id.tx_realesedDate);
        rr_visitOurWebsite = findViewById(R.id.rr_visitOurWebsite);
        rr_emailUs = findViewById(R.id.rr_emailUs);
        rr_ourFacbookPage = findViewById(R.id.rr_ourFacbookPage);
        rr_ourYoutubeChanel = findViewById(R.id.rr_ourYoutubeChanel);
        rr_instagrampage = findViewById(R.id.rr_instagrampage);
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        btn_updateApp = findViewById(R.id.btn_updateApp);
        tvTitleHeader.setText(getResources().getString(R.string.about_us));
        // Listeners are attached only after every view has been looked up. The same method also
        // fills the version and release text views.
        OnClickListener();
    }

    private void OnClickListener() {
        im_back.setOnClickListener(this);
        btn_updateApp.setOnClickListener(this);
        rr_visitOurWebsite.setOnClickListener(this);
        rr_emailUs.setOnClickListener(this);
        rr_ourFacbookPage.setOnClickListener(this);
        rr_ourYoutubeChanel.setOnClickListener(this);
        rr_instagrampage.setOnClickListener(this);
        // The version label is the version_name string resource followed by a number written
        // directly in the code.
        tx_versionApp.setText(getResources().getString(R.string.version_name)  + " 3.6");
        tx_realesedDate.setText("Released On: 14th March, 2022");

    }

    @Override
    public void onClick(View view) {
        // Each case matches one of the seven views registered in OnClickListener; any other id
        // falls through and does nothing.
        switch (view.getId()){
            case R.id.im_back:
                finish();
                break;

            case R.id.btn_updateApp:
                // The store address comes from resources, so changing the link needs no code
                // change; ACTION_VIEW lets the system pick the handler for that URI.
                String playStoreLink = getResources().getString(R.string.playstore_link);
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                playStoreIntent.setData(Uri.parse(playStoreLink));
                startActivity(playStoreIntent);
                break;
            case R.id.rr_emailUs:
                // ACTION_SENDTO with a mailto URI limits the targets to apps that handle mailto
                // links. The chooser asks the user every time instead of using a remembered
                // default.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setData(Uri.parse("mailto:support@academy.example"));
                // EXTRA_EMAIL carries the stored user email from Preference as a recipient array,
                // next to the address already in the mailto URI.
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{ preference.getEmailId()});
                email.putExtra(Intent.EXTRA_SUBJECT, "Support");
                startActivity(Intent.createChooser(email, "Email via..."));
                break;
            case R.id.rr_visitOurWebsite:
                url = getResources().getString(R.string.website);
                loadDataWebView(url);
                break;
            case R.id.rr_instagrampage:
                url = getResources().getString(R.string.instagram_page);
                loadDataWebView(url);
                break;
            case R.id.rr_ourFacbookPage:
                url = getResources().getString(R.string.facebook_page);
                loadDataWebView(url);
                break;
            case R.id.rr_ourYoutubeChanel:
                url = getResources().getString(R.string.youtube_channel);
                loadDataWebView(url);
                break;
        }
    }

    /**
     * The parameter shadows the url field. ShowSocialPageActivity receives the page under the
     * "url" extra key, which both sides must keep in step.
     */
    private void loadDataWebView(String url) {
        Intent i = new Intent(AboutUsActivity.this, ShowSocialPageActivity.class);
        i.putExtra("url", url);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
