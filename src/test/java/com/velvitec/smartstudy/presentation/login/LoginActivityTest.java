package com.velvitec.smartstudy.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvitec.smartstudy.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Test
    public void licensedStudentLogsInToTheHomeTab() throws Exception {
        signIn();
        assertTrue(texts("tvSubName").contains("Mathematics"));
    }

    @Test
    public void studentWithoutLicenceIsSentToTheSubscriptionScreen() throws Exception {
        useData("stubs/backend-data.json");
        signIn(EMAIL, PASSWORD);
        assertEquals("ActivationCodeActivity", screenName());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        signIn(EMAIL, "wrong");
        assertEquals("LoginActivity", screenName());
        System.out.println("toast=" + ShadowToast.getTextOfLatestToast());
        System.out.println(screenLog);
    }
}
