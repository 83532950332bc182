/*
 * Support screen that lets the user reach the institute by email, WhatsApp or phone, or open the
 * return policy, privacy policy and FAQ pages in TermsWebViewActivity. onCreate inflates the
 * layout, then initilized looks up the views and applies FAQ visibility, then onClickListener
 * routes every tappable row to the single onClick dispatcher. The contact actions read the
 * institute email and mobile number from Preference on each tap, so the values stored at that
 * moment are used. Each creation also calls insertDataActivity on the controller held in
 * SplashActivity, creating that controller first if it is absent.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.needsupport;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.presentation.login.TermsWebViewActivity;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

public class NeedSupportActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout linearLayoutGmail;
    private LinearLayout linearLayoutReturnPolicy;
    private TextView txtFrequentlyAskQuestion;
    private LinearLayout linearLayoutPrivacyPolicy;
    private LinearLayout linearLayoutWhatsapp;
    private LinearLayout linearLayoutCall,ll_faq;
    private ImageView im_back;
    private TextView tvTitleHeader;
    /**
     * Set from the launching intent's Constant.KEY_FAQ extra; true hides the FAQ row, and a
     * missing extra counts as false.
     */
    boolean hideFaqOption=false;
    Preference preference;
    HomeTabActivity homeTabActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_support);
        // initilized must run before onClickListener because the listeners are attached to views
        // it looks up; in the other order every setOnClickListener call would hit a null field.
        initilized();
        onClickListener();
        // The static controller can be null when this screen starts without SplashActivity having
        // set it, so it is built here from the application context before use.
        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }

        SplashActivity.fireBaseDataController.insertDataActivity();
    }

    private void onClickListener() {
        preference=Preference.getInstance(this);
        im_back.setOnClickListener(this);
        linearLayoutReturnPolicy.setOnClickListener(this);
        linearLayoutPrivacyPolicy.setOnClickListener(this);
        linearLayoutWhatsapp.setOnClickListener(this);
        linearLayoutGmail.setOnClickListener(this);
        linearLayoutCall.setOnClickListener(this);
        txtFrequentlyAskQuestion.setOnClickListener(this);
        ll_faq.setOnClickListener(this);
    }

    private void initilized() {
        tvTitleHeader = findViewById(R.id.tvTitleHeader);
        txtFrequentlyAskQuestion=findViewById(R.id.txtFrequentlyAskQuestion);
        linearLayoutGmail = findViewById(R.id.linearLayoutGmail);
        im_back = findViewById(R.id.im_back);
        linearLayoutPrivacyPolicy = findViewById(R.id.linearLayoutPrivacyPolicy);
        linearLayoutWhatsapp = findViewById(R.id.linearLayoutWhatsapp);
        linearLayoutReturnPolicy = findViewById(R.id.linearLayoutReturnPolicy);
        linearLayoutCall = findViewById(R.id.linearLayoutCall);
        ll_faq=findViewById(R.id.ll_faq);
        tvTitleHeader.setText(getResources().getString(R.string.need_support));
        im_back.setVisibility(View.VISIBLE);
        // Called only after ll_faq has been looked up, since getIntentData sets that row's
        // visibility.
        getIntentData();

        // Runs after getIntentData, so under this one package name the FAQ row stays hidden even
        // when the intent asked to show it. INVISIBLE keeps the row's space in the layout.
        try {
            if (getApplicationContext().getPackageName().equals("com.websmith.oyeexams")) {
                ll_faq.setVisibility(View.INVISIBLE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void getIntentData() {
        hideFaqOption = getIntent().getBooleanExtra(Constant.KEY_FAQ,false);
        if(hideFaqOption==true){
            ll_faq.setVisibility(View.INVISIBLE);

        }
        else{
            ll_faq.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both txtFrequentlyAskQuestion and the ll_faq row open the FAQ page.
        switch (v.getId()) {
            case R.id.linearLayoutGmail:
                openToGamil();
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.linearLayoutReturnPolicy:
                // Return policy and privacy policy both reuse TermsWebViewActivity, passing the
                // page address from string resources under the "url" extra.
                Intent intent = new Intent(this, TermsWebViewActivity.class);
                intent.putExtra("url", getResources().getString(R.string.return_web_view));
                startActivity(intent);
                break;
            case R.id.linearLayoutPrivacyPolicy:
                Intent intentPrivacyPolicy = new Intent(this, TermsWebViewActivity.class);
                intentPrivacyPolicy.putExtra("url", getResources().getString(R.string.policy_web_view));
                startActivity(intentPrivacyPolicy);
                break;
            case R.id.linearLayoutWhatsapp:
                openWhatsUp();
                break;
            case R.id.linearLayoutCall:
                call();
                break;
            case R.id.ll_faq:
            case R.id.txtFrequentlyAskQuestion:
                Intent intentFaq = new Intent(this, TermsWebViewActivity.class);
                intentFaq.putExtra("url", getResources().getString(R.string.faq));
                startActivity(intentFaq);
                break;
        }
    }


    /**
     * Opens an email composer addressed to the stored institute email with the subject Support; a
     * null email shows a retry snackbar instead. ACTION_SENDTO with a mailto: URI limits the
     * chooser to apps that handle mailto links.
     */
    private void openToGamil() {
        if(Preference.getInstance(this).getInstitudeEmail() == null) {
            Utility.showSnackBar(findViewById(android.R.id.content), "Please try again later");
            return;
        }
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:" + Preference.getInstance(this).getInstitudeEmail()));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support");
            startActivity(Intent.createChooser(emailIntent, "Email via..."));
    }

    private void openWhatsUp() {
        try {
            String mobileNumber = Preference.getInstance(this).getInstituteMobileNo();
            if(mobileNumber == null || mobileNumber.length() <6){
                Utility.showSnackBar(findViewById(android.R.id.content), "Please try again later");
                return;
            }
            if (mobileNumber.length() <=10 && !mobileNumber.contains("+91"))
                mobileNumber = "+91"+mobileNumber;
            mobileNumber = mobileNumber.replace("+","");
            mobileNumber = mobileNumber.replace(" ","");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            intent.putExtra("jid", mobileNumber+"@s.whatsapp.net");
            intent.putExtra(Intent.EXTRA_TEXT, "message");
            // setAction replaces the ACTION_MAIN given to the constructor, so the intent goes out
            // as ACTION_SEND with text/plain to the com.whatsapp package.
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.setType("text/plain");
            startActivity(intent);
        }
        catch (Exception e){
            Utility.showErrorSnackBar(findViewById(android.R.id.content),getString(R.string.app_not_installed));
        }


    }
    /**
     * Opens the dialer with the institute number filled in; ACTION_DIAL only pre-fills the dialer
     * and does not place the call, so no call permission is needed. A null number or one under six
     * characters shows the retry snackbar.
     */
    private void call() {
        try {
        String mobileNumber = Preference.getInstance(this).getInstituteMobileNo();
        if(mobileNumber == null || Preference.getInstance(this).getInstituteMobileNo().length()<6){
            Utility.showSnackBar(findViewById(android.R.id.content), "Please try again later");
            return;
        }
            if (mobileNumber.length() <=10 && !mobileNumber.contains("+91"))
                mobileNumber = "" + mobileNumber;
            else
                mobileNumber = Preference.getInstance(this).getInstituteMobileNo();
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mobileNumber)));
        }catch (Exception e){
            Utility.showErrorSnackBar(findViewById(android.R.id.content),getString(R.string.app_not_installed));
        }
    }
}
