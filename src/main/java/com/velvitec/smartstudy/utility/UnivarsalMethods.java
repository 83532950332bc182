/*
 * Shows bottom sheets for liking, disliking, reporting and sharing an important question. It also
 * sends favourite and caution requests through a Retrofit API and captures views as images for
 * sharing. The constructor binds everything to one Activity, which must also implement the nested
 * onResponse interface. Dialog clicks and network results are passed back to that activity through
 * the interface rather than handled here. dialogLike and dialogDisLike open each other after
 * dismissing the current sheet, so the user can switch between them. Network calls run
 * asynchronously through enqueue, and their callbacks forward the response body to the listener.
 */
package com.velvitec.smartstudy.utility;

import android.Manifest;
import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.model.CautionModel;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.model.ImportantQuestionResponse;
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
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnivarsalMethods {

    /**
     * Retrofit proxy built once in the constructor from ApiClient's client; markFavourite,
     * unMarkFavourite and postCaution all go through it.
     */
    RfApi apiInterface;
    /**
     * The same object as activity, cast to the callback interface. Every dialog action and every
     * network result is reported through it.
     */
    private onResponse listener;
    Activity activity;
    /**
     * Source of the user name appended to the text share message.
     */
    Preference preference;
    static Disposable disposable = new CompositeDisposable();
    /**
     * Holds the report reason chosen in the dislike sheet. It is an instance field, so its last
     * value stays after the click that set it.
     */
    String message = "";

    /**
     * The activity must implement onResponse, or the cast throws ClassCastException. The API proxy
     * and Preference instance made here are reused by every later call.
     */
    public UnivarsalMethods(Activity activity) {
        this.activity = activity;
        listener = (onResponse) activity;
        this.apiInterface = ApiClient.getClient().create(RfApi.class);
        preference = Preference.getInstance(this.activity);

    }

    /**
     * Callbacks the hosting activity implements. The position arguments echo the pos given to the
     * dialog or request methods, so the activity can find the affected list item.
     */
    public interface onResponse {
        void onSeeAnswerClick(View view, int position);

        void onItemShareClick(View view, int position, String type, BottomSheetDialog bottomSheetDialog);

        void onItemCaution(View view, int position, String message, BottomSheetDialog bottomSheetDialog);

        void onNextFavourite(RfFavourite model, int position);

        void onNextUnFavourite(RfFavourite model, int position);

        void onNextCaution(RfCaution model);

        void onItemFavouriteClick(View view, int position, CheckBox favouriteMarkImageview);
    }


    /**
     * Builds and shows the like sheet for the item at pos. The info icon and the relativeLayout
     * row are hidden. The share icons hand this sheet to onItemShareClick, so the activity decides
     * how to share and when to dismiss. The rate row opens the app's store listing, and the
     * dislike row swaps to dialogDisLike.
     */
    public void dialogLike(int pos, View view, ImportantQuestionResponse.ImportantQuestion model) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(R.layout.bottom_dialog_info_like);
        RelativeLayout rlPosition1 = bottomSheetDialog.findViewById(R.id.relativeLayoutRateUs);
        RelativeLayout rlPosition2 = bottomSheetDialog.findViewById(R.id.relativeLayout);
        RelativeLayout rlPosition3 = bottomSheetDialog.findViewById(R.id.relativeDisLike);
        ImageView imgUnlike = bottomSheetDialog.findViewById(R.id.imgUnLike);
        ImageView imgShare = bottomSheetDialog.findViewById(R.id.imgMore);
        ImageView imgWhatsApp = bottomSheetDialog.findViewById(R.id.imgWhatsApp);
        ImageView fbInfo = bottomSheetDialog.findViewById(R.id.imgFb);
        ImageView twtInfo = bottomSheetDialog.findViewById(R.id.imgTwitter);
        ImageView imgInfo = bottomSheetDialog.findViewById(R.id.imgInfo);
        imgInfo.setVisibility(View.GONE);
        // The three icons log the same analytics event and differ only in the package-name string
        // passed to the listener as type.
        imgWhatsApp.setOnClickListener(v -> {
            AnalyticsUtil.getInstance().trackEvent("Share", "IQ Question Share", "");
            if (listener != null)
                listener.onItemShareClick(view, pos, "com.whatsapp", bottomSheetDialog);
        });
        fbInfo.setOnClickListener(v -> {
            AnalyticsUtil.getInstance().trackEvent("Share", "IQ Question Share", "");
            if (listener != null)
                listener.onItemShareClick(view, pos, "com.facebook.katana", bottomSheetDialog);
        });
        twtInfo.setOnClickListener(v -> {
            AnalyticsUtil.getInstance().trackEvent("Share", "IQ Question Share", "");
            if (listener != null)
                listener.onItemShareClick(view, pos, "com.twitter.android", bottomSheetDialog);
        });
        rlPosition2.setVisibility(View.GONE);
        rlPosition1.setOnClickListener(v -> {
            // Both the market: attempt and the http fallback call showToast afterwards, so the
            // rating toast appears two seconds after the store page opens.
            Uri uri = Uri.parse("market://details?id=" + this.activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.activity.startActivity(goToMarket);
                showToast(activity);
            } catch (ActivityNotFoundException e) {
                // No store app installed, fall back to the web page
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
                showToast(activity);
            }

        });
        // The sheet is dismissed before the dislike sheet opens, so only one is on screen; pos,
        // view and model pass through unchanged.
        rlPosition3.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            dialogDisLike(pos, view, model);
        });
        imgShare.setOnClickListener(v -> {
            AnalyticsUtil.getInstance().trackEvent("Share", "IQ Question Share", "");
            // The text combines the app_name resource, Constant.playStoreUrl and the stored user
            // name, and Utility.shareByOyeExam sends it.
            String sAux = "Hi,\nThis is an important question I found on " + activity.getResources().getString(R.string.app_name) + "  app." +
                    "\nDownload the app and see most important questions for upcoming exam.\n " + Constant.playStoreUrl
                    + "\n\n Thanks\n" + preference.getUserName();
            Utility.shareByOyeExam(activity, sAux);

        });
        bottomSheetDialog.show();
    }

    /**
     * Builds the report sheet. Four radio buttons act as a single choice, a text box allows a
     * custom reason, and the post button passes the chosen reason and this sheet to onItemCaution.
     * Because postCaution takes a sheet to dismiss, the activity can pass this one on.
     */
    public void dialogDisLike(int pos, View view, ImportantQuestionResponse.ImportantQuestion model) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(R.layout.bottom_dialog_info_dislike);
        ImageView imgInfo = bottomSheetDialog.findViewById(R.id.imgInfo);
        imgInfo.setVisibility(View.GONE);
        ImageView imgInfoLike = bottomSheetDialog.findViewById(R.id.imgLike);
        RelativeLayout rlOne = bottomSheetDialog.findViewById(R.id.relativeLayoutOne);
        RelativeLayout rlTwo = bottomSheetDialog.findViewById(R.id.relativeLayoutTwo);
        RelativeLayout rlThree = bottomSheetDialog.findViewById(R.id.relativeLayoutThree);
        RelativeLayout rlFour = bottomSheetDialog.findViewById(R.id.relativeLayoutFour);
        RelativeLayout rlLike = bottomSheetDialog.findViewById(R.id.relativeLike);
        RelativeLayout relativeLayout = bottomSheetDialog.findViewById(R.id.relativeLayout);
        RelativeLayout rlError = bottomSheetDialog.findViewById(R.id.relativeLayoutOError);
        Button btPost = bottomSheetDialog.findViewById(R.id.btShareFeedback);
        LinearLayout linearLayout = bottomSheetDialog.findViewById(R.id.linearOther);
        relativeLayout.setVisibility(View.GONE);
        EditText etReport = bottomSheetDialog.findViewById(R.id.etReport);
        RadioButton cbQWrong = bottomSheetDialog.findViewById(R.id.cbQWrong);
        RadioButton cbAnsWrong = bottomSheetDialog.findViewById(R.id.cbAnsWrong);
        RadioButton cbIrrAnswer = bottomSheetDialog.findViewById(R.id.cbIrrAnswer);
        RadioButton cbImgNotAvail = bottomSheetDialog.findViewById(R.id.cbImgNotAvail);
        // The radio buttons share no group, so each listener unchecks the other three by hand and
        // clears the custom text. Clearing the text fires the watcher, but at length zero it
        // unchecks nothing, so the new choice survives. Unlike the other three, this listener
        // leaves rlError as it is.
        cbQWrong.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbQWrong.setChecked(true);
                cbAnsWrong.setChecked(false);
                cbIrrAnswer.setChecked(false);
                cbImgNotAvail.setChecked(false);
                etReport.setText("");
            }
        });
        cbAnsWrong.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbAnsWrong.setChecked(true);
                cbQWrong.setChecked(false);
                cbIrrAnswer.setChecked(false);
                cbImgNotAvail.setChecked(false);
                etReport.setText("");
                rlError.setVisibility(View.GONE);
            }
        });
        cbIrrAnswer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbIrrAnswer.setChecked(true);
                cbQWrong.setChecked(false);
                cbAnsWrong.setChecked(false);
                cbImgNotAvail.setChecked(false);
                etReport.setText("");
                rlError.setVisibility(View.GONE);
            }
        });
        cbImgNotAvail.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbImgNotAvail.setChecked(true);
                cbQWrong.setChecked(false);
                cbAnsWrong.setChecked(false);
                cbIrrAnswer.setChecked(false);
                etReport.setText("");
                rlError.setVisibility(View.GONE);
            }
        });
        // Tapping anywhere on a row clicks its radio button, which runs that button's listener.
        rlOne.setOnClickListener(v -> cbQWrong.performClick());
        rlTwo.setOnClickListener(v -> cbAnsWrong.performClick());
        rlThree.setOnClickListener(v -> cbIrrAnswer.performClick());
        rlFour.setOnClickListener(v -> cbImgNotAvail.performClick());
        rlLike.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            dialogLike(pos, view, model);
        });
        // Typing a custom report clears the predefined choices
        TextWatcher textWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Any non-empty text unchecks all four choices, so a custom reason and a preset are
            // never both selected. The change listeners ignore these uncheck events because they
            // act only when isChecked is true.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (etReport.length() != 0) {
                    cbImgNotAvail.setChecked(false);
                    cbQWrong.setChecked(false);
                    cbAnsWrong.setChecked(false);
                    cbIrrAnswer.setChecked(false);
                }
            }
        };
        etReport.addTextChangedListener(textWatcher);

        btPost.setOnClickListener(v -> {
            // Presets take priority over the text in this order: answer wrong, image missing,
            // irrelevant, question wrong. Custom text is used only when none is checked; for
            // example, with cbIrrAnswer checked, message becomes "Irrelevant Answer". With nothing
            // chosen and empty text, the same callback receives the not_empty string, so the call
            // alone does not show whether the message is a reason or an error.
            if (cbAnsWrong.isChecked() || cbImgNotAvail.isChecked() || cbIrrAnswer.isChecked() || cbQWrong.isChecked() || !etReport.getText().toString().isEmpty()) {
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
                if (listener != null)
                    listener.onItemCaution(view, pos, message, bottomSheetDialog);
            } else {
                message = activity.getResources().getString(R.string.not_empty);
                if (listener != null)
                    listener.onItemCaution(view, pos, message, bottomSheetDialog);
            }
        });
        // Tapping the other-reason area shows rlError; checking any preset except cbQWrong hides
        // it again.
        linearLayout.setOnClickListener(v -> rlError.setVisibility(View.VISIBLE));
        bottomSheetDialog.show();
    }

    /**
     * Shows the rating toast two seconds after the call. The TimerTask runs on the Timer's
     * background thread, cancels the timer so that thread ends, and posts the toast to the UI
     * thread. If context is not an Activity, nothing is shown.
     */
    public void showToast(Context context) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new ToastRunnable());
                }
            }

            class ToastRunnable implements Runnable {
                public void run() {
                    Toast.makeText(context, context.getResources().getString(R.string.rating), Toast.LENGTH_SHORT).show();
                }
            }
        }, 2000);
    }

    /**
     * Sends the mark request asynchronously, with header as the request header value. Any HTTP
     * response reaches onResponse, including an error status for which body() is null, and that
     * body is forwarded with pos. Only transport failures reach onFailure, which logs analytics
     * and does not notify the listener.
     */
    public void markFavourite(String header, String questionId, int questionType, int pos) {
        apiInterface.markFavorite(header, questionId, questionType).enqueue(new Callback<RfFavourite>() {
            @Override
            public void onResponse(Call<RfFavourite> call, Response<RfFavourite> response) {
                RfFavourite rfFavourite = response.body();
                // The result of isExist is not used here; the call is made before the listener is
                // told.
                FireBaseDataController.getInstance(activity).isExist("favorite_mark");
                listener.onNextFavourite(rfFavourite, pos);
                AnalyticsUtil.getInstance().trackEvent("Fav", "IQ Question Fav", "Success");
            }

            @Override
            public void onFailure(Call<RfFavourite> call, Throwable t) {
                call.cancel();
                AnalyticsUtil.getInstance().trackEvent("Fav", "IQ Question Fav", "Failed");
            }
        });
    }

    /**
     * Follows the same flow as markFavourite but makes no Firebase call, and reports the result to
     * onNextUnFavourite.
     */
    public void unMarkFavourite(String header, String questionId, int questionType, int pos) {
        apiInterface.unMarkFavourite(header, questionId, questionType).enqueue(new Callback<RfFavourite>() {
            @Override
            public void onResponse(Call<RfFavourite> call, Response<RfFavourite> response) {
                RfFavourite rfFavourite = response.body();
                listener.onNextUnFavourite(rfFavourite, pos);
                AnalyticsUtil.getInstance().trackEvent("UnFav", "IQ Question UnFav", "Success");
            }

            @Override
            public void onFailure(Call<RfFavourite> call, Throwable t) {
                call.cancel();
                AnalyticsUtil.getInstance().trackEvent("UnFav", "IQ Question UnFav", "Failed");
            }
        });
    }

    /**
     * Posts a caution report and dismisses the given sheet whether the call succeeds or fails. A
     * response body goes to onNextCaution. A failure shows the something_wrong snackbar on the
     * activity's content view instead.
     */
    public void postCaution(String header, CautionModel cautionModel, BottomSheetDialog bottomSheetDialog) {
        apiInterface.postCaution(header, cautionModel).enqueue(new Callback<RfCaution>() {
            @Override
            public void onResponse(Call<RfCaution> call, Response<RfCaution> response) {
                RfCaution rfCaution = response.body();
                listener.onNextCaution(rfCaution);
                bottomSheetDialog.dismiss();

            }

            @Override
            public void onFailure(Call<RfCaution> call, Throwable t) {
                call.cancel();
                bottomSheetDialog.dismiss();
                Utility.showErrorSnackBar(activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.something_wrong));
            }
        });
    }


    /**
     * Writes a capture of drawView into a Logicchip folder under the public Pictures directory,
     * named by the current time in milliseconds, then asks the media scanner to index it. It
     * returns null only when the folder cannot be created. A write IOException is logged, and the
     * File is still returned and scanned.
     */
    private File saveBitMap(Context context, View drawView) {
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Logicchip");
        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Log.i("TAG", "Can't create directory to save the image");
                return null;
            }
        }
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

    private Bitmap getBitmapFromView(View view) {
        // The bitmap matches the view's current size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw IllegalArgumentException. The background, or
        // white when there is none, is drawn first so that transparent areas of the view are not
        // transparent in the image.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) bgDrawable.draw(canvas);
        else canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * True only when both the write and the read external storage permissions are granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Captures the view as an image and opens a share chooser with it and shareMessage. On any
     * exception no chooser appears and an error snackbar is shown instead.
     */
    public void shareClick(Activity activity, View view, String shareMessage) {
        Bitmap image = getBitmapFromView(view);
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // The id is whole seconds since the epoch; for example, 12345678 ms gives id 12345.
            // Two shares within the same second therefore produce the same file name.
            String id = Long.valueOf(System.currentTimeMillis() / 1000).toString();
            // Below API 29, the PNG is written to a hidden .sharedimages folder at the external
            // storage root and shared by file Uri.
            if (Build.VERSION.SDK_INT < 29) {
                String nameTexted = "share_image_" + id + ".png";
                File file = new File(Environment.getExternalStorageDirectory(),
                        ".sharedimages");
                if (!file.exists()) {
                    file.mkdir();
                }
                // This stream path and pathPNG both build the same file from id, so the two must
                // stay in step or the shared Uri will point to a missing file.
                FileOutputStream out = new FileOutputStream(file + "/share_image_" + id + ".png");
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                File pathPNG = new File(file, nameTexted);
                Uri uriImage = Uri.fromFile(pathPNG);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uriImage);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                activity.startActivity(Intent.createChooser(sharingIntent, "Share"));
            } else {
                // Android 10+ stores the image through MediaStore instead of a raw file path
                String nameLast = "share_image_" + id;
                File externalStoragePublicDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), nameLast);
                // insertImage returns null if the insert fails. Uri.parse(null) then throws
                // NullPointerException, which the catch below handles. The File is only used for
                // its name and is never created.
                Uri uriImage2 = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, externalStoragePublicDirectory.getName(), null));
                Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                intentShareFile.setType("image/*");
                intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentShareFile.putExtra(Intent.EXTRA_STREAM, uriImage2);
                intentShareFile.putExtra(Intent.EXTRA_TEXT, shareMessage);
                activity.startActivity(Intent.createChooser(intentShareFile, "Share with"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utility.showErrorSnackBar(activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.something_wrong));
        }
    }

    /**
     * Requests a media scan of one path so gallery apps can list it. The completion callback does
     * nothing, and exceptions are logged rather than thrown.
     */
    private void scanGallery(Context context, String path) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue scanning gallery.");
        }
    }
}
