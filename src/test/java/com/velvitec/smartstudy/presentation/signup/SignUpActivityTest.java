package com.velvitec.smartstudy.presentation.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvitec.smartstudy.StartTest;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Sign up with an SMS OTP, a forgotten password, a mobile number after social sign-in, board and class. */
public class SignUpActivityTest extends StartTest {

    private static final String ZERO = "00000000-0000-0000-0000-000000000000";

    /** The OTP the backend sent for the last request on that path (the SMS or mail the user reads). */
    private String otpSentBy(String path, String param) {
        String last = null;
        synchronized (backend.requests) {
            for (String r : backend.requests) {
                if (r.contains(path)) {
                    last = r;
                }
            }
        }
        Matcher m = Pattern.compile(param + "=([^,}]*)").matcher(last);
        assertTrue(last, m.find());
        return backend.otp(m.group(1));
    }

    /** A new student fills the sign-up form and sends it. */
    private void signUpAsANewStudent() throws Exception {
        launch();
        run("type edit1 S", "type edit2 M", "type edit3 A", "type edit4 R", "type edit5 T", "tap btn_login",
                "tap btnSignUp", "type etFullName Meera Joshi", "type etEmail meera@smart.test",
                "type etPhone 9812345678", "type etPassword meera1234", "type etConfirmPassword meera1234",
                "tap btnSignUp");
    }

    @Test
    public void newStudentSignsUpWithTheSmsOtpAndIsAskedForALicence() throws Exception {
        signUpAsANewStudent();
        assertEquals("VerifyOtpWithMsgActivity", screenName());
        run("type pin_hidden_edittext " + otpSentBy("otp_send_mobileverification", "mobile"));
        assertEquals(1, requests("Signup_New"));
        assertEquals(1, requests("InstituteID=1a000000-0000-0000-0000-000000000001"));
        // a new student holds no licence
        assertEquals("ActivationCodeActivity", screenName());
    }

    @Test
    public void aMistypedSmsOtpIsSentAgainBySubmit() throws Exception {
        signUpAsANewStudent();
        String otp = otpSentBy("otp_send_mobileverification", "mobile");
        String mistyped = (char) ('0' + (otp.charAt(0) - '0' + 1) % 10) + otp.substring(1);
        run("type pin_hidden_edittext " + mistyped, "tap btnSubmit");
        assertEquals(2, requests("verify_mobile_otp {mobile=919812345678, otp=" + mistyped));
        assertEquals("VerifyOtpWithMsgActivity", screenName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedOtp() throws Exception {
        launch();
        run("type edit1 S", "type edit2 M", "type edit3 A", "type edit4 R", "type edit5 T", "tap btn_login",
                "tap btnLogin", "tap tvForgot", "type etEmail " + EMAIL, "tap btnOtp");
        assertEquals("OtpActivity", screenName());
        run("type etOtp " + otpSentBy("otp_send", "username"), "tap btnSubmit");
        assertEquals("ResetPasswordActivity", screenName());
        run("type etPassword newpass123", "type etConfirmPassword newpass123", "tap btChangePassword");
        assertEquals("HomeTabActivity", screenName());
        assertEquals(1, requests("Login {deviceid=5a17e0d0c0ffee01, IsOyeExamUser=false, password=newpass123"));
    }

    @Test
    public void studentWithoutCourseChoosesBoardAndClass() throws Exception {
        useData(d -> {
            student(d).addProperty("BoardID", ZERO);
            student(d).addProperty("MediumID", ZERO);
            student(d).addProperty("ClassID", ZERO);
        });
        signIn(EMAIL, PASSWORD);
        assertEquals("ChooseBoardActivity", screenName());
        assertEquals("State Board", texts("tvBoardName").get(0));
        run("tap tvBoardName");
        assertEquals("ChooseClassActivity", screenName());
        assertEquals(2, texts("tvClassName").size());
        run("tap tvClassName 2", "tap btnSubmit");
        assertEquals(1, requests("UpdateUserCourse {BoardID=b0000000-0000-0000-0000-000000000001, "
                + "ClassID=c0000000-0000-0000-0000-000000000010"));
        assertEquals("HomeTabActivity", screenName());
        // the home shell loads the content visibility and discounts of the new class
        assertTrue(requests("PaymentDefaultDiscount/list {ClassId=c0000000-0000-0000-0000-000000000010") > 0);
    }

    @Test
    public void studentWithoutMobileAddsItAfterSignIn() throws Exception {
        useData(d -> {
            student(d).remove("Mobile");
            student(d).addProperty("BoardID", ZERO);
        });
        signIn(EMAIL, PASSWORD);
        relaunch();
        assertEquals("VerificationOtpSocialLoginActivity", screenName());
        run("type etPhone 9876500000", "tap btnSubmit");
        run("type pin_hidden_edittext " + otpSentBy("otp_send_mobileverification", "mobile"));
        assertEquals(1, requests("UpdateUserProfile"));
        assertEquals("ChooseBoardActivity", screenName());
    }
}
