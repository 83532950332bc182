package com.velvitec.smartstudy.repository.pojo.rfdeletcomment;

import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;

/**
 * The same answer as RfVerifyOtp: "success" and "message".
 */
public class RfDeleteComment extends RfVerifyOtp {
}
