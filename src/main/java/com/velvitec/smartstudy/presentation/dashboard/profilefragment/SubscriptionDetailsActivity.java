/*
 * Shows the signed-in user's subscription details. onCreate reads the institute name, institute
 * code, activation key, activation date and end date from the Preference singleton and puts them
 * into text views, formatting both dates through Utility.getDateFormated. Both the header back
 * icon and system back end in callBackButton. callBackButton uses the "myAssigmentScreen" extra
 * from the launching intent to choose between starting HomeTabActivity in a fresh task and simply
 * finishing.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.presentation.dashboard.HomeTabActivity;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

public class SubscriptionDetailsActivity extends AppCompatActivity {

    Preference preference;

    TextView tvInstituteName;
    TextView tvInstituteCode;
    TextView tvActivationDate;
    TextView tvValidityDate;

    TextView title;
    ImageView imgBack;
    /**
     * Starts as "" but becomes null when the launching intent lacks the extra, because
     * getStringExtra returns null for a missing key.
     */
    private String myAssigmentScreen = "";

    TextView tvActivationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_details);

        tvInstituteName = findViewById(R.id.tvInstituteName);
        tvInstituteCode = findViewById(R.id.tvInstituteCode);
        tvActivationDate = findViewById(R.id.tvActivationDate);
        tvValidityDate = findViewById(R.id.tvValidityDate);
        tvActivationCode = findViewById(R.id.tvActivationCode);
        preference = Preference.getInstance(this);

        title = findViewById(R.id.title);
        imgBack = findViewById(R.id.imgBack);
        title.setText("Subscription Info");
        imgBack.setVisibility(View.VISIBLE);

        tvInstituteName.setText(preference.getInstituteName());
        tvInstituteCode.setText(preference.getInstituteCode());
        tvActivationCode.setText(preference.getActvationKey());
        // Concatenating with "" turns whatever type the getter returns into a string before
        // formatting; the validity date below is handled the same way.
        tvActivationDate.setText(Utility.getDateFormated(preference.getActvationDate() + ""));
        tvValidityDate.setText(Utility.getDateFormated(preference.getUserEndDate() + ""));

        Intent intent = getIntent();
        if(intent != null){
            // Read after the views are filled, so this value only affects back navigation, not
            // what is displayed.
            myAssigmentScreen = intent.getStringExtra("myAssigmentScreen");
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackButton();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and callBackButton then applies this screen's own
        // routing.
        super.onBackPressed();
        callBackButton();
    }

    private void callBackButton() {

        // Only the exact string "1" takes the home route; null, "" or any other value just
        // finishes. The null check must come first, since a missing extra leaves the field null
        // and equals would otherwise throw.
        if(myAssigmentScreen != null && myAssigmentScreen.equals("1")){

            Intent intent = new Intent(SubscriptionDetailsActivity.this, HomeTabActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK. The pair clears the current
            // task so HomeTabActivity becomes its root instead of sitting on top of this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }else  finish();

    }
}
