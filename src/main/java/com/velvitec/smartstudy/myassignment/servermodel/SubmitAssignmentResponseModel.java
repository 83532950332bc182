package com.velvitec.smartstudy.myassignment.servermodel;

import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;

/**
 * The same answer as RfVerifyOtp: "success" and "message".
 */
public class SubmitAssignmentResponseModel extends RfVerifyOtp {
}
