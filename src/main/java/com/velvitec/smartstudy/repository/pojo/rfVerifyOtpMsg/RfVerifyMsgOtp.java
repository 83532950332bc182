package com.velvitec.smartstudy.repository.pojo.rfVerifyOtpMsg;

import com.velvitec.smartstudy.repository.RfSendOtpMsg.RfOtpMsg;

/**
 * The same answer as RfOtpMsg: "type" ("success" when verified) and "message".
 */
public class RfVerifyMsgOtp extends RfOtpMsg {
}
