package com.velvitec.smartstudy.repository.pojo.rfupdateprofile;

import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;

/**
 * The same answer as RfVerifyOtp: "success" and "message".
 */
public class RfUpdateProfile extends RfVerifyOtp {
}
