package com.velvitec.smartstudy.repository.pojo.rffavorite;

import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;

/**
 * The same answer as RfVerifyOtp: "success" and "message".
 */
public class RfFavoriteVideo extends RfVerifyOtp {
}
