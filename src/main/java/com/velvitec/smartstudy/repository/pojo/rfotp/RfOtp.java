package com.velvitec.smartstudy.repository.pojo.rfotp;

import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;

/**
 * The same answer as RfVerifyOtp: "success" and "message".
 */
public class RfOtp extends RfVerifyOtp {
}
