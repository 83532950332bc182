/*
 * Shows the sample papers or worksheets of one subject. It reads the subject, price, currency,
 * purchase state and module type from the launching intent, loads the subject list and chapter
 * types from local databases, and hosts a SamplePaperTypeFragment in the frame when chapters
 * exist. A drop-down in the toolbar lists the other subjects; picking one restarts this activity
 * with that subject's extras and finishes the current one. The add-to-cart button stores
 * cartLocalData in the DatabaseManager cart, and onResume restyles the button from isFree, the
 * cart contents, the purchase state and the saved free date. A guide overlay appears until it is
 * dismissed, and the dismissal is saved in Preference.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.PracticeDBController;
import com.velvitec.smartstudy.database.SamplePaperDBController;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.CartDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.model.TypeModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.adapter.SamplePaperDropDownAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.samplepaper.samplepaperactivity.bysmaplepaper.SamplePaperTypeFragment;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfpractice.SamplePaper;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.SamplePaperQuestionList;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.Samplepaper;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.CustomLinearLayoutManager;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.TouchableView;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the back, add-to-cart, done, overlay and retry views, as the
 * drop-down adapter's item listener, and as the retry callback of the internet alert.
 */
public class SamplePaperActivity extends AppCompatActivity implements View.OnClickListener, SamplePaperDropDownAdapter.onSubjectClick, Utility.onRetryButtonClick
{
    View layout_free_trial;
    RelativeLayout rlCart;
    View rlOverlay;
    View frame;
    RelativeLayout main;
    private TextView tvDropDown,tx_done, tvDropUp;
    private TextView tvCount;
    private RelativeLayout relativeLayout,noDataFound;
    private TabLayout tabLayout;
    private List<SamplePaper> samplePaperList;
    private RecyclerView rvSubject;
    private RelativeLayout lToolbar;
    private ImageView img_back;
    private Button btnAddCart, btn_retry;
    private ImageView imgTriangle;
    /**
     * Static, so it is shared by every instance; it is set from the intent and forwarded by
     * onItemClick, so it carries over when the subject changes. When true, onResume hides the
     * free-trial layout and the cart.
     */
    public static boolean isFree = true;
    /**
     * Static price from the intent, defaulting to 0.0; a price of 0 hides the cart in onResume and
     * turns the button into a free-trial label in btnStateChange.
     */
    public static double subjectPrice;
    DatabaseManager databaseManager;
    /**
     * Cart entry for this subject, built in onCreate; onClick inserts it and onResume checks
     * whether it is already in the cart.
     */
    CartLocalData cartLocalData;
    /**
     * Static purchase flag from the intent; when true, onResume hides the free-trial layout and
     * the cart.
     */
    public static boolean isBuySubject;
    private SamplePaperDropDownAdapter quesBankAllAdapter;
    /**
     * Disposed in onPause whenever it is not null.
     */
    private Disposable disposable;
    private Preference preference;
    private String subjectId, subName, typeModule;
    private String boardId, mediumId, classId, currency;
    private ArrayList<Samplepaper> chapterList = new ArrayList<>();
    int numberOFINDEX = 1;
    private ArrayList<SamplePaperQuestionList> queAnsList = new ArrayList<>();
    private ArrayList<TypeModel> quesList = new ArrayList<>();
    private ProgressDialog dialog;
    RfApi apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_paper);


        if (SplashActivity.fireBaseDataController == null) {
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        }
        SplashActivity.fireBaseDataController.insertDataActivity();
        apiInterface = ApiClient.getClient().create(RfApi.class);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            subName = bundle.getString(Constant.KEY_SUBJECT_NAME);
            subjectId = bundle.getString(Constant.KEY_SUBJECT_ID);
            // Without a price extra the subject counts as free, which affects the cart and button
            // logic.
            subjectPrice = bundle.getDouble("subject_price", 0.0);
            currency = bundle.getString("currency");
            isBuySubject = bundle.getBoolean("is_purchased", false);
            // Without this extra the screen acts as free, so the cart stays hidden.
            isFree = bundle.getBoolean("isFree", true);
            typeModule = bundle.getString(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER);
        }
        queAnsList = new ArrayList<>();

        // The KEY_WORKSHEET_OR_SAMPLE_PAPER extra is required; a null typeModule throws here. If
        // it matches neither key, samplePaperList and cartLocalData are not assigned.
        if (typeModule.equals(Constant.KEY_SAMPLE_PAPER))
        {
            samplePaperList = PracticeDBController.getInstance(this).getSamplePaper(Constant.KEY_SAMPLE_PAPER);
            cartLocalData = new CartLocalData(subjectPrice, currency, subName, subjectId, Constant.VALUE_CART_SAMPLE_PAPER);
        }

        else if (typeModule.equals(Constant.KEY_WORKSHEET))
        {
            samplePaperList = PracticeDBController.getInstance(this).getSamplePaper(Constant.KEY_WORKSHEET);
            cartLocalData = new CartLocalData(subjectPrice, currency, subName, subjectId, Constant.VALUE_CART_WORKSHEET);
        }

        // inItUi reads preference, rvSubject, tvDropUp and the other views found in inItHeader, so
        // the header must be set up first; its drop-down shows samplePaperList, assigned above.
        inItHeader();
        inItUi();
    }

    /**
     * Sets up the subject drop-down list and reads board, medium and class from preference. It
     * loads the chapter types for subjectId and typeModule, then shows the empty state, the
     * connection alert or the fragment. After that it wires the listeners, the cart badge and the
     * guide overlay.
     */
    private void inItUi() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(SamplePaperActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSubject.setLayoutManager(layoutManager);
        rvSubject.setHasFixedSize(true);
        // The add-to-cart button uses the btnLogin id, which the btnLogin case in onClick relies
        // on.
        btnAddCart = findViewById(R.id.btnLogin);
        rlOverlay = findViewById(R.id.rlOverlay);
        tx_done = findViewById(R.id.tx_done);
        frame = findViewById(R.id.frame);
        main = findViewById(R.id.main);
        noDataFound = findViewById(R.id.noDataFound);
        btn_retry = findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(this);


        quesBankAllAdapter = new SamplePaperDropDownAdapter(SamplePaperActivity.this, samplePaperList);
        rvSubject.setAdapter(quesBankAllAdapter);
        quesBankAllAdapter.setOnItemClickListener(SamplePaperActivity.this);
        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();


        chapterList = new ArrayList<>();
        quesList = new ArrayList<>();


        // Replaces the list created just above with the stored chapter types for this subject and
        // module.
        chapterList = SamplePaperDBController.getInstance(this).getChapterTypeList(subjectId, typeModule);
        // Empty list: show the empty state when online, the connection alert when offline; otherwise show the papers
        if (chapterList!=null&&chapterList.size() <= 0 && Utility.checkInternetConnection(this)) {
            noDataFound.setVisibility(View.VISIBLE);
        } else if (chapterList!=null&&chapterList.size() <= 0 && !Utility.checkInternetConnection(this)) {
            showAlertInternet();
        } else {
            // Also reached when chapterList is null, because both checks above need a non-null
            // list; for example, a null result still commits the fragment.
            setTab();
        }

        // Comes after btnAddCart, tx_done and rlOverlay are found above, so none of the listeners
        // is set on a null view.
        setOnClickListener();

        tvCount = findViewById(R.id.tvCount);
        rlCart = findViewById(R.id.rlCart);
        main = findViewById(R.id.main);
        layout_free_trial = findViewById(R.id.layout_free_trial);
        databaseManager = DatabaseManager.getInstance(this);
        // Shows the number of cart rows as text, for example 3 becomes "3".
        tvCount.setText("" + databaseManager.countCart());
        TouchableView touchableView = new TouchableView(this, rlCart,"Sample Paper");

        // Raises the count badge so it is drawn above the cart icon around it.
        tvCount.bringToFront();
        tvCount.invalidate();
        // Needs rlOverlay, which is found earlier in this method.
        checkAppGuideCondition();
        // A tap on the content area closes the drop-down through tvDropUp's handler; if the
        // drop-down is already closed, that handler just restores the same state.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDropUp.performClick();
            }
        });

        noDataFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDropUp.performClick();
            }
        });
    }

    /**
     * The overlay stays visible on every visit until the done button or the overlay is tapped,
     * which sets the visited flag.
     */
    private void checkAppGuideCondition() {
        if (!preference.isSampleListVisited()) {
            rlOverlay.setVisibility(View.VISIBLE);
        } else rlOverlay.setVisibility(View.GONE);
    }

    /**
     * Creates the progress dialog and the preference instance, finds the header views, shows the
     * capitalised subject name in both toggles, and installs the open and close handlers. frame,
     * noDataFound and main are only found later in inItUi, but the handlers can only run after
     * onCreate has finished.
     */
    private void inItHeader() {
        dialog = new ProgressDialog(this,R.style.ProgressDialogStyle);

        preference = Preference.getInstance(this);
        lToolbar = findViewById(R.id.lToolbar);
        img_back = findViewById(R.id.im_back);
        tvDropDown = findViewById(R.id.tvDropDown);
        tx_done = findViewById(R.id.tx_done);
        tvDropUp = findViewById(R.id.tvDropUp);
        tabLayout = findViewById(R.id.tab_layout);
        rvSubject = findViewById(R.id.rvSubject);
        relativeLayout = findViewById(R.id.relativeLayout);
        imgTriangle = findViewById(R.id.imgTriangle);
        tvDropDown.setText(Utility.capitalize(subName));
        tvDropUp.setText(Utility.capitalize(subName));
        // Opening the drop-down dims the back button, frame and empty state, disables back, shows
        // the subject list with its triangle, swaps in the close toggle and greys the toolbar and
        // tabs.
        tvDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_back.setAlpha(0.3f);
                frame.setAlpha(0.1f);
                noDataFound.setAlpha(0.1f);
                img_back.setEnabled(false);
                imgTriangle.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                tvDropDown.setVisibility(View.GONE);
                tvDropUp.setVisibility(View.VISIBLE);
                lToolbar.setBackgroundResource(R.color.background_grey);
                tabLayout.setBackgroundResource(R.color.background_grey);
                // Brings the list and its container to the front so they are drawn over the
                // fragment content.
                rvSubject.bringToFront();
                relativeLayout.bringToFront();
                relativeLayout.invalidate();
                main.invalidate();
            }
        });

        // Closing undoes every change the open handler makes, restoring alpha, enablement,
        // visibility and white backgrounds.
        tvDropUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_back.setAlpha(1.0f);
                frame.setAlpha(1.0f);
                noDataFound.setAlpha(1.0f);
                img_back.setEnabled(true);
                imgTriangle.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                tvDropDown.setVisibility(View.VISIBLE);
                tvDropUp.setVisibility(View.GONE);
                lToolbar.setBackgroundResource(R.color.white);
                tabLayout.setBackgroundResource(R.color.white);
            }
        });


        // A tap on the list's backdrop closes the drop-down.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvDropUp.performClick();
            }
        });

    }


    /**
     * btn_retry is registered separately in inItUi.
     */
    private void setOnClickListener() {
        img_back.setOnClickListener(this);
        btnAddCart.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);

    }

    /**
     * Passes the subject id, name and module type to SamplePaperTypeFragment and logs an analytics
     * event.
     */
    private void setTab() {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.KEY_SUBJECT_ID, subjectId);
        bundle.putString(Constant.KEY_SUBJECT_NAME, subName);
        bundle.putString(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER, typeModule);


        AnalyticsUtil.getInstance().trackEvent("Sample Paper", "Sample Paper Chapter List", null);

        SamplePaperTypeFragment objFragment = new SamplePaperTypeFragment();
        objFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out whatever fragment the frame holds rather than stacking a new one on
        // top.
        fragmentTransaction.replace(R.id.frame, objFragment);
        fragmentTransaction.commit();

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btnLogin:
                Log.e("Click", "clicked");
                // Adds to the cart only when no free date is saved; with a free date set, the
                // click does nothing.
                if (preference.getFreeDate().equalsIgnoreCase("")) {
                    databaseManager.insertIntoCart(cartLocalData);
                    tvCount.setText("" + databaseManager.countCart());
                    AnalyticsUtil.getInstance().trackEvent("Question Bank", "Add to cart", null);
                    // Refreshes the badge first, then marks the button as added.
                    btnStateChange();
                }
                break;
            case R.id.rlCart:
                Intent intent = new Intent(SamplePaperActivity.this, CartDetailsActivity.class);
                startActivity(intent);
                break;

            case R.id.tx_done:

                // The done button and a tap on the overlay both hide the guide and save the
                // visited flag, so it is not shown on later visits.
                rlOverlay.setVisibility(View.GONE);
                preference.setSampleListVisited(true);
                preference.save(this);
                break;

            case R.id.rlOverlay:
                rlOverlay.setVisibility(View.GONE);
                preference.setSampleListVisited(true);
                preference.save(this);
                break;

            case R.id.btn_retry:
                // Hides the empty state and opens the connection alert again if the device is
                // still offline.
                noDataFound.setVisibility(View.GONE);
                if (!Utility.checkInternetConnection(SamplePaperActivity.this)) {
                    showAlertInternet();
                }
                break;


            default:
                break;

        }

    }

    /**
     * Marks the button as added, with the price in the chosen currency. For example, a USD subject
     * priced 49.0 reads "$49.0 | " followed by the added-to-cart string. currency must be non-null
     * for the comparison.
     */
    private void btnStateChange() {
        btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
        btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
        if (currency.equalsIgnoreCase(Constant.USD))
            btnAddCart.setText("$" + subjectPrice + " | " + getString(R.string.added_to_cart));
        else
            btnAddCart.setText(getString(R.string.Rs) + subjectPrice + " | " + getString(R.string.added_to_cart));


        // A zero price overrides the text above with the free-trial label and disables further
        // clicks.
        if (subjectPrice == 0) {
            btnAddCart.setText("" + getString(R.string.free_trial));
            btnAddCart.setOnClickListener(null);
            btnAddCart.setClickable(false);
        }

    }

    /**
     * Later steps override earlier ones: paid styling, then the added state, then hiding for
     * purchased or free subjects, and finally the free-trial expiry label. It relies on inItUi
     * having set databaseManager and btnAddCart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (tvCount != null && databaseManager != null)
            tvCount.setText("" + databaseManager.countCart());
        // A subject that is not free gets the add-to-cart style with its price, for example Rs
        // plus 99.0 plus the add-to-cart string for INR.
        if (!isFree) {
            btnAddCart.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);
            btnAddCart.setTextColor(getResources().getColor(R.color.oye_green));
            if (currency.equalsIgnoreCase(Constant.USD))
                btnAddCart.setText("$" + subjectPrice + " | " + getResources().getString(R.string.add_to_cart));

            else
                btnAddCart.setText(getResources().getString(R.string.Rs) + subjectPrice + " | " + getResources().getString(R.string.add_to_cart));
        } else {
            layout_free_trial.setVisibility(View.GONE);
            findViewById(R.id.rlCart).setVisibility(View.GONE);
        }
        // A subject already in the cart keeps the added state when the screen comes back.
        if (databaseManager.isCartItemExist(cartLocalData))
            btnStateChange();


        // A purchased subject or a zero price hides the cart, whatever the button showed before.
        if (isBuySubject || subjectPrice == 0) {
            layout_free_trial.setVisibility(View.GONE);
            findViewById(R.id.rlCart).setVisibility(View.GONE);
        }

        // A saved free date means a trial is active; it replaces the button text with the expiry
        // date and hides the cart.
        if (!preference.getFreeDate().equalsIgnoreCase("")) {
            btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
            btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
            btnAddCart.setText("Free Trial Will Expire On " + preference.getFreeDate());
            findViewById(R.id.rlCart).setVisibility(View.GONE);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public void onItemClick(View v, int pos) {
        // pos indexes samplePaperList, the list the drop-down adapter shows.
        SamplePaper qBankVideoModel = samplePaperList.get(pos);
        // Restarts this activity for the chosen subject with the same module type and isFree
        // value.
        Intent intent = new Intent(SamplePaperActivity.this, SamplePaperActivity.class);
        intent.putExtra(Constant.KEY_SUBJECT_NAME, qBankVideoModel.getSubjectName());
        intent.putExtra(Constant.KEY_SUBJECT_ID, qBankVideoModel.getSubjectID());
        intent.putExtra(Constant.KEY_WORKSHEET_OR_SAMPLE_PAPER, typeModule);
        intent.putExtra("is_purchased", qBankVideoModel.getUserBuySubject());
        // Price and currency depend on the saved country: India uses the INR sample-paper price,
        // every other country uses the USD price.
        if (preference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
            intent.putExtra("subject_price", qBankVideoModel.getiNRSamplePaper());
            intent.putExtra("currency", Constant.INR);
        } else {
            intent.putExtra("subject_price", qBankVideoModel.getuSDSamplePaper());
            intent.putExtra("currency", Constant.USD);
        }
        intent.putExtra("isFree", isFree);
        startActivity(intent);
        // Finishing means back does not return to the previous subject's screen.
        finish();
    }

    /**
     * Shows the connection alert and registers this activity through setOnRetryClick, so
     * onRetryClick below is the callback it receives.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // Only checks the connection again; nothing on the screen is reloaded here.
        Utility.checkInternetConnection(SamplePaperActivity.this);
    }


}
