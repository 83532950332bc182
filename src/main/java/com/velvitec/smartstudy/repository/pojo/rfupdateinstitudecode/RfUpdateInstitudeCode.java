package com.velvitec.smartstudy.repository.pojo.rfupdateinstitudecode;

import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;

/**
 * The same answer as RfVerifyOtp: "success" and "message".
 */
public class RfUpdateInstitudeCode extends RfVerifyOtp {
}
