package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model;

import com.velvitec.smartstudy.repository.pojo.rfverifyotp.RfVerifyOtp;

/**
 * The same answer as RfVerifyOtp: "success" and "message".
 */
public class SendInvoiceResponse extends RfVerifyOtp {
}
