/*
 * Asks for an email address and hands it back to the calling activity as a result. A submit click
 * checks the text for emptiness first and then for format. Either failure marks the field with an
 * error icon and shows a snackbar. A valid address is stored under Constant.EMAIL with RESULT_OK,
 * and the screen finishes. The back arrow finishes without setting a result, so the caller
 * receives RESULT_CANCELED.
 */
package com.velvitec.smartstudy.presentation.signuploginwith;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.Utility;

public class FbEmailActivity extends AppCompatActivity implements View.OnClickListener {
    Button btnSubmit;
    EditText etEmail;
    ProgressBar dialog;
    TextView tv_header;
    ImageView imgBack;
    String stEmail;
    Preference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_email);
        inItUi();
    }

    private void inItUi() {
        // The shared activity_fb_email layout also holds a phone-number section, which this screen
        // hides so that only the email field is shown.
        RelativeLayout phoneNoLayout = findViewById(R.id.phone_no_layout);
        phoneNoLayout.setVisibility(View.GONE);
        btnSubmit = findViewById(R.id.btnSubmit);
        etEmail = findViewById(R.id.etEmail);
        dialog = findViewById(R.id.dialog);
        tv_header = findViewById(R.id.tv_header);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);
        tv_header.setVisibility(View.GONE);
        imgBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit: {
                stEmail = etEmail.getText().toString();
                if (stEmail.isEmpty()) {
                    etEmail.requestFocus();
                    // The arguments are the left, top, right and bottom drawable ids, with 0
                    // meaning no drawable, so the error icon appears at the field's right edge.
                    etEmail.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_error, 0);
                    Utility.showErrorSnackBar(findViewById(android.R.id.content),
                            getResources().getString(R.string.email_empty));
                } else if (!Utility.isEmailValid(stEmail)) {
                    etEmail.requestFocus();
                    etEmail.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_error, 0);
                    Utility.showErrorSnackBar(findViewById(android.R.id.content),
                            getResources().getString(R.string.email_invalid));
                } else {
                    // The intent names no target. It only carries the email back through
                    // setResult, and a caller that used startActivityForResult reads it in
                    // onActivityResult.
                    Intent intent = new Intent();
                    intent.putExtra(Constant.EMAIL, stEmail);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            break;
            case R.id.imgBack: {
                finish();
            }
            break;
        }
    }
}
