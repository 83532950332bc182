/*
 * Drives the splash screen's first-start and returning-launch paths through AppTest's device
 * actions. Each outcome is checked by the screen reached, the views shown and how many matching
 * lines the backend logged. Tests that need another case call StartTest.useData before launching,
 * which restarts the backend with changed test data, so the first launch already sees the changed
 * institute, student or settings. The returning-launch tests sign in first and then call relaunch,
 * so Splash routes a device that is already registered.
 */
package com.velvitec.smartstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;

public class SplashActivityTest extends StartTest {

    @Test
    public void firstStartTakesTheInstituteCodeAndRefusesWrongCodes() throws Exception {
        launch();
        // an activation code: the licence stand-in refuses every key, the screen shows "wrong code"
        run("type edtCode1 abc", "type edtCode2 def", "type edtCode3 ghi", "tap btn_login");
        // requests counts logged "VERB path {params}" lines that contain the text. Here exactly
        // one validation call carried the three typed parts, upper-cased and joined by dashes.
        assertEquals(1, requests("validatelicencekey {activationkey=ABC-DEF-GHI}"));
        assertEquals(View.VISIBLE, view("tx_wrongCode").getVisibility());
        // an institute code the server does not know
        run("tap tx_wrongCode", "type edit1 X", "type edit2 X", "type edit3 X", "type edit4 X", "type edit5 X",
                "tap btn_login");
        // An unknown institute code keeps the user on the splash screen, with the wrong-code
        // message still shown.
        assertEquals("SplashActivity", screenName());
        assertEquals(View.VISIBLE, view("tx_wrongCode").getVisibility());
        // the terms page, then the right code opens the welcome pager
        run("tap tx_termCondition");
        assertEquals("TermsWebViewActivity", screenName());
        // As after the activation code, tapping tx_wrongCode comes before typing into edit1 to
        // edit5; back first leaves the terms page.
        run("back", "tap tx_wrongCode", "type edit1 S", "type edit2 M", "type edit3 A", "type edit4 R",
                "type edit5 T", "tap btn_login");
        assertEquals("SignUpLoginWithActivity", screenName());
        // Once the code is accepted, the institute id from the test data is saved in Preference
        // for the current context.
        assertEquals("1a000000-0000-0000-0000-000000000001",
                com.velvitec.smartstudy.utility.Preference.getInstance(device.current()).getInstitudeID());
        // the welcome pager slides by itself every 3 seconds
        run("wait 3600");
        // After the wait, the pager must have moved past its first page without any swipe.
        assertTrue(((androidx.viewpager.widget.ViewPager) view("viewpager")).getCurrentItem() > 0);
        // Facebook can't sign in here: nothing crashes; Google's sign-in screen answers for the account picked,
        // and the social sign-up asks for the mobile number
        run("tap btnFacebook");
        // Tapping Facebook leaves the user on the same screen.
        assertEquals("SignUpLoginWithActivity", screenName());
        run("tap btnGoogle", "google new@smart.test New Student");
        // The sign-up request carries the picked e-mail with empty FBID and GoogleID, and is
        // logged exactly once.
        assertEquals(1, requests("Email=new@smart.test, FBID=, GoogleID="));
        assertEquals("VerificationOtpSocialLoginActivity", screenName());
    }

    @Test
    public void googleSignInOfAStudentWithoutAMediumGoesToTheWelcome() throws Exception {
        // The student's MediumID is replaced before launch. With that value, Google sign-in of the
        // licensed student ends on WelcomeActivity.
        useData(d -> student(d).addProperty("MediumID", "00000000-0000-0000-0000-000000000000"));
        launch();
        run("type edit1 S", "type edit2 M", "type edit3 A", "type edit4 R", "type edit5 T", "tap btn_login",
                "tap btnGoogle", "google " + EMAIL + " Asha Patil");
        assertEquals("WelcomeActivity", screenName());
    }

    @Test
    public void inactiveInstituteIsTold() throws Exception {
        // The first institute in the data gets Active false. After the code is entered, the splash
        // screen stays, and view fails the test unless download_app is shown.
        useData(d -> d.getAsJsonArray("institutes").get(0).getAsJsonObject().addProperty("Active", false));
        launch();
        run("type edit1 S", "type edit2 M", "type edit3 A", "type edit4 R", "type edit5 T", "tap btn_login");
        assertEquals("SplashActivity", screenName());
        view("download_app");
    }

    @Test
    public void returningDeviceGoesHomeUnlessSignedInElsewhere() throws Exception {
        signIn();
        relaunch();
        assertEquals("HomeTabActivity", screenName());
        // A relaunch of a signed-in device asks the server about single-device login, so at least
        // one such request is logged.
        assertTrue(requests("CheckSingleDeviceLogin") > 0);
        // the student signs in on another device: this one is told and signed out
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(com.velvitec.smartstudy.repository.ApiClient.HOST + "/api/Account/Login")
                .post(new okhttp3.FormBody.Builder().add("deviceid", "other-device").add("userName", EMAIL)
                        .add("password", PASSWORD).build()).build()).execute().close();
        // The login posted above with another deviceid is for the same user, so this relaunch
        // shows the single-device logout message.
        relaunch();
        assertEquals(device.current().getString(R.string.sinlg_device_logout),
                ((android.widget.TextView) device.find("message", 1)).getText().toString());
        // Confirming the dialog sends one sign-out and returns to the splash screen's
        // institute-code boxes.
        run("tap Ok");
        assertEquals(1, requests("SignOut"));
        assertEquals("SplashActivity", screenName());
        view("edit1");
    }

    @Test
    public void returningDeviceGoesHomeWhenTheServerCannotBeReached() throws Exception {
        signIn();
        // With the backend stopped, no request gets an answer, yet the relaunch still reaches the
        // home tab.
        backend.stop();
        relaunch();
        assertEquals("HomeTabActivity", screenName());
    }

    @Test
    public void maintenanceAndNewVersionStopTheReturningDevice() throws Exception {
        signIn();
        // useData restarts the backend with AppVersion 65 in settings, and the relaunch then shows
        // the new-update message.
        useData(d -> d.getAsJsonObject("settings").addProperty("AppVersion", 65));
        relaunch();
        assertEquals(device.current().getString(R.string.new_update_message),
                ((android.widget.TextView) device.find("message", 1)).getText().toString());
        // useData rebuilds from the test data file each time, so AppVersion is back to that file's
        // value and only Maintenance is changed here.
        useData(d -> d.getAsJsonObject("settings").addProperty("Maintenance", true));
        relaunch();
        assertEquals("InstitudeCodeActivity", screenName());
        view("maintenance_view");
    }
}
