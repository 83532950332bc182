package com.velvitec.smartstudy.repository.pojo.rfcomment;

import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;

/**
 * The same answer as RfVerifyOtp: "success" and "message".
 */
public class RfComment extends RfVerifyOtp {
}
