package com.velvitec.smartstudy.repository.pojo.rfmarksolved;

import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;

/**
 * The same answer as RfVerifyOtp: "success" and "message".
 */
public class RfMarkSolved extends RfVerifyOtp {
}
