package com.velvitec.smartstudy.repository.pojo.rfrequestbook;

import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;

/**
 * The same answer as RfVerifyOtp: "success" and "message".
 */
public class RfRequestBook extends RfVerifyOtp {
}
