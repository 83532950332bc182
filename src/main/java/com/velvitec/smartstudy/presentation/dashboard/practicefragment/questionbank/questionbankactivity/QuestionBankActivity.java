/*
 * Shows a subject's question bank as two tabs, one of chapters and one of question types, and lets
 * the user add the subject to the cart or switch subject from a drop-down list. Startup reads the
 * subject, price and purchase flags from the intent extras. It then fills the chapter and
 * question-type lists from the local question-bank store. Only when no chapters are cached does it
 * fetch chapters and then question types from the server, saving them back to the store before
 * building the tabs. The cart button's look is recomputed on every resume from the purchase,
 * price, free-trial and cart state.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity;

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
import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.database.PracticeDBController;
import com.velvitec.smartstudy.database.QuestionBankDBController;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.CartDetailsActivity;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.adapter.BankAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.adapter.QBankDropDownAdapter;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.model.TypeModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfchaptertype.LstQuestionBankChapter;
import com.velvitec.smartstudy.repository.pojo.rfchaptertype.RfChapterType;
import com.velvitec.smartstudy.repository.pojo.rfpractice.QuestionBankList;
import com.velvitec.smartstudy.repository.pojo.rfquestiontype.LstQuestionBankType;
import com.velvitec.smartstudy.repository.pojo.rfquestiontype.RfQuestionType;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.velvitec.smartstudy.utility.AnalyticsUtil;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.CustomLinearLayoutManager;
import com.velvitec.smartstudy.utility.CustomViewPager;
import com.velvitec.smartstudy.utility.Preference;
import com.velvitec.smartstudy.utility.TouchableView;
import com.velvitec.smartstudy.utility.Utility;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionBankActivity extends AppCompatActivity implements View.OnClickListener, QBankDropDownAdapter.onSubjectClick, Utility.onRetryButtonClick {

    private Preference preference;
    private RelativeLayout lToolbar, relativeLayout;
    private RelativeLayout rlOverlay, rr_11popup;
    private ImageView img_back, imgTriangle;

    private TextView tvDropDown, tvDropUp, tvCount;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private BankAdapter adapter;
    private String boardId, mediumId, classId;
    /**
     * Chapter and question-type rows for the current subject. Both are filled from the cache in
     * inItUi, appended to or cleared by the network callbacks, and handed to BankAdapter by
     * setTab.
     */
    private ArrayList<TypeModel> chapterList;
    private ArrayList<TypeModel> quesList;
    private TextView tx_done;
    private List<QuestionBankList> questionBankList;
    private RecyclerView rvSubject;
    private QBankDropDownAdapter quesBankAllAdapter;
    private Disposable disposable;

    private String subName, subjectId;
    private Button btnAddCart;
    CartLocalData cartLocalData;
    DatabaseManager databaseManager;
    /**
     * These are static, so they outlive the instance. onCreate overwrites them only when the
     * intent carries extras; otherwise they keep the values set by an earlier instance of this
     * screen.
     */
    public static boolean isBuySubject, isFree = true;
    private int xDelta, yDelta;
    View layout_free_trial, main;
    private RelativeLayout noDataFound;
    private Button btn_retry;
    RfApi apiInterface;
    RelativeLayout rlCart;
    /**
     * getChapterList shows this dialog, and both question-type callbacks dismiss it.
     */
    private ProgressDialog dialog;

    public static double subjectPrice;
    private String currency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank);
        apiInterface = ApiClient.getClient().create(RfApi.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            subName = bundle.getString(Constant.KEY_SUBJECT_NAME);
            subjectId = bundle.getString(Constant.KEY_SUBJECT_ID);
            // subject_price defaults to 0.0 when absent, which btnStateChange and onResume treat
            // as a free subject.
            subjectPrice = bundle.getDouble("subject_price", 0.0);
            currency = bundle.getString("currency");
            isBuySubject = bundle.getBoolean("is_purchased", false);
            isFree = bundle.getBoolean("isFree", true);
        }
        // onItemClick indexes into this same list by adapter position, so it must stay the list
        // given to the drop-down adapter in inItUi.
        questionBankList = PracticeDBController.getInstance(this).getQuesBank();
        // inItHeader must run before inItUi: it assigns preference and rvSubject, which inItUi
        // uses right away.
        inItHeader();
        inItUi();

        if (SplashActivity.fireBaseDataController == null)
            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(getApplicationContext());
        SplashActivity.fireBaseDataController.insertDataActivity();
        // This must exist before onResume, which checks whether the subject is already in the
        // cart, and before the add-to-cart click inserts it.
        cartLocalData = new CartLocalData(subjectPrice, currency, subName, subjectId, Constant.VALUE_CART_QUESTION_BANK);
    }

    private void inItUi() {
        viewPager = findViewById(R.id.pager);

        CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSubject.setLayoutManager(mLayoutManager);
        rvSubject.setHasFixedSize(true);
        btnAddCart = (Button) findViewById(R.id.btnLogin);
        noDataFound = findViewById(R.id.noDataFound);
        btn_retry = findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(this);
        quesBankAllAdapter = new QBankDropDownAdapter(this, questionBankList);
        rvSubject.setAdapter(quesBankAllAdapter);
        quesBankAllAdapter.setOnItemClickListener(this);
        boardId = preference.getBoardId();
        mediumId = preference.getMediumId();
        classId = preference.getClassId();

        chapterList = new ArrayList<>();
        quesList = new ArrayList<>();

        // These reads replace the lists created just above. A null result from the store skips
        // both fetch branches below and falls through to setTab.
        chapterList = QuestionBankDBController.getInstance(this).getChapterTypeList(subjectId);
        quesList = QuestionBankDBController.getInstance(this).getQuesTypeList(subjectId);

        // There are three cases. No cached chapters while online fetches from the server, and the
        // callbacks build the tabs. No cached chapters while offline shows the internet dialog,
        // whose retry reaches onRetryClick. Otherwise the tabs are built from the cache at once.
        // For example, an empty cache with no connection leaves the tabs unbuilt until a retry
        // succeeds.
        if (chapterList != null && chapterList.size() <= 0 && Utility.checkInternetConnection(this)) {
            getChapterList(preference.getHeader(), boardId, mediumId, classId, subjectId);

        } else if (chapterList != null && chapterList.size() <= 0 && !Utility.checkInternetConnection(this)) {
            showAlertInternet();
        } else {

            setTab();
        }

        setOnClickListener();
        tvCount = findViewById(R.id.tvCount);
        rlCart = findViewById(R.id.rlCart);
        main = findViewById(R.id.main);
        layout_free_trial = findViewById(R.id.layout_free_trial);
        databaseManager = DatabaseManager.getInstance(this);
        // Shows the number of cart rows. onResume refreshes it each time the screen returns to the
        // foreground, and the add-to-cart click refreshes it after inserting.
        tvCount.setText("" + databaseManager.countCart());

        new TouchableView(this, rlCart, "Question Bank");

        tvCount.bringToFront();
        tvCount.invalidate();
        checkAppGide();

        // Tapping the pager closes the subject drop-down by reusing the tvDropUp click handler, so
        // every close path shares one set of view changes.
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDropUp.performClick();
            }
        });

    }

    /**
     * The guide overlay stays visible until the saved flag is set. Both the tx_done and rlOverlay
     * clicks set and save it, so the guide shows only until it is first dismissed.
     */
    private void checkAppGide() {
        if (!preference.isChapterbais()) {
            rlOverlay.setVisibility(View.VISIBLE);
        } else {
            rlOverlay.setVisibility(View.GONE);
        }
    }

    private void inItHeader() {
        dialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        preference = Preference.getInstance(this);
        lToolbar = findViewById(R.id.lToolbar);
        img_back = findViewById(R.id.im_back);
        tvDropDown = findViewById(R.id.tvDropDown);
        tvDropUp = findViewById(R.id.tvDropUp);
        tx_done = findViewById(R.id.tx_done);
        tabLayout = findViewById(R.id.tab_layout);
        rvSubject = findViewById(R.id.rvSubject);
        relativeLayout = findViewById(R.id.relativeLayout);
        imgTriangle = findViewById(R.id.imgTriangle);
        rlOverlay = findViewById(R.id.rlOverlay);
        rr_11popup = findViewById(R.id.rr_11popup);
        // This listener does nothing. setOnClickListener, called later from inItUi, replaces it
        // with this activity, whose onClick finishes the screen.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvDropDown.setText(Utility.capitalize(subName));
        tvDropUp.setText(Utility.capitalize(subName));
        // Opening the drop-down dims and disables the back button and pager, greys the toolbar and
        // tabs, and stops pager swiping while the relativeLayout panel is visible.
        tvDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_back.setAlpha(0.3f);
                viewPager.setAlpha(0.1f);
                img_back.setEnabled(false);
                imgTriangle.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                tvDropDown.setVisibility(View.GONE);
                tvDropUp.setVisibility(View.VISIBLE);
                lToolbar.setBackgroundResource(R.color.background_grey);
                tabLayout.setBackgroundResource(R.color.background_grey);
                viewPager.setBackgroundResource(R.color.relative_transparent);
                viewPager.disableScroll(true);
                viewPager.setEnabled(false);
            }
        });

        // Reverses the open state: it restores alpha, re-enables back, hides the panel and
        // triangle, swaps the two labels and re-enables swiping. The panel and pager taps both
        // route here through performClick.
        tvDropUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_back.setAlpha(1.0f);
                viewPager.setAlpha(1.0f);
                img_back.setEnabled(true);
                imgTriangle.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                tvDropDown.setVisibility(View.VISIBLE);
                tvDropUp.setVisibility(View.GONE);
                lToolbar.setBackgroundResource(R.color.white);
                tabLayout.setBackgroundResource(R.color.white);
                viewPager.disableScroll(false);

            }
        });

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDropUp.performClick();
            }
        });
    }

    private void setOnClickListener() {
        img_back.setOnClickListener(this);
        btnAddCart.setOnClickListener(this);
        tx_done.setOnClickListener(this);
        rlOverlay.setOnClickListener(this);
    }

    /**
     * removeAllTabs comes first because setTab can run more than once, from the cache path in
     * inItUi and again from the network callbacks; without it each call would append two more
     * tabs. The adapter is rebuilt with the current list contents and a tab count of two, chapters
     * first and types second. Selecting a tab moves the pager, and the page-change listener moves
     * the tab indicator the other way.
     */
    private void setTab() {
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.by_chapter)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.by_type)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new BankAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), subjectId, chapterList, quesList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnLogin:
                Log.e("Click", "clicked");
                // The subject is added only when no free-trial date is stored. With a trial date,
                // onResume has already turned the button into an expiry notice, and the click does
                // nothing.
                if (preference.getFreeDate().equalsIgnoreCase("")) {
                    databaseManager.insertIntoCart(cartLocalData);
                    tvCount.setText("" + databaseManager.countCart());
                    AnalyticsUtil.getInstance().trackEvent("Question Bank", "Add to cart", null);
                    // Switches the button to its added state at once instead of waiting for the
                    // next onResume.
                    btnStateChange();
                }
                break;

            case R.id.im_back:
                finish();
                break;

            // Both the done button and a tap on the overlay dismiss the guide and persist the flag
            // read by checkAppGide.
            case R.id.tx_done:
                rlOverlay.setVisibility(View.GONE);
                preference.setChapterbais(true);
                preference.save(this);
                break;
            case R.id.rlOverlay:
                rlOverlay.setVisibility(View.GONE);
                preference.setChapterbais(true);
                preference.save(this);
                break;
            case R.id.rlCart:
                startActivity(new Intent(QuestionBankActivity.this, CartDetailsActivity.class));
                break;
            // The no-data view is hidden before retrying so getChapterList can show it again if
            // the server still returns nothing. When offline, the internet dialog appears instead.
            case R.id.btn_retry:
                noDataFound.setVisibility(View.GONE);
                if (Utility.checkInternetConnection(this)) {
                    getChapterList(preference.getHeader(), boardId, mediumId, classId, subjectId);
                } else {
                    showAlertInternet();
                }
                break;
        }
    }

    /**
     * Renders the added-to-cart state: a filled green button with the price and an added label. It
     * uses a dollar sign for USD and the rupee string for any other currency, so 199.0 INR reads
     * as the rupee string, then "199.0 | " and the added text. A price of exactly 0.0 replaces the
     * text with the free-trial label and removes the click listener, so the button can no longer
     * add anything.
     */
    private void btnStateChange() {
        btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
        btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
        if (currency.equalsIgnoreCase(Constant.USD)) {
            btnAddCart.setText("$" + subjectPrice + " | " + getString(R.string.added_to_cart));
        } else {
            btnAddCart.setText(getString(R.string.Rs) + subjectPrice + " | " + getString(R.string.added_to_cart));
        }
        if (subjectPrice == 0.0) {
            btnAddCart.setText("" + getString(R.string.free_trial));
            btnAddCart.setOnClickListener(null);
            btnAddCart.setClickable(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tvCount != null && databaseManager != null)
            tvCount.setText("" + databaseManager.countCart());
        // The steps below run in order, and later ones overwrite earlier ones. First comes the
        // add-to-cart look for paid subjects, then the added state if the subject is already in
        // the cart, then hiding the free-trial layout and rlCart for purchased or zero-priced
        // subjects. Last comes the trial-expiry text, which wins over any price text whenever a
        // trial date is stored.
        if (!isFree) {
            btnAddCart.setBackgroundResource(R.drawable.bg_add_cart_btn_with_border);
            btnAddCart.setTextColor(getResources().getColor(R.color.oye_green));
            if (currency.equalsIgnoreCase(Constant.USD)) {
                btnAddCart.setText("$" + subjectPrice + " | " + getResources().getString(R.string.add_to_cart));
            } else {
                btnAddCart.setText(getResources().getString(R.string.Rs) + subjectPrice + " | " + getResources().getString(R.string.add_to_cart));
            }
        } else {
            // For free subjects the free-trial layout and rlCart are hidden, and the button keeps
            // whatever text it already had.
            layout_free_trial.setVisibility(View.GONE);
            findViewById(R.id.rlCart).setVisibility(View.GONE);
        }

        if (databaseManager.isCartItemExist(cartLocalData))
            btnStateChange();
        if (isBuySubject || subjectPrice == 0.0) {
            layout_free_trial.setVisibility(View.GONE);
            findViewById(R.id.rlCart).setVisibility(View.GONE);
        }
        if (!preference.getFreeDate().equalsIgnoreCase("")) {
            btnAddCart.setBackgroundResource(R.drawable.rounded_btn_green_filled);
            btnAddCart.setTextColor(Color.parseColor("#FFFFFF"));
            btnAddCart.setText("Free Trial Will Expire On " + preference.getFreeDate());
            findViewById(R.id.rlCart).setVisibility(View.GONE);
        }
    }

    /**
     * Shows a non-cancelable progress dialog. The 200, failure and every other code but 401 go
     * on to getQuestionType, whose callbacks dismiss it; a 401, an empty chapter list or cached
     * question types dismiss it here.
     */
    private void getChapterList(String header, final String boardId, final String mediumId, final String classId, final String subjectId) {
        dialog.setMessage("Please wait");
        dialog.setCancelable(false);
        dialog.show();
        // Responses are handled by code. A 401 logs the user out. A 200 with a successful body
        // saves the chapters. Any other code, an unsuccessful body or a transport failure still
        // goes on to fetch question types so the tabs get built, mostly with an error snackbar.
        apiInterface.getChapterList(header, boardId, mediumId, classId, subjectId).enqueue(new Callback<RfChapterType>() {
            @Override
            public void onResponse(Call<RfChapterType> call, Response<RfChapterType> response) {
                RfChapterType chapterTypeModels = response.body();
                int statusCode = response.code();
                switch (statusCode) {
                    case 401:
                        dialog.dismiss();
                        Utility.logout(getApplicationContext());
                        break;
                    // The default label sits before case 500 with no break, so every unlisted
                    // code, such as 404, runs the 500 branch.
                    default:
                    case 500:
                        getQuestionType(preference.getHeader(), boardId, mediumId, classId, subjectId, chapterList);
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        break;
                    case 200:
                        if (chapterTypeModels != null && chapterTypeModels.getSucesss()) {
                            // Cached chapters for this subject are deleted before the fresh ones
                            // are inserted, so the store holds one set per subject.
                            QuestionBankDBController.getInstance(QuestionBankActivity.this).deleteChapterTypeList(subjectId);
                            if (chapterTypeModels.getLstQuestionBankChapter() == null || chapterTypeModels.getLstQuestionBankChapter().size() == 0) {
                                noDataFound.setVisibility(View.VISIBLE);
                                dialog.dismiss();
                            } else {
                                for (LstQuestionBankChapter chapterType : chapterTypeModels.getLstQuestionBankChapter()) {
                                    TypeModel model = new TypeModel();
                                    // Only chapters flagged answered that have at least one
                                    // question are kept. For example, isAnswer 1 with 0 questions
                                    // is dropped, and so is isAnswer 0 with 12 questions. Kept
                                    // models are appended to the field chapterList, which is empty
                                    // whenever this fetch starts from inItUi.
                                    if (chapterType.getIsAnswer() == 1 && chapterType.getQuestionCount() > 0) {
                                        model.setChapterId(chapterType.getChapterID());
                                        model.setCount(chapterType.getQuestionCount());
                                        model.setIsSolved(chapterType.getIsAnswer());
                                        model.setType(chapterType.getChapterName());
                                        model.setSubjectId(subjectId);
                                        chapterList.add(model);
                                    }
                                }
                                QuestionBankDBController.getInstance(QuestionBankActivity.this).insertChapterType(chapterList);
                                // Question types are fetched only if none were cached and the
                                // device is still online. Otherwise the dialog closes here and the
                                // tabs are built from the fresh chapters and the cached types.
                                if ((quesList == null || quesList.size() <= 0) && Utility.checkInternetConnection(QuestionBankActivity.this)) {
                                    getQuestionType(preference.getHeader(), boardId, mediumId, classId, subjectId, chapterList);
                                } else {
                                    dialog.dismiss();
                                    setTab();
                                }
                            }
                        } else if (chapterTypeModels != null && chapterTypeModels.getLstQuestionBankChapter() != null && chapterTypeModels.getLstQuestionBankChapter().size() == 0) {
                            getQuestionType(preference.getHeader(), boardId, mediumId, classId, subjectId, chapterList);
                        } else {
                            getQuestionType(preference.getHeader(), boardId, mediumId, classId, subjectId, chapterList);
                            Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<RfChapterType> call, Throwable t) {

                call.cancel();
                getQuestionType(preference.getHeader(), boardId, mediumId, classId, subjectId, chapterList);
                Utility.showSnackBar(findViewById(android.R.id.content), getString(R.string.something_wrong));
            }
        });
    }


    /**
     * Fetches the question types and ends every callback path with setTab, so the tabs appear
     * whatever the server returns. Each dismissal of the dialog from getChapterList is guarded by
     * isShowing.
     */
    private void getQuestionType(String header, String boardId, String mediumId, String classId, final String subjectId, final ArrayList<TypeModel> chapterList) {

        apiInterface.getQuestionType(header, boardId, mediumId, classId, subjectId).enqueue(new Callback<RfQuestionType>() {
            @Override
            public void onResponse(Call<RfQuestionType> call, Response<RfQuestionType> response) {
                RfQuestionType type = response.body();
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (type != null && type.getSucesss()) {
                    // The cached types are deleted and the in-memory list cleared before
                    // refilling, so a successful response replaces the old types rather than
                    // extending them. An empty response leaves both empty and shows the no-data
                    // view.
                    QuestionBankDBController.getInstance(QuestionBankActivity.this).deleteQuesTypeList(subjectId);
                    quesList.clear();
                    if (type.getLstQuestionBankType() == null || type.getLstQuestionBankType().size() == 0) {
                        noDataFound.setVisibility(View.VISIBLE);
                    } else {
                        // only solved question types with more than 10 questions are listed
                        for (LstQuestionBankType questionType : type.getLstQuestionBankType()) {
                            // A type with exactly 10 questions is dropped, and one with 11 is
                            // kept.
                            if (questionType.getIsSolved() == 1 && questionType.getTotalQuestion() > 10) {

                                TypeModel model = new TypeModel();
                                model.setQuestionTypeId(questionType.getQuestionTypeID());
                                model.setCount(questionType.getTotalQuestion());
                                model.setIsSolved(questionType.getIsSolved());
                                model.setType(questionType.getQuestionTypeName());
                                model.setSubjectId(subjectId);
                                quesList.add(model);
                            }
                        }
                        QuestionBankDBController.getInstance(QuestionBankActivity.this).insertQuesType(quesList);
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    }
                } else {
                    // The no-data view appears only when both lists came back empty: chapterList
                    // is non-null and empty, and the body carries a non-null, empty type list. Any
                    // other unsuccessful response, such as a null body or a non-empty type list,
                    // shows the error snackbar instead.
                    if (chapterList == null || chapterList.size() != 0 || type == null || type.getLstQuestionBankType() == null || type.getLstQuestionBankType().size() != 0) {
                        Utility.showErrorSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.something_wrong));
                    } else {
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                }
                setTab();
            }

            @Override
            public void onFailure(Call<RfQuestionType> call, Throwable t) {
                call.cancel();
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                setTab();
                Utility.showSnackBar(findViewById(android.R.id.content), getString(R.string.something_wrong));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public void onItemClick(View v, int position) {
        QuestionBankList videoModel = questionBankList.get(position);
        Intent intent = new Intent(this, QuestionBankActivity.class);
        intent.putExtra(Constant.KEY_SUBJECT_NAME, videoModel.getSubName());
        intent.putExtra(Constant.KEY_SUBJECT_ID, videoModel.getSubQuesID());
        intent.putExtra("is_purchased", videoModel.isUserBuySubject());
        if (preference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
            intent.putExtra("subject_price", videoModel.getPriceInr());
            intent.putExtra("currency", Constant.INR);
        } else {
            intent.putExtra("subject_price", videoModel.getPriceUsd());
            intent.putExtra("currency", Constant.USD);
        }
        intent.putExtra("isFree", isFree);
        startActivity(intent);
        finish();
    }

    /**
     * Registers this activity as the retry listener so the dialog's retry button reaches
     * onRetryClick.
     */
    private void showAlertInternet() {
        Utility.dailogInetrnet(this);
        Utility.setOnRetryClick(this);
    }

    @Override
    public void onRetryClick() {
        // If the device is still offline, the retry does nothing and the dialog is not shown
        // again.
        if (Utility.checkInternetConnection(this))
            getChapterList(preference.getHeader(), boardId, mediumId, classId, subjectId);
    }
}
