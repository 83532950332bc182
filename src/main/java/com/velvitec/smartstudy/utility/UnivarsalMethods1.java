/*
 * Helper bound to one Activity that builds the question action bottom sheets, sends favourite and
 * complaint requests through a Retrofit client, and renders views to bitmaps for sharing. The
 * three info sheets lead to the like and dislike sheets, which can in turn open each other. Share
 * targets, chosen complaints and server replies are passed back through the onResponse listener
 * rather than handled here. Network calls are asynchronous: enqueue returns at once, and the
 * callbacks later dismiss a showing progress dialog before notifying the listener. The activity
 * and listener given at construction serve every path, and the message field carries the last
 * complaint text between dislike submissions.
 */
package com.velvitec.smartstudy.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.model.CautionModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.pojo.rfcaution.RfCaution;
import com.velvitec.smartstudy.repository.pojo.rffavourite.RfFavourite;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnivarsalMethods1 {

    /**
     * Host used as the Context for every sheet, string lookup, toast, snackbar and intent; it must
     * be set before any dialog or network method runs.
     */
    Activity activity;
    /**
     * Retrofit service built from ApiClient by the two Activity constructors; the no-argument
     * constructor leaves it null.
     */
    RfApi apiInterface;
    static Disposable disposable = new CompositeDisposable();
    /**
     * Receiver of all results; the one-argument constructor takes it from the activity itself.
     */
    private onResponse listener;
    /**
     * Last complaint text built by the dislike sheet's submit button; it lives on the instance, so
     * it keeps the previous value until the next submit overwrites it.
     */
    String message = "";

    /**
     * Progress dialog created only by the one-argument constructor; the network callbacks dismiss
     * it only when it is non-null and showing, so the null left by the other constructors is
     * tolerated.
     */
    private ProgressDialog dialog;



    /**
     * Leaves every field at its default; setActivity can supply the activity later, but
     * apiInterface, listener and dialog stay null.
     */
    public UnivarsalMethods1() {
    }


    /**
     * The cast makes the activity its own listener, so passing an Activity that does not implement
     * onResponse throws ClassCastException here.
     */
    public UnivarsalMethods1(Activity activity) {
        this.activity = activity;
        dialog = new ProgressDialog(activity);
        listener = (onResponse) activity;
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }


    /**
     * Lets a separate object receive results; no ProgressDialog is created, so dialog stays null.
     */
    public UnivarsalMethods1(Activity activity, onResponse listener) {
        this.activity = activity;
        this.listener = listener;
        apiInterface = ApiClient.getClient().create(RfApi.class);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Replaces only the activity; the listener, progress dialog and api client made from the
     * earlier activity are kept.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * Shows the details sheet for one question: subject, textbook, chapter and page rows are
     * filled from data, and each row is hidden when its value is missing. Like and dislike close
     * this sheet, log an analytics event and open the matching sheet with the same position, view
     * and data.
     */
    public void dialogMoreInfo(int position, UniversalModel data, View view) {


        final ImageView imgLike, imgUnLike;
        final RelativeLayout rlTbSolutions, rLQpaper, relativeLayout, relativeDisLike, relativeLike, rr_pageNo, relativeLayoutOne, relativeLayoutTwo;
        final BottomSheetDialog dialogMoreInfo;
        TextView tvSubName, tvChapterName, tvTextBookName, tvPage;


        dialogMoreInfo = new BottomSheetDialog(activity);
        dialogMoreInfo.setContentView(R.layout.bottom_dialog_info);


        rlTbSolutions = dialogMoreInfo.findViewById(R.id.rlTbSolutions);
        rLQpaper = dialogMoreInfo.findViewById(R.id.rLQpaper);
        relativeLayout = dialogMoreInfo.findViewById(R.id.relativeLayout);
        relativeDisLike = dialogMoreInfo.findViewById(R.id.relativeDisLike);
        relativeLike = dialogMoreInfo.findViewById(R.id.relativeLike);
        rr_pageNo = dialogMoreInfo.findViewById(R.id.rr_pageNo);
        // relativeLayoutOne is bound to the relativeLayoutThree id; it is the textbook row and is
        // shown or hidden together with tvTextBookName.
        relativeLayoutOne = dialogMoreInfo.findViewById(R.id.relativeLayoutThree);
        relativeLayoutTwo = dialogMoreInfo.findViewById(R.id.relativeLayoutTwo);
        imgLike = dialogMoreInfo.findViewById(R.id.imgLike);
        imgUnLike = dialogMoreInfo.findViewById(R.id.imgUnLike);
        tvSubName = dialogMoreInfo.findViewById(R.id.tvSubName);
        tvChapterName = dialogMoreInfo.findViewById(R.id.tvChapterName);
        tvTextBookName = dialogMoreInfo.findViewById(R.id.tvTextBookName);
        tvPage = dialogMoreInfo.findViewById(R.id.tvPage);


        // The page row is hidden for null, for empty text, or for the literal word null in any
        // letter case, so a page value of NULL hides it just like a missing one.
        if (data.getPageNumber() != null && !data.getPageNumber().isEmpty() && !data.getPageNumber().equalsIgnoreCase("null")) {
            tvPage.setText(data.getPageNumber());
        } else {
            rr_pageNo.setVisibility(View.GONE);
        }

        // Subject and textbook names are title-cased through Utility.toTitleCase before display.
        if (data.getSubjectNameDisp() != null && data.getSubjectNameDisp().length() > 0) {
            tvSubName.setText(Utility.toTitleCase(data.getSubjectNameDisp()));
            tvSubName.setVisibility(View.VISIBLE);
        } else {
            tvSubName.setVisibility(View.GONE);
        }

        if (data.getTextBookName() != null && data.getTextBookName().length() > 0) {
            tvTextBookName.setText(Utility.toTitleCase(data.getTextBookName()));
            tvTextBookName.setVisibility(View.VISIBLE);
            relativeLayoutOne.setVisibility(View.VISIBLE);
        } else {
            tvTextBookName.setVisibility(View.GONE);
            relativeLayoutOne.setVisibility(View.GONE);
        }

        // Unlike the fields above, the chapter name gets no null check, so data must carry a
        // non-null chapter name.
        if (data.getChapterName().length() > 0) {
            tvChapterName.setText(Utility.toTitleCase(data.getChapterName()));
            relativeLayoutTwo.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutTwo.setVisibility(View.GONE);
        }

        // The solutions row is always shown and the question-paper row always hidden, whatever the
        // data.
        rLQpaper.setVisibility(View.GONE);
        rlTbSolutions.setVisibility(View.VISIBLE);


        // relativeLayout acts as a close control here; tapping it only dismisses the sheet.
        relativeLayout.setOnClickListener(v -> {
            dialogMoreInfo.dismiss();
        });

        // The sheet is dismissed before the like sheet opens, so only one bottom sheet is on
        // screen at a time.
        relativeLike.setOnClickListener(v -> {
            dialogMoreInfo.dismiss();
            AnalyticsUtil.getInstance().trackEvent("Like", "IQ Question Like", "");
            dialogLike(position, view, data);
        });

        relativeDisLike.setOnClickListener(v -> {
            dialogMoreInfo.dismiss();
            AnalyticsUtil.getInstance().trackEvent("Dislike", "IQ Question Like", "");
            dialogDisLike(position, view, data);
        });

        dialogMoreInfo.show();
    }


    /**
     * Same sheet as the three-argument overload, except that the static chapter label reads Paper
     * Set Name; every row and button behaves the same way.
     */
    public void dialogMoreInfo(int position, UniversalModel data, View view, String paper) {


        final ImageView imgLike, imgUnLike;
        final RelativeLayout rlTbSolutions, rLQpaper, relativeLayout, relativeDisLike, relativeLike, rr_pageNo, relativeLayoutOne, relativeLayoutTwo;
        final BottomSheetDialog dialogMoreInfo;
        TextView tvSubName, tvChapterName, tvTextBookName, tvPage, chapterStatic;


        dialogMoreInfo = new BottomSheetDialog(activity);
        dialogMoreInfo.setContentView(R.layout.bottom_dialog_info);


        rlTbSolutions = dialogMoreInfo.findViewById(R.id.rlTbSolutions);
        rLQpaper = dialogMoreInfo.findViewById(R.id.rLQpaper);
        relativeLayout = dialogMoreInfo.findViewById(R.id.relativeLayout);
        relativeDisLike = dialogMoreInfo.findViewById(R.id.relativeDisLike);
        relativeLike = dialogMoreInfo.findViewById(R.id.relativeLike);
        rr_pageNo = dialogMoreInfo.findViewById(R.id.rr_pageNo);
        relativeLayoutOne = dialogMoreInfo.findViewById(R.id.relativeLayoutThree);
        relativeLayoutTwo = dialogMoreInfo.findViewById(R.id.relativeLayoutTwo);
        chapterStatic = dialogMoreInfo.findViewById(R.id.chapterStatic);
        imgLike = dialogMoreInfo.findViewById(R.id.imgLike);
        imgUnLike = dialogMoreInfo.findViewById(R.id.imgUnLike);
        tvSubName = dialogMoreInfo.findViewById(R.id.tvSubName);
        tvChapterName = dialogMoreInfo.findViewById(R.id.tvChapterName);
        tvTextBookName = dialogMoreInfo.findViewById(R.id.tvTextBookName);
        tvPage = dialogMoreInfo.findViewById(R.id.tvPage);


        // Only this label differs from the three-argument overload.
        chapterStatic.setText("Paper Set Name");
        if (data.getPageNumber() != null && !data.getPageNumber().isEmpty() && !data.getPageNumber().equalsIgnoreCase("null")) {
            tvPage.setText(data.getPageNumber());
        } else {
            rr_pageNo.setVisibility(View.GONE);
        }

        if (data.getSubjectNameDisp() != null && data.getSubjectNameDisp().length() > 0) {
            tvSubName.setText(Utility.toTitleCase(data.getSubjectNameDisp()));
            tvSubName.setVisibility(View.VISIBLE);
        } else {
            tvSubName.setVisibility(View.GONE);
        }

        if (data.getTextBookName() != null && data.getTextBookName().length() > 0) {
            tvTextBookName.setText(Utility.toTitleCase(data.getTextBookName()));
            tvTextBookName.setVisibility(View.VISIBLE);
            relativeLayoutOne.setVisibility(View.VISIBLE);
        } else {
            tvTextBookName.setVisibility(View.GONE);
            relativeLayoutOne.setVisibility(View.GONE);
        }

        if (data.getChapterName().length() > 0) {
            tvChapterName.setText(Utility.toTitleCase(data.getChapterName()));
            relativeLayoutTwo.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutTwo.setVisibility(View.GONE);
        }

        rLQpaper.setVisibility(View.GONE);
        rlTbSolutions.setVisibility(View.VISIBLE);


        relativeLayout.setOnClickListener(v -> {
            dialogMoreInfo.dismiss();
        });

        relativeLike.setOnClickListener(v -> {
            dialogMoreInfo.dismiss();
            AnalyticsUtil.getInstance().trackEvent("Like", "IQ Question Like", "");
            dialogLike(position, view, data);
        });

        relativeDisLike.setOnClickListener(v -> {
            dialogMoreInfo.dismiss();
            AnalyticsUtil.getInstance().trackEvent("Dislike", "IQ Question Like", "");
            dialogDisLike(position, view, data);
        });

        dialogMoreInfo.show();
    }


    /**
     * Variant of the info sheet with the chapter label set to Paper Name and the textbook row kept
     * hidden.
     */
    public void dialogMoreInfo1(int position, UniversalModel data, View view) {
        final ImageView imgLike, imgUnLike;
        final RelativeLayout rlTbSolutions, rLQpaper, relativeLayout, relativeDisLike, relativeLike, rr_pageNo, relativeLayoutOne, relativeLayoutTwo;
        final BottomSheetDialog dialogMoreInfo;
        TextView tvSubName, tvChapterName, tvTextBookName, tvPage, chapterStatic;


        dialogMoreInfo = new BottomSheetDialog(activity);
        dialogMoreInfo.setContentView(R.layout.bottom_dialog_info);


        rlTbSolutions = dialogMoreInfo.findViewById(R.id.rlTbSolutions);
        rLQpaper = dialogMoreInfo.findViewById(R.id.rLQpaper);
        relativeLayout = dialogMoreInfo.findViewById(R.id.relativeLayout);
        relativeDisLike = dialogMoreInfo.findViewById(R.id.relativeDisLike);
        relativeLike = dialogMoreInfo.findViewById(R.id.relativeLike);
        rr_pageNo = dialogMoreInfo.findViewById(R.id.rr_pageNo);
        relativeLayoutOne = dialogMoreInfo.findViewById(R.id.relativeLayoutThree);
        relativeLayoutTwo = dialogMoreInfo.findViewById(R.id.relativeLayoutTwo);
        // Hidden right after lookup, possibly shown again by the textbook check below, and finally
        // hidden before the chapter check.
        relativeLayoutOne.setVisibility(View.GONE);
        imgLike = dialogMoreInfo.findViewById(R.id.imgLike);
        imgUnLike = dialogMoreInfo.findViewById(R.id.imgUnLike);
        tvSubName = dialogMoreInfo.findViewById(R.id.tvSubName);
        tvChapterName = dialogMoreInfo.findViewById(R.id.tvChapterName);
        chapterStatic = dialogMoreInfo.findViewById(R.id.chapterStatic);
        tvTextBookName = dialogMoreInfo.findViewById(R.id.tvTextBookName);
        tvPage = dialogMoreInfo.findViewById(R.id.tvPage);


        chapterStatic.setText("Paper Name");
        if (data.getPageNumber() != null && !data.getPageNumber().isEmpty() && !data.getPageNumber().equalsIgnoreCase("null")) {
            tvPage.setText(data.getPageNumber());
        } else {
            rr_pageNo.setVisibility(View.GONE);
        }

        if (data.getSubjectNameDisp() != null && data.getSubjectNameDisp().length() > 0) {
            tvSubName.setText(Utility.toTitleCase(data.getSubjectNameDisp()));
            tvSubName.setVisibility(View.VISIBLE);
        } else {
            tvSubName.setVisibility(View.GONE);
        }

        if (data.getTextBookName() != null && data.getTextBookName().length() > 0) {
            tvTextBookName.setText(Utility.toTitleCase(data.getTextBookName()));
            tvTextBookName.setVisibility(View.VISIBLE);
            relativeLayoutOne.setVisibility(View.VISIBLE);
        } else {
            tvTextBookName.setVisibility(View.GONE);
            relativeLayoutOne.setVisibility(View.GONE);
        }

        // This last hide overrides the textbook check above, so the textbook row stays hidden in
        // this variant even when a name is present.
        relativeLayoutOne.setVisibility(View.GONE);

        if (data.getChapterName().length() > 0) {
            tvChapterName.setText(Utility.toTitleCase(data.getChapterName()));
            relativeLayoutTwo.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutTwo.setVisibility(View.GONE);
        }

        rLQpaper.setVisibility(View.GONE);
        rlTbSolutions.setVisibility(View.VISIBLE);


        relativeLayout.setOnClickListener(v -> {
            dialogMoreInfo.dismiss();
        });

        relativeLike.setOnClickListener(v -> {
            dialogMoreInfo.dismiss();
            AnalyticsUtil.getInstance().trackEvent("Like", "IQ Question Like", "");
            dialogLike(position, view, data);
        });

        relativeDisLike.setOnClickListener(v -> {
            dialogMoreInfo.dismiss();
            AnalyticsUtil.getInstance().trackEvent("Dislike", "IQ Question Like", "");
            dialogDisLike(position, view, data);
        });

        dialogMoreInfo.show();
    }

    /*
     * Shows the like bottom sheet with share and rate options. */
    public void dialogLike(int position, View view, UniversalModel model) {
        final RelativeLayout relativeLayoutRateUs;
        final RelativeLayout rLInduction, relativeDisLike;
        ImageView imgUnLike, imgInfo, imgMore, imgWhatsApp, imgFb, imgTwitter;
        BottomSheetDialog dialogLike;


        dialogLike = new BottomSheetDialog(activity);
        dialogLike.setContentView(R.layout.bottom_dialog_info_like);


        relativeLayoutRateUs = dialogLike.findViewById(R.id.relativeLayoutRateUs);
        rLInduction = dialogLike.findViewById(R.id.relativeLayout);
        relativeDisLike = dialogLike.findViewById(R.id.relativeDisLike);
        imgUnLike = dialogLike.findViewById(R.id.imgUnLike);
        imgMore = dialogLike.findViewById(R.id.imgMore);
        imgWhatsApp = dialogLike.findViewById(R.id.imgWhatsApp);
        imgFb = dialogLike.findViewById(R.id.imgFb);
        imgTwitter = dialogLike.findViewById(R.id.imgTwitter);
        imgInfo = dialogLike.findViewById(R.id.imgInfo);
        // The info icon is hidden in this sheet.
        imgInfo.setVisibility(View.GONE);

        // Each share icon logs a share event and hands the listener a fixed app package name
        // together with this sheet; the sheet is passed along and not dismissed here.
        imgWhatsApp.setOnClickListener(v -> {
            AnalyticsUtil.getInstance().trackEvent("Share", "IQ Question Share", "");
            if (listener != null) {
                listener.onItemShareClick(view, position, "com.whatsapp", dialogLike);
            }
        });

        imgFb.setOnClickListener(v -> {
            AnalyticsUtil.getInstance().trackEvent("Share", "IQ Question Share", "");
            if (listener != null) {
                listener.onItemShareClick(view, position, "com.facebook.katana", dialogLike);
            }
        });

        imgTwitter.setOnClickListener(v -> {
            AnalyticsUtil.getInstance().trackEvent("Share", "IQ Question Share", "");
            if (listener != null) {
                listener.onItemShareClick(view, position, "com.twitter.android", dialogLike);
            }
        });

        // This row is hidden, so its click handler, which reopens the info sheet, can run only if
        // something makes the row visible again.
        rLInduction.setVisibility(View.GONE);

        rLInduction.setOnClickListener(v -> {
            dialogLike.dismiss();
            dialogMoreInfo(position, model, view);
        });

        // Rate-us opens the store listing for this app's own package through a market URI; when no
        // app handles that scheme, ActivityNotFoundException leads to the web listing URL instead.
        // In both cases showToast schedules the rating toast two seconds later.
        relativeLayoutRateUs.setOnClickListener(v -> {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK makes the store listing open in its own task.
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(goToMarket);
                showToast(activity);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                showToast(activity);

            }
        });

        // The like and dislike sheets can open each other repeatedly; each hop dismisses the
        // current sheet and builds a fresh one.
        relativeDisLike.setOnClickListener(v -> {
            dialogLike.dismiss();
            dialogDisLike(position, view, model);
        });

        // The generic share button passes an empty package name and the clicked icon instead of
        // the question view, unlike the three app-specific icons.
        imgMore.setOnClickListener(v -> {
            AnalyticsUtil.getInstance().trackEvent("Share", "IQ Question Share", "");
            if (listener != null) {
                listener.onItemShareClick(v, position, "", dialogLike);
            }
        });
        dialogLike.show();
    }


    /**
     * Shows the complaint sheet: four radio buttons form one exclusive choice, a text box takes a
     * custom report, and the submit button turns the selection into a message for
     * listener.onItemCaution. The sheet goes to the listener with that message; nothing is sent to
     * the server from here.
     */
    public void dialogDisLike(int position, View view, UniversalModel model) {
        final RelativeLayout rLInduction, relativeLayoutOne, relativeLayoutTwo, relativeLayoutThree, relativeLayoutFour, relativeLayoutOError;
        ImageView imgLike, imgInfo;
        RadioButton cbQWrong, cbAnsWrong, cbIrrAnswer, cbImgNotAvail;
        RelativeLayout relativeLike;
        Button btShareFeedback;
        BottomSheetDialog dialogUnlike;
        LinearLayout llReport;
        EditText etReport;

        dialogUnlike = new BottomSheetDialog(activity);
        dialogUnlike.setContentView(R.layout.bottom_dialog_info_dislike);


        imgInfo = dialogUnlike.findViewById(R.id.imgInfo);
        imgInfo.setVisibility(View.GONE);
        imgLike = dialogUnlike.findViewById(R.id.imgLike);
        relativeLayoutOne = dialogUnlike.findViewById(R.id.relativeLayoutOne);
        relativeLayoutTwo = dialogUnlike.findViewById(R.id.relativeLayoutTwo);
        relativeLayoutThree = dialogUnlike.findViewById(R.id.relativeLayoutThree);
        relativeLayoutFour = dialogUnlike.findViewById(R.id.relativeLayoutFour);
        relativeLike = dialogUnlike.findViewById(R.id.relativeLike);
        rLInduction = dialogUnlike.findViewById(R.id.relativeLayout);
        relativeLayoutOError = dialogUnlike.findViewById(R.id.relativeLayoutOError);
        btShareFeedback = dialogUnlike.findViewById(R.id.btShareFeedback);
        llReport = dialogUnlike.findViewById(R.id.linearOther);
        etReport = dialogUnlike.findViewById(R.id.etReport);

        cbQWrong = dialogUnlike.findViewById(R.id.cbQWrong);
        cbAnsWrong = dialogUnlike.findViewById(R.id.cbAnsWrong);
        cbIrrAnswer = dialogUnlike.findViewById(R.id.cbIrrAnswer);
        cbImgNotAvail = dialogUnlike.findViewById(R.id.cbImgNotAvail);

        // Exclusivity is kept by hand: when a button becomes checked, its listener unchecks the
        // other three. Unchecking fires their listeners with isChecked false, which do nothing, so
        // the calls do not loop.
        CompoundButton.OnCheckedChangeListener qWrong = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbQWrong.setChecked(true);
                    cbAnsWrong.setChecked(false);
                    cbIrrAnswer.setChecked(false);
                    cbImgNotAvail.setChecked(false);
                    // Clearing the box fires the watcher below with empty text, which skips its
                    // uncheck branch, so the new choice stays checked. Example: with abc typed,
                    // checking this button empties the box and leaves only this button checked.
                    etReport.setText("");

                }
            }
        };

        cbQWrong.setOnCheckedChangeListener(qWrong);

        CompoundButton.OnCheckedChangeListener ansWrong = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAnsWrong.setChecked(true);
                    cbQWrong.setChecked(false);
                    cbIrrAnswer.setChecked(false);
                    cbImgNotAvail.setChecked(false);
                    etReport.setText("");
                    // Choosing this reason hides the other-error panel; the question-wrong
                    // listener above does not hide it.
                    relativeLayoutOError.setVisibility(View.GONE);
                }
            }
        };

        cbAnsWrong.setOnCheckedChangeListener(ansWrong);

        CompoundButton.OnCheckedChangeListener irrSolution = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbIrrAnswer.setChecked(true);
                    cbQWrong.setChecked(false);
                    cbAnsWrong.setChecked(false);
                    cbImgNotAvail.setChecked(false);
                    etReport.setText("");
                    relativeLayoutOError.setVisibility(View.GONE);
                }
            }
        };

        cbIrrAnswer.setOnCheckedChangeListener(irrSolution);

        CompoundButton.OnCheckedChangeListener imgNotAvail = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbImgNotAvail.setChecked(true);
                    cbIrrAnswer.setChecked(false);
                    cbQWrong.setChecked(false);
                    cbAnsWrong.setChecked(false);
                    etReport.setText("");
                    relativeLayoutOError.setVisibility(View.GONE);
                }
            }
        };

        cbImgNotAvail.setOnCheckedChangeListener(imgNotAvail);

        // Each whole row forwards taps to its radio button with performClick, so tapping the label
        // checks the button and runs its exclusivity listener.
        relativeLayoutOne.setOnClickListener(v -> {
            cbQWrong.performClick();
        });

        relativeLayoutTwo.setOnClickListener(v -> {
            cbAnsWrong.performClick();
        });

        relativeLayoutThree.setOnClickListener(v -> {
            cbIrrAnswer.performClick();
        });

        relativeLayoutFour.setOnClickListener(v -> {
            cbImgNotAvail.performClick();
        });

        // Hidden as in the like sheet; the handler that reopens the info sheet matters only if the
        // row is shown.
        rLInduction.setVisibility(View.GONE);
        rLInduction.setOnClickListener(v -> {
            dialogUnlike.dismiss();
            dialogMoreInfo(position, model, view);
        });

        relativeLike.setOnClickListener(v -> {
            dialogUnlike.dismiss();
            dialogLike(position, view, model);
        });


        // Only onTextChanged acts: as soon as the box holds any text, all four reasons are
        // unchecked, so typed text and a preset reason do not stay selected together.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Uses the box's current length rather than the change counts, so deleting some
                // characters while text remains also keeps the buttons cleared.
                if (etReport.length() != 0) {
                    cbImgNotAvail.setChecked(false);
                    cbQWrong.setChecked(false);
                    cbAnsWrong.setChecked(false);
                    cbIrrAnswer.setChecked(false);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        etReport.addTextChangedListener(watcher);

        // With no reason chosen and an empty box, the not_empty string resource becomes the
        // message, and the listener receives it through the same onItemCaution callback as a real
        // complaint.
        btShareFeedback.setOnClickListener(v -> {
            if (!cbAnsWrong.isChecked() && !cbImgNotAvail.isChecked() && !cbIrrAnswer.isChecked() && !cbQWrong.isChecked() && etReport.getText().toString().isEmpty()) {
                message = activity.getResources().getString(R.string.not_empty);
                if (listener != null) {
                    listener.onItemCaution(view, position, message, dialogUnlike);
                }
            } else {
                // Presets are tested in a fixed order with typed text last; since the listeners
                // and watcher keep at most one choice, normally one branch applies. Example:
                // Irrelevant Answer checked with an empty box gives the message Irrelevant Answer.
                if (cbAnsWrong.isChecked()) {
                    message = "Answer is wrong";

                } else if (cbImgNotAvail.isChecked()) {
                    message = "Images not available";
                } else if (cbIrrAnswer.isChecked()) {
                    message = "Irrelevant Answer";
                } else if (cbQWrong.isChecked()) {
                    message = "Question is wrong";
                } else if (!etReport.getText().toString().isEmpty()) {
                    message = etReport.getText().toString();
                }
                if (listener != null) {
                    listener.onItemCaution(view, position, message, dialogUnlike);
                }
            }
        });

        // Tapping the other row only reveals the other-error panel; picking any of the last three
        // reasons hides it again.
        llReport.setOnClickListener(v -> {
            relativeLayoutOError.setVisibility(View.VISIBLE);
        });

        dialogUnlike.show();
    }


    /**
     * Shows the R.string.rating toast 2000 ms after the call. Each call starts a new Timer with
     * its own thread, which ends once the task has run.
     */
    public void showToast(Context context) {
        Timer timer = new Timer();
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        // Only an Activity can post to its UI thread here; any other context gets
                        // no toast.
                        if (context instanceof Activity) {
                            ((Activity) context).runOnUiThread(new ToastRunnable());
                        }
                    }

                    // A Toast must be shown from the UI thread, so the timer thread hands this
                    // runnable to runOnUiThread.
                    class ToastRunnable implements Runnable {
                        @Override
                        public void run() {
                            Toast.makeText(context, context.getResources().getString(R.string.rating), Toast.LENGTH_SHORT).show();
                        }
                    }

                },
                2000
        );
    }

    /**
     * method to mark favourite question
     *
     * @param header     Authorization header value
     * @param questionId question id
     * @param position   position of favourite
     */
    public void markFavourite(String header, String questionId, int status, int position) {

        // Offline calls stop here with a snackbar on the activity's content view; neither
        // onNextFavourite nor onErrorFavourite is called.
        if (!Utility.checkInternetConnection(activity)) {
            Utility.showErrorSnackBar(activity.findViewById(android.R.id.content),
                    activity.getString(R.string.internet_title));
            return;
        }

        // status is sent as given; enqueue runs the request asynchronously and returns at once.
        Call<RfFavourite> favouriteCall = apiInterface.markFavorite(header, questionId, status);
        favouriteCall.enqueue(new Callback<RfFavourite>() {
            @Override
            public void onResponse(Call<RfFavourite> call, Response<RfFavourite> response) {
                // Any HTTP reply counts as success here: for a non-2xx status Retrofit's body()
                // returns null, so onNextFavourite may receive a null favourite.
                RfFavourite marked = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Queries the favorite_mark entry through FireBaseDataController before the
                // listener is told of the reply.
                FireBaseDataController.getInstance(activity).isExist("favorite_mark");

                // listener is called without a null check, so it must be set by the time the reply
                // arrives.
                listener.onNextFavourite(marked, position);
                AnalyticsUtil.getInstance().trackEvent("Fav", "IQ Question Fav", "Success");
            }

            @Override
            public void onFailure(Call<RfFavourite> call, Throwable t) {
                // On a transport failure the listener gets onErrorFavourite with no body, the
                // progress dialog is closed and a failure event logged.
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                listener.onErrorFavourite(null, position);
                AnalyticsUtil.getInstance().trackEvent("Fav", "IQ Question Fav", "Failed");
            }
        });
    }

    /**
     * method to un-mark favourite question
     *
     * @param header     Authorization header value
     * @param questionId question id
     * @param position   position of question
     */
    public void unMarkFavourite(String header, String questionId, int status, int position) {

        // Same offline guard as markFavourite; no listener callback fires.
        if (!Utility.checkInternetConnection(activity)) {
            Utility.showErrorSnackBar(activity.findViewById(android.R.id.content),
                    activity.getString(R.string.internet_title));
            return;
        }

        Call<RfFavourite> unFavouriteCall = apiInterface.unMarkFavourite(header, questionId, status);
        unFavouriteCall.enqueue(new Callback<RfFavourite>() {
            @Override
            public void onResponse(Call<RfFavourite> call, Response<RfFavourite> response) {
                // As with marking, a non-2xx reply reaches onNextUnFavourite with a null body.
                RfFavourite marked = response.body();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                listener.onNextUnFavourite(marked, position);
                AnalyticsUtil.getInstance().trackEvent("UnFav", "IQ Question UnFav", "Success");
            }

            @Override
            public void onFailure(Call<RfFavourite> call, Throwable t) {
                // Here analytics is logged before the listener, the reverse of markFavourite's
                // failure path; the listener gets a null favourite.
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                AnalyticsUtil.getInstance().trackEvent("UnFav", "IQ Question UnFav", "Failed");
                listener.onErrorUnFavourite(null, position);
            }
        });
    }


    /**
     * Posts the complaint model and closes the given sheet on either outcome; the dialog parameter
     * hides the ProgressDialog field, so only the sheet is dismissed. Success passes the body,
     * null for a non-2xx reply, to onNextCaution; a transport failure shows the something_wrong
     * snackbar and does not call onErrorCaution.
     */
    public void postCaution(String header, CautionModel model, BottomSheetDialog dialog) {
        apiInterface.postCaution(header, model).enqueue(new Callback<RfCaution>() {
            @Override
            public void onResponse(Call<RfCaution> call, Response<RfCaution> response) {
                RfCaution caution = response.body();
                listener.onNextCaution(caution);
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<RfCaution> call, Throwable t) {
                call.cancel();
                dialog.dismiss();
                Utility.showErrorSnackBar(activity.findViewById(android.R.id.content),
                        activity.getResources().getString(R.string.something_wrong));
            }
        });
    }


    /**
     * Renders drawView and writes it into a subfolder of the public Pictures directory, then asks
     * the media scanner to index the file. An IOException is only logged, and the File is still
     * scanned and returned.
     */
    private File saveBitMap(Context context, View drawView) {
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Logicchip");

        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated)
                Log.i("TAG", "Can't create directory to save the image");
            return null;
        }
        // Millisecond timestamps keep names distinct for saves at least a millisecond apart.
        String filename = pictureFileDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        File pictureFile = new File(filename);
        Bitmap bitmap = getBitmapFromView(drawView);
        try {
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
            oStream.flush();
            oStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
        }
        scanGallery(context, pictureFile.getAbsolutePath());
        return pictureFile;
    }

    // Used to convert a View object to a Bitmap
    private Bitmap getBitmapFromView(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // Without a background the canvas is filled white first, so transparent areas come out
        // white in the image.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }


    /**
     * Returns true only when both external storage read and write permissions are granted; it does
     * not request them.
     */
    private boolean checkPermission() {
        int writePermission = ContextCompat.checkSelfPermission(
                activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(
                activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Shares a snapshot of view plus msg through the system chooser. Below API level Q the PNG is
     * written to a hidden folder on external storage and shared as a file URI; from Q on it is
     * inserted into MediaStore and shared by content URI. Any exception, including a failed write,
     * is only printed and no chooser appears.
     */
    public void shareClick(Activity activity, View view, String msg) {
        Bitmap image = getBitmapFromView(view);
        try {
            // Installing an empty VmPolicy turns off StrictMode's VM checks for the whole process,
            // which lets a file URI go into the share intent without FileUriExposedException.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // Seconds, not milliseconds, so two shares within the same second reuse one name and
            // the later PNG overwrites the earlier one.
            long date = System.currentTimeMillis() / 1000L;
            String dateString = Long.valueOf(date).toString();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String imageName = "share_image_" + dateString + ".png";
                File file = new File(Environment.getExternalStorageDirectory(), ".sharedimages");
                if (!file.exists()) {
                    file.mkdir();
                }
                // path and imageFile1 name the same file, built two ways from the same folder and
                // timestamp.
                String path = file + "/share_image_" + dateString + ".png";
                OutputStream out = null;
                out = new FileOutputStream(path);
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                File imageFile1 = new File(file, imageName);
                Uri uri = Uri.fromFile(imageFile1);
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("image/*");
                shareintent.putExtra(Intent.EXTRA_STREAM, uri);
                shareintent.putExtra(Intent.EXTRA_TEXT, msg);
                activity.startActivity(Intent.createChooser(shareintent, "Share"));
            } else {

                // No extension here; file is used only for its name, which becomes the MediaStore
                // title, and nothing is written to that path.
                String imageName = "share_image_" + dateString;
                final File file = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), imageName);
                // insertImage stores the bitmap and returns its content URI as a string, which is
                // parsed back for EXTRA_STREAM.
                String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, file.getName(), null);
                Uri screenshotUri = Uri.parse(path);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The read grant lets the receiving app open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                activity.startActivity(Intent.createChooser(shareIntent, "Share with"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests a media scan of one file so it shows up in the gallery; the completion callback is
     * empty and any exception is logged.
     */
    private void scanGallery(Context cntx, String path) {
        try {
            MediaScannerConnection.scanFile(cntx, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue scanning gallery.");
        }
    }

    /**
     * Callbacks through which the sheets and requests in this class report back; a host Activity
     * must implement it when the one-argument constructor is used.
     */
    public interface onResponse {
        void onItemShareClick(View view, int position, String packageName, BottomSheetDialog dialog);

        void onNextFavourite(RfFavourite favourite, int position);

        void onNextUnFavourite(RfFavourite favourite, int position);

        /**
         * Both error callbacks receive a null favourite from the failure paths in this class.
         */
        void onErrorFavourite(RfFavourite favourite, int position);

        void onErrorUnFavourite(RfFavourite favourite, int position);

        void onSeeAnswerClick(View view, int position);

        void onNextCaution(RfCaution rfCautions);

        /**
         * Receives either the chosen complaint text or the not_empty resource string, together
         * with the dislike sheet.
         */
        void onItemCaution(View view, int position, String s, BottomSheetDialog dialog);

        void onErrorCaution(View view, int position, String s, BottomSheetDialog bottomSheetDialog);

        void onItemFavouriteClick(View view, int position, CheckBox checkBox);

    }
}
