package com.velvitec.smartstudy.repository.pojo.rftoken;

import com.velvitec.smartstudy.repository.pojo.rfsignup.RfSignUp;

/**
 * Login (token) response: the same shape as the sign-up response.
 */
public class RfToken extends RfSignUp {

}
