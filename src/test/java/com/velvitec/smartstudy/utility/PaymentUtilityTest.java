package com.velvitec.smartstudy.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.velvitec.smartstudy.AppTest;
import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.CartLocalData;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model.GetDefaultDiscountResponse;
import com.velvitec.smartstudy.repository.pojo.RfGetSetting;
import com.velvitec.smartstudy.repository.pojo.rfpractice.QuestionBankList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

/** The rules the practice tab's paywalls and cart rest on. */
public class PaymentUtilityTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The signed-in student's course, which the cache's rows are kept under. */
    @Before
    public void signedInCourse() {
        Preference course = Preference.getInstance(app);
        course.setBoardId("b");
        course.setMediumId("m");
        course.setClassId("c");
        course.setUserId("u");
        course.save(app);
    }

    private static String daysAgo(int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(System.currentTimeMillis() - days * 86400000L - 3600000L));
    }

    @Test
    public void sectionPaywallFollowsItsModuleStatusAndTheCurrency() {
        RfGetSetting setting = new Gson().fromJson("{\"data\":[{\"ModuleName\":\"Previous Papers\",\"ModuleStatus\":2},"
                + "{\"ModuleName\":\"Question Bank\",\"ModuleStatus\":2},{\"ModuleName\":\"question bank\",\"ModuleStatus\":1}],"
                + "\"dataPaymentCurrency\":[{\"Name\":\"USD\",\"Status\":2},{\"Name\":\"INR\",\"Status\":1}]}", RfGetSetting.class);
        assertFalse(PaymentUtility.getIsFreeSection(Constant.PREVIOUS_PAPER, setting));
        // any entry of the module with status 1, names compared without case
        assertTrue(PaymentUtility.getIsFreeSection(Constant.QUESTION_BANK, setting));
        assertFalse(PaymentUtility.getIsFreeSection(Constant.SAMPLE_PAPER, setting));
        // the INR currency is in force: the modules stay as they are
        Preference.setSetting(setting, app);
        PaymentUtility.checkAndSetCurrencySetting(app, Constant.INDIA);
        assertTrue(PaymentUtility.getIsFreeSection(Constant.QUESTION_BANK, Preference.getSetting(app)));
        // USD has status 2: every module becomes 2
        PaymentUtility.checkAndSetCurrencySetting(app, Constant.OUTSIDE);
        assertFalse(PaymentUtility.getIsFreeSection(Constant.QUESTION_BANK, Preference.getSetting(app)));
    }

    @Test
    public void trialWindowCountsWholeDaysFromTheAccountsCreation() {
        // no trial days: the trial is over at once
        assertFalse(PaymentUtility.isNewUser(app, daysAgo(0)));
        assertEquals("", PaymentUtility.getFreeDate(app, daysAgo(0)));
        PreferenceHelper.getInstance(app).setFreeTrials(7);
        assertTrue(PaymentUtility.isNewUser(app, daysAgo(6)));
        assertFalse(PaymentUtility.isNewUser(app, daysAgo(7)));
        assertFalse(PaymentUtility.isNewUser(app, ""));
        assertEquals(new SimpleDateFormat("dd MMM").format(new Date(System.currentTimeMillis() + 4 * 86400000L - 3600000L)),
                PaymentUtility.getFreeDate(app, daysAgo(3)));
        assertEquals("", PaymentUtility.getFreeDate(app, daysAgo(8)));
    }

    @Test
    public void cartIsRepricedInTheCountrysCurrencyAndDiscountedBySubjectCount() {
        DatabaseManager db = DatabaseManager.getInstance(app);
        db.insertIntoCart(new CartLocalData(99.0, Constant.INR, "Mathematics", "s1", Constant.VALUE_CART_QUESTION_BANK));
        db.insertIntoCart(new CartLocalData(99.0, Constant.INR, "Science", "s2", Constant.VALUE_CART_QUESTION_BANK));
        QuestionBankList maths = new Gson().fromJson("{\"SubjectID\":\"S1\",\"SubjectNameDisp\":\"Mathematics\","
                + "\"INR_QuestionBank\":120,\"USD_QuestionBank\":3}", QuestionBankList.class);
        Preference preference = Preference.getInstance(app);
        preference.setCountry(Constant.OUTSIDE);
        // a subject no longer sold leaves the cart; the other is priced in USD
        PaymentUtility.checkCartDataForQBank(Arrays.asList(maths), preference, db);
        ArrayList<CartLocalData> cart = db.getCartList(Constant.VALUE_CART_QUESTION_BANK);
        assertEquals(1, cart.size());
        assertEquals(Constant.USD, cart.get(0).getCurrency());
        assertEquals(3.0, cart.get(0).getPrice(), 0);
        preference.setCountry(Constant.INDIA);
        PaymentUtility.checkCartDataForQBank(Arrays.asList(maths), preference, db);
        assertEquals(120.0, db.getCartList(Constant.VALUE_CART_QUESTION_BANK).get(0).getPrice(), 0);

        GetDefaultDiscountResponse discounts = new Gson().fromJson("{\"PaymentDefaultDiscountMaster\":[{\"Details\":\"Buy 2, save 10%\",\"QuestionBank\":10,"
                + "\"NoOfSubject\":2,\"DefaultMessage\":\"two\",\"IsDefaultMessage\":0},{\"Details\":\"Buy 4, save 20%\",\"QuestionBank\":20,"
                + "\"NoOfSubject\":4,\"DefaultMessage\":\"four\",\"IsDefaultMessage\":1}]}", GetDefaultDiscountResponse.class);
        assertNull(PaymentUtility.getDefaultDiscountData(1, discounts));
        assertEquals("Buy 2, save 10%", PaymentUtility.getDefaultDiscountData(3, discounts).getDetails());
        assertEquals("Buy 4, save 20%", PaymentUtility.getDefaultDiscountData(5, discounts).getDetails());
        assertEquals("Buy 4, save 20%", PaymentUtility.getNextDefaultDiscountMsg(2, discounts));
        assertNull(PaymentUtility.getNextDefaultDiscountMsg(4, discounts));
        assertEquals("four", PaymentUtility.getDefaultMessage(discounts));
        assertEquals(12.35, PaymentUtility.round(12.345), 0);
    }
}
