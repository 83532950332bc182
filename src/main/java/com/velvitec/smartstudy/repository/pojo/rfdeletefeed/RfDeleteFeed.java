package com.velvitec.smartstudy.repository.pojo.rfdeletefeed;

import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;

/**
 * The same answer as RfVerifyOtp: "success" and "message".
 */
public class RfDeleteFeed extends RfVerifyOtp {
}
