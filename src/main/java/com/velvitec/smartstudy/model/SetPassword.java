package com.velvitec.smartstudy.model;

/**
 * Request body of the set-password call after an e-mailed OTP.
 */
public class SetPassword {

    private String Email;
    private String OTP;
    private String Password;

    public SetPassword(String email, String otp, String password) {
        Email = email;
        OTP = otp;
        Password = password;
    }

    @Override
    public String toString() {
        // The password is not printed, since this is written to the log.
        return "SetPassword{" +
                "Email='" + Email + '\'' +
                ", OTP='" + OTP + '\'' +
                '}';
    }
}
