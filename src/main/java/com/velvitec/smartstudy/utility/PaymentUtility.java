/*
 * Static helpers for the purchase flow. Four cart-refresh methods rebuild one cart section in
 * DatabaseManager from a freshly loaded item list, pricing each kept item in INR or USD according
 * to the stored country. Discount helpers pick a banner message and a tier from a
 * GetDefaultDiscountResponse by subject count, and settings helpers read or rewrite the module
 * free/paid flags held by Preference. Date helpers parse server timestamps to format order history
 * and, using the trial-day count from PreferenceHelper, decide whether an account is still inside
 * its trial and when that trial ends. The class keeps no state; each call works only on its
 * arguments and stored preferences.
 */
package com.velvitec.smartstudy.utility;

import android.content.Context;

import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.repository.pojo.RfFreeSubjectSetting;
import com.velvitec.smartstudy.repository.pojo.RfGetSetting;
import com.velvitec.smartstudy.repository.pojo.rfpractice.ExamAnalysis;
import com.velvitec.smartstudy.repository.pojo.rfpractice.QuestionBankList;
import com.velvitec.smartstudy.repository.pojo.rfpractice.SamplePaper;
import com.velvitec.smartstudy.repository.pojo.rfpractice.SolvedPaper;

import java.net.NetworkInterface;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class PaymentUtility {


    /**
     * Refreshes the solved-paper cart section. The stored rows are read first and kept in memory,
     * then the section is deleted. A new row is inserted for each solved paper whose subject ID
     * matches a stored row (ignoring case), priced for the current country. Items missing from
     * solvedPapers therefore drop out, and prices follow the latest list. A null or empty cart
     * leaves the database untouched. A subject ID stored twice yields two inserted rows, one for
     * each matching pair.
     */
    public static void checkCartDataForSolvedPaper(List<SolvedPaper> solvedPapers, Preference mPreference, DatabaseManager db) {
        ArrayList<CartLocalData> cartList = db.getCartList(Constant.VALUE_CART_SOLVED);
        if (cartList != null && cartList.size() != 0) {
            // Deletion has to follow getCartList, because cartList is now the only copy of the
            // previous selection.
            db.deleteCartSection(Constant.VALUE_CART_SOLVED);
            // The country alone decides the currency: India gets the INR price and any other
            // country gets the USD price.
            if (mPreference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
                for (int i = 0; i < solvedPapers.size(); i++) {
                    SolvedPaper solvedPaper = solvedPapers.get(i);
                    for (int j = 0; j < cartList.size(); j++) {
                        if (cartList.get(j).getSubjectID().equalsIgnoreCase(solvedPapers.get(i).getSubjectID())) {
                            CartLocalData itemRate = new CartLocalData(solvedPaper.getINRPrice(), Constant.INR,
                                    solvedPaper.getSubjectName(), solvedPaper.getSubjectID(), Constant.VALUE_CART_SOLVED);
                            db.insertIntoCart(itemRate);
                        }
                    }
                }
            } else {
                for (int i = 0; i < solvedPapers.size(); i++) {
                    SolvedPaper solvedPaper = solvedPapers.get(i);
                    for (int j = 0; j < cartList.size(); j++) {
                        if (cartList.get(j).getSubjectID().equalsIgnoreCase(solvedPapers.get(i).getSubjectID())) {
                            CartLocalData itemRate = new CartLocalData(solvedPaper.getUSDPrice(), Constant.USD,
                                    solvedPaper.getSubjectName(), solvedPaper.getSubjectID()
                                    , Constant.VALUE_CART_SOLVED);
                            db.insertIntoCart(itemRate);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same read, delete and reinsert refresh as checkCartDataForSolvedPaper, applied to the
     * sample-paper section with the sample-paper INR or USD price.
     */
    public static void checkCartDataForSamplePaper(List<SamplePaper> samplePapers, Preference mPreference, DatabaseManager db) {
        ArrayList<CartLocalData> cartList = db.getCartList(Constant.VALUE_CART_SAMPLE_PAPER);
        if (cartList != null && cartList.size() != 0) {
            db.deleteCartSection(Constant.VALUE_CART_SAMPLE_PAPER);
            if (mPreference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
                for (int i = 0; i < samplePapers.size(); i++) {
                    SamplePaper samplePaper = samplePapers.get(i);
                    for (int j = 0; j < cartList.size(); j++) {
                        if (cartList.get(j).getSubjectID().equalsIgnoreCase(samplePapers.get(i).getSubjectID())) {
                            CartLocalData itemRate = new CartLocalData(samplePaper.getiNRSamplePaper(), Constant.INR,
                                    samplePaper.getSubjectName(), samplePaper.getSubjectID(), Constant.VALUE_CART_SAMPLE_PAPER);
                            db.insertIntoCart(itemRate);
                        }
                    }
                }
            } else {
                for (int i = 0; i < samplePapers.size(); i++) {
                    SamplePaper samplePaper = samplePapers.get(i);
                    for (int j = 0; j < cartList.size(); j++) {
                        if (cartList.get(j).getSubjectID().equalsIgnoreCase(samplePapers.get(i).getSubjectID())) {
                            CartLocalData itemRate = new CartLocalData(samplePaper.getuSDSamplePaper(), Constant.USD,
                                    samplePaper.getSubjectName(), samplePaper.getSubjectID(), Constant.VALUE_CART_SAMPLE_PAPER);
                            db.insertIntoCart(itemRate);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same refresh for the question-bank section. The match key on the item side is getSubQuesID,
     * compared with the cart row's subject ID.
     */
    public static void checkCartDataForQBank(List<QuestionBankList> questionBankLists, Preference mPreference, DatabaseManager db) {
        ArrayList<CartLocalData> cartList = db.getCartList(Constant.VALUE_CART_QUESTION_BANK);
        if (cartList != null && cartList.size() != 0) {
            db.deleteCartSection(Constant.VALUE_CART_QUESTION_BANK);
            if (mPreference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
                for (int i = 0; i < questionBankLists.size(); i++) {
                    QuestionBankList qBank = questionBankLists.get(i);
                    for (int j = 0; j < cartList.size(); j++) {
                        if (cartList.get(j).getSubjectID().equalsIgnoreCase(questionBankLists.get(i).getSubQuesID())) {
                            CartLocalData itemRate = new CartLocalData(qBank.getPriceInr(), Constant.INR,
                                    qBank.getSubName(), qBank.getSubQuesID(), Constant.VALUE_CART_QUESTION_BANK);
                            db.insertIntoCart(itemRate);
                        }
                    }
                }
            } else {
                for (int i = 0; i < questionBankLists.size(); i++) {
                    QuestionBankList solvedPaper = questionBankLists.get(i);
                    for (int j = 0; j < cartList.size(); j++) {
                        if (cartList.get(j).getSubjectID().equalsIgnoreCase(questionBankLists.get(i).getSubQuesID())) {
                            CartLocalData itemRate = new CartLocalData(solvedPaper.getPriceUsd(), Constant.USD,
                                    solvedPaper.getSubName(), solvedPaper.getSubQuesID()
                                    , Constant.VALUE_CART_QUESTION_BANK);
                            db.insertIntoCart(itemRate);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same refresh for the exam-analysis section, keyed by getSubId. COLUMN_CART_EXAM_ANALYSIS is
     * used both to read and delete the section and to tag each reinserted row.
     */
    public static void checkCartDataForPAnalysis(List<ExamAnalysis> examAnalysis, Preference mPreference, DatabaseManager db) {
        ArrayList<CartLocalData> cartList = db.getCartList(Constant.COLUMN_CART_EXAM_ANALYSIS);
        if (cartList != null && cartList.size() != 0) {
            db.deleteCartSection(Constant.COLUMN_CART_EXAM_ANALYSIS);
            if (mPreference.getCountry().equalsIgnoreCase(Constant.INDIA)) {
                for (int i = 0; i < examAnalysis.size(); i++) {
                    ExamAnalysis qBank = examAnalysis.get(i);
                    for (int j = 0; j < cartList.size(); j++) {
                        if (cartList.get(j).getSubjectID().equalsIgnoreCase(examAnalysis.get(i).getSubId())) {
                            CartLocalData itemRate = new CartLocalData(qBank.getPriceInr(), Constant.INR,
                                    qBank.getSubName(), qBank.getSubId(), Constant.COLUMN_CART_EXAM_ANALYSIS);
                            db.insertIntoCart(itemRate);
                        }
                    }
                }
            } else {
                for (int i = 0; i < examAnalysis.size(); i++) {
                    ExamAnalysis qBank = examAnalysis.get(i);
                    for (int j = 0; j < cartList.size(); j++) {
                        if (cartList.get(j).getSubjectID().equalsIgnoreCase(examAnalysis.get(i).getSubId())) {
                            CartLocalData itemRate = new CartLocalData(qBank.getPriceUsd(), Constant.USD,
                                    qBank.getSubName(), qBank.getSubId()
                                    , Constant.COLUMN_CART_EXAM_ANALYSIS);
                            db.insertIntoCart(itemRate);
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the banner text. The first entry flagged isDefaultMessage == 1 wins; if no entry is
     * flagged, a random entry is used. Returns null when data is null or empty. Example: with
     * three entries and only index 1 flagged, the result is entry 1's message whatever random
     * index was drawn.
     */
    public static String getDefaultMessage(GetDefaultDiscountResponse discountResponse) {
        String randomMsg = null;
        if (discountResponse.getData()!=null&&discountResponse.getData().size() > 0) {
            int randomNum;
            Random rand = new Random();
            int maxNum;
            int minNum;
            int defaultMsgIndex;
            minNum = 0;
            maxNum = discountResponse.getData().size();
            // nextInt(size) returns 0 to size-1, so the index is always in range; the guard above
            // ensures size is positive.
            randomNum = rand.nextInt(maxNum - minNum) + minNum;
            for (int i = 0; i < discountResponse.getData().size(); i++) {
                if (discountResponse.getData().get(i).getIsDefaultMessage() == 1) {
                    defaultMsgIndex = i;
                    randomNum = defaultMsgIndex;
                    randomMsg = discountResponse.getData().get(randomNum).getDefaultMessage();
                    break;
                }
            }
            // Still null here when no entry was flagged, or when the flagged entry's message is
            // itself null. In the second case randomNum already equals the flagged index, so the
            // same entry is read again and the result can remain null.
            if(randomMsg==null)
                randomMsg = discountResponse.getData().get(randomNum).getDefaultMessage();
        }
        return randomMsg;

    }
    /**
     * Returns the details of the first entry, in list order, whose subject threshold is greater
     * than current; when tiers are listed in ascending order, this is the next tier the buyer can
     * reach. Returns null when data is null or no threshold is higher. Example: thresholds 2, 3, 5
     * with current 2 return the details of the threshold-3 entry.
     */
    public static String getNextDefaultDiscountMsg(int current,GetDefaultDiscountResponse getDefaultDiscountResponse) {
        String  defaultMessage =null;
        if( getDefaultDiscountResponse.getData()!=null){
            for (int i=0; i<getDefaultDiscountResponse.getData().size(); i++){
                if (getDefaultDiscountResponse.getData().get(i).getNoOfSubject()>current){
                   defaultMessage = getDefaultDiscountResponse.getData().get(i).getDetails();
                    return defaultMessage;
                }

            }

        }

        return defaultMessage;
    }

    /**
     * Returns the last entry, in list order, whose threshold is at or below current; with
     * ascending thresholds this is the highest tier already reached. Example: thresholds 2, 3, 5
     * with current 4 keep 2, then 3, and return the threshold-3 entry. Returns null when data is
     * null or current is below every threshold.
     */
    public static GetDefaultDiscountResponse.Datum getDefaultDiscountData(int current,GetDefaultDiscountResponse getDefaultDiscountResponse){
        GetDefaultDiscountResponse.Datum currentDiscountData = null;

        if( getDefaultDiscountResponse.getData()!=null){
            for (int i=0; i<getDefaultDiscountResponse.getData().size(); i++){
                if (getDefaultDiscountResponse.getData().get(i).getNoOfSubject()<=current){
                    currentDiscountData = getDefaultDiscountResponse.getData().get(i);
                }

            }

        }
        return  currentDiscountData;
    }

    /**
     * Rounds to two decimals by scaling by 10^2, rounding to the nearest long with halves going
     * up, and scaling back. For example, 3.14159 becomes 314.159, then 314, then 3.14. The result
     * is still a binary double, so use format for display.
     */
    public static double round(double unrounded) {
        double precision = 2.0;
        double mod = Math.pow(10.0, precision);
        return Math.round(unrounded * mod) / mod;
    }

    /**
     * Always prints two decimals using the device's default locale, so the decimal separator may
     * be a comma; 5.0 prints as 5.00 in an English locale.
     */
    public static String format(double val) {
        return String.format("%.2f", val);
    }

    /**
     * True only when some entry whose module name equals remarks (ignoring case) has status 1,
     * meaning free; the first such match returns immediately. A match with status 2, no match at
     * all, or a null list gives false.
     */
    public static boolean getIsFreeSection(String remarks, RfGetSetting getSetting) {
        List<RfFreeSubjectSetting> data = getSetting.getData();
        if (data == null) {
            return false;
        }
        int status = 1; // 1=free and 2=paid
        for (int i = 0; i < data.size(); i++) {
            String id = data.get(i).getModuleName();
            if (id.equalsIgnoreCase(remarks)) {
                status = data.get(i).getModuleStatus();
                if (status == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the interface named wlan0 and returns its hardware address as colon-separated
     * lowercase hex. Bytes are not zero-padded, so byte 0x0A appears as a rather than 0a. Returns
     * an empty string when that interface reports no address. Returns the fixed string at the end
     * when no wlan0 exists or enumeration throws.
     */
    public static String getMacAddr() {
        try {

            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Masking with 0xFF maps each byte into 0 to 255 first, so byte -1 prints
                        // as ff rather than ffffffff.
                        res1.append(Integer.toHexString(b & 0xFF) + ":");
                    }

                    if (res1.length() > 0) {
                        // Drops the trailing colon left by the last loop pass.
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }

        } catch (Exception ex) {
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Reads subsriptDate as UTC and renders weekday, month abbreviation, two-digit day with its suffix
     * and two-digit year in the device time zone and default locale. Returns "" when parsing
     * fails.
     */
    public static String getHistoryDateFormat(String subsriptDate) {
        String dateString = "";
        // The timestamp text carries no zone and is read as UTC. A parse failure leaves
        // dateQuestion null, which the check below turns into an empty result.
        DateFormat writeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        writeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateQuestion = null;
        try {
            dateQuestion = writeFormat.parse(subsriptDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat simpledateDay = new SimpleDateFormat("E");
        DateFormat sdl = new SimpleDateFormat("dd");
        DateFormat dateMonth = new SimpleDateFormat("MMM");
        DateFormat dateYear = new SimpleDateFormat("yy");

        simpledateDay.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        sdl.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        dateMonth.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        dateYear.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));

        if (dateQuestion == null) {
            return dateString;
        }

        // The two-digit day string is parsed back to an int for Utility.dayOfMonthSuffix (05
        // becomes 5). The text ends with an apostrophe followed by the two-digit year.
        String finaldateEndPlanString = "Order On " + simpledateDay.format(dateQuestion) + ", " + dateMonth.format(dateQuestion) + " " + sdl.format(dateQuestion) + Utility.dayOfMonthSuffix(Integer.parseInt(sdl.format(dateQuestion))) + " '" + dateYear.format(dateQuestion);
        dateString = dateString + finaldateEndPlanString;
        return dateString;
    }

    /**
     * Looks up the currency that matches the country (INR for India, USD otherwise). If its status
     * is 2, every module entry is set to status 2 (paid) and the settings are saved back through
     * Preference.setSetting, so later getIsFreeSection calls on those settings return false.
     * Nothing changes when settings are missing, the currency list is empty, or the matching
     * currency has another status.
     */
    public static void checkAndSetCurrencySetting(Context context, String country) {

        RfGetSetting rfGetSetting = Preference.getSetting(context);
        String package_id = country.equalsIgnoreCase(Constant.INDIA) ? Constant.INR :Constant.USD;
        if(rfGetSetting!=null){
            List<RfGetSetting.RfCurrencySetting> rfCurrencySetting = rfGetSetting.getDataPaymentCurrency();
            if(rfCurrencySetting !=null && rfCurrencySetting.size()>0){
                for (int i = 0; i < rfCurrencySetting.size(); i++) {
                    if (package_id.equalsIgnoreCase(rfCurrencySetting.get(i).getName())) {
                        if(rfCurrencySetting.get(i).getStatus()==2){

                            //mark every module as paid
                            List<RfFreeSubjectSetting> list=new ArrayList<RfFreeSubjectSetting>();
                            List<RfFreeSubjectSetting> data = rfGetSetting.getData();
                            for(int j=0;j<data.size();j++) {
                                RfFreeSubjectSetting rfFreeSubjectSetting = rfGetSetting.getData().get(j);
                                rfFreeSubjectSetting.setModuleStatus(2);
                                // Removing and re-inserting at the same index keeps the list's
                                // length and order, so j stays aligned with the loop bound.
                                data.remove(j);
                                data.add(j,rfFreeSubjectSetting);
                            }
                            rfGetSetting.setData(data);
                            Preference.setSetting(rfGetSetting,context);
                        }
                    }
                }

            }
        }



    }

    /**
     * True while fewer whole days than the stored trial count have passed since createdDate; false
     * for a null or empty date. Days are truncated: 36 hours counts as 1 day, so with 7 trial days
     * an account stays new until 7 full days have elapsed. With the default trial count of 0, the
     * result is false unless createdDate lies at least a full day in the future.
     */
    public static boolean isNewUser(Context context, String createdDate) {

        int trialDays = PreferenceHelper.getInstance(context).getFreeTrials();
        if (createdDate == null || createdDate.equalsIgnoreCase("")) {
            return false;
        }

        // The pattern uses hh, the 1-12 hour field, and the text is read as UTC. getFreeDate
        // parses the same shape in the device time zone instead.
        DateFormat dateformatSt = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
        dateformatSt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date convertedDate = null;
        try {
            convertedDate = dateformatSt.parse(createdDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(convertedDate);

        long startDate = cal.getTimeInMillis();
        Calendar endCal = Calendar.getInstance();
        long endMilis = endCal.getTimeInMillis();

        long diff = endMilis - startDate;
        // Divides milliseconds down to seconds and then by 86400 seconds per day; the int cast
        // truncates toward zero.
        int diffDays = (int) (diff / 1000 / 86400);

            if (diffDays < trialDays) {
                return true;
            } else {
                return false;
            }


    }

    /**
     * While the account is inside its trial, returns the trial end as day and short month (pattern
     * dd MMM, default locale); otherwise, or for a null or empty createdDate, returns an empty
     * string. The end is the creation instant plus trialDays times 86,400,000 ms; for example, 7
     * days adds 604,800,000 ms.
     */
    public static String getFreeDate(Context context, String createdDate) {

        int trialDays = PreferenceHelper.getInstance(context).getFreeTrials();
        if (createdDate == null || createdDate.equalsIgnoreCase("")) {
            return "";
        }

        String dateString = "";
        DateFormat dateformatSt = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
        dateformatSt.setTimeZone(TimeZone.getDefault());
        Date convertedDate = null;
        try {
            convertedDate = dateformatSt.parse(createdDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar cal = Calendar.getInstance();
        cal.setTime(convertedDate);
        long startDate = cal.getTimeInMillis();
        Calendar endCal = Calendar.getInstance();
        long endMilis = endCal.getTimeInMillis();

        long diff = endMilis - startDate;

            // The long literals make the product long arithmetic, so the multiplication cannot
            // overflow int. Because the comparison is in milliseconds, the trial ends at the
            // creation time of day rather than on the whole-day boundary used by isNewUser.
            if (diff < (trialDays * 24l * 60l * 60l * 1000l)) {
                // cal still holds the parsed creation instant, so this moves it forward to the
                // trial end.
                cal.setTimeInMillis(cal.getTimeInMillis() + (trialDays * 24l * 60l * 60l * 1000l));
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                System.out.println(sdf.format(cal.getTime()));
                return sdf.format(cal.getTime());

            } else {
                return dateString;
            }

    }


}
