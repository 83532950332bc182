/*
 * Static helpers shared across the app: snack bars and keyboard control, input checks, date
 * parsing and relative-time text, case conversion, share intents with or without an image, removal
 * of the image folder, logout and account-status dialogs, month-grid building, and background
 * tinting of shape drawables. Most methods stand alone and keep no state. The shared state is the
 * static shareText, written by the four-argument shareContent and read when Glide delivers the
 * image, and the static dialogInternet and onRetryButtonClick used by the retry sheet. An instance
 * holds a context, the Retrofit API, both preference stores and a progress dialog for logoutApi,
 * plus the fields that calculateCalenderDate reads and writes. Stamps move between methods as
 * strings in fixed SimpleDateFormat patterns, so a writer and its reader must agree on pattern and
 * locale.
 */
package com.velvitec.smartstudy.utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Preconditions;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.SplashActivity;
import com.velvitec.smartstudy.database.DBHelper;
import com.velvitec.smartstudy.database.FireBaseDataController;
import com.velvitec.smartstudy.generic.InstitudeCodeActivity;
import com.velvitec.smartstudy.model.LogOutModel;
import com.velvitec.smartstudy.myassignment.model.CalenderModel;
import com.velvitec.smartstudy.myassignment.model.PDFGalleryModel;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.server.rf.RfApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared utility class, contains common utility methods.
 */
public class Utility {

    /**
     * Text of the pending image share. The four-argument shareContent writes it before the image
     * loads, and the Glide callback reads it later. A second call made before the first image
     * arrives therefore replaces the text that the first share sends.
     */
    public static String shareText = "";
    /**
     * Day number that calculateCalenderDate marks as type 2. It stays 0, which matches no day,
     * until setCurrentDayOfMonth is called.
     */
    private int currentDayOfMonth;
    private int currentWeekDay;
    /**
     * Length of the month last laid out. calculateCalenderDate writes it, including the leap day
     * for February.
     */
    private int daysInMonth;
    /**
     * Index 0 is Sunday, matching DAY_OF_WEEK minus 1 as computed in calculateCalenderDate.
     */
    String[] weekdays = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    String[] months = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    /**
     * Lengths for a common year, indexed by 0-based month. calculateCalenderDate adds the leap day
     * itself.
     */
    int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    Context context;
    /*Variable Declaration*/
    RfApi apiInterface;
    /**
     * Cleared together with preferenceHelper when logoutApi gets a server response.
     */
    Preference preference;
    /**
     * Helper to store and read values from preferences.
     */
    PreferenceHelper preferenceHelper;
    /**
     * logoutApi dismisses this dialog if it is showing when the call ends, on both response and
     * failure.
     */
    private ProgressDialog dialog;

    /**
     * Initialises all member variables.
     *
     * @param context takes activity instance
     */
    public Utility(Context context) {
        // The Retrofit API and both preference stores are built right away. Every new instance,
        // such as the ones the single-device popups create on each click, repeats this work.
        this.context = context;
        apiInterface = ApiClient.getClient().create(RfApi.class);
        preference = Preference.getInstance(context);
        preferenceHelper = PreferenceHelper.getInstance(context);
        dialog = new ProgressDialog(context);
    }

    /**
     * function to get device id
     *
     * @param context to get current context of app.
     */
    public static String androidDeveiceID(Context context) {
        // Reads the ANDROID_ID value from Settings.Secure through the context's content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * method to show an error snack bar.
     *
     * @param view    to get view for current context of app.
     * @param message method take error message.
     */
    public static void showErrorSnackBar(View view, String message) {
        // Short snackbar with the red error background. Its built-in text view is looked up by
        // snackbar_text so the text colour can match the red border.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        View snackBarView = snackbar.getView();
        snackBarView.setBackground(view.getContext().getResources().getDrawable(R.drawable.snackbar_error));
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(view.getContext().getResources().getColor(R.color.snackbar_border_red));
        snackbar.show();
    }

    /**
     * method to show a success snack bar.
     *
     * @param view    to get view for current context of app.
     * @param message method take message.
     */
    public static void showSnackBar(View view, String message) {
        // Same construction as showErrorSnackBar, with the green background and text colour.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        View snackBarView = snackbar.getView();
        snackBarView.setBackground(view.getContext().getResources().getDrawable(R.drawable.snack_bar));
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(view.getContext().getResources().getColor(R.color.snackbar_border_green));
        snackbar.show();
    }

    /**
     * method to check connection of internet.
     *
     * @param context to get current context of app.
     */
    public static boolean checkInternetConnection(Context context) {
        // getActiveNetworkInfo returns null when no network is active, so the null check runs
        // first. A network that is still connecting does not count as CONNECTED and is reported as
        // offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * method to check Email Validation.
     *
     * @param email for email id typed by the user.
     */
    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        // The local part allows word characters, dots and dashes. It is followed by one or more
        // dot-terminated labels and a final part of 2 to 4 letters, matched case-insensitively. A
        // final part of five letters, or one containing digits, fails. matches() requires the
        // whole string to fit the pattern.
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * method to check Mobile Validation.
     *
     * @param phone for phone number typed by the user.
     */
    public boolean isValidPhone(String phone) {
        boolean check;

        // An empty string returns false before the number check. The argument must not be null,
        // because equals would then throw.
        if (phone.equals("")) {
            return false;
        } else {
            // isGlobalPhoneNumber checks for dialable characters, and the length must then be 10
            // to 14 characters. Ten digits pass, and a leading + followed by 12 digits (13
            // characters) passes. Nine digits fail.
            if (PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
                if (phone.length() < 10 || phone.length() > 14) {
                    check = false;
                } else {
                    check = true;
                }

            } else {
                check = false;
            }
        }
        return check;
    }

    /**
     * method to check Mobile Number Validation.
     *
     * @param phoneNumber for mobile number typed by the user.
     */
    public boolean isValidPhoneNumber(String phoneNumber) {

        Pattern pattern = Pattern.compile("\\d{3}-\\d{3}-\\d{4}");
        Matcher matcher = pattern.matcher("605-888-9999");

        if (matcher.matches()) {
            System.out.println("Phone Number Valid");
        } else {
            System.out.println("Phone Number must be in the form XXX-XXX-XXXX");
        }

        return false;
    }

    /**
     * method to hide the keyboard from screen.
     *
     * @param activity for current activity.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus. In that case there is no window token to
        // hide from, and the call is skipped.
        if (activity.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * method to convert Stream to String.
     *
     * @param inputStream for Stream object.
     */
    public static String convertStreamToString(InputStream inputStream) {
        // Reads line by line with the platform default charset and appends a newline after every
        // line. A stream without a final newline still gains one, and CRLF endings become LF.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line = null;
        // On an IOException the text read so far is returned. The finally block closes the stream
        // whether reading succeeded or not.
        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * method set that Eligible to Solution Api Call.
     *
     * @param context for get current context of App.
     */
    public static void setNotEligibleToSolutionApiCall(Context context) {
        // Stores false for the not-eligible flag, then save persists it.
        Preference preference = Preference.getInstance(context);
        preference.setNotEligibleToSolutionApiCall(false);
        preference.save(context);
    }

    /**
     * method set that Eligible to Paper Api Call.
     *
     * @param context for get current context of App.
     */
    public static void setNotEligibleToPaperApiCall(Context context) {
        Preference preference = Preference.getInstance(context);
        // Also resets the stored previous position to -1 so that a single save writes both values.
        preference.setNotEligibleToPaperApiCall(false);
        preference.setPrevPosition(-1);
        preference.save(context);
    }

    /**
     * main method for this class.
     *
     * @param args command line arguments.
     */
    public static void main(String[] args) {

        // Prints the current time in the 12-hour pattern and feeds that same string to
        // getTimeDiffInHr, which yields 0 hours.
        System.out.println(formateDate(new Date(), "dd/MM/yyyy hh:mm:ss a"));
        getTimeDiffInHr(formateDate(new Date(), "dd/MM/yyyy hh:mm:ss a"));
    }

    /*Get time difference as readable text*/
    public static String getTimeDiff(String date) {
        // The input must use the 12-hour pattern with the AM/PM marker. Formatting now and parsing
        // it back through the same pattern drops milliseconds, so diff is whole seconds.
        String currentDate = formateDate(new Date(), "dd/MM/yyyy hh:mm:ss a");
        Logging.d("getTimeDiff", "currentDate : " + currentDate + " date: " + date);

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
        try {
            Date d1 = format.parse(date);
            Date d2 = format.parse(currentDate);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();

            // Seconds and minutes are remainders within their unit, but hours and days are running
            // totals. The ladder below checks months, then days, then hours, so a nonzero larger
            // unit wins. Example: 90,061,000 ms gives 1 day, 25 total hours, 1 minute and 1
            // second, and returns "1 day ago".
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000);
            long diffDays = diff / (24 * 60 * 60 * 1000);
            // A month is counted as 30 days: 59 days give 1 month and 60 days give 2.
            long diffMonth = diffDays / 30;

            if (diffMonth != 0) {
                System.out.println("Time in month: " + (diffMonth) + " months ago");
                if (diffMonth == 1)
                    return diffMonth + " month ago";
                else
                    return diffMonth + " months ago";
            } else if (diffDays != 0) {
                if (diffDays == 1)
                    return diffDays + " day ago";
                else
                    return diffDays + " days ago";
            } else if (diffHours != 0) {
                if (diffHours == 1)
                    return diffHours + " hour ago";
                else
                    return diffHours + " hours ago";
            } else if (diffMinutes != 0) {
                System.out.println("Time in min: " + (diffMinutes) + " min ago");
                return diffMinutes + " min ago";
            } else {
                System.out.println("Time in month: " + (diffSeconds) + " sec ago");
                // Zero seconds within the same minute reads "few seconds ago". 45 seconds reads
                // "45 second ago".
                return ((diffSeconds != -1 && diffSeconds != 0) ? (diffSeconds + " second ago") : "few seconds ago");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable input is reported as very recent instead of raising an error.
            return "few seconds ago";
        }
    }

    public static boolean isValidToRefreshData(Context context){
        // A stored stamp that is present but empty means no fetch has been recorded yet. The
        // method stores now and returns false, so the first check starts the 24-hour window
        // instead of refreshing.
        if(PreferenceHelper.getInstance(context).getDataFetchTimeStamp()!=null&& PreferenceHelper.getInstance(context).getDataFetchTimeStamp().length()<=0){
            PreferenceHelper.getInstance(context).setDataFetchTimeStamp(formateDate(new Date(), "dd/MM/yyyy hh:mm:ss a"));
            return false;
        }
        long diff = getTimeDiffInHr(PreferenceHelper.getInstance(context).getDataFetchTimeStamp());
        // Hours are truncated, so diff > 24 needs at least 25 whole hours: 24 hours 59 minutes
        // still reads 24 and returns false. A true result restarts the window by storing the
        // current time.
        if(diff>24){
            Logging.d("refresh","isValidToRefreshData returns true");
            PreferenceHelper.getInstance(context).setDataFetchTimeStamp(formateDate(new Date(), "dd/MM/yyyy hh:mm:ss a"));
            return true;
        }
        Logging.d("refresh","isValidToRefreshData returns true");
                return false;
    }
    /*Get Time Difference in hour*/
    public static long getTimeDiffInHr(String date) {
        // Returns whole hours from date to now, truncated toward zero. A date in the future gives
        // a negative count, and a parse failure returns 0. The input should be written by
        // formateDate with this same pattern under the same locale, because the AM/PM text follows
        // the locale.
        String currentDate = formateDate(new Date(), "dd/MM/yyyy hh:mm:ss a");
        Logging.d("check24hr", "currentDate : " + currentDate + " date: " + date);
        System.out.println("currentDate : " + currentDate + " date: " + date);

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
        long diffHours = 0;
        try {
            Date d1 = format.parse(date);
            Date d2 = format.parse(currentDate);

            Logging.d("check24hr", "d2.getTime() : " + d2.getTime() + " d1.getTime(): " + d1.getTime());

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();
            Logging.d("check24hr", "diff : " + diff);

            diffHours = diff / (60 * 60 * 1000);
            Logging.d("check24hr", "diffHours: " + diffHours);
        } catch (ParseException e) {
            Logging.d("check24hr", "exception: " + e.getMessage());
            e.printStackTrace();
        }
        return diffHours;
    }

    public static long getTimeDiffInHrForSync(String date) {
        // The 24-hour counterpart of getTimeDiffInHr. It reads strings in getSyncDate's pattern,
        // uses the same truncating arithmetic and returns the same 0 on a parse failure.
        String currentDate = formateDate(new Date(), "dd/MM/yyyy HH:mm:ss");
        Logging.d("check24hr", "currentDate : " + currentDate + " date: " + date);
        System.out.println("currentDate : " + currentDate + " date: " + date);

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        long diffHours = 0;
        try {
            Date d1 = format.parse(date);
            Date d2 = format.parse(currentDate);

            Logging.d("check24hr", "d2.getTime() : " + d2.getTime() + " d1.getTime(): " + d1.getTime());

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();
            Logging.d("check24hr", "diff : " + diff);

            diffHours = diff / (60 * 60 * 1000);
            Logging.d("check24hr", "diffHours: " + diffHours);
        } catch (ParseException e) {
            Logging.d("check24hr", "exception: " + e.getMessage());
            e.printStackTrace();
        }
        return diffHours;
    }

    public static String getDateFormated(String inputDate) {
        Date date = null;
        // Turns a 12-hour stamp into the day number, short month name and year, as in "05 Mar,
        // <year>". An input that cannot be parsed leaves date null and returns "" instead of
        // throwing.
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
        try {
            date = originalFormat.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd");
        SimpleDateFormat targetFormatMonth = new SimpleDateFormat("MMM");
        SimpleDateFormat targetFormatYear = new SimpleDateFormat("yyyy");

        if (date == null) {
            return "";
        }
        String formattedDate = targetFormat.format(date) + " " + targetFormatMonth.format(date) + ", " + targetFormatYear.format(date);
        return formattedDate + "";
    }

    public static String formateDate(Date date, String format) {
        // A new formatter is created on each call with the default locale, so month names and the
        // AM/PM marker follow the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String sCD = simpleDateFormat.format(date);
        return sCD;
    }

    /**
     * Returns null for null. Otherwise the first non-whitespace character of each word is
     * title-cased and the rest of the word is lowercased, keeping whitespace runs as they are:
     * "hELLO   wORLD" becomes "Hello   World".
     */
    public static String capitalLetterFirst(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sbFirst = new StringBuilder(str);
        int strLen = sbFirst.length();
        // True while scanning whitespace before a word. The first non-space character after it is
        // capitalised and clears the flag.
        boolean isBoolean = true;
        for (int i = 0; i < strLen; i++) {
            char ch = sbFirst.charAt(i);
            if (isBoolean) {
                if (!Character.isWhitespace(ch)) {
                    sbFirst.setCharAt(i, Character.toTitleCase(ch));
                    isBoolean = false;
                }
            } else if (Character.isWhitespace(ch)) {
                isBoolean = true;
            } else {
                sbFirst.setCharAt(i, Character.toLowerCase(ch));
            }
        }
        return sbFirst.toString();
    }

    public static String generateCode() {
        // Starts with '#' and appends six picks from the split character array.
        // Math.round(Math.random() * 15) yields indexes 0 to 15, but 0 and 15 are reached only
        // from half-width ranges (below 0.5 and from 14.5), so they come up half as often as the
        // other indexes.
        String hexa = "0123456789ABCDEF";
        String hexaWithHash = hexa.toUpperCase();
        String hash = "#";
        String[] hexaToArr = hexaWithHash.split("");
        for (int i = 0; i < 6; i++) {
            hash += hexaToArr[(int) Math.round(Math.random() * 15)];
        }
        return hash;
    }

    //without hash tag
    public static String generateCode1() {
        // Same six rounded random picks as generateCode, without the leading '#'.
        String hash = "";
        String hexa = "0123456789ABCDEF";
        String hexaWithHash = hexa.toUpperCase();
        String[] hexaToArr = hexaWithHash.split("");

        for (int i = 0; i < 6; i++) {
            hash += hexaToArr[(int) Math.round(Math.random() * 15)];
        }
        return hash;
    }

    /**
     * The current date and time on the 24-hour clock, e.g. "15/12/2026 14:05:00".
     */
    public static String getSyncDate() {
        //get current date time with Calendar()
        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal.getTime());

        // HH gives hours 0 to 23 with no AM/PM marker, which is the pattern getTimeDiffInHrForSync
        // parses.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String formattedDate = df.format(cal.getTime());
        return formattedDate;
    }

    /**
     * Kept static so the click listeners can reach it. Each dailogInetrnet call replaces it, so
     * only the latest sheet is dismissed through this field.
     */
    public static BottomSheetDialog dialogInternet;
    public static void dailogInetrnet(Context context) {
        dialogInternet = new BottomSheetDialog(context);
        dialogInternet.setContentView(R.layout.dailog_internet_popup);
        ImageView im_back = dialogInternet.findViewById(R.id.im_back);
        Button btn_retry = dialogInternet.findViewById(R.id.btn_retry);
        dialogInternet.show();
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogInternet.dismiss();
            }
        });
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The registered retry callback runs first. The sheet then closes only if the
                // device is online again, so tapping retry while still offline leaves it open.
                if (onRetryButtonClick != null) {
                    onRetryButtonClick.onRetryClick();
                }
                if (checkInternetConnection(context)) {
                    dialogInternet.dismiss();
                }
            }
        });
    }

    /**
     * Callback interface for retry button listener.*/
    public interface onRetryButtonClick {
        /**
         * Invoked from the retry button of the sheet shown by dailogInetrnet.
         */
        void onRetryClick();
    }
    /**
     * Listener for retry button click.*/
    public static onRetryButtonClick onRetryButtonClick;

    /**
     * Method to set Listener for retry button click.*/
    public static void setOnRetryClick(onRetryButtonClick _onRetryButtonClick) {
        onRetryButtonClick = _onRetryButtonClick;
    }

    /**
     * share text content with other apps.
     */
    public static void shareByOyeExam(Context context, String url) {
        // Plain-text share through the system chooser, with the app name as subject. It is also
        // the fallback when an image share cannot go ahead.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    /**
     * Decodes twice: the first pass turns escaped markup into real tags, and the second strips
     * them. "&amp;lt;" becomes "&lt;" and then "<".
     */
    public static String convertHtmlString(String htmlString) {
        String finalString = null;
        Spanned span = Html.fromHtml(htmlString);
        finalString = String.valueOf(Html.fromHtml(String.valueOf(span)));
        return finalString;
    }

    public static String getFirstCharcterName(String nameText) {
        // Trim runs before the null check, so a null name throws here, outside the try. An empty
        // or all-space name makes charAt(0) throw inside the try, and the method returns "".
        nameText = nameText.trim();
        String firstWord = "";
        try {
            // Splitting on word runs leaves the separators. "alpha beta" gives an empty lead and a
            // space (length 2) and takes the multi-word branch, while "alpha" gives no pieces and
            // takes the else branch. Both branches return the first letter, here "A".
            if (nameText != null && nameText.split("\\w+").length > 1) {

                String lastWord = nameText.substring(nameText.lastIndexOf(" ") + 1);
                String firstWord1 = nameText.substring(0, nameText.lastIndexOf(' '));
                if (firstWord1 != null && firstWord1.length() > 0 && lastWord != null && lastWord.length() > 0) {
                    firstWord = firstWord1.charAt(0) + "";
                } else if (firstWord1 != null && firstWord1.length() > 0) {
                    firstWord = firstWord1.charAt(0) + "";
                }
            } else {
                firstWord = nameText.charAt(0) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Utility.capitalLetterFirst(firstWord); //returns the first character of the name, capitalised
    }

    public static int randomColor() {

        // Each channel is drawn uniformly from 0 to 255 by a new Random, and alpha 255 makes the
        // colour fully opaque.
        Random random = new Random();
        int red = random.nextInt(256);
        int green = random.nextInt(256);
        int blue = random.nextInt(256);

        int color = Color.argb(255, red, green, blue);
        return color;
    }

    /**
     * Upper-cases an ASCII a-z letter (codes 97 to 122) at the start of the string or after a
     * space (32) by subtracting 32, leaving every other character unchanged. Any other first
     * character, such as a digit, ends the word start: "hello 2nd" becomes "Hello 2nd". Tabs do
     * not start a new word.
     */
    public static String camelCase(String str) {
        StringBuilder strBuilder = new StringBuilder(str);
        boolean capitalize = true;
        for (int i = 0; i < strBuilder.length(); i++) {
            int ichar = strBuilder.charAt(i);
            if (capitalize && (ichar >= 97 && ichar <= 122)) {
                strBuilder.setCharAt(i, (char) (ichar - 32));
                capitalize = false;
            } else if (ichar == 32) {
                capitalize = true;
            } else {
                capitalize = false;
            }
        }
        return strBuilder.toString();
    }

    public static void shareContent(Context context, String contentText, String image) {
        // Appends a "Thanks," sign-off with the stored user name in title case, then shares only
        // text through shareByOyeExam. The catch branch shares the same text.
        contentText = contentText + "\n\n" + "Thanks,\n" + toTitleCase(Preference.getInstance(context).getUserName());
        Log.d("share", contentText);
        try {

            int resultRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int resultWrite = resultRead == PackageManager.PERMISSION_GRANTED ? ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) : PackageManager.PERMISSION_DENIED;
            shareByOyeExam(context, contentText);
        } catch (Exception e) {
            e.printStackTrace();
            shareByOyeExam(context, contentText);
        }
    }

    //Method to get text intent for sharing
    public static Intent getShareIntent(Context mContext, String packageName, String text) {
        // Limited to one app by package name. startActivity with this intent throws
        // ActivityNotFoundException when no activity in that package handles ACTION_SEND.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TITLE, mContext.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    public static Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        // Store image in the app's external pictures directory
        Uri bmpUri = null;
        try {
            // The file goes into the app-specific external pictures directory, named with the
            // current millisecond time, so each share writes a new file.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");

            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The FileProvider authority is the package name plus ".provider", which must match a
            // provider declared in the manifest. An IOException while writing returns null instead
            // of a URI.
            bmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    public static String getYoutubeVideoIdFromUrl(String inUrl) {
        // Short youtu.be links return everything after the last '/', so any query string stays
        // attached.
        if (inUrl.toLowerCase().contains("youtu.be")) {
            return inUrl.substring(inUrl.lastIndexOf("/") + 1);
        }
        // The lookbehind starts after "watch?v=", "/videos/" or "embed/" and takes characters up
        // to the first '#', '&' or '?'. For "watch?v=abc123&t=10" the id is "abc123". The method
        // returns null when no form matches.
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(inUrl);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    public static String getYoutubeThumbnailUrlFromVideoUrl(String _url) {
        String videoId = getYoutubeVideoIdFromUrl(_url);
        // Builds ApiClient.HOST + "/vi/<id>/hqdefault.jpg". A null id is concatenated as the text
        // "null".
        String _thumbnailUrl = ApiClient.HOST + "/vi/" + videoId + "/hqdefault.jpg";
        return _thumbnailUrl;
    }

    public static void showSoftKeyboard(Context context, EditText editText) {
        if (editText == null)
            return;
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 makes a plain request. The keyboard appears only when the edit text is focused
        // and attached to a window.
        imm.showSoftInput(editText, 0);
    }

    public static void hideSoftKeyboard(Context context, EditText editText) {
        if (editText == null)
            return;
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null edit text returns early. Otherwise its window token identifies the window whose
        // keyboard is hidden.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean deleteOyeExamsDir(Context context) {
        // The folder named by img_path lies under the app's internal files directory, so no
        // storage permission is needed to remove it.
        String path = context.getFilesDir().getPath() + "/" + context.getResources().getString(R.string.img_path) + "/";
        File dir = new File(path);
        return deleteDir(dir);
    }

    private static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            Log.d("clear", "delete path " + dir.getAbsolutePath());
            Log.d("clear", "delete list " + dir.list());
            if (children != null) {
                Log.d("clear", "delete size " + children.length);
                // Deletes depth first. The first child that cannot be deleted stops the walk and
                // returns false, so later siblings and this directory stay in place.
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    Log.d("clear", "delete path " + dir.getAbsolutePath());
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // Deletes a plain file, or a directory emptied above. File.delete returns false for a
        // missing path and for a directory that still has entries.
        boolean t = dir.delete();
        Log.d("clear", "delete folder " + t);
        return t;
    }

    public static String capitalize(String str) {

        StringBuffer s = new StringBuffer();
        // Each run of ASCII letters becomes first letter upper and the rest lower, while digits
        // and punctuation split runs: "hELLO-wORLD's" becomes "Hello-World'S". Only letters are
        // matched, so the replacement never contains '$' or '\'.
        Matcher m = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(str);
        while (m.find()) {
            m.appendReplacement(s, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        return m.appendTail(s).toString();
    }

    /**
     * Same algorithm as capitalLetterFirst: null in gives null out, and each word gets a
     * title-cased first character and lowercase rest.
     */
    public static String toTitleCase(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sbFirst = new StringBuilder(str);
        int strLen = sbFirst.length();
        boolean isBoolean = true;
        for (int i = 0; i < strLen; i++) {
            char ch = sbFirst.charAt(i);
            if (isBoolean) {
                if (!Character.isWhitespace(ch)) {
                    sbFirst.setCharAt(i, Character.toTitleCase(ch));
                    isBoolean = false;
                }
            } else if (Character.isWhitespace(ch)) {
                isBoolean = true;
            } else {
                sbFirst.setCharAt(i, Character.toLowerCase(ch));
            }
        }
        return sbFirst.toString();
    }

    public static int getColorCode(Context context, int position) {
        // Cycles through the first seven entries of color_code: position 9 picks entry 2. The
        // array needs at least seven strings that Color.parseColor accepts.
        int m = position % 7;
        Log.d("mod",m+"");
        String[] colorCode = context.getResources().getStringArray(R.array.color_code);
        return Color.parseColor(colorCode[m]);
    }

    public static void deleteOyeExamsOnLaunch(Context context) {
        // The flag is set only after a deletion succeeds, so a failed delete, including one for a
        // folder that does not exist, is tried again on the next call.
        if (!PreferenceHelper.getInstance(context).isToDeleteOyeExamsFolder()) {
            boolean isDeletedOyeExamsFolder = deleteOyeExamsDir(context);  // delete folder
            if (!isDeletedOyeExamsFolder) {
                return;
            }
            PreferenceHelper.getInstance(context).setDeleteOyeExamsFolder(true);
        }
    }

    public static String getBoardShortName(String boardName) {
        // Each name is matched exactly, ignoring case. Null, empty or any other name maps to
        // "CBSE".
        if (boardName != null && boardName.length() > 0) {
            if ("CENTRAL BOARD OF SECONDARY EDUCATION".equalsIgnoreCase(boardName))
                return "CBSE";
            else if ("RAJASTHAN BOARD OF SECONDARY EDUCATION".equalsIgnoreCase(boardName))
                return "RAJASTHAN BOARD";
            else if ("KARNATAKA BOARD OF SECONDARY & PU EDUCATION".equalsIgnoreCase(boardName))
                return "KARNATAKA BOARD";
            else if ("TAMILNADU BOARD OF SECONDARY EDUCATION".equalsIgnoreCase(boardName))
                return "TAMILNADU BOARD";
            else if ("MAHARASHTRA STATE BOARD".equalsIgnoreCase(boardName))
                return "MAHARASHTRA BOARD";
        }
        return "CBSE";
    }

    public static void setImageDimentions(ImageView imageView, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if (bitmap == null && InstitudeCodeActivity.pixel / bitmap.getWidth() <= 0 && bitmap.getHeight() == 0 && bitmap.getWidth() == 0)
                return;
            // Scales the bitmap so its width becomes InstitudeCodeActivity.pixel while keeping the
            // aspect ratio: pixel 720 with a 360x240 bitmap gives ratio 2 and a 720x480 view.
            // These parameters suit a RelativeLayout parent.
            Float ratio = InstitudeCodeActivity.pixel / bitmap.getWidth();
            int h = (int) (bitmap.getHeight() * ratio);
            int w = (int) (bitmap.getWidth() * ratio);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        }
    }

    public static void logout(Context context) {
        // Cleanup runs in order: database, image folder, then both preference stores. An exception
        // skips the steps after it, but the restart below still happens.
        try {
            Preference preference = Preference.getInstance(context);
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
            DBHelper dbHelper = DBHelper.getInstance(context);
            dbHelper.clearAllTableRecord();
            deleteOyeExamsDir(context);
            preference.clear(context);
            preferenceHelper.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent goToLogin = new Intent(context, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK ends the current task's activities and starts
        // SplashActivity as the only one, so Back cannot return to a signed-in screen.
        goToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        goToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(goToLogin);
    }

    //return : true if the day of reviewDate is today or later,
    //return : false if it is before today or cannot be parsed
    public static boolean converDateToTimeStamp(String reviewDate) {
        boolean isToShowTheReview = false;
        if ((reviewDate == null)) return isToShowTheReview;

        Calendar calendar = Calendar.getInstance();
        // Two input forms are tried: first without the AM/PM marker, then, on a ParseException,
        // with it.
        try {

            // date format for API response
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
            Date convertedDate = simpleDateFormat.parse(reviewDate);
            // Formatting both dates as "dd MMM yyyy" and parsing them back drops the time of day,
            // so only calendar days are compared. The same day counts as showing, just like a
            // later day.
            SimpleDateFormat spf = new SimpleDateFormat("dd MMM yyyy");
            reviewDate = spf.format(convertedDate);
            Date dateCurrent = spf.parse(spf.format(calendar.getTime()));
            Date endDate = spf.parse(reviewDate);
            System.out.println("dateCurrent..." + dateCurrent);
            System.out.println("dateendDate..." + endDate);
            if (endDate.compareTo(dateCurrent) > 0) {
                System.out.println("Date1 is after Date2");
                isToShowTheReview = true;
            } else if (endDate.compareTo(dateCurrent) == 0) {
                isToShowTheReview = true;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
            try {
                // date format for API response
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
                Date convertedDate = simpleDateFormat.parse(reviewDate);
                SimpleDateFormat spf = new SimpleDateFormat("dd MMM yyyy");
                reviewDate = spf.format(convertedDate);
                Date dateCurrent = spf.parse(spf.format(calendar.getTime()));
                Date endDate = spf.parse(reviewDate);
                System.out.println("dateCurrent..." + dateCurrent);
                System.out.println("dateendDate..." + endDate);
                if (endDate.compareTo(dateCurrent) > 0) {
                    System.out.println("Date1 is after Date2");
                    isToShowTheReview = true;
                } else if (endDate.compareTo(dateCurrent) == 0) {
                    isToShowTheReview = true;
                }
            } catch (Exception e) {
            }
        }
        return isToShowTheReview;
    }

    /**
     * The share messages embed the institute name and code from preferences, plus the store link,
     * so a recipient can install the app and enter that code. The variants below differ only in
     * wording.
     */
    public static String getShareQuestionTitle(Preference preference) {
        return "Hi,\n" +
                "Can you solve this question posted on " + preference.getInstituteName() + "'s Smart Studies student community? Get the app from:\n" + Constant.playStoreUrl + "\n" +
                " and enter institute code " + preference.getInstituteCode() + " on first screen.";
    }

    public static String getShareBlockTitle(Preference preference) {
        return "Hi,\n" +
                "Read this amazing article on " + preference.getInstituteName() + "'s Smart Studies App  student community. Get the app from:\n" +
                Constant.playStoreUrl + "\n" + " and enter institute code " + preference.getInstituteCode() + " on first screen.";

    }

    public static String getSharePromotionTitle(Preference preference) {
        return "Hi,\n" +
                preference.getInstituteName() + " brought this amazing offer for us. Let's act smart." +
                "Download app and save thousands on study material. Get the app from:\n" + Constant.playStoreUrl + "\n" +
                " and enter institute code " + preference.getInstituteCode() + " on first screen.";

    }

    public static String getShareProfileTitle(Preference preference) {
        return "Hi,\n" +
                "I am using "+preference.getInstituteName()+"'s Smart Studies App for my regular studies and exam preparation. " +
                "This app provides complete study material, video series, practice and reference material.\n" +
                "Get the app from:\n"+Constant.playStoreUrl+"\n"+
                "and enter institute code "+preference.getInstituteCode()+" on first screen.";

    }

    public static String getShareVideoTitle(Preference preference) {
        return "Hi,\n" +
                "I am watching this really cool video posted on "+preference.getInstituteName()+"'s Smart Studies App student community." +
                "Download the app and join me:\n"+Constant.playStoreUrl+"\n"+
                "Enter institute code "+preference.getInstituteCode()+" on first screen.";
    }

    public static String getShareVideoDetails1(Preference preference) {
        return "video series on "+preference.getInstituteName() +"'s Smart Studies App. Try it now. Join me on:\n" + Constant.playStoreUrl + "\nEnter institute code " + preference.getInstituteCode() + " on first screen.";

    }

    public static void dialogInstituteInactive(Activity context) {
        // The sheet cannot be dismissed by Back or by touching outside it. Its button records the
        // logout in Firebase, signs out, wipes local data and restarts SplashActivity.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_institute_inactive);
        dialog.setCancelable(false);
        ImageView im_back = dialog.findViewById(R.id.im_back);
        Button download_app = (Button) dialog.findViewById(R.id.download_app);
        dialog.show();
        download_app.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Firebase and cleanup steps share one try, so a failure skips the rest of
                // them. Preferences are still cleared below, and the app still restarts.
                try {
                    if (SplashActivity.fireBaseDataController == null) {
                        SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(context);
                    }
                    SplashActivity.fireBaseDataController.insertLogoutActivity();
                    FirebaseAuth.getInstance().signOut();
                    DBHelper.getInstance(context).clearAllTableRecord();
                    deleteOyeExamsDir(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Preference preference = Preference.getInstance(context);
                PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
                preference.clear(context);
                preferenceHelper.clear();
                Intent goToLogin = new Intent(context, SplashActivity.class);
                goToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                goToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(goToLogin);
            }
        });

    }

    public static void dialogUserInactive(Activity context, String isFromPayment) {
        // Skipped while the activity is finishing, because a dialog attached to a finishing
        // activity's window cannot be shown.
        if (!context.isFinishing()) {

            BottomSheetDialog dialog = new BottomSheetDialog(context);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_user_inactive);
            ImageView im_back = dialog.findViewById(R.id.im_back);
            TextView txtDenied = dialog.findViewById(R.id.txtDenied);
            Button btn_retry = dialog.findViewById(R.id.btn_retry);
            // isFromPayment must not be null. "1" selects the service-denied text, with the
            // institute phone appended when it is set and is not the literal "null". Any other
            // value shows the inactive text.
            if (isFromPayment.equals("1")){
                if(Preference.getInstance(context).getInstitudePhone()!=null && !Preference.getInstance(context).getInstitudePhone().isEmpty() && !Preference.getInstance(context).getInstitudePhone().equalsIgnoreCase("null")) {
                    txtDenied.setText(context.getResources().getString(R.string.service_deined) + " " + Preference.getInstance(context).getInstitudePhone());
                }
                else {
                    txtDenied.setText(context.getResources().getString(R.string.service_deined_text));
                }
            }
            else {
                txtDenied.setText(context.getResources().getString(R.string.inactive_text));
            }
            dialog.show();
            btn_retry.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike dialogInstituteInactive, preference clearing sits inside the try
                    // here. An earlier failure therefore leaves preferences in place, although the
                    // restart still runs.
                    try {
                        if (SplashActivity.fireBaseDataController == null) {
                            SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(context);
                        }
                        SplashActivity.fireBaseDataController.insertLogoutActivity();
                        Preference preference = Preference.getInstance(context);
                        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);

                        FirebaseAuth.getInstance().signOut();
                        DBHelper.getInstance(context).clearAllTableRecord();
                        deleteOyeExamsDir(context);
                        preference.clear(context);
                        preferenceHelper.clear();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent goToLogin = new Intent(context, SplashActivity.class);
                    goToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    goToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(goToLogin);

                }
            });
        }
    }

    public static int getRandomNumber() {
        int min = 10;
        int max = 101;

        Random r = new Random();
        // nextInt(91) returns 0 to 90, so adding 10 gives 10 to 100 inclusive.
        int randInt = r.nextInt(max - min) + min;

        return randInt;

    }

    /**
     * Integer division truncates: 1,500,000 gives "1M", 2,999 gives "2K" and 999 stays "999".
     * Negative counts fall through to the plain number.
     */
    public static String convertIntToview(int _count) {
        String count = "";
        if (_count >= 1000000) {
            int c = _count / 1000000;
            count = c + "M";
        } else if (_count >= 1000) {
            int c = _count / 1000;
            count = c + "K";
        } else {
            count = _count + "";
        }

        return count;
    }

    public static void showAppUpgradeDialog(Activity activity) {
        // The dialog cannot be cancelled, so the user must pick a button. Upgrade opens the store
        // page for this package name, and Close dismisses the dialog and finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);
        builder.setTitle(activity.getResources().getString(R.string.new_version));
        builder.setMessage(activity.getResources().getString(R.string.new_update_message));
        builder.setCancelable(false);
        builder.setPositiveButton("Upgrade Now!",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                        activity.startActivity(intent);
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton("Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        activity.finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void showInputMethod(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }

    public static void shareContent(Activity context, String contentText, String image, ProgressBar shareProgress) {

        try {
            // Appends the same sign-off as the text-only shareContent and stores the result in
            // shareText for the Glide callback.
            contentText = contentText + "\n\n" + "Thanks,\n" + toTitleCase(Preference.getInstance(context).getUserName());
            shareText = contentText;
            // On Android 6 and later, if either storage permission is missing, it requests both
            // with request code 100 and returns without sharing. The share happens only if this
            // method is called again after the grant.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                if (!checkPermission(context)) {
                    String[] permissions = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    context.requestPermissions(permissions, 100);
                    return;
                }
            // image must not be null. An empty string takes the text-only path.
            if (image.length() > 0 && image != null) {
                try {
                    // Glide loads the image in the background and calls onResourceReady on the
                    // main thread. The bitmap is saved to a file-provider URI and sent with
                    // shareText. The grant flags let the receiving app open that URI, and NEW_TASK
                    // allows starting from the given context.
                    Glide.with(context).load(image).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> glideAnimation) {
                            Uri bmpUri1 = getLocalBitmapUri(bmp, context);
                            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri1);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" + context.getString(R.string.app_name));
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(Intent.createChooser(shareIntent, "Share"));

                        }
                    });

                } catch (Exception e) {
                    // Reached only when starting the load throws. It hides the progress bar and
                    // falls back to a text share.
                    System.out.println(e);
                    shareProgress.setVisibility(View.GONE);
                    shareByOyeExam(context, shareText);
                }
            } else {
                shareByOyeExam(context, shareText);
            }
        } catch (Exception e) {
            e.printStackTrace();
            shareByOyeExam(context, shareText);
        }
    }

    /**
     * Blocking network read, so it must run off the main thread. Android throws
     * NetworkOnMainThreadException if it is called there. The stream and connection are closed
     * whether or not decoding succeeds.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } finally {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        } catch (IOException e) {
            // An I/O error returns null. decodeStream also returns null when the data is not an
            // image it can decode.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static boolean checkPermission(Activity activity) {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        // True only when both write and read external-storage permissions are granted.
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    public  void logoutApi(LogOutModel logOutModel, boolean isNeedFireBase) {
        // Does nothing while offline: no request is sent and the dialog is left alone.
        if (!Utility.checkInternetConnection(context)) {
            return;
        }

        Call<ResponseBody> logoutCall = apiInterface.performLogout(logOutModel);
        logoutCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP reply, error codes included. So a server
                // answer of any kind logs the user out locally, with the Firebase logout record
                // added only when requested.
                if (isNeedFireBase) {
                    if (SplashActivity.fireBaseDataController == null) {
                        SplashActivity.fireBaseDataController = FireBaseDataController.getInstance(context);
                    }
                    SplashActivity.fireBaseDataController.insertLogoutActivity();
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }


                // If sign-out or database clearing throws, preferences are still cleared and the
                // app restarts. The early return stops the restart below from running a second
                // time.
                try {
                    FirebaseAuth.getInstance().signOut();
                    DBHelper.getInstance(context).clearAllTableRecord();

                } catch (Exception e) {
                    preference.clear(context);
                    preferenceHelper.clear();

                    Intent goToLogin = new Intent(context, SplashActivity.class);
                    goToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    goToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(goToLogin);
                    return;
                }

                preference.clear(context);
                preferenceHelper.clear();

                Intent goToLogin = new Intent(context, SplashActivity.class);
                goToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                goToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(goToLogin);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the progress dialog. Local data and the signed-in
                // state stay as they are.
                call.cancel();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    public static void showLogoutDialog(Activity activity) {
        // Shows the same new-version prompt, with the same buttons and actions, as
        // showAppUpgradeDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);
        builder.setTitle(activity.getResources().getString(R.string.new_version));
        builder.setMessage(activity.getResources().getString(R.string.new_update_message));
        builder.setCancelable(false);
        builder.setPositiveButton("Upgrade Now!",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                        activity.startActivity(intent);
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton("Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        activity.finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void singleDeviceLoginPopup(Activity activity) {
        // The dialog cannot be cancelled. Ok sends logoutApi for the stored user and device id
        // without the Firebase logout record, and the restart happens only when the server
        // answers.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.sinlg_device_logout));
        builder.setCancelable(false);
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Utility utility = new Utility(activity);
                        Preference preference = Preference.getInstance(activity);
                        utility.logoutApi(new LogOutModel(preference.getUserId(), preference.getDeviceID()), false);
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void singleDeviceNewUserPopup(Activity activity) {
        // Same flow as singleDeviceLoginPopup, with the new-user message.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.sinlg_device_logout_for_new_user));
        builder.setCancelable(false);
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Utility utility = new Utility(activity);
                        Preference preference = Preference.getInstance(activity);
                        utility.logoutApi(new LogOutModel(preference.getUserId(), preference.getDeviceID()), false);
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    public static String getChangeDateFormat(String _dateValue, String fromFormat, String toFormat) {
        String dateIn = "";
        // Returns "" when either pattern is null or empty, and also when parsing fails. Both
        // formatters use the default locale, so month names in the output follow the device
        // language.
        if (fromFormat == null || fromFormat.length() <= 0 || toFormat == null || toFormat.length() <= 0) {
            return dateIn;
        }
        SimpleDateFormat serverFormat = new SimpleDateFormat(fromFormat, Locale.getDefault());
        SimpleDateFormat appFormat = new SimpleDateFormat(toFormat, Locale.getDefault());
        Date date = null;
        try {
            date = serverFormat.parse(_dateValue);
            dateIn = appFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateIn;
    }

    public int getCurrentDayOfMonth() {
        return currentDayOfMonth;
    }

    /**
     * Call this before calculateCalenderDate to choose which day number is marked as type 2.
     */
    public void setCurrentDayOfMonth(int currentDayOfMonth) {
        this.currentDayOfMonth = currentDayOfMonth;
    }

    public void setCurrentWeekDay(int currentWeekDay) {
        this.currentWeekDay = currentWeekDay;
    }

    public int getCurrentWeekDay() {
        return currentWeekDay;
    }

    private String getMonthAsString(int i) {
        // i is 0-based: 0 is January and 11 is December. A value outside that range throws
        // ArrayIndexOutOfBoundsException.
        return months[i];
    }

    private String getWeekDayAsString(int i) {
        return weekdays[i];
    }

    private int getNumberOfDaysOfMonth(int i) {
        return daysOfMonth[i];
    }

    public ArrayList<CalenderModel> calculateCalenderDate(int month, int year) {
        // month is 1 to 12. The string list grows in step with dates_list, and only its size is
        // read, to decide how many cells end the grid.
        ArrayList<String> dates = new ArrayList<>();
        ArrayList<CalenderModel> dates_list = new ArrayList<>();
        Log.d("tag", "==> printMonth: mm: " + month + " yy: " + year);

        String currentMonthName = getMonthAsString(month - 1);
        daysInMonth = getNumberOfDaysOfMonth(month - 1);
        Log.d("tag", "Current Month:  " + currentMonthName + " having " + daysInMonth
                + " days.");

        // Create a calendar object and set year and month
        GregorianCalendar mycal = new GregorianCalendar(year, month - 1, 1);

        Log.d("tag", "Gregorian Calendar:= " + mycal.getTime().toString());

        // Determine the previous and next month
        int nextYear = year;
        int nextMonth;
        int prevYear = year;
        int prevMonth;
        int prevMonthMaxSet;

        // January's previous month is December (index 11) of the year before, and its next is
        // index 1. December's next is January (index 0) of the following year. In the other months
        // the next index equals month, because month is 1-based.
        if (month - 1 == 0) {
            // month is january so previous must be previous year december.
            prevMonth = 11;
            prevYear = year - 1;
            prevMonthMaxSet = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 1;
            Log.d("tag", "**--> PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: 1 NextYear: " + nextYear);
        } else if (month - 1 == 11) {
            prevMonth = month - 2;
            prevMonthMaxSet = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 0;
            nextYear = year + 1;
            Log.d("tag", "*->PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: " + "" + "0 NextYear: " + nextYear);
        } else {
            prevMonth = month - 2;
            prevMonthMaxSet = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = month;
            nextYear = year;
            Log.d("tag", "***---> PrevYear: " + prevYear + " PrevMonth:" + prevMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
        }

        // Find starting day of the week.

        int currentWeekDay = mycal.get(Calendar.DAY_OF_WEEK) - 1; // -1
        // because
        // Calendar .SUNDAY
        // value 1
        Log.d("tag", "Week Day:" + currentWeekDay + " is " + getWeekDayAsString(currentWeekDay));

        // Add Trailing space
        int trailSpaces = currentWeekDay;

        // The weekday of day 1, with Sunday as 0, is the number of previous-month cells. A month
        // that starts on a Wednesday gets 3.
        Log.d("tag", "No. Trailing space to Add: " + trailSpaces);
        // In a leap year February gets 29 days, and March's previous-month cells count back from
        // 29. isLeapYear is checked for the laid-out year, which is also February's year when the
        // month is March.
        Log.d("tag", "No. of Days in Previous Month: " + prevMonthMaxSet);
        // Add the leap day to February
        if (mycal.isLeapYear(mycal.get(Calendar.YEAR)))
            if (month - 1 == 1) {
                daysInMonth += 1;
            } else if (month == 3) {
                prevMonthMaxSet += 1;
            }
        // Trailing Month days
        for (int i = 0; i < trailSpaces; i++) {
            String monthString = getMonthAsString(prevMonth);
            // Counts up to the previous month's last day. Three cells after a 31-day month read
            // 29, 30 and 31, tagged with the previous month and its year.
            int days = (prevMonthMaxSet - trailSpaces + 1) + i;
            Log.d("tag", "PREV MONTH:= " + prevMonth + " => " + monthString + " " + String.valueOf(days));
            dates.add(String.valueOf(days) + "-" + "GREY" + "-" + getMonthAsString(prevMonth) + "-" + prevYear);
            CalenderModel calenderModel = new CalenderModel();
            calenderModel.setDays("" + String.valueOf(days));
            calenderModel.setType(1);
            calenderModel.setMonth(getMonthAsString(prevMonth));
            calenderModel.setYear(prevYear + "");
            dates_list.add(calenderModel);
        }

        // Current Month Days
        for (int i = 1; i <= daysInMonth; i++) {
            Log.d(currentMonthName, String.valueOf(i) + " " + getMonthAsString(month - 1) + " " + year);
            // Matched by day number only, so the chosen day is marked in whichever month is laid
            // out.
            if (i == getCurrentDayOfMonth()) {
                dates.add(String.valueOf(i) + "-" + "BLUE" + "-" + getMonthAsString(month - 1) + "-" + year);
                CalenderModel calenderModel = new CalenderModel();
                calenderModel.setType(2);
                calenderModel.setDays("" + String.valueOf(i));
                calenderModel.setMonth(getMonthAsString(month - 1));
                calenderModel.setYear(year + "");
                dates_list.add(calenderModel);
            } else {
                dates.add(String.valueOf(i) + "-" + "WHITE" + "-" + getMonthAsString(month - 1) + "-" + year);
                CalenderModel calenderModel = new CalenderModel();
                calenderModel.setType(3);
                calenderModel.setDays("" + String.valueOf(i));
                calenderModel.setMonth(getMonthAsString(month - 1));
                calenderModel.setYear(year + "");
                dates_list.add(calenderModel);
            }
        }

        // Leading Month days

        for (int i = 0; i < dates.size() % 7; i++) {
            // The bound dates.size() % 7 is re-read after each add while i also grows. The loop
            // therefore runs until the size reaches a multiple of 7: 3 leading cells plus 31 days
            // make 34, so one cell is added and the grid ends at 35. A size that is already a
            // multiple of 7 adds none.
            Log.d("tag", "NEXT MONTH:= " + getMonthAsString(nextMonth));
            dates.add(String.valueOf(i + 1) + "-" + "GREY" + "-" + getMonthAsString(nextMonth) + "-" + nextYear);
            CalenderModel calenderModel = new CalenderModel();
            calenderModel.setType(1);
            calenderModel.setDays("" + String.valueOf(i + 1));
            calenderModel.setMonth(getMonthAsString(nextMonth));
            calenderModel.setYear(nextYear + "");
            dates_list.add(calenderModel);
        }
        return dates_list;
    }

    public static void setBgWithOutStrokeColor(LinearLayout view, int bgColor) {
        // The background must be a GradientDrawable, such as one inflated from a shape resource,
        // or the cast throws ClassCastException. Only the fill changes, and any stroke is kept.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(bgColor);
    }

    public static void setBgColor(LinearLayout view, int bgColor) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(bgColor);
        // A 1-pixel stroke in the fill colour, so the border merges with the fill.
        drawable.setStroke(1, bgColor);
    }

    public static void setBgColor(LinearLayout view, int bgColor, int colorBorder) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(bgColor);
        // Fill plus a 2-pixel border in its own colour. The cast requires a GradientDrawable
        // background.
        drawable.setStroke(2, colorBorder);
    }


    public static void setBgColor(RelativeLayout view, int bgColor, int colorBorder) {
        // Same as the LinearLayout overload with a border, for a RelativeLayout whose background
        // is a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(bgColor);
        drawable.setStroke(2, colorBorder);
    }

    public static void setBgColor(TextView view, int bgColor, int colorBorder) {
        // Same fill and 2-pixel border, for a TextView whose background is a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(bgColor);
        drawable.setStroke(2, colorBorder);
    }

    public static String getCurrentDateIn_YYYY() {
        Calendar mcurrentTime = Calendar.getInstance();
        // Four-digit year in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        String dateTime = sdf.format(mcurrentTime.getTime());
        return dateTime;
    }

    public static String getCurrentDateIn_YYYY_MM_DD() {
        Calendar mcurrentTime = Calendar.getInstance();
        // ISO-style year-month-day in the default locale, the same pattern
        // getChangeCalenderDateFormat and getMonthBetweenTwoDate read.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateTime = sdf.format(mcurrentTime.getTime());
        return dateTime;
    }

    public static String getCurrentTime() {
        // Time of day on the 24-hour clock, without the date.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String dateTime = sdf.format(new Date());
        return dateTime;
    }

    public static String getChangeCalenderDateFormat(String _dateValue) {
        String fromFormat = "yyyy-MM-dd";
        String toFormat = "dd MMMM, yyyy";
        String date = getChangeDateFormat(_dateValue, fromFormat, toFormat);
        // The output pattern "dd MMMM, yyyy" splits into three pieces: day, month name with its
        // trailing comma, and year. A day "21" becomes "21st <Month>, <year>". The input must
        // parse, because an empty result would make parseInt throw NumberFormatException.
        String[] dateArray = date.split("\\s+");
        String dateIn = dateArray[0] + dayOfMonthSuffix(Integer.parseInt(dateArray[0])) + " " + dateArray[1] + " " + dateArray[2];
        return dateIn;
    }

    static String dayOfMonthSuffix(final int n) {
        // Throws IllegalArgumentException outside 1 to 31. 11, 12 and 13 take "th" before the
        // last-digit rule, so 11 is "11th" while 21 is "21st", 22 is "22nd" and 23 is "23rd".
        Preconditions.checkArgument(n >= 1 && n <= 31, "Illegal day of month: " + n);
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static String getChangeServerDAte(String _dateValue) {
        // Pattern letter Z reads a numeric offset such as +0530 or -0800. The day is given its
        // suffix the same way as in getChangeCalenderDateFormat, and the input must parse for the
        // same reason.
        String fromFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
        String toFormat = "dd MMMM, yyyy";
        String date = getChangeDateFormat(_dateValue, fromFormat, toFormat);
        String[] dateArray = date.split("\\s+");
        String dateIn = dateArray[0] + dayOfMonthSuffix(Integer.parseInt(dateArray[0])) + " " + dateArray[1] + " " + dateArray[2];
        return dateIn;
    }

    public static ArrayList<String> getMonthBetweenTwoDate(String _startDate, String _endDate) {
        ArrayList<String> dateList = new ArrayList<>();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar beginCalendar = Calendar.getInstance();
        Calendar finishCalendar = Calendar.getInstance();
        try {
            beginCalendar.setTime(format.parse(_startDate));
            finishCalendar.setTime(format.parse(_endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final String DATE_FORMAT = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        // Adds the start, then steps one month at a time while still before the end, so the end
        // month is left out when the end falls exactly on a step. A start on the 1st of January
        // and an end on the 1st of April give January, February and March.
        while (beginCalendar.before(finishCalendar)) {
            String date = sdf.format(beginCalendar.getTime()).toUpperCase();
            System.out.println(date);
            dateList.add(date);
            beginCalendar.add(Calendar.MONTH, 1);
        }
        return dateList;
    }

    /**
     * Reads the file path from the DATA column of the uri's first row and closes the cursor; the
     * query must return at least one row.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }

    public static ArrayList<PDFGalleryModel> readFile(Context context) {
        ArrayList<PDFGalleryModel> mylist = new ArrayList<>();
        mylist.clear();
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String pdfMimeType = map.getMimeTypeFromExtension("pdf");

        // The "external" files collection covers documents of all media types on shared storage,
        // not only images.
        Uri uri = MediaStore.Files.getContentUri("external");

        String[] projection = {MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns._ID
        };

        String selection =
                MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " +
                        MediaStore.Files.FileColumns.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{pdfMimeType};

        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);


        // Each row becomes a model whose name is the display name, or the title when that is
        // empty. The path comes from DATA, and the extension is derived from the MIME type by
        // MimeTypeMap.
        for (int i = 0; i < cursor.getCount(); i++) {

            PDFGalleryModel filterData = new PDFGalleryModel();

            cursor.moveToPosition(i);
            String dimplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
            String fileTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
            String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            String type = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
            String fileExtension = map.getExtensionFromMimeType(type);

            if (!TextUtils.isEmpty(dimplayName)) {
                filterData.setName(dimplayName);
            } else {
                filterData.setName(fileTitle);
            }
            filterData.setPath(filePath);
            filterData.setType(fileExtension);
            mylist.add(filterData);
        }
        // The cursor is closed after the loop, once every row has been copied into the list.
        cursor.close();
        return mylist;

    }

    public static boolean CheckDoubleValues(double d1, double d2) {
        boolean isDouble = false;
        System.out.println("first_second_values...."+d1+"____"+d2);
        // True only when Double.compare ranks d1 above d2. That ordering puts NaN above every
        // value and 0.0 above -0.0, so (NaN, 1.0) and (0.0, -0.0) both return true, and equal
        // values return false.
        if (Double.compare(d1, d2) > 0) {
            System.out.println("d1 is greater than d2");
            isDouble = true;
        } else if (Double.compare(d1, d2) < 0) {
            System.out.println("d1 is less than d2");
        } else {
            // equal
        }


        return isDouble;
    }

    public static String getShareVideoDetails(Preference preference) {
        return "Hi,\nI am watching this";
    }

    public static String getTermsConditionText(Context context) {
        // Markup with inline font colours and an underlined phrase. It displays correctly only
        // through an HTML-aware path such as Html.fromHtml; as plain text the tags would show.
        String text =  "<font color='#537991'> By joining us, you agree to our </font><font color='#228FFF'><u>Terms and Conditions</u> </font><font color='#537991'> and " +
                "</font>";
        return text;
    }

}
