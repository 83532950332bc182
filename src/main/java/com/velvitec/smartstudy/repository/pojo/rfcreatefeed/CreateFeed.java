package com.velvitec.smartstudy.repository.pojo.rfcreatefeed;

import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;

/**
 * The same answer as RfVerifyOtp: "success" and "message".
 */
public class CreateFeed extends RfVerifyOtp {
}
