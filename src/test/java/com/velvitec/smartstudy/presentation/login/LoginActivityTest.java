package com.velvitec.smartstudy.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.StartTest;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.utility.Preference;

import org.junit.Test;

public class LoginActivityTest extends StartTest {

    @Test
    public void licensedStudentLogsInToTheHomeTab() throws Exception {
        signIn();
        assertTrue(texts("tvSubName").contains("Mathematics"));
        assertEquals(1, requests("Login {deviceid=5a17e0d0c0ffee01"));
        // the profile's medium is stored as the medium, not the board
        assertEquals("English", Preference.getInstance(device.current()).getMediumName());
    }

    @Test
    public void studentWithoutLicenceIsSentToTheSubscriptionScreenWhichRefusesTheCode() throws Exception {
        useData("stubs/backend-data.json");
        signIn(EMAIL, PASSWORD);
        assertEquals("ActivationCodeActivity", screenName());
        run("type edtCode1 abc", "type edtCode2 def", "type edtCode3 ghi", "tap btnSubmit");
        assertEquals(1, requests("/api/student/subscribe {activationkey=ABC-DEF-GHI}"));
        assertEquals("ActivationCodeActivity", screenName());
        assertEquals("This licence key is not valid.", texts("snackbar_text").get(0));
        // Back closes the app, also when it is opened again
        run("back");
        assertNull(device.current());
        relaunch();
        assertEquals("ActivationCodeActivity", screenName());
        run("back");
        assertNull(device.current());
    }

    @Test
    public void theEyeShowsThePasswordAfterATooShortOneWasMarked() throws Exception {
        launch();
        run("type edit1 S", "type edit2 M", "type edit3 A", "type edit4 R", "type edit5 T", "tap btn_login",
                "tap btnLogin", "type etEmail " + EMAIL, "type etPassword abc", "tap btnLogin",
                "type etPassword " + PASSWORD, "tap imgShow");
        assertTrue(((android.widget.EditText) view("etPassword")).getTransformationMethod()
                instanceof android.text.method.HideReturnsTransformationMethod);
    }

    @Test
    public void loginErrorsAreShown() throws Exception {
        useData(d -> d.getAsJsonArray("users").get(1).getAsJsonObject().addProperty("ProfileStatus", 3));
        signIn(EMAIL, "wrong-password");
        // 400: the body's error description
        assertEquals("LoginActivity", screenName());
        assertEquals("The user name or password is incorrect.", texts("snackbar_text").get(0));
        // no network
        ApiClient.HOST = "http://localhost:1";
        run("back", "tap btnLogin", "type etEmail " + EMAIL, "type etPassword " + PASSWORD, "tap btnLogin");
        assertEquals(device.current().getString(R.string.something_wrong), texts("snackbar_text").get(0));
        // 400 of a suspended account: the user-inactive dialog
        ApiClient.HOST = "http://localhost:" + backend.port();
        run("back", "tap btnLogin", "type etEmail teacher@smart.test", "type etPassword teacher123", "tap btnLogin");
        assertEquals(device.current().getString(R.string.service_deined_text), texts("txtDenied").get(0));
    }
}
